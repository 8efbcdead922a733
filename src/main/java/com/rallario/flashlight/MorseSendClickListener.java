/*
 * Handles the Morse send button. For non-empty text it flips auto repeat, hands the encoded text
 * to toggleMorse, plays sound 1 and hides the soft keyboard.
 */
package com.rallario.flashlight;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.rallario.flashlight.partner.SoundPlayer;

final class MorseSendClickListener implements View.OnClickListener {

	final MorseLightActivity	activity;

	MorseSendClickListener(MorseLightActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.textInput.requestFocus();
		// Focus and cursor move to the start even for empty input, because these steps run before
		// the text check.
		activity.textInput.setSelection(0);
		String text = activity.textInput.getText().toString();

		// Empty text leaves auto repeat, playback and the keyboard as they were.
		if (!text.equals("")) {

			// Each send with text flips the flag, so a second press with text turns repeat off
			// again.
			if (activity.autoRepeat) {
				activity.autoRepeat = false;
			} else {
				activity.autoRepeat = true;
			}
			MorseLightActivity.toggleMorse(activity,
					activity.morseCodec.encode(text));
			SoundPlayer.getInstance(activity).play(1);
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.textInput.getWindowToken(), 0);

		}
	}
}
