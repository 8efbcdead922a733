package com.doodlemobile.appcenter.utils;

import android.util.Base64;

public final class DBase64 {

	/**
	 * URL-safe Base64 without line breaks, so the result can be used as a file name.
	 */
	public static byte[] encode(byte[] data) {
		return Base64.encode(data, Base64.URL_SAFE | Base64.NO_WRAP);
	}
}
