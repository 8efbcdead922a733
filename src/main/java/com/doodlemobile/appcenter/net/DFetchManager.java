package com.doodlemobile.appcenter.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public final class DFetchManager {

	/**
	 * Reads all the bytes at the given URL (any scheme java.net.URL supports). Returns null on
	 * any failure.
	 */
	public static byte[] getImageFromNet(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
				return out.toByteArray();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
