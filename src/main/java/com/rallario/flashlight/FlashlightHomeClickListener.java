/*
 * Handles the flashlight screen's home button: logs an analytics event and marks the screen
 * interrupted. It then opens the selection screen with the flashlight action as the previous view
 * and finishes the flashlight screen.
 */
package com.rallario.flashlight;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;

final class FlashlightHomeClickListener implements View.OnClickListener {

	final FlashlightActivity	activity;

	FlashlightHomeClickListener(FlashlightActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		FlurryAgent.onEvent("btn_strobe_home");
		// Runs before startActivity and finish, while the flashlight screen is still fully alive.
		FlashlightActivity.markInterrupted(activity);

		Intent intent = new Intent();
		intent.setAction("com.doodle.action.view_select");
		intent.putExtra("prev", "com.doodle.action.view_flashlight");
		activity.startActivity(intent);
		activity.finish();
	}
}
