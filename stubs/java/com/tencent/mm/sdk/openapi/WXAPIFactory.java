package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Billing stand-in for the WeChat SDK: WeChat is not on this device, so registering and sending both
 * answer false and nothing is paid. A request handed over is written to the log under the tag
 * "WXAPI".
 */
public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			public boolean registerApp(String id) {
				return false;
			}

			public boolean sendReq(PayReq req) {
				Log.i("WXAPI", "WeChat not installed, request not sent: appId=" + req.appId
						+ " partnerId=" + req.partnerId + " prepayId=" + req.prepayId
						+ " nonceStr=" + req.nonceStr + " timeStamp=" + req.timeStamp
						+ " sign=" + req.sign);
				return false;
			}
		};
	}
}
