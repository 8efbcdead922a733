/*
 * Handler bound to the looper of the thread that creates it. A message whose what is 1 calls
 * startFlashing on the flashlight screen, and any other code only reaches the base handler.
 */
package com.rallario.flashlight;

import android.os.Handler;
import android.os.Message;

final class FlashlightHandler extends Handler {

	final FlashlightActivity	activity;

	FlashlightHandler(FlashlightActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// message 1 triggers the next strobe
		if (msg.what == 1)
			FlashlightActivity.startFlashing(activity);
		super.handleMessage(msg);
	}

}
