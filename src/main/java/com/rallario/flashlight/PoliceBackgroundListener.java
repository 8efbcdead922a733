package com.rallario.flashlight;

import com.rallario.flashlight.partner.BitListener;

/**
 * Each bit of the siren pattern shows one of the two backgrounds: 0 the first, 1 the second.
 */
final class PoliceBackgroundListener implements BitListener {
	final PoliceLightActivity	activity;

	PoliceBackgroundListener(PoliceLightActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void onBit(int bit) {
		if (bit == 0) {
			activity.container.setBackgroundDrawable(activity.soundOnDrawable);
		} else {
			activity.container.setBackgroundDrawable(activity.soundOffDrawable);
		}
	}
}
