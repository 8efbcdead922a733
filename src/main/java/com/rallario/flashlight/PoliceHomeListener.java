package com.rallario.flashlight;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;

/**
 * Returns to the selection screen with "prev" naming the police light action, then finishes.
 */
final class PoliceHomeListener implements View.OnClickListener {
	final PoliceLightActivity	activity;

	PoliceHomeListener(PoliceLightActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		FlurryAgent.onEvent("btn_police_home");
		Intent intent = new Intent();
		intent.setAction("com.doodle.action.view_select");
		intent.putExtra("prev", "com.doodle.action.view_policelight");
		activity.startActivity(intent);
		activity.finish();
	}
}
