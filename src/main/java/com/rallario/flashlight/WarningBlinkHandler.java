/*
 * Handler on the looper of the thread that creates it. On each message it swaps the two warning
 * images, using the phase flag to pick the order and flipping the flag every time.
 */
package com.rallario.flashlight;

import android.os.Handler;
import android.os.Message;

final class WarningBlinkHandler extends Handler {
	final WarningLightActivity	activity;

	WarningBlinkHandler(WarningLightActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {

		// When phase is true, drawable A goes left and B goes right and phase is cleared; the next
		// message mirrors them and sets phase again.
		if (activity.phase) {
			activity.lightLeft.setImageDrawable(activity.lightDrawableA);
			activity.lightRight.setImageDrawable(activity.lightDrawableB);
			activity.phase = false;
		} else

		{
			activity.lightLeft.setImageDrawable(activity.lightDrawableB);
			activity.lightRight.setImageDrawable(activity.lightDrawableA);
			activity.phase = true;
		}
		super.handleMessage(msg);
	}
}
