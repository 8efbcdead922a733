/*
 * Handles the Morse screen's home button: logs an analytics event and marks the Morse screen
 * paused. It then opens the selection screen with the Morse action as the previous view and
 * finishes the Morse screen.
 */
package com.rallario.flashlight;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;

final class MorseHomeClickListener implements View.OnClickListener {
	final MorseLightActivity	activity;

	MorseHomeClickListener(MorseLightActivity activity) {
		super();
		this.activity = activity;

	}

	@Override
	public final void onClick(View v) {
		FlurryAgent.onEvent("btn_morse_home");
		MorseLightActivity.markPaused(activity);
		Intent intent = new Intent();
		intent.setAction("com.doodle.action.view_select");
		intent.putExtra("prev", "com.doodle.action.view_morselight");
		activity.startActivity(intent);
		activity.finish();
	}

}
