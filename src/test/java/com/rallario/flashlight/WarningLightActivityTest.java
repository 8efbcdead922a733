/*
 * Checks under Robolectric that the warning-light screen sets full window brightness and
 * alternates two drawables between its left and right images. It also checks that the left image
 * stops changing once the screen is destroyed. The blinking runs on the activity's Timer, so a
 * helper polls the left image in real time while draining the main looper. The @Before method
 * resets the overlay singleton before each test.
 */
package com.rallario.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.rallario.flashlight.partner.ToastOverlay;

import java.util.Timer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WarningLightActivityTest {

	/** The title overlay is a process-wide singleton; each test has a new window manager. */
	@Before
	public void newOverlay() {
		// Setting the static field to null makes the overlay be built again rather than reused
		// from an earlier test.
		ReflectionHelpers.setStaticField(ToastOverlay.class, "instance", null);
	}

	/**
	 * Waits up to three seconds of wall-clock time for the left image to show the expected
	 * drawable; on timeout the final assertSame fails, reporting whatever drawable was showing.
	 */
	private static void awaitLeft(WarningLightActivity warning, Drawable expected)
			throws InterruptedException {
		ImageView left = (ImageView) warning.findViewById(R.id.warning_left);
		long deadline = System.currentTimeMillis() + 3000;
		while (left.getDrawable() != expected && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
			// Each pass drains whatever has been posted to the main looper so far, so changes
			// queued from the timer thread are applied before the next check.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertSame(expected, left.getDrawable());
	}

	@Test
	public void lightsSwapEverySecondAtFullBrightnessUntilTheScreenCloses() throws InterruptedException {
		// The start time is taken before setup, so seeing both phases with at least 1000 ms
		// elapsed shows the swap interval is not shorter than a second.
		long begin = System.currentTimeMillis();
		ActivityController<WarningLightActivity> screen = Robolectric.buildActivity(
				WarningLightActivity.class, new Intent("com.doodle.action.view_warninglight")).setup();
		WarningLightActivity warning = screen.get();
		assertEquals(1.0f, warning.getWindow().getAttributes().screenBrightness, 0f);
		ImageView right = (ImageView) warning.findViewById(R.id.warning_right);
		try {
			awaitLeft(warning, warning.lightDrawableA);
			assertSame(warning.lightDrawableB, right.getDrawable());
			awaitLeft(warning, warning.lightDrawableB);
			assertSame(warning.lightDrawableA, right.getDrawable());
			assertTrue(System.currentTimeMillis() - begin >= 1000);

			// After the screen is destroyed, the left drawable is captured and checked again 1100
			// ms later. That is longer than one blink period, so a blink that was still running
			// would have swapped it.
			screen.pause().stop().destroy();
			shadowOf(Looper.getMainLooper()).idle();
			ImageView left = (ImageView) warning.findViewById(R.id.warning_left);
			Drawable closed = left.getDrawable();
			Thread.sleep(1100);
			shadowOf(Looper.getMainLooper()).idle();
			assertSame(closed, left.getDrawable());
		} finally {
			// Cancelling in finally stops the timer thread even when an assertion failed, so it
			// cannot keep running into later tests.
			ReflectionHelpers.<Timer>getField(warning, "blinkTimer").cancel();
		}
	}
}
