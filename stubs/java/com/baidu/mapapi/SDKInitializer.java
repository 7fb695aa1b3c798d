package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK, whose native renderer can't run here. The app only initializes it.
 */
public class SDKInitializer {
	public static void initialize(Context context) {
	}
}
