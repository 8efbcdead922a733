/*
 * Touch filter whose answer depends only on the autoRepeat flag that the send button flips.
 * Returning false lets the view handle the event normally.
 */
package com.rallario.flashlight;

import android.view.MotionEvent;
import android.view.View;

final class MorseTouchListener implements View.OnTouchListener {

	final MorseLightActivity	activity;

	MorseTouchListener(MorseLightActivity activity) {
		super();
		this.activity = activity;
	}

	// touches are consumed unless auto repeat is on
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (activity.autoRepeat) {
			return false;
		}
		return true;
	}
}
