package com.rallario.flashlight;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;

/**
 * Returns to the selection screen with "prev" naming the rainbow light action, then finishes.
 */
final class RainbowHomeListener implements View.OnClickListener {
	final RainbowLightActivity	activity;

	RainbowHomeListener(RainbowLightActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		FlurryAgent.onEvent("btn_rainbow_home");
		Intent intent = new Intent();
		intent.setAction("com.doodle.action.view_select");
		intent.putExtra("prev", "com.doodle.action.view_rainbowlight");
		activity.startActivity(intent);
		activity.finish();
	}
}
