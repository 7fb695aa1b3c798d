/*
 * Exposes a single application id string as a shared public constant.
 */
package com.liu.tongtong.constant;

public class WeiXinPayUtil {
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
}
