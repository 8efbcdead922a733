/*
 * Reads and writes values in the app-private "flashlight" shared preferences file. Saving the
 * flash type also logs an analytics event that carries the device model.
 */
package com.rallario.flashlight.partner;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

public final class FlashPrefs {
	public static void saveFlashType(Context context, int type) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The map's key is the device model, so each event holds one entry mapping the model to
		// the type as text.
		params.put(Build.MODEL, "" + type);
		FlurryAgent.logEvent("doodle_what_devices", params);
		
		SharedPreferences.Editor editor = context.getSharedPreferences("flashlight",
				Context.MODE_PRIVATE).edit();
		editor.putInt("FLASH_TYPE", type);
		// commit writes synchronously before it returns, and its success flag is not checked.
		editor.commit();
	}

	public static void saveString(Context context, String key,
			String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences("flashlight",
				Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		// Same synchronous write as saveFlashType, but with any caller-chosen string key.
		editor.commit();
	}

	/**
	 * Returns defaultValue when the key is absent.
	 */
	public static String getString(Context context, String key,
			String defaultValue) {
		return context.getSharedPreferences("flashlight", Context.MODE_PRIVATE).getString(
				key, defaultValue);
	}
}
