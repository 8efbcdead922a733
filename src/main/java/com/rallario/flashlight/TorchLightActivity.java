/*
 * Runs the torch screen. onCreate builds the views, wires the home, on-off and light-source
 * listeners, creates a FlashManager over the container and restores the stored light source,
 * forcing mode 1 on devices without a flash. The lit state lives in torchOn, which the on-off
 * listener flips and turnOff clears, and updateLight keeps the button image and switch visibility
 * in line with it. onPause turns the light off, releases the manager and unregisters the battery
 * receiver, which onResume registers again.
 */
package com.rallario.flashlight;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rallario.flashlight.partner.FlashPrefs;
import com.rallario.flashlight.partner.SoundPlayer;
import com.rallario.flashlight.partner.ToastOverlay;
import com.rallario.flashlight.partner.flashMgr.FlashManager;
import com.rallario.flashlight.views.BatteryView;
import com.doodlemobile.appcenter.DoodleMobileAnaylise;

public class TorchLightActivity extends Activity {

	/**
	 * True while the torch is lit; the on-off listener flips it and turnOff clears it.
	 */
	boolean								torchOn				= false;
	/**
	 * Set by the home button before leaving and reset to false in every onResume.
	 */
	boolean								leaving				= false;
	static final String					TAG					= FlashlightActivity.class.getSimpleName();

	BatteryView							batteryView;
	RelativeLayout						container;
	FlashManager						flashManager;
	ImageView							torchButton, ledSwitch;
	private ImageView					homeButton;
	private SurfaceView					preview;

	/**
	 * Registered in onResume and unregistered in onPause, so it receives battery updates only
	 * between those two calls.
	 */
	private BroadcastReceiver			batteryReceiver		= new TorchBatteryReceiver(this);

	// mode 0 is the LED flash, any other mode lights the screen
	final void updateLight(boolean on) {
		// Button level 1 means LED on, 2 means screen light on and 0 means off. A GONE switch
		// cannot be clicked, so the source cannot change while the LED burns; on turning off, the
		// switch is shown again only in mode 0.
		if (on) {
			if (flashManager.getMode() == 0) {
				torchButton.getDrawable().setLevel(1);
				ledSwitch.setVisibility(View.GONE);
			} else {
				torchButton.getDrawable().setLevel(2);
			}
		} else {
			torchButton.getDrawable().setLevel(0);
			if (flashManager.getMode() == 0) {
				ledSwitch.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Resets the image first, then stops the manager, then clears the flag. The on-off listener,
	 * onPause and onResume call it, and onPause calls it even when the torch is already off.
	 */
	final void turnOff() {
		updateLight(false);
		flashManager.stop();
		torchOn = false;
	}

	@Override
	public void onCreate(Bundle inState) {
		// A window feature must be requested before setContentView, which is why these calls come
		// first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// While this screen is in front, the volume keys adjust the music stream.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		this.setContentView(R.layout.layout_flashlight);

		batteryView = (BatteryView) this.findViewById(R.id.batteryView1);
		container = (RelativeLayout) this.findViewById(R.id.container1);
		torchButton = (ImageView) this.findViewById(R.id.torchButton);
		this.homeButton = (ImageView) this.findViewById(R.id.focusbutton);
		ledSwitch = (ImageView) this.findViewById(R.id.ledSwitch);
		preview = (SurfaceView) this.findViewById(R.id.preview);

		homeButton.setOnClickListener(new TorchHomeClickListener(this));
		torchButton.setOnClickListener(new TorchOnOffClickListener(this));
		ledSwitch.setOnClickListener(new TorchLedSwitchClickListener(this));

		// The manager draws into the container, and its listener moves torchButton back on top
		// after open and completion.
		flashManager = new FlashManager(this, container);
		flashManager.enableRepeat();
		flashManager.setListener(new TorchFlashListener(this));

		// default is from led light

		int mode = Integer.parseInt(FlashPrefs.getString(this, "what_led_torch", "0"));

		flashManager.setMode(mode);

		// The switch level follows the stored mode: stored "0" gives level 0, and stored "1" gives
		// level 1.
		if (flashManager.getMode() == 0) {
			ledSwitch.getDrawable().setLevel(0);
		} else {
			ledSwitch.getDrawable().setLevel(1);
		}

		// This check runs after the icon level is set, so on a device without a flash a stored "0"
		// is overridden to mode 1 and the switch is hidden.
		if (!flashManager.hasFlash()) {
			flashManager.setMode(1);
			ledSwitch.setVisibility(View.GONE);
		}

		ToastOverlay.show(this, "Torch");

		DoodleMobileAnaylise.onCreate(this);

		super.onCreate(inState);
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
	protected void onPause() {
		// turnOff runs before release, so the light stops and the button image and torchOn are
		// reset while the manager still exists.
		turnOff();
		flashManager.release();
		// onResume reads this key back and treats a missing value as "true".
		FlashPrefs.saveString(this, "flashlight_torch", "true");
		this.unregisterReceiver(batteryReceiver);
		super.onPause();
	}

	@Override
	protected void onResume() {

		leaving = false;

		SoundPlayer.release();

		// The torch is turned off only when the stored text parses as true and torchOn is still
		// set. parseBoolean returns true only for "true", ignoring case.
		if (Boolean.parseBoolean(FlashPrefs.getString(this, "flashlight_torch", "true")) && torchOn) {
			turnOff();
		}
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
		// state as soon as it registers.
		IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		this.registerReceiver(batteryReceiver, filter);
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		// Hides the overlay shown in onCreate once the screen is no longer visible.
		ToastOverlay.hide(this);
		super.onStop();
	}

}
