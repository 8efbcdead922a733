package com.rallario.flashlight;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the selection mark on a mode button only while a finger is down.
 */
final class SelectTouchListener implements View.OnTouchListener {

	final SelectActivity	activity;

	SelectTouchListener(SelectActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			SelectActivity.showMark((ImageView) v);
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			SelectActivity.clearMark((ImageView) v);
			break;
		default:
			break;
		}
		// Returns false so the touch still reaches the view's own click handling.
		return false;
	}
}
