/*
 * Robolectric tests for RainbowLightActivity. They drive the root view with synthetic touches: a
 * horizontal swipe shifts the hue and saves the color, and a tap starts the color cycling and
 * saves its status. They check that hints are removed after use and that cycling stops while the
 * activity is stopped. They also call shiftColor directly, after setting bgColor, to pin how far
 * the hue moves for each direction and amount.
 */
package com.rallario.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.rallario.flashlight.partner.ToastOverlay;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RainbowLightActivityTest {

	/** The title overlay is a process-wide singleton; each test has a new window manager. */
	@Before
	public void newOverlay() {
		// Resets the overlay singleton so each test's window manager gets its own overlay.
		ReflectionHelpers.setStaticField(ToastOverlay.class, "instance", null);
	}

	private static RainbowLightActivity start() {
		return Robolectric.buildActivity(RainbowLightActivity.class,
				new Intent("com.doodle.action.view_rainbowlight")).setup().get();
	}

	private static int color(RainbowLightActivity rainbow) {
		return ((ColorDrawable) rainbow.findViewById(R.id.rainbowlight_root).getBackground()).getColor();
	}

	private static void touch(View view, int action, int x) {
		// Each event has down and event time 0 and a fixed y of 300, so only x changes between
		// calls.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 300, 0));
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void swipeMovesTheSavedHueAndATapStartsCyclingThatASecondStartRestores() {
		RainbowLightActivity rainbow = start();
		// idle(0) runs work posted during setup before the first color is read.
		idle(0);
		View root = rainbow.findViewById(R.id.rainbowlight_root);
		assertEquals(Color.RED, color(rainbow));
		assertEquals("try swipe", rainbow.swipeLabel.getText().toString());
		assertSame(root, rainbow.swipeHint.getParent());

		// The finger moves 60 px to the right, which must change the hue, save the new color as
		// its decimal int string, drop the swipe hint and add the touch hint.
		touch(root, MotionEvent.ACTION_DOWN, 100);
		touch(root, MotionEvent.ACTION_MOVE, 140);
		touch(root, MotionEvent.ACTION_MOVE, 160);
		touch(root, MotionEvent.ACTION_UP, 160);
		int swiped = color(rainbow);
		SharedPreferences prefs = rainbow.getSharedPreferences("flashlight", Context.MODE_PRIVATE);
		assertNotEquals(Color.RED, swiped);
		assertEquals("" + swiped, prefs.getString("rainbow_bg_color", null));
		assertNull(rainbow.swipeHint.getParent());
		assertSame(root, rainbow.touchHint.getParent());

		// A tap without movement starts cycling, stores "0" as rainbow_status and removes the
		// touch hint.
		touch(root, MotionEvent.ACTION_DOWN, 100);
		touch(root, MotionEvent.ACTION_UP, 100);
		assertEquals("0", prefs.getString("rainbow_status", null));
		assertNull(rainbow.touchHint.getParent());
		idle(100);
		int cycled = color(rainbow);
		assertNotEquals(swiped, cycled);
		idle(100);
		assertNotEquals(cycled, color(rainbow));

		RainbowLightActivity again = start();
		// The new instance starts within 3 degrees of the swiped hue, cycles at once because the
		// status was saved, and never creates a swipe hint.
		assertEquals(hue(swiped), hue(color(again)), 3f);
		idle(100);
		assertNotEquals(swiped, color(again));
		assertNull(again.swipeHint);
	}

	@Test
	public void cyclingStopsWhileHiddenGoesOnWhenTheScreenReturnsAndSurvivesAQuickDoubleTap() {
		ActivityController<RainbowLightActivity> screen = Robolectric.buildActivity(
				RainbowLightActivity.class, new Intent("com.doodle.action.view_rainbowlight")).setup();
		RainbowLightActivity rainbow = screen.get();
		View root = rainbow.findViewById(R.id.rainbowlight_root);
		touch(root, MotionEvent.ACTION_DOWN, 100);
		touch(root, MotionEvent.ACTION_UP, 100);
		idle(100);
		// While stopped, two 100 ms spans leave the color unchanged; after resume it moves again.
		screen.pause().stop();
		idle(100);
		int hidden = color(rainbow);
		idle(100);
		assertEquals(hidden, color(rainbow));
		screen.restart().resume();
		idle(100);
		assertNotEquals(hidden, color(rainbow));

		// Two taps in a row must leave cycling running, as the color still changes afterwards.
		for (int tap = 0; tap < 2; tap++) {
			touch(root, MotionEvent.ACTION_DOWN, 100);
			touch(root, MotionEvent.ACTION_UP, 100);
		}
		int tapped = color(rainbow);
		idle(100);
		assertNotEquals(tapped, color(rainbow));
	}

	private static float hue(int color) {
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		return hsv[0];
	}

	private static void assertShift(RainbowLightActivity rainbow, int from, int direction,
			double delta, float expectedHue) {
		// Setting bgColor directly lets shiftColor start from any color without touches.
		rainbow.bgColor = from;
		assertEquals(expectedHue, hue(rainbow.shiftColor(direction, delta)), 0.5f);
	}

	@Test
	public void hueSpeedDependsOnItsRangeAndWrapsAroundTheWheel() {
		RainbowLightActivity rainbow = start();
		int orange = Color.rgb(255, 128, 0);
		int azure = Color.rgb(0, 38, 255);
		// Direction 2 raises the hue and direction 3 lowers it, with a speed that depends on the
		// starting range. From red (0), 10 gives 10 degrees; from yellow (60), 10 gives 80; from
		// orange, 10 gives only 5 either way. Results wrap around 360: 10 from rgb(255,0,21) lands
		// on 0, and 30 back from yellow lands on 359.
		assertShift(rainbow, Color.RED, 2, 10, 10);
		assertShift(rainbow, orange, 2, 10, hue(orange) + 5);
		assertShift(rainbow, orange, 3, 10, hue(orange) - 5);
		assertShift(rainbow, Color.YELLOW, 2, 10, 80);
		assertShift(rainbow, azure, 2, 10, hue(azure) + 10);
		// Even an amount of 0.2 moves the azure hue by a full degree.
		assertShift(rainbow, azure, 2, 0.2, hue(azure) + 1);
		assertShift(rainbow, Color.rgb(255, 0, 21), 2, 10, 0);
		assertShift(rainbow, Color.YELLOW, 3, 30, 359);
	}
}
