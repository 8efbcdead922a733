package com.doodlemobile.appcenter.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Cache files, on the external storage or in the app's own files directory.
 */
public final class DFillPro {

	/**
	 * Cache files on the external storage.
	 */
	public static final class SDCard {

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

	/**
	 * Cache files in the app's own files directory.
	 */
	public static final class innerPhone {

		/**
		 * Deletes the named file from the app's private files.
		 */
		public static boolean deleteFile(String filename, Context context) {
			return context.deleteFile(filename);
		}
	}
}
