/*
 * Toggles the torch on a click: plays sound 1, flips torchOn and stores it as text under
 * flashlight_torch. When turning on, it logs the light source and lights the torch; when turning
 * off, it calls turnOff.
 */
package com.rallario.flashlight;

import android.view.View;

import com.rallario.flashlight.partner.FlashPrefs;
import com.rallario.flashlight.partner.SoundPlayer;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

final class TorchOnOffClickListener implements View.OnClickListener {
	final TorchLightActivity	activity;

	TorchOnOffClickListener(TorchLightActivity activity) {

		super();
		this.activity = activity;

	}

	@Override
	public final void onClick(View v) {

		SoundPlayer.getInstance(activity).play(1);
		activity.torchOn = !activity.torchOn;
		FlashPrefs.saveString(activity, "flashlight_torch", "" + activity.torchOn);
		FlurryAgent.logEvent("btn_torch_on-off");

		if (activity.torchOn) {
			Map<String, String> parameters = new HashMap<String, String>();
			// Mode 0 is logged as led and any other mode as screen.
			if (activity.flashManager.getMode() == 0) {
				parameters.put("state_torch_switch", "led");
			} else {
				parameters.put("state_torch_switch", "screen");
			}

			FlurryAgent.logEvent("state_torch_switch", parameters);
			// updateLight runs before the manager starts, so the button already shows the lit
			// image: level 1 in mode 0, level 2 in mode 1.
			activity.updateLight(true);
			activity.flashManager.start();
			activity.torchOn = true;
		} else {
			activity.turnOff();
		}

	}
}
