package com.doodlemobile.appcenter.utils;

import android.content.Context;

/**
 * Cache files in the app's own files directory.
 */
public final class DFillPro$innerPhone {

	/**
	 * Deletes the named file from the app's private files.
	 */
	public static boolean deleteFile(String filename, Context context) {
		return context.deleteFile(filename);
	}
}
