package com.rallario.flashlight;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;

/**
 * Opens the police light screen, logs the click and finishes the selection screen.
 */
final class SelectPoliceListener implements View.OnClickListener {
	final SelectActivity	activity;

	SelectPoliceListener(SelectActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setAction("com.doodle.action.view_policelight");
		FlurryAgent.logEvent("btn_main_police");
		activity.startActivity(intent);
		activity.finish();
	}
}
