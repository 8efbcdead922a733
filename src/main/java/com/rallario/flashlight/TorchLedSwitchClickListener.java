/*
 * Flips the torch light source between mode 0 and mode 1 on each click. It keeps the switch
 * drawable's level equal to the new mode and stores the mode as "0" or "1" under what_led_torch,
 * which onCreate reads back.
 */
package com.rallario.flashlight;

import android.view.View;

import com.rallario.flashlight.partner.FlashPrefs;
import com.flurry.android.FlurryAgent;

final class TorchLedSwitchClickListener implements View.OnClickListener {
	final TorchLightActivity	activity;

	TorchLedSwitchClickListener(TorchLightActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		FlurryAgent.logEvent("btn_torch_switch");
		if (activity.flashManager.getMode() == 0) {
			// The level is set before setMode, and both come before the preference write; all
			// three always carry the same number.
			activity.ledSwitch.getDrawable().setLevel(1);
			activity.flashManager.setMode(1);
			// from led to screen
			FlashPrefs.saveString(activity, "what_led_torch", "1");
		} else {
			activity.ledSwitch.getDrawable().setLevel(0);
			activity.flashManager.setMode(0);
			// from screen to led
			FlashPrefs.saveString(activity, "what_led_torch", "0");
		}
	}
}
