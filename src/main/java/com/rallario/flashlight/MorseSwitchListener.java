package com.rallario.flashlight;

import android.view.View;

import com.rallario.flashlight.partner.FlashPrefs;
import com.flurry.android.FlurryAgent;

/**
 * Toggles LED mode 0 and screen mode 1, shows morse_on for the LED and morse_off for the screen,
 * and saves the choice under "what_light_morse".
 */
final class MorseSwitchListener implements View.OnClickListener {
	final MorseLightActivity	activity;

	MorseSwitchListener(MorseLightActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		FlurryAgent.logEvent("btn_morse_switch");
		if (activity.flashController.getMode() == 0) {
			activity.modeIcon.setImageResource(R.drawable.morse_off);
			activity.flashController.setMode(1);
			// from led to screen
			FlashPrefs.saveString(activity, "what_light_morse", "1");
		} else {
			activity.modeIcon.setImageResource(R.drawable.morse_on);
			activity.flashController.setMode(0);
			// from screen to led
			FlashPrefs.saveString(activity, "what_light_morse", "0");
		}
	}
}
