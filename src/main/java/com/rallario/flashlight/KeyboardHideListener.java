/*
 * Hides the soft keyboard on any touch of the view it is set on, using the window token of the
 * activity's text input.
 */
package com.rallario.flashlight;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A touch on the button area hides the soft keyboard.
 */
final class KeyboardHideListener implements View.OnTouchListener {

	final MorseLightActivity	activity;

	KeyboardHideListener(MorseLightActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.textInput.getWindowToken(), 0);
		// Returning false leaves the touch unconsumed, so the view still handles it.
		return false;
	}
}
