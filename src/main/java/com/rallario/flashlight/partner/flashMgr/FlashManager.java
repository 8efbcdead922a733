/*
 * Drives one of two lights: a controller built by FlashlightFactory and a ScreenFlash laid over
 * the container, with mode choosing which one is activeFlash. start queues an open message and
 * playPattern queues pattern step 0 on a FlashHandler. That handler reads this object's package
 * fields (activeFlash, listener, pattern, delay, repeat, mode) and reposts itself once per step.
 * stop acts at once instead of going through the handler. The handler runs on the looper of the
 * thread that built the manager.
 */
package com.rallario.flashlight.partner.flashMgr;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.rallario.flashlight.light.FlashlightController;
import com.rallario.flashlight.light.FlashlightFactory;

public class FlashManager {
	static final String TAG = FlashManager.class.getSimpleName();

	FlashListener listener;

	FlashlightController flashLight;
	/**
	 * The light that start and stop act on; setMode points it at flashLight for mode 0 and at
	 * screenFlash for any other value.
	 */
	FlashlightController activeFlash = null;
	ScreenFlash screenFlash;
	/** 0: camera flash, 1: screen flash */
	int mode = 0;

	private Handler handler = new FlashHandler(this);
	String pattern = null;
	int delay = Integer.MAX_VALUE;

	/**
	 * The handler checks this at the last step: true starts over at step 0, false calls stop.
	 */
	boolean repeat = false;

	private Context context;

	public FlashManager(Context context, ViewGroup container) {
		super();

		this.context = context;

		{// init mode instance

			flashLight = FlashlightFactory.create(context, container);

			screenFlash = new ScreenFlash(context, container);

			activeFlash = flashLight;
		}

	}

	public final void enableRepeat() {
		repeat = true;
	}

	public final void setMode(int mode) {
		if (this.mode != mode) {
			this.mode = mode;
			if (0 == this.mode) {
				if (flashLight != null && flashLight.isOpen())
					flashLight.close();
				activeFlash = flashLight;
			} else {
				if (screenFlash != null && screenFlash.isOpen())
					screenFlash.close();
				activeFlash = screenFlash;
			}

		}
	}

	/**
	 * Keeps the pattern only if the active light matches the mode. Each character must be a digit,
	 * because the handler parses it with Integer.parseInt; in camera mode only '1' lights it.
	 * setListener must be called first, since nothing is queued without a listener.
	 */
	public final void playPattern(int delay, String pattern) {
		// Cleared first, so after a rejected call any step still queued finds no pattern and ends.
		this.pattern = null;
		if ((0 == mode) && flashLight != null
				&& activeFlash == flashLight) {
			this.delay = delay;
			this.pattern = pattern;
		} else if ((1 == mode)
				&& screenFlash != null && activeFlash == screenFlash)

		{
			this.delay = delay;
			this.pattern = pattern;

		}

		if (this.pattern != null && listener != null) {
			listener.onPlayStart();
			// Steps still queued from an earlier pattern are dropped, so only one loop plays.
			handler.removeMessages(2);
			Message m = handler.obtainMessage(2);
			m.arg1 = 0;
			handler.sendMessage(m);
		}
	}

	public final void setListener(FlashListener listener) {
		this.listener = listener;
	}

	public final boolean isRepeat() {
		return repeat;
	}

	public final void start() {
		if (activeFlash != null)
			handler.sendEmptyMessage(0);
	}

	/**
	 * Closes directly and drops queued steps; open or close messages already queued still run
	 * afterwards.
	 */
	public final void stop() {
		if (activeFlash != null) {
			
			if (listener != null)
				listener.onClosed();

			activeFlash.close();

			handler.removeMessages(2);

		
		}
	}

	public final int getMode() {
		return mode;
	}

	public final boolean hasFlash() {
		return flashLight != null;
	}

	public final void release() {
		if (flashLight != null)
			flashLight.release();

		if (screenFlash != null)
			screenFlash.release();
	}
}
