package com.rallario.flashlight;

import android.view.View;

import com.flurry.android.FlurryAgent;

/**
 * The siren icon switches the siren on or off and saves the choice.
 */
final class PoliceSoundListener implements View.OnClickListener {
	final PoliceLightActivity	activity;

	PoliceSoundListener(PoliceLightActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		FlurryAgent.logEvent("btn_police_sound");
		activity.soundOn = !activity.soundOn;
		activity.setSoundOn(activity.soundOn);
	}
}
