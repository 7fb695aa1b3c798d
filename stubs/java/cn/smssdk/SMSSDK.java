package cn.smssdk;

import android.content.Context;
import android.util.Log;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the SMS verification code service, which can't be reached here. A code is issued per
 * phone and written to the log under the tag "SMSSDK" as the SMS the user would get; submitting it
 * back is checked against the one issued.
 */
public class SMSSDK {
	public static final int RESULT_COMPLETE = -1;
	public static final int RESULT_ERROR = 0;
	public static final int EVENT_GET_SUPPORTED_COUNTRIES = 1;
	public static final int EVENT_GET_VERIFICATION_CODE = 2;
	public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

	private static final String TAG = "SMSSDK";
	private static final SecureRandom random = new SecureRandom();
	private static final Map<String, String> codes = new HashMap<String, String>();
	private static EventHandler handler;

	public static void initSDK(Context context, String appKey, String appSecret) {
	}

	public static void registerEventHandler(EventHandler eventHandler) {
		handler = eventHandler;
	}

	public static void unregisterEventHandler(EventHandler eventHandler) {
		if (handler == eventHandler) {
			handler = null;
		}
	}

	public static void getVerificationCode(String country, String phone) {
		String code = String.valueOf(1000 + random.nextInt(9000));
		synchronized (codes) {
			codes.put(country + phone, code);
		}
		Log.i(TAG, "SMS to +" + country + " " + phone + ": your code is " + code);
		report(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
	}

	public static void submitVerificationCode(String country, String phone, String code) {
		String issued;
		synchronized (codes) {
			issued = codes.get(country + phone);
		}
		if (issued != null && issued.equals(code)) {
			report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
		} else {
			report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
					new Throwable("verification code does not match the one sent to " + phone));
		}
	}

	private static void report(int event, int result, Object data) {
		if (handler != null) {
			handler.afterEvent(event, result, data);
		}
	}
}
