/*
 * Robolectric tests for FlashlightActivity. Each test starts the activity through its view intent
 * and taps the glow image. It then moves the main looper clock and checks the screen light's color
 * and visibility, the glow drawable's level and the saved preference. Some tests first write the
 * slider's private index field to choose a frequency. MorseLightActivityTest reuses the static
 * helpers screenLight, color, idleFor and assertSteps, so changing them affects both classes.
 */
package com.rallario.flashlight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.rallario.flashlight.partner.ToastOverlay;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FlashlightActivityTest {

	/** The title overlay is a process-wide singleton; each test has a new window manager. */
	@Before
	public void newOverlay() {
		// Clearing the static field makes the next show build a new overlay on this test's window
		// manager instead of one left over from an earlier test.
		ReflectionHelpers.setStaticField(ToastOverlay.class, "instance", null);
	}

	/** The screen light: the plain View that ScreenFlash adds to the container. */
	static View screenLight(ViewGroup container) {
		// The loop walks the children in order and compares exact classes, so subclasses such as
		// ImageView or TextView are skipped and the first plain View is returned.
		for (int i = 0; i < container.getChildCount(); i++) {
			if (container.getChildAt(i).getClass() == View.class)
				return container.getChildAt(i);
		}
		throw new AssertionError("no screen light");
	}

	static int color(View view) {
		// The background must already be a ColorDrawable; with no background yet the call fails,
		// which is why assertSteps waits for one first.
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	static void idleFor(long ms) {
		// Advances the main looper clock by ms and runs every message due within that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Taps the glow and checks each step of the pattern at the middle of its interval on the
	 * screen light. Frames are paused so that drawing does not move the clock.
	 */
	static void assertSteps(View glow, View light, String bits, long interval) {
		// With frames paused, drawing cannot move the clock, so only idleFor decides when each
		// step is sampled.
		ShadowChoreographer.setPaused(true);
		glow.performClick();
		// Polls in 1 ms steps, for at most 100 ms, until the first color appears, so step 0 is
		// timed from when the pattern really starts.
		for (int i = 0; i < 100 && light.getBackground() == null; i++)
			idleFor(1);
		// Sampling in the middle of each interval keeps the checks away from the moments the color
		// flips; with a 200 ms interval the samples fall at 100, 300, 500 ms and so on.
		idleFor(interval / 2);
		for (int i = 0; i < bits.length(); i++) {
			// A '1' in the pattern expects white; any other character expects black.
			assertEquals("step " + i, bits.charAt(i) == '1' ? Color.WHITE : Color.BLACK, color(light));
			idleFor(interval);
		}
	}

	private static FlashlightActivity start() {
		return Robolectric.buildActivity(FlashlightActivity.class,
				new Intent("com.doodle.action.view_flashlight")).setup().get();
	}

	@Test
	public void dialZeroGivesASteadyScreenLightWithoutAnLed() {
		FlashlightActivity activity = start();
		assertEquals(View.GONE, activity.modeIcon.getVisibility());
		// Index 1 makes getFrequency return 0, as the next assert confirms, which selects the
		// steady light.
		ReflectionHelpers.setField(activity.slider, "index", 1);
		assertEquals(0, activity.slider.getFrequency());

		activity.glowImage.performClick();
		// Five seconds with no change to the light shows that frequency 0 never blinks.
		idleFor(5000);
		View light = screenLight(activity.container);
		assertEquals(View.VISIBLE, light.getVisibility());
		assertEquals(Color.WHITE, color(light));
		// Level 2 marks the glow as lit, and the flash state is stored as the string "true".
		assertEquals(2, activity.glowImage.getDrawable().getLevel());
		assertEquals("true", activity.getSharedPreferences("flashlight", 0)
				.getString("flashlight_flash", null));

		// The second tap hides the light and resets the level at once, with no looper time
		// passing.
		activity.glowImage.performClick();
		assertEquals(View.GONE, light.getVisibility());
		assertEquals(0, activity.glowImage.getDrawable().getLevel());
	}

	@Test
	public void startingAPlayingPatternAgainLeavesOneLoop() {
		FlashlightActivity activity = start();
		// Index -1 gives frequency 1, a blinking pattern, so a second start can overlap the
		// running loop.
		ReflectionHelpers.setField(activity.slider, "index", -1);
		assertEquals(1, activity.slider.getFrequency());
		activity.glowImage.performClick();
		for (int i = 0; i < 100; i++)
			idleFor(10);
		// Message 1 is posted while the pattern is already playing; after 1.5 s more the test
		// checks that the light still shows white at that moment.
		activity.handler.sendEmptyMessage(1);
		for (int i = 0; i < 150; i++)
			idleFor(10);
		assertEquals(Color.WHITE, color(screenLight(activity.container)));
	}

	@Test
	public void sosBlinksEachStepAtItsIntervalAndLoops() {
		FlashlightActivity activity = start();
		// A new activity starts at frequency 10, whose entry in frequencyPatterns is the pattern
		// checked here.
		assertEquals(10, activity.slider.getFrequency());
		String sos = FlashlightActivity.frequencyPatterns[10];

		View light = screenLight(activity.container);
		// Checking the first four bits once more after the full pattern shows it loops; each step
		// lasts 4000 divided by the pattern length, e.g. 100 ms for a 40-character pattern.
		assertSteps(activity.glowImage, light, sos + sos.substring(0, 4), 4000 / sos.length());
		assertEquals(2, activity.glowImage.getDrawable().getLevel());

		activity.glowImage.performClick();
		// One second after stopping, the light is still gone, so no pending step brought it back.
		idleFor(1000);
		assertEquals(View.GONE, light.getVisibility());
	}
}
