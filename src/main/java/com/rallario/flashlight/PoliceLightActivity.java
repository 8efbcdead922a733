/*
 * Drives a police light screen. A FlashController repeats the "01" pattern at 200 ms steps and
 * reports to a PoliceBackgroundListener, while a looping siren plays through SoundPlayer when
 * sound is enabled. The sound setting is stored as "police_voice": it is loaded in onCreate and
 * onResume, written by setSoundOn and changed by the volume keys. The pattern starts in onCreate
 * and onRestart and stops in onStop, and the siren stops in onPause.
 */
package com.rallario.flashlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rallario.flashlight.partner.FlashController;
import com.rallario.flashlight.partner.FlashPrefs;
import com.rallario.flashlight.partner.SoundPlayer;
import com.rallario.flashlight.partner.ToastOverlay;
import com.rallario.flashlight.util.BrightnessUtil;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class PoliceLightActivity extends Activity {

	static final String TAG = PoliceLightActivity.class.getSimpleName();

	RelativeLayout container;

	private ImageView sirenIcon;
	private FlashController lightPattern;
	Drawable soundOnDrawable;
	Drawable soundOffDrawable;
	boolean soundOn = false;
	/**
	 * Holds the id returned by playSound so that a later stop targets the same stream. It is 0
	 * until the first play.
	 */
	private int streamId = 0;

	private void applySoundState(boolean on) {
		if (!on) {
			SoundPlayer.getInstance(PoliceLightActivity.this);
			SoundPlayer.stop(streamId);
			// Icon level 1 shows sound off, level 0 shows sound on.
			sirenIcon.getDrawable().setLevel(1);
		} else {
			// Sound key 3 is the siren.
			streamId = SoundPlayer.getInstance(this).playSound(3, true);
			sirenIcon.getDrawable().setLevel(0);
		}
	}

	private void loadSoundSetting() {
		
		String sound = FlashPrefs.getString(this, "police_voice",
				null);
		// A missing value or "0" means off and "1" means on. Any other value keeps the current
		// soundOn.
		if (sound == null)
			soundOn = false;
		else if (sound.equals("0"))
			soundOn = false;
		else if (sound.equals("1"))
			soundOn = true;
		// Applying the off state also stops streamId, which is 0 on the first load.
		applySoundState(soundOn);
	}

	final void setSoundOn(boolean on) {
		applySoundState(on);
		// Saves the state as "1" or "0", the values loadSoundSetting understands.
		FlashPrefs.saveString(this, "police_voice", on ? "1" : "0");
	}

	
	private ImageView homeButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.activity_policelight);
		

		homeButton = (ImageView) findViewById(R.id.home_btn);
		homeButton.setOnClickListener(new PoliceHomeListener(this));
		
		container = (RelativeLayout) findViewById(R.id.policelight_container);
		soundOnDrawable = getResources().getDrawable(
				R.drawable.police_soundon);
		soundOffDrawable = getResources().getDrawable(
				R.drawable.police_soundoff);

		sirenIcon = (ImageView) findViewById(R.id.policelight_off);

		sirenIcon.setOnClickListener(new PoliceSoundListener(this));

		lightPattern = new FlashController();
		// With repeat enabled, the "01" pattern keeps cycling every 400 ms until onStop stops it.
		lightPattern.enableRepeat();
		lightPattern.setListener(new PoliceBackgroundListener(this));
		lightPattern.start(200, "01");

		ToastOverlay.show(this, "policelight");
		
		// Sets the screen to full brightness for the flashing background.
		BrightnessUtil.setBrightness(this, 255);
		
		loadSoundSetting();

		Map<String, String> parameters = new HashMap<String, String>();
		if (soundOn) {
			parameters.put("state_police_sound", "on");
		} else {
			parameters.put("state_police_sound", "off");
		}
		FlurryAgent.logEvent("state_police_sound", parameters);
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			int volume = audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			// Volume down turns the siren off only once the music volume already reads 0. Volume
			// up always turns it on and saves "1". Neither key is consumed, so the normal volume
			// change still happens.
			if (volume == 0) {
				soundOn = false;
				setSoundOn(soundOn);
			}
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			soundOn = true;
			setSoundOn(soundOn);
		}

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// Only the siren stops here. onResume reloads the setting and restarts it if it was saved
		// as on.
		SoundPlayer.getInstance(this);
		SoundPlayer.stop(streamId);
		super.onPause();
	}

	@Override
	protected void onResume() {
		loadSoundSetting();
		super.onResume();
	}
	
	@Override
	protected void onStart() {
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		super.onStart();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Restarts the pattern that onStop stopped.
		lightPattern.start(200, "01");
	}

	@Override
	protected void onStop() {
		ToastOverlay.hide(this);
		// The pattern stops while the screen is hidden or gone; onRestart starts it again.
		lightPattern.stop();
		FlurryAgent.onEndSession(this);
		super.onStop();
		
	}
}
