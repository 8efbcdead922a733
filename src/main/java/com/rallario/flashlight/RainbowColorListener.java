package com.rallario.flashlight;

import com.rallario.flashlight.partner.BitListener;

/**
 * In automatic mode (status 0) each bit moves the hue one step and shows it.
 */
final class RainbowColorListener implements BitListener {
	final RainbowLightActivity	activity;

	RainbowColorListener(RainbowLightActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onBit(int bit) {
		if (activity.rainbowStatus == 0) {
			activity.rootLayout.setBackgroundColor(activity.shiftColor(2, 1.0));
		}
	}
}
