/*
 * Starts the view_torchlight screen through its action string and logs btn_main_strobe. It then
 * finishes the selection screen, so back does not return to it.
 */
package com.rallario.flashlight;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;

final class SelectTorchClickListener implements View.OnClickListener {
	final SelectActivity	activity;

	SelectTorchClickListener(SelectActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setAction("com.doodle.action.view_torchlight");
		FlurryAgent.logEvent("btn_main_strobe");
		activity.startActivity(intent);
		activity.finish();
	}
}
