// Stand-in for Flurry analytics (com.flurry.android.FlurryAgent). The served Flurry AARs lack
// onEvent(String) and onStartSession(Context, String), which the app calls, so this stand-in
// takes their place and only writes each call to the log.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {

	private static final String TAG = "FlurryAgent";

	public static void onStartSession(Context context, String apiKey) {
		Log.i(TAG, "onStartSession " + context.getClass().getSimpleName());
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "onEndSession " + context.getClass().getSimpleName());
	}

	public static void logEvent(String event) {
		Log.i(TAG, "logEvent " + event);
	}

	public static void logEvent(String event, Map<String, String> parameters) {
		Log.i(TAG, "logEvent " + event + " " + parameters);
	}

	public static void onEvent(String event) {
		Log.i(TAG, "onEvent " + event);
	}
}
