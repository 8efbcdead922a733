package com.rallario.flashlight;

import android.view.KeyEvent;
import android.view.View;

/**
 * The back button does what the Back key does on the selection screen.
 */
final class SelectBackListener implements View.OnClickListener {
	final SelectActivity	activity;

	SelectBackListener(SelectActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(
				KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
