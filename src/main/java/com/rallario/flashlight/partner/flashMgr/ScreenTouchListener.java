package com.rallario.flashlight.partner.flashMgr;

import android.view.MotionEvent;
import android.view.View;

/**
 * Takes the touches on the lit screen, so that they do not reach the views beneath it.
 */
final class ScreenTouchListener implements View.OnTouchListener {
	final ScreenFlash flash;

	ScreenTouchListener(ScreenFlash flash) {
		super();
		this.flash = flash;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return flash.isOpen();
	}
}
