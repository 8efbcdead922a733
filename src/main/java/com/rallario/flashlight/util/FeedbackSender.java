package com.rallario.flashlight.util;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class FeedbackSender {

	private static final String TAG = FeedbackSender.class.getSimpleName();

	/**
	 * Posts the app name and the message as a form to the feedback server, whose address is the
	 * system property feedback.url. Runs on a background thread: an IOException is only logged.
	 */
	public static void sendFeedback(FeedbackInfo info) {
		String url = System.getProperty("feedback.url", "http://127.0.0.1:8642/feedback");
		try {
			byte[] body = ("app=" + URLEncoder.encode(info.app, "UTF-8")
					+ "&message=" + URLEncoder.encode(info.message, "UTF-8")).getBytes("UTF-8");
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = connection.getOutputStream();
				try {
					out.write(body);
				} finally {
					out.close();
				}
				int code = connection.getResponseCode();
				Log.d(TAG, "feedback sent, response " + code);
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			Log.e(TAG, "feedback not sent", e);
		}
	}
}
