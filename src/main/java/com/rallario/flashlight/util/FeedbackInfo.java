package com.rallario.flashlight.util;

/**
 * One feedback message and the name of the app it is about.
 */
public final class FeedbackInfo {

	final String app;
	String message;

	public FeedbackInfo(String app) {
		this.app = app;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
