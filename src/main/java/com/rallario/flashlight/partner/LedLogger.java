/*
 * Writes one verbose log line under the tag "openLedMethod" with the given method string and the
 * device's model and manufacturer.
 */
package com.rallario.flashlight.partner;

import android.os.Build;
import android.util.Log;

public final class LedLogger {

	public static void logMethod(String method) {
		String model = Build.MODEL;
		String manufacturer = Build.MANUFACTURER;

		StringBuilder sb = new StringBuilder();
		// The report reads "method:X;model:Y;manufacturer:Z;", each field ending with a semicolon.
		sb.append("method:").append(method).append(";");
		sb.append("model:").append(model).append(";");
		sb.append("manufacturer:").append(manufacturer).append(";");
		String report = sb.toString();
		Log.v("openLedMethod", report);
	}
}
