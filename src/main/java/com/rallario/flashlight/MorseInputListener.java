package com.rallario.flashlight;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's action key sends the text as a tap on the glow does.
 */
final class MorseInputListener implements TextView.OnEditorActionListener {

	final MorseLightActivity	activity;

	MorseInputListener(MorseLightActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		activity.glowImage.performClick();
		return true;
	}
}
