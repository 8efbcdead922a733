package com.doodlemobile.appcenter.utils;

import android.os.Environment;

import java.io.File;

/**
 * Cache files on the external storage.
 */
public final class DFillPro$SDCard {

	/**
	 * True when the external storage is mounted read-write.
	 */
	public static boolean hasSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Deletes the named file in the external storage directory.
	 */
	public static boolean deleteFile(String filename) {
		return new File(Environment.getExternalStorageDirectory(), filename).delete();
	}
}
