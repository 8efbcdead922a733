/*
 * Handles the bulb screen's home button: logs an analytics event, opens the selection screen by
 * its action string with the bulb action as the previous view, and then finishes the bulb screen.
 */
package com.rallario.flashlight;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;

final class BulbHomeClickListener implements View.OnClickListener {
	final BulbActivity	activity;

	BulbHomeClickListener(BulbActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		FlurryAgent.logEvent("btn_bulb_home");
		Intent intent = new Intent();
		intent.setAction("com.doodle.action.view_select");
		intent.putExtra("prev", "com.doodle.action.view_bulb");
		activity.startActivity(intent);
		// Finishing removes the bulb screen from the back stack, so back does not return to it.
		activity.finish();
	}
}
