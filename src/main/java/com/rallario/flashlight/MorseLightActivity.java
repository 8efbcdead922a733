/*
 * Turns the typed text into a Morse light. The text is saved as "morse_text" and defaults to
 * "love", and it goes to FlashManager.playPattern with unitDelay. toggleMorse flips the on flag,
 * updates the glow and mode icon, and starts or stops playback, logging the repeat and light-mode
 * state when turning on. The light mode comes from "what_light_morse". Without a flash LED,
 * ensureLedSupported forces mode 1 and hides the icon, and applyLightState calls it on every
 * change. onPause stops and releases the manager, resets the state to off and saves the text.
 */
package com.rallario.flashlight;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rallario.flashlight.partner.FlashPrefs;
import com.rallario.flashlight.partner.MorseCode;
import com.rallario.flashlight.partner.ToastOverlay;
import com.rallario.flashlight.partner.flashMgr.FlashManager;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;

public class MorseLightActivity extends Activity {

	static final String TAG = MorseLightActivity.class.getSimpleName();

	RelativeLayout container;
	EditText textInput;
	ImageView glowImage;
	ImageView modeIcon;
	FlashManager flashController;
	MorseCode morseCodec;

	private SurfaceView surface;
	
	boolean on = false;

	/**
	 * Interval passed to flashController.playPattern together with the text.
	 */
	int unitDelay = 170;

	/**
	 * Used as the text selection in onCreate. resetCursor sets it back to 0.
	 */
	int cursorPosition = 0;
	boolean autoRepeat = true;
	boolean paused = false;

	// switch morse playback on or off and report the current settings
	static void toggleMorse(MorseLightActivity activity, String text) {
		FlurryAgent.logEvent("btn_morse_on-off");
		// The flag flips first so applyLightState and the branch below see the new state.
		activity.on = !activity.on;
		activity.applyLightState(activity.on);
		if (!activity.on) {
			activity.flashController.stop();
		} else {
			activity.flashController.playPattern(activity.unitDelay, text);
			HashMap<String, String> repeatParameters = new HashMap<String, String>();
			// The repeat and light-mode events are logged only when playback turns on.
			if (activity.flashController.isRepeat()) {
				repeatParameters.put("state_morse_repeat", "on");
			} else {
				repeatParameters.put("state_morse_repeat", "off");
			}
			FlurryAgent.logEvent("state_morse_repeat", repeatParameters);
			HashMap<String, String> switchParameters = new HashMap<String, String>();
			if (activity.flashController.getMode() == 0) {
				switchParameters.put("state_morse_switch", "led");
			} else {
				switchParameters.put("state_morse_switch", "screen");
			}
			FlurryAgent.logEvent("state_morse_switch", switchParameters);
		}
	}

	final void applyLightState(boolean on) {

		if (on) {
			// While on, the mode icon is hidden in either mode. It is shown again when off.
			if (flashController.getMode() == 0) {
				glowImage.getDrawable().setLevel(1);
			} else {
				glowImage.getDrawable().setLevel(2);

			}
			modeIcon.setVisibility(View.GONE);
			ensureLedSupported();
		} else {
			glowImage.getDrawable().setLevel(0);
			modeIcon.setVisibility(View.VISIBLE);
			// Runs after the icon is made visible, so on a device without a flash the off state
			// still keeps the switch hidden.
			ensureLedSupported();
		}
	}

	static boolean markPaused(MorseLightActivity activity) {
		activity.paused = true;
		return true;
	}

	final void ensureLedSupported() {
		// without a flash LED, switch to mode 1 and hide the mode icon
		if (!flashController.hasFlash()) {
			flashController.setMode(1);
			modeIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Always returns 0.
	 */
	static int resetCursor(MorseLightActivity activity) {
		activity.cursorPosition = 0;
		return 0;
	}

	/**
	 * Always returns false.
	 */
	static boolean clearOn(MorseLightActivity activity) {
		activity.on = false;
		return false;
	}

	private ImageView homeButton;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.activity_morsecode);
		textInput = (EditText) findViewById(R.id.morse_edittext);
		String input = FlashPrefs.getString(this, "morse_text",
				"love");

		textInput.setSelected(true);
		textInput.setText(input);
		textInput.setSelection(cursorPosition);
		textInput.setFocusable(true);
		textInput.setFocusableInTouchMode(true);
		surface = (SurfaceView) findViewById(R.id.morse_surface);
		container = (RelativeLayout) findViewById(R.id.morse_button_container);
		homeButton = (ImageView) findViewById(R.id.home_btn);
		glowImage = (ImageView) findViewById(R.id.morse_glow);
		modeIcon = (ImageView) findViewById(R.id.mode_icon);

		homeButton.setOnClickListener(new MorseHomeClickListener(this));

		glowImage.setOnClickListener(new MorseSendClickListener(this));

		textInput.setOnTouchListener(new MorseTouchListener(this));

		textInput.setOnEditorActionListener(new MorseInputListener(this));

		modeIcon.setOnClickListener(new MorseSwitchListener(this));

		container.setOnTouchListener(new KeyboardHideListener(this));

		morseCodec = new MorseCode();

		flashController = new FlashManager(this, container);

		flashController.setListener(new MorsePlaybackCallback(this));
		
		// Called here and again after the saved mode is applied. Without a flash, each call forces
		// mode 1 and hides the icon.
		ensureLedSupported();

		flashController.enableRepeat();
		int savedMode = Integer.parseInt(FlashPrefs.getString(this,
				"what_light_morse", "0"));

		// make sure modeIcon icon is hidden by default, if
		// we have no LED already.
		if (!flashController.hasFlash()) {
			flashController.setMode(1);
			modeIcon.setVisibility(View.GONE);
		} else {
			// The icon image reflects the mode: morse_on for mode 0, morse_off otherwise.
			flashController.setMode(savedMode);
			if (flashController.getMode() == 0) {
				modeIcon.setImageResource(R.drawable.morse_on);

			} else {
				modeIcon.setImageResource(R.drawable.morse_off);
			}
		}

		ensureLedSupported();

		ToastOverlay.show(this, "morselight");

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
		flashController.stop();
		flashController.release();
		on = false;
		// Clearing on before the views update means the next toggle starts playback rather than
		// stopping it.
		applyLightState(on);

		// The selection is reset to 0 before the text is saved.
		textInput.setSelection(0);
		FlashPrefs.saveString(this, "morse_text", textInput.getText()
				.toString());
		super.onPause();
	}
	@Override
	protected void onResume() {
		// Cleared on every resume; markPaused sets it to true and always returns true.
		paused = false;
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
		FlurryAgent.onEndSession(this);
		super.onStop();
	}
}
