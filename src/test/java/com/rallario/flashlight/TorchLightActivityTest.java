/*
 * Robolectric tests for TorchLightActivity with a fake flash camera added before each test. The
 * click helper taps a view, idles the looper and returns its drawable level, so the asserts read
 * the button state after the click is handled. The tests cover the LED torch, the screen-light
 * switch saved under "what_led_torch", and the battery text. The battery text is captured by
 * drawing the view onto a Canvas that records drawText calls.
 */
package com.rallario.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rallario.flashlight.light.FlashlightFactoryTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TorchLightActivityTest {

	private static ActivityController<TorchLightActivity> start() {
		return Robolectric.buildActivity(TorchLightActivity.class,
				new Intent("com.doodle.action.view_torchlight")).setup();
	}

	private static int click(TorchLightActivity torch, int id) {
		// Idling after the click lets any posted work finish before the level is read.
		ImageView view = torch.findViewById(id);
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return view.getDrawable().getLevel();
	}

	private static String drawnText(View view) {
		StringBuilder text = new StringBuilder();
		// The Canvas subclass keeps every string passed to drawText; the 1x1 bitmap is enough
		// because no pixels are checked.
		view.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String s, float x, float y, Paint paint) {
				text.append(s);
			}
		});
		return text.toString();
	}

	@Before
	public void addLed() {
		// Every test needs camera "0" with a flash, which FlashlightFactoryTest.addFlashCamera
		// registers.
		FlashlightFactoryTest.addFlashCamera();
	}

	@Test
	public void torchButtonLightsAndDarkensTheLedAndPauseTurnsItOff() {
		ActivityController<TorchLightActivity> screen = start();
		TorchLightActivity torch = screen.get();
		// Level 1 means the LED is lit, and the LED switch is hidden while it is.
		assertEquals(1, click(torch, R.id.torchButton));
		assertTrue(FlashlightFactoryTest.cameras().getTorchMode("0"));
		assertEquals(View.GONE, torch.ledSwitch.getVisibility());
		assertEquals(0, click(torch, R.id.torchButton));
		assertFalse(FlashlightFactoryTest.cameras().getTorchMode("0"));
		assertEquals(View.VISIBLE, torch.ledSwitch.getVisibility());

		click(torch, R.id.torchButton);
		// Pausing turns the torch off and resets the button to level 0.
		screen.pause();
		assertFalse(FlashlightFactoryTest.cameras().getTorchMode("0"));
		assertEquals(0, torch.torchButton.getDrawable().getLevel());
	}

	@Test
	public void switchLightsTheScreenIsKeptForNextStartAndBatteryIsShown() {
		TorchLightActivity torch = start().get();
		// With the switch at level 1, the torch button goes to level 2 and lights the screen
		// instead of the LED.
		assertEquals(1, click(torch, R.id.ledSwitch));
		assertEquals(2, click(torch, R.id.torchButton));
		ViewGroup container = torch.findViewById(R.id.container1);
		// The screen light is the container's first child, and the torch button stays as the last
		// child so it is drawn on top.
		assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
		assertSame(torch.torchButton, container.getChildAt(container.getChildCount() - 1));
		assertEquals("1", RuntimeEnvironment.getApplication()
				.getSharedPreferences("flashlight", 0).getString("what_led_torch", null));

		TorchLightActivity next = start().get();
		assertEquals(1, next.ledSwitch.getDrawable().getLevel());
		assertEquals(2, click(next, R.id.torchButton));

		// Level 37 on a scale of 50 must be shown as 74%, i.e. 37 * 100 / 50.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 37).putExtra(BatteryManager.EXTRA_SCALE, 50));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("74%", drawnText(next.batteryView));
	}
}
