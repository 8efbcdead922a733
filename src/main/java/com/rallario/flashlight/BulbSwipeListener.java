/*
 * Turns vertical swipes on the bulb screen into brightness changes. Each swipe moves both the
 * window brightness and the glow alpha by the same step, clamps each value to its own range, and
 * applies both. It then clears the first-launch state and the swipe hint. Taps do nothing, and a
 * press only logs an analytics event.
 */
package com.rallario.flashlight;

import com.rallario.flashlight.partner.SwipeListener;
import com.rallario.flashlight.util.BrightnessUtil;
import com.flurry.android.FlurryAgent;

final class BulbSwipeListener implements SwipeListener {

	final BulbActivity	activity;

	BulbSwipeListener(BulbActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onTap() {
	}

	@Override
	public final void onSwipe(int horizontalDirection, int verticalDirection,
			double xSpeed, double ySpeed) {
		// The step is ySpeed, and any step above 30 becomes 20: a step of 45 moves 20, while 25
		// moves 25.
		double amount = ySpeed;
		if (amount > 30d) {
			amount = 20;
		}
		// direction 1 dims, any other brightens
		if (verticalDirection == 1) {
			activity.brightness -= amount;
			activity.level -= amount;
		} else {
			activity.brightness += amount;
			activity.level += amount;
		}

		// Brightness has a floor of 50 while level can reach 0: with brightness 60, level 10 and a
		// step of 20 toward dimming, the results are 40 clamped to 50 and -10 clamped to 0.
		if (activity.brightness < 50) {
			activity.brightness = 50;
		} else if (activity.brightness > 255) {
			activity.brightness = 255;
		}

		if (activity.level < 0) {
			activity.level = 0;
		} else if (activity.level > 255) {
			activity.level = 255;
		}

		// Both values are applied only after both clamps, so out-of-range numbers never reach the
		// window or the image.
		BrightnessUtil.setBrightness(activity, activity.brightness);
		activity.glowImage.setAlpha(activity.level);
		BulbActivity.clearFirstLaunch(activity);
		BulbActivity.removeSwipeHint(activity);
	}

	@Override
	public final void onPress() {
		FlurryAgent.logEvent("btn_bulb_swipe");
	}
}
