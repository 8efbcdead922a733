package com.rallario.flashlight;

import com.rallario.flashlight.partner.flashMgr.FlashListener;

/**
 * Re-adds the glow image on open, play start and completion so it stays topmost; closing is handed
 * to showLightOff.
 */
final class FlashlightFlashListener implements FlashListener {

	final FlashlightActivity	activity;

	FlashlightFlashListener(FlashlightActivity activity) {
		super();
		this.activity = activity;
	}

	// re-adding the glow image keeps it on top of the container
	@Override
	public final void onOpened() {
		activity.container.removeView(activity.glowImage);
		activity.container.addView(activity.glowImage);
	}

	@Override
	public final void onStatus(int status) {
	}

	@Override
	public final void onClosed() {
		FlashlightActivity.showLightOff(activity);
	}

	@Override
	public final void onPlayStart() {
		activity.container.removeView(activity.glowImage);
		activity.container.addView(activity.glowImage);
	}

	@Override
	public final void onComplete() {
		activity.container.removeView(activity.glowImage);
		activity.container.addView(activity.glowImage);
	}

	@Override
	public final void onRepeat() {
	}
}
