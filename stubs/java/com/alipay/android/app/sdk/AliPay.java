package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

/**
 * Billing stand-in for the Alipay SDK: Alipay is not on this device, so every payment answers
 * unpaid (status 6001, cancelled) and nothing is charged.
 */
public class AliPay {

	public AliPay(Activity activity, Handler handler) {
	}

	public String pay(String orderInfo) {
		return "resultStatus={6001};memo={Alipay is not installed, nothing was paid};result={}";
	}
}
