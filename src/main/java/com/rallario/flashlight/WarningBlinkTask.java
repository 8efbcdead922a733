/*
 * Runs on the Timer's thread and only posts an empty message, so the image swap itself runs on the
 * blink handler's thread.
 */
package com.rallario.flashlight;

import android.os.Message;

import java.util.TimerTask;

final class WarningBlinkTask extends TimerTask {
	final WarningLightActivity	activity;

	WarningBlinkTask(WarningLightActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		Message m = new Message();
		activity.blinkHandler.sendMessage(m);
	}
}
