package com.rallario.flashlight;

import android.os.Handler;
import android.os.Message;

/**
 * A message with arg1 0 shows the swipe hint.
 */
final class RainbowTickHandler extends Handler {
	final RainbowLightActivity	activity;

	RainbowTickHandler(RainbowLightActivity activity) {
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
