/*
 * Robolectric tests for the ToastOverlay title window. Each test resets the singleton so the
 * overlay attaches to this test's window manager, and reads the shown text from that manager's
 * views. Time is moved to absolute uptimes, which shows the title stays for three seconds. A show
 * made while a hide is pending keeps that hide instead of restarting the timer.
 */
package com.rallario.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.rallario.flashlight.partner.ToastOverlay;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ToastOverlayTest {

	private Context app;

	private String overlayText() {
		// Returns the text of the first TextView attached to the window manager, or null once the
		// overlay has been removed.
		ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
		for (View view : windows.getViews()) {
			if (view instanceof TextView) {
				return ((TextView) view).getText().toString();
			}
		}
		return null;
	}

	private static void idleUntil(long uptime) {
		// Idles by the difference between the target uptime and now, so callers give absolute
		// times measured from a recorded start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(uptime - SystemClock.uptimeMillis()));
	}

	@Before
	public void overlayOnThisTestsWindowManager() {
		// Resets the overlay singleton so this test's window manager gets its own overlay.
		ReflectionHelpers.setStaticField(ToastOverlay.class, "instance", null);
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void modeScreenShowsItsTitleForThreeSeconds() {
		Robolectric.buildActivity(WarningLightActivity.class,
				new Intent("com.doodle.action.view_warninglight")).setup();
		long started = SystemClock.uptimeMillis();
		// Starting the warning-light screen shows its title, which is still there at 2.9 s and
		// gone at 3.1 s.
		assertEquals("Warning Lights", overlayText());
		idleUntil(started + 2900);
		assertEquals("Warning Lights", overlayText());
		idleUntil(started + 3100);
		assertNull(overlayText());
	}

	@Test
	public void repeatedShowsShareTheFirstPendingHide() {
		ToastOverlay.show(app, "policelight");
		long first = SystemClock.uptimeMillis();
		idleUntil(first + 2000);
		// A second show at 2 s replaces the text but keeps the hide already set for 3 s after the
		// first show.
		ToastOverlay.show(app, "Torch");
		assertEquals("Torch", overlayText());
		idleUntil(first + 2999);
		assertEquals("Torch", overlayText());
		idleUntil(first + 3000);
		assertNull(overlayText());
		// A show made after the hide schedules its own: "bulblight" appears as "Light Bulb" at 5.5
		// s and is gone by 6.5 s.
		ToastOverlay.show(app, "bulblight");
		idleUntil(first + 5500);
		assertEquals("Light Bulb", overlayText());
		idleUntil(first + 6500);
		assertNull(overlayText());
	}
}
