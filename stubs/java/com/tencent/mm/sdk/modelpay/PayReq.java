package com.tencent.mm.sdk.modelpay;

/**
 * Part of the WeChat pay stand-in: the request fields the app fills.
 */
public class PayReq {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageValue;
	public String nonceStr;
	public String timeStamp;
	public String sign;
	public String extData;
}
