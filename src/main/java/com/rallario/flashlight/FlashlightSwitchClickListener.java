/*
 * Switches the strobe light source between mode 0 and mode 1 on each click. It sets the mode
 * icon's drawable level to the new mode and stores the mode as "0" or "1" under
 * what_led_flashlight.
 */
package com.rallario.flashlight;

import android.view.View;

import com.rallario.flashlight.partner.FlashPrefs;
import com.flurry.android.FlurryAgent;

final class FlashlightSwitchClickListener implements View.OnClickListener {
	final FlashlightActivity	activity;

	FlashlightSwitchClickListener(FlashlightActivity activity) {

		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		FlurryAgent.logEvent("btn_strobe_switch");
		if (activity.flashController.getMode() == 0) {
			// The icon level is set to the mode number that is about to be applied, so icon and
			// controller stay in step.
			activity.modeIcon.getDrawable().setLevel(1);
			activity.flashController.setMode(1);
			// from led to screen
			FlashPrefs.saveString(activity, "what_led_flashlight", "1");
		} else {
			activity.modeIcon.getDrawable().setLevel(0);
			activity.flashController.setMode(0);
			// from screen to led
			FlashPrefs.saveString(activity, "what_led_flashlight", "0");
		}
	}
}
