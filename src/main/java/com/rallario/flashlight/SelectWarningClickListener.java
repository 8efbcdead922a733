/*
 * Starts the warning light screen through its action string and logs btn_main_warning. It then
 * finishes the selection screen, so back does not return to it.
 */
package com.rallario.flashlight;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;

final class SelectWarningClickListener implements View.OnClickListener {
	final SelectActivity	activity;

	SelectWarningClickListener(SelectActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setAction("com.doodle.action.view_warninglight");
		FlurryAgent.logEvent("btn_main_warning");
		activity.startActivity(intent);
		activity.finish();
	}
}
