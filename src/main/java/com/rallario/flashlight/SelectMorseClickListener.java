/*
 * Starts the Morse screen through its action string and logs btn_main_morse. It then finishes the
 * selection screen, so back does not return to it.
 */
package com.rallario.flashlight;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;

final class SelectMorseClickListener implements View.OnClickListener {
	final SelectActivity	activity;

	SelectMorseClickListener(SelectActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setAction("com.doodle.action.view_morselight");
		FlurryAgent.logEvent("btn_main_morse");
		activity.startActivity(intent);
		activity.finish();
	}
}
