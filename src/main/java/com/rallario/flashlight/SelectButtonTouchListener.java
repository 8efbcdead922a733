/*
 * Shows the pressed image on the back button on touch down and clears it on up or cancel.
 * Returning false leaves the event to the view's other handlers, such as its click listener.
 */
package com.rallario.flashlight;

import android.view.MotionEvent;
import android.view.View;

final class SelectButtonTouchListener implements View.OnTouchListener {

	final SelectActivity	activity;

	SelectButtonTouchListener(SelectActivity activity) {
		super();
		this.activity = activity;

	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.backButton.setImageResource(R.drawable.image_back_p);
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// clear the pressed image
			activity.backButton.setImageResource(0);
			break;
		default:
			break;
		}
		return false;
	}
}
