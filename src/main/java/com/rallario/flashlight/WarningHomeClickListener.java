/*
 * Handles the warning screen's home button: logs an analytics event, then opens the selection
 * screen with the warning action as the previous view and finishes the warning screen.
 */
package com.rallario.flashlight;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;

final class WarningHomeClickListener implements View.OnClickListener {
	final WarningLightActivity	activity;

	WarningHomeClickListener(WarningLightActivity activity) {

		super();
		this.activity = activity;

	}

	@Override
	public final void onClick(View v) {
		FlurryAgent.onEvent("btn_warning_home");
		Intent intent = new Intent();
		intent.setAction("com.doodle.action.view_select");
		intent.putExtra("prev", "com.doodle.action.view_warninglight");
		activity.startActivity(intent);
		activity.finish();
	}
}
