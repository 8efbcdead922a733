/*
 * Toggles the strobe on a click: plays sound 1, then flips the flashing flag and stores it. When
 * turning on, it logs the slider frequency and the light source and starts flashing; when turning
 * off, it calls turnOff.
 */
package com.rallario.flashlight;

import android.view.View;

import com.rallario.flashlight.partner.FlashPrefs;
import com.rallario.flashlight.partner.SoundPlayer;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

final class FlashlightOnOffClickListener implements View.OnClickListener {
	final FlashlightActivity	activity;

	FlashlightOnOffClickListener(FlashlightActivity activity) {

		super();
		this.activity = activity;

	}

	@Override
	public final void onClick(View v) {

		SoundPlayer.getInstance(activity).play(1);

		activity.flashing = !activity.flashing;
		// The flag is stored as the text "true" or "false" under flashlight_flash.
		FlashPrefs.saveString(activity, "flashlight_flash", "" + activity.flashing);
		FlurryAgent.logEvent("btn_strobe_on-off");
		if (activity.flashing) {

			int frequency = activity.slider.getFrequency();
			Map<String, String> parameters = new HashMap<String, String>();
			// frequency 10 is the SOS pattern
			parameters.put("state_strobe_frequence", frequency == 10 ? "sos" : "" + frequency);

			// With slider frequency 3 the logged value is "3"; with 10 it is "sos".
			FlurryAgent.logEvent("state_strobe_frequence", parameters);

			Map<String, String> switchParameters = new HashMap<String, String>();
			// Mode 0 is logged as led and any other mode as screen.
			if (activity.flashController.getMode() == 0) {
				switchParameters.put("state_strobe_switch", "led");
			} else {
				switchParameters.put("state_strobe_switch", "screen");
			}

			FlurryAgent.logEvent("state_strobe_switch", switchParameters);

			// Both analytics events are sent before flashing starts, so they record the settings
			// the strobe begins with.
			FlashlightActivity.startFlashing(activity);

		} else {
			activity.turnOff();
		}
	}
}
