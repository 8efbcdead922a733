/*
 * Reacts to the flash manager's callbacks for the torch screen. On open and on completion it moves
 * the torch button back on top of the container, and on close it resets the button to the off
 * image. Status, play start and repeat callbacks do nothing.
 */
package com.rallario.flashlight;

import com.rallario.flashlight.partner.flashMgr.FlashListener;

final class TorchFlashListener implements FlashListener {

	final TorchLightActivity	activity;

	TorchFlashListener(TorchLightActivity activity) {
		super();
		this.activity = activity;
	}

	// re-adding the button keeps it on top of the container
	@Override
	public final void onOpened() {
		activity.container.removeView(activity.torchButton);
		activity.container.addView(activity.torchButton);
	}

	@Override
	public final void onStatus(int flag) {
	}

	@Override
	public final void onClosed() {
		activity.updateLight(false);
	}

	@Override
	public final void onPlayStart() {
	}

	@Override
	public final void onComplete() {
		activity.container.removeView(activity.torchButton);
		activity.container.addView(activity.torchButton);
	}

	@Override
	public final void onRepeat() {
	}
}
