/*
 * Robolectric tests of the bulb screen. Vertical swipes on the glow image dim or brighten the
 * window and fade or restore the glow. The swipe hint shows only until the first swipe, which is
 * remembered as Bulb_isFirst in the flashlight preferences. The step size is capped and brightness
 * and level are clamped.
 */
package com.rallario.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BulbActivityTest {

	private static BulbActivity start() {
		return Robolectric.buildActivity(BulbActivity.class,
				new Intent("com.doodle.action.view_bulb")).setup().get();
	}

	private static float brightness(BulbActivity activity) {
		return activity.getWindow().getAttributes().screenBrightness;
	}

	/**
	 * Sends a down at the first y, a move at each y, then an up at the last y, all at x 50.
	 */
	private static void swipe(View view, int... ys) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
		for (int y : ys) {
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, ys[ys.length - 1], 0));
	}

	@Test
	public void verticalSwipesDimAndBrightenAndTheHintShowsOnlyUntilTheFirstSwipe() {
		Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS, 100);
		BulbActivity bulb = start();
		// The window starts at full brightness even though the system setting is 100.
		assertEquals(1.0f, brightness(bulb), 0f);
		assertEquals("try swipe", bulb.hintText.getText().toString());
		assertSame(bulb.rootLayout, bulb.hintText.getParent());
		assertSame(bulb.rootLayout, bulb.swipeHint.getParent());
		int alpha = bulb.glowImage.getImageAlpha();

		// Moving down, y rising from 100 to 160, dims the screen and fades the glow.
		swipe(bulb.glowImage, 100, 140, 160);
		float dimmed = brightness(bulb);
		int dimmedAlpha = bulb.glowImage.getImageAlpha();
		assertTrue(dimmed < 1.0f);
		assertTrue(dimmedAlpha < alpha);
		assertNull(bulb.hintText.getParent());
		assertNull(bulb.swipeHint.getParent());
		assertFalse(bulb.getSharedPreferences("flashlight", Context.MODE_PRIVATE)
				.getBoolean("Bulb_isFirst", true));

		// Moving back up brightens both again.
		swipe(bulb.glowImage, 160, 120, 100);
		assertTrue(brightness(bulb) > dimmed);
		assertTrue(bulb.glowImage.getImageAlpha() > dimmedAlpha);

		// On a second start the first-swipe flag is already cleared, so no hint views are made and
		// the root holds only two children. The screen starts full again, and swiping up leaves it
		// at 1.0.
		BulbActivity again = start();
		assertNull(again.hintText);
		assertNull(again.swipeHint);
		assertEquals(2, again.rootLayout.getChildCount());
		swipe(again.glowImage, 160, 120, 100);
		assertEquals(1.0f, brightness(again), 0f);
	}

	@Test
	public void swipeStepIsCappedAndBrightnessAndLevelAreClamped() {
		BulbActivity bulb = start();
		// Calls onSwipe directly: vertical direction 1 dims, 0 brightens, and ySpeed sets the
		// step.
		BulbSwipeListener listener = new BulbSwipeListener(bulb);
		bulb.brightness = 200;
		bulb.level = 100;
		// A speed of 45 moves both values by only 20, from 200 and 100 to 180 and 80, while the 25
		// below moves them the full 25.
		listener.onSwipe(2, 1, 0, 45);
		assertEquals(180, bulb.brightness);
		assertEquals(80, bulb.level);
		listener.onSwipe(2, 1, 0, 25);
		assertEquals(155, bulb.brightness);
		assertEquals(55, bulb.level);
		// Brightening by 30 gives 155 + 30 = 185, so the window gets 185/255; the glow alpha
		// follows the level, 55 + 30 = 85.
		listener.onSwipe(2, 0, 0, 30);
		assertEquals(185, bulb.brightness);
		assertEquals(185 / 255f, brightness(bulb), 1e-6f);
		assertEquals(85, bulb.glowImage.getImageAlpha());

		bulb.brightness = 60;
		bulb.level = 10;
		// Dimming by 20 stops brightness at 50 rather than 40, and the level, 10 - 20, stops at 0.
		listener.onSwipe(2, 1, 0, 20);
		assertEquals(50, bulb.brightness);
		assertEquals(0, bulb.glowImage.getImageAlpha());

		bulb.brightness = 250;
		bulb.level = 250;
		// Brightening by 20 from 250 stops both values at 255.
		listener.onSwipe(2, 0, 0, 20);
		assertEquals(255, bulb.brightness);
		assertEquals(255, bulb.glowImage.getImageAlpha());
	}
}
