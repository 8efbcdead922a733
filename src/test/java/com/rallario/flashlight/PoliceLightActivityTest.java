/*
 * Robolectric tests for PoliceLightActivity. One test checks that the container background
 * alternates between two drawables every 200 ms and pauses while the activity is stopped. Another
 * checks that the siren icon toggles a looped sound and saves its state under "police_voice". A
 * third checks that the volume keys turn the siren on, and off only when the music volume is zero.
 * Playbacks are read from the SoundPool held in SoundPlayer's static field.
 */
package com.rallario.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.rallario.flashlight.partner.SoundPlayer;
import com.rallario.flashlight.partner.ToastOverlay;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PoliceLightActivityTest {

	/** The title overlay is a process-wide singleton; each test has a new window manager. */
	@Before
	public void newOverlay() {
		// Resets the overlay singleton so each test's window manager gets its own overlay.
		ReflectionHelpers.setStaticField(ToastOverlay.class, "instance", null);
	}

	private static PoliceLightActivity start() {
		return Robolectric.buildActivity(PoliceLightActivity.class,
				new Intent("com.doodle.action.view_policelight")).setup().get();
	}

	/**
	 * Icon level 1 means the siren is off and level 0 means it is on, as the asserts below show.
	 */
	private static int iconLevel(PoliceLightActivity police) {
		return ((ImageView) police.findViewById(R.id.policelight_off)).getDrawable().getLevel();
	}

	private static String saved(PoliceLightActivity police) {
		return police.getSharedPreferences("flashlight", Context.MODE_PRIVATE)
				.getString("police_voice", null);
	}

	private static ShadowSoundPool sounds() {
		// The pool is taken from SoundPlayer's static field so its shadow can report which sounds
		// were played and with what loop count.
		SoundPool pool = ReflectionHelpers.getStaticField(SoundPlayer.class, "soundPool");
		return shadowOf(pool);
	}

	@Test
	public void backgroundAlternatesAndTheSirenIconTogglesALoopedSirenThatIsRemembered() {
		PoliceLightActivity police = start();
		// Idling runs the first posted step, which shows the sound-on drawable.
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(police.soundOnDrawable, police.container.getBackground());
		// After 200 ms the background has switched to the other drawable, and after 200 ms more it
		// has switched back.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertSame(police.soundOffDrawable, police.container.getBackground());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertSame(police.soundOnDrawable, police.container.getBackground());

		assertEquals(1, iconLevel(police));
		// Clearing earlier playbacks leaves only the one caused by this click in the list.
		sounds().clearPlayed();
		police.findViewById(R.id.policelight_off).performClick();
		List<ShadowSoundPool.Playback> played = sounds().getResourcePlaybacks(R.raw.police);
		assertEquals(1, played.size());
		// A loop count of -1 makes SoundPool repeat the sound until it is stopped.
		assertEquals(-1, played.get(0).loop);
		assertEquals(0, iconLevel(police));
		assertEquals("1", saved(police));

		sounds().clearPlayed();
		// A new activity reads the saved "1", so it starts with the siren on and plays it looped
		// without a click.
		PoliceLightActivity again = start();
		assertEquals(0, iconLevel(again));
		assertEquals(-1, sounds().getResourcePlaybacks(R.raw.police).get(0).loop);
		again.findViewById(R.id.policelight_off).performClick();
		assertEquals(1, iconLevel(again));
		assertEquals("0", saved(again));
	}

	@Test
	public void theLightsStopWhileTheScreenIsHiddenAndGoOnWhenItReturns() {
		ActivityController<PoliceLightActivity> screen = Robolectric.buildActivity(
				PoliceLightActivity.class, new Intent("com.doodle.action.view_policelight")).setup();
		PoliceLightActivity police = screen.get();
		shadowOf(Looper.getMainLooper()).idle();
		// After stop, another 200 ms leaves the background unchanged, so no flip is left
		// scheduled.
		screen.pause().stop();
		Drawable hidden = police.container.getBackground();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertSame(hidden, police.container.getBackground());

		// After resume the alternation restarts from the sound-on drawable.
		screen.restart().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(police.soundOnDrawable, police.container.getBackground());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertSame(police.soundOffDrawable, police.container.getBackground());
	}

	@Test
	public void volumeUpTurnsTheSirenOnAndVolumeDownOffOnlyAtZeroVolume() {
		PoliceLightActivity police = start();
		AudioManager audio = (AudioManager) police.getSystemService(Context.AUDIO_SERVICE);
		// At volume 3, volume-up turns the siren on and saves "1".
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		police.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(0, iconLevel(police));
		assertEquals("1", saved(police));

		// Volume-down at a non-zero volume leaves the siren on.
		police.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(0, iconLevel(police));
		assertEquals("1", saved(police));

		// Once the music volume is 0, volume-down turns the siren off and saves "0".
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		police.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(1, iconLevel(police));
		assertEquals("0", saved(police));
	}
}
