package com.rallario.flashlight;

import com.rallario.flashlight.partner.flashMgr.FlashListener;

/**
 * Keeps the glow image above the screen light; when a pass ends without repeating, the screen
 * shows off again.
 */
final class MorsePlaybackCallback implements FlashListener {

	final MorseLightActivity	activity;

	MorsePlaybackCallback(MorseLightActivity activity) {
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
		MorseLightActivity.clearOn(activity);
		activity.applyLightState(false);
	}

	@Override
	public final void onRepeat() {
	}
}
