package com.rallario.flashlight;

import com.rallario.flashlight.partner.FlashPrefs;
import com.rallario.flashlight.partner.SwipeListener;

/**
 * In manual mode (status 1) a swipe moves the colour; a tap switches between automatic (status
 * 0) and manual mode. Both are saved, and each dismisses its hint for good.
 */
final class RainbowModeListener implements SwipeListener {
	final RainbowLightActivity	activity;

	RainbowModeListener(RainbowLightActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onPress() {
	}

	@Override
	public final void onSwipe(int horizontalDirection, int verticalDirection,
			double xSpeed, double ySpeed) {
		if (activity.rainbowStatus == 1) {
			int color = activity.shiftColor(horizontalDirection, xSpeed);
			activity.rootLayout.setBackgroundColor(color);
			FlashPrefs.saveString(activity, "rainbow_bg_color", "" + color);
			activity.checkFirstTouch(true);
			activity.hideSwipeHint();
			activity.showClickHint();
		}
	}

	@Override
	public final void onTap() {
		activity.rainbowStatus = activity.rainbowStatus == 0 ? 1 : 0;
		FlashPrefs.saveString(activity, "rainbow_status", "" + activity.rainbowStatus);
		if (activity.rainbowStatus == 0) {
			activity.colorCycle.start(20, "00");
		} else {
			activity.colorCycle.stop();
		}
		activity.checkFirstClick(true);
		activity.hideClickHint();
	}
}
