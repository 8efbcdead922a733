/*
 * Handles the torch screen's home button: logs an analytics event and sets the leaving flag. It
 * then opens the selection screen with the torch action as the previous view and finishes the
 * torch screen.
 */
package com.rallario.flashlight;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;

final class TorchHomeClickListener implements View.OnClickListener {
	final TorchLightActivity	activity;

	TorchHomeClickListener(TorchLightActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		FlurryAgent.onEvent("btn_torch_home");
		// onResume sets this flag back to false.
		activity.leaving = true;
		Intent intent = new Intent();
		intent.setAction("com.doodle.action.view_select");
		intent.putExtra("prev", "com.doodle.action.view_torchlight");
		activity.startActivity(intent);
		activity.finish();
	}

}
