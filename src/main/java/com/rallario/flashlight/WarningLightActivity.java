/*
 * Runs the warning light screen. onCreate loads two images, builds a timer task and a handler,
 * sets full brightness and starts a fixed-rate timer; each tick makes the handler swap the left
 * and right images. The back key finishes the screen, onStop hides the overlay and onDestroy
 * cancels the timer.
 */
package com.rallario.flashlight;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.rallario.flashlight.partner.ToastOverlay;
import com.rallario.flashlight.util.BrightnessUtil;

import java.util.Timer;
import java.util.TimerTask;

public class WarningLightActivity extends Activity {

	static final String	TAG	= WarningLightActivity.class.getSimpleName();

	ImageView			lightLeft, lightRight;
	Drawable			lightDrawableA, lightDrawableB;
	/**
	 * When true, the next tick puts drawable A on the left; the blink handler flips it on every
	 * tick.
	 */
	boolean				phase;
	private ImageView	homeButton;
	private Timer		blinkTimer;
	private TimerTask	blinkTask;
	Handler				blinkHandler;

	@Override
	public void onCreate(Bundle inState) {
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(inState);
		this.setContentView(R.layout.layout_warninglight);
		homeButton = (ImageView) this.findViewById(R.id.focusbutton);
		homeButton.setOnClickListener(new WarningHomeClickListener(this));
		lightLeft = (ImageView) this.findViewById(R.id.warning_left);
		lightRight = (ImageView) this.findViewById(R.id.warning_right);
		lightDrawableA = this.getResources().getDrawable(R.drawable.image_warning_left0);
		lightDrawableB = this.getResources().getDrawable(R.drawable.image_warning_right1);

		// Starting at true means the first tick, which fires at once with delay 0, shows A on the
		// left and B on the right.
		phase = true;
		blinkTimer = new Timer();
		blinkTask = new WarningBlinkTask(this);

		// The handler is created before the timer is scheduled, because the first tick fires with
		// no delay and calls blinkHandler.
		blinkHandler = new WarningBlinkHandler(this);

		// 255 is full brightness, the same upper bound the bulb swipe clamps to.
		BrightnessUtil.setBrightness(this, 255);

		// swap the two lights once a second
		blinkTimer.scheduleAtFixedRate(blinkTask, 0, 1000);

		ToastOverlay.show(this, "warninglight");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back finishes the screen directly and returns false instead of passing the key to the
		// base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {
		ToastOverlay.hide(this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Ends the timer thread, so no tick reaches the finished screen.
		blinkTimer.cancel();
		super.onDestroy();
	}

}
