/*
 * Robolectric tests for MorseLightActivity. They check text entry, screen flashing, saved text and
 * the LED-or-screen switch. The screen test reuses FlashlightActivityTest.screenLight and
 * assertSteps, timing each step with the activity's unitDelay. The switch test registers a fake
 * camera with a flash so the LED path and the mode icon exist, then checks that the chosen mode
 * survives into a new activity through shared preferences.
 */
package com.rallario.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.view.View;

import com.rallario.flashlight.partner.MorseCode;
import com.rallario.flashlight.partner.ToastOverlay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class MorseLightActivityTest {

	/** The title overlay is a process-wide singleton; each test has a new window manager. */
	@Before
	public void newOverlay() {
		// Resets the overlay singleton so each test's window manager gets its own overlay.
		ReflectionHelpers.setStaticField(ToastOverlay.class, "instance", null);
	}

	private static ActivityController<MorseLightActivity> start() {
		return Robolectric.buildActivity(MorseLightActivity.class,
				new Intent("com.doodle.action.view_morselight")).setup();
	}

	@Test
	public void typedTextFlashesAsMorseOnTheScreenAndIsKept() {
		ActivityController<MorseLightActivity> controller = start();
		MorseLightActivity activity = controller.get();
		// On a first start the text field holds "love".
		assertEquals("love", activity.textInput.getText().toString());
		String bits = MorseCode.encode("SOS");
		// Upper and lower case must give the same bits, as the assert shows for "SOS".
		assertEquals(MorseCode.encode("sos"), bits);

		activity.textInput.setText("SOS");
		View light = FlashlightActivityTest.screenLight(activity.container);
		// Passing the bits twice checks that the pattern repeats after its last step.
		FlashlightActivityTest.assertSteps(activity.glowImage, light, bits + bits, activity.unitDelay);
		assertEquals(2, activity.glowImage.getDrawable().getLevel());

		activity.glowImage.performClick();
		assertEquals(0, activity.glowImage.getDrawable().getLevel());
		assertEquals(View.GONE, light.getVisibility());

		// Destroying the first activity and starting a new one shows that the typed text is
		// persisted, not just held in the view.
		controller.pause().stop().destroy();
		assertEquals("SOS", start().get().textInput.getText().toString());
	}

	@Test
	public void switchFlipsLedAndScreenAndIsSaved() {
		// Camera "0" is registered with FLASH_INFO_AVAILABLE true, which gives the activity an LED
		// to drive.
		CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CAMERA_SERVICE);
		CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
		shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
		shadowOf(cameras).addCamera("0", flash);

		MorseLightActivity activity = start().get();
		// With a flash camera the activity starts in mode 0 and shows the mode icon.
		assertEquals(0, activity.flashController.getMode());
		assertEquals(View.VISIBLE, activity.modeIcon.getVisibility());
		// For "e", the test expects the torch on at the first step and off one unitDelay later.
		activity.textInput.setText("e");
		activity.glowImage.performClick();
		// idleFor(0) runs only the messages already due, the first step of the pattern.
		FlashlightActivityTest.idleFor(0);
		assertTrue(shadowOf(cameras).getTorchMode("0"));
		FlashlightActivityTest.idleFor(activity.unitDelay);
		assertFalse(shadowOf(cameras).getTorchMode("0"));
		// Tapping again stops the pattern before the mode is switched.
		activity.glowImage.performClick();

		activity.modeIcon.performClick();
		assertEquals(1, activity.flashController.getMode());
		assertEquals(R.drawable.morse_off, shadowOf(activity.modeIcon.getDrawable()).getCreatedFromResId());

		// A fresh activity reads mode 1 from preferences and shows the morse_off icon.
		MorseLightActivity next = start().get();
		assertEquals(1, next.flashController.getMode());
		assertEquals(R.drawable.morse_off, shadowOf(next.modeIcon.getDrawable()).getCreatedFromResId());
		next.modeIcon.performClick();
		assertEquals(0, next.flashController.getMode());
		// After switching back, the stored value is only required to differ from "1"; its exact
		// form is not pinned.
		assertNotEquals("1", next.getSharedPreferences("flashlight", 0).getString("what_light_morse", null));
	}
}
