/*
 * Drives a torch screen through a FlashManager that either stays lit or plays an on/off pattern
 * chosen by the slider's frequency. The glow, LED and mode-icon drawable levels mirror the light
 * state. The light mode comes from the "what_led_flashlight" preference, and devices without a
 * flash LED are forced to mode 1 with the switch hidden. Listeners built in onCreate receive the
 * activity and reach helpers such as startFlashing and turnOff. onPause turns the light off,
 * releases the manager and writes "flashlight_flash", which onResume reads back.
 */
package com.rallario.flashlight;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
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
import com.rallario.flashlight.views.SlideView;
import com.doodlemobile.appcenter.DoodleMobileAnaylise;
import com.flurry.android.FlurryAgent;

public class FlashlightActivity extends Activity {

	static final String TAG = FlashlightActivity.class.getSimpleName();

	/**
	 * Indexed by slider frequency. Index 0 is never read, because frequency 0 runs a steady light
	 * instead.
	 */
	static final String[] frequencyPatterns = { "1", "10", "1010", "101010",
			"10101010", "1010101010", "101010101010", "10101010101010",
			"1010101010101010", "101010101010101010", "101010111011101110101010" };

	RelativeLayout container;
	SlideView slider;
	ImageView modeIcon;
	ImageView glowImage;
	private SurfaceView surface;
	FlashManager flashController;
	boolean flashing = false;
	boolean interrupted = false;

	public Handler handler = new FlashlightHandler(this);

	// steady light for frequency 0, otherwise blink with the selected pattern
	static void startFlashing(FlashlightActivity activity) {
		activity.setLightOn(true);
		int frequency = activity.slider.getFrequency();
		if (frequency == 0) {
			activity.flashController.start();
		} else {
			String pattern = frequencyPatterns[frequency];
			// Each pattern spans about 4000 ms. For example, frequency 2 ("1010") gives 1000 ms
			// per character, and index 10 (24 characters) gives 166 ms through integer division.
			int interval = 4000 / pattern.length();
			activity.flashController.playPattern(interval, pattern);
		}
		activity.flashing = true;
	}

	final void setLightOn(boolean on) {

		if (on) {
			// Mode 0 uses glow level 1 and hides the mode icon, other modes use glow level 2 and
			// leave the icon as it is. The LED image goes to level 1 in both cases.
			if (flashController.getMode() == 0) {
				glowImage.getDrawable().setLevel(1);
				modeIcon.setVisibility(View.GONE);
			} else {
				glowImage.getDrawable().setLevel(2);

			}
			ledImage.getDrawable().setLevel(1);
		} else {
			glowImage.getDrawable().setLevel(0);
			ledImage.getDrawable().setLevel(0);
			// Only mode 0 brings the icon back, since that is the only case setLightOn hides it.
			if (flashController.getMode() == 0) {
				modeIcon.setVisibility(View.VISIBLE);
			}
		}
	}

	final void turnOff() {
		setLightOn(false);
		// The views are updated before the manager stops, and flashing is cleared last.
		flashController.stop();
		flashing = false;
	}

	static boolean markInterrupted(FlashlightActivity activity) {
		activity.interrupted = true;
		return true;
	}

	static void showLightOff(FlashlightActivity activity) {
		activity.setLightOn(false);
	}

	private ImageView homeButton;
	private ImageView ledImage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The title feature must be requested before setContentView below, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// make sure pressing volume control would turn music stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.activity_flashlight);

		ledImage = (ImageView) findViewById(R.id.flashlight_led);
		container = (RelativeLayout) findViewById(R.id.flashlight_container);
		glowImage = (ImageView) findViewById(R.id.flashlight_glow);
		homeButton = (ImageView) findViewById(R.id.home_btn);
		modeIcon = (ImageView) findViewById(R.id.mode_icon);
		surface = (SurfaceView) findViewById(R.id.flashlight_surface);
		slider = (SlideView) findViewById(R.id.flashlight_slider);

		homeButton.setOnClickListener(new FlashlightHomeClickListener(this));

		glowImage.setOnClickListener(new FlashlightOnOffClickListener(this));

		modeIcon.setOnClickListener(new FlashlightSwitchClickListener(
				this));

		flashController = new FlashManager(this, container);
		int savedMode;
		// Patterns repeat until stopped; set before the listener and mode.
		flashController.enableRepeat();
		flashController.setListener(new FlashlightFlashListener(this));
		// The stored string is parsed as an int, with "0" as the default when nothing has been
		// saved.
		savedMode = Integer.parseInt(FlashPrefs.getString(this,
				"what_led_flashlight", "0"));

		flashController.setMode(savedMode);

		// show the current mode on the switch icon
		if (flashController.getMode() == 0) {
			modeIcon.getDrawable().setLevel(0);
		} else {
			modeIcon.getDrawable().setLevel(1);
		}
		// without a flash LED, fall back to mode 1 and hide the switch icon
		if (!flashController.hasFlash()) {
			flashController.setMode(1);
			modeIcon.setVisibility(View.GONE);
		}

		ToastOverlay.show(this, "flashlight");
		DoodleMobileAnaylise.onCreate(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		FlurryAgent.onEndSession(this);
		turnOff();
		flashController.release();
		FlashPrefs.saveString(this, "flashlight_flash", "true");
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		// Cleared on every resume; markInterrupted sets it to true and always returns true.
		interrupted = false;
		SoundPlayer.release();
		boolean flashToggled = Boolean.parseBoolean(FlashPrefs.getString(
				this, "flashlight_flash", "true"));
		// A steady light (frequency 0) still marked as flashing is turned off. A blinking pattern
		// is left running.
		if (flashToggled && flashing && slider.getFrequency() == 0) {
			turnOff();
		}
		super.onResume();
	}
	
	@Override
	protected void onStart() {
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		ToastOverlay.hide(this);
		DoodleMobileAnaylise.onStop(this);
		super.onStop();
	}
}
