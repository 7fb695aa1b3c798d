package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Part of the WeChat pay stand-in (see WXAPIFactory).
 */
public interface IWXAPI {
	boolean registerApp(String appId);

	boolean sendReq(PayReq req);
}
