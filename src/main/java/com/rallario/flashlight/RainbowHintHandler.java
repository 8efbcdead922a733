/*
 * Runs on the looper of the thread that built it; a message with any other arg1 just passes on to
 * the base handler.
 */
package com.rallario.flashlight;

import android.os.Handler;
import android.os.Message;

/**
 * A message with arg1 0 shows the swipe hint.
 */
final class RainbowHintHandler extends Handler {
	final RainbowLightActivity	activity;

	RainbowHintHandler(RainbowLightActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.arg1 == 0)
			activity.showSwipeHint();
		super.handleMessage(msg);
	}
}
