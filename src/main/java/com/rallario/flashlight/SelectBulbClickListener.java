/*
 * Opens the bulb screen by its action string, logs btn_main_blub, and finishes the selection
 * screen so back does not return to it.
 */
package com.rallario.flashlight;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;

final class SelectBulbClickListener implements View.OnClickListener {
	final SelectActivity	activity;

	SelectBulbClickListener(SelectActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setAction("com.doodle.action.view_bulb");
		FlurryAgent.logEvent("btn_main_blub");
		activity.startActivity(intent);
		activity.finish();
	}
}
