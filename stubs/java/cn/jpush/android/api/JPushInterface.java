package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush push SDK, whose service has no server here. Only the calls the app makes;
 * they send and keep nothing.
 */
public class JPushInterface {
	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
	}

	public static void setLatestNotificationNumber(Context context, int maxNum) {
	}

	public static void resumePush(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
