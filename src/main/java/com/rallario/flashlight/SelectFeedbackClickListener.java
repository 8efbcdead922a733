/*
 * Opens the feedback screen by its action and logs the choice. Unlike the other selection buttons
 * it does not finish the selection screen, so back returns to it.
 */
package com.rallario.flashlight;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;

final class SelectFeedbackClickListener implements View.OnClickListener {
	final SelectActivity	activity;

	SelectFeedbackClickListener(SelectActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setAction("com.rallario.flashlight.feedback");
		FlurryAgent.logEvent("btn_main_feedback");
		activity.startActivity(intent);
	}
}
