// Stand-in for the maker's analytics (com.doodlemobile.appcenter.DoodleMobileAnaylise): it only
// writes each call to the log.
package com.doodlemobile.appcenter;

import android.content.Context;
import android.util.Log;

public final class DoodleMobileAnaylise {

	private static final String TAG = "DoodleMobileAnaylise";

	public static void onCreate(Context context) {
		Log.i(TAG, "onCreate " + context.getClass().getSimpleName());
	}

	public static void onStop(Context context) {
		Log.i(TAG, "onStop " + context.getClass().getSimpleName());
	}

	public static void logEvent(int type, String name, String action, String location,
			boolean flag) {
		Log.i(TAG, "logEvent " + type + " " + name + " " + action + " " + location + " " + flag);
	}
}
