package com.rallario.flashlight.partner;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

public final class FlashPrefs {
	/**
	 * Also sends a Flurry event keyed by device model with the type as its value. The value is
	 * stored in the private "flashlight" preferences file, and commit writes synchronously.
	 */
	public static void saveFlashType(Context context, int type) {
		String log =  "type : " + type;
		
		HashMap params = new HashMap();
		params.put(Build.MODEL, "" + type);
		FlurryAgent.logEvent("doodle_what_devices", params);
		
		SharedPreferences.Editor localEditor = context.getSharedPreferences("flashlight", 0)
				.edit();
		localEditor.putInt("FLASH_TYPE", type);
		localEditor.commit();
	}

	public static void saveString(Context paramContext, String paramString1,
			String paramString2) {
		SharedPreferences.Editor localEditor = paramContext.getSharedPreferences("flashlight", 0)
				.edit();
		localEditor.putString(paramString1, paramString2);
		localEditor.commit();
	}

	/**
	 * Returns paramString2 when the key is absent.
	 */
	public static String getString(Context paramContext, String paramString1,
			String paramString2) {
		return paramContext.getSharedPreferences("flashlight", 0).getString(
				paramString1, paramString2);
	}
}
