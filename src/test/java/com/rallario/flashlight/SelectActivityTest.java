/*
 * Robolectric tests for SelectActivity, the launcher screen. The tests check that each mode button
 * starts its activity and finishes the picker, and that the rate button opens feedback but keeps
 * the picker. They also check the pressed-state drawables and that back starts the screen named by
 * the "prev" extra. The static helpers resolved and touch are shared with other test classes, and
 * resolved is the usual way these tests name the class an intent would start.
 */
package com.rallario.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectActivityTest {

	static String resolved(Intent intent) {
		// Asks the package manager which activity would handle the intent and returns its class
		// name; an intent that resolves to nothing makes this throw.
		return RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0).activityInfo.name;
	}

	static void touch(ImageView view, int action) {
		// The touch point (5, 5) lies inside the view, so ACTION_UP still counts as a click.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
	}

	private static SelectActivity start(Intent intent) {
		return Robolectric.buildActivity(SelectActivity.class, intent).setup().get();
	}

	@Test
	public void launcherIsThePickerAndEachModeButtonOpensItsScreen() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SelectActivity.class.getName(), launch.getComponent().getClassName());
		// The two arrays pair up by index, so a new mode needs a button id and a screen class at
		// the same position.
		int[] buttons = { R.id.imageView_select_flashlight, R.id.imageView_select_strobe,
				R.id.imageView_select_bulb, R.id.imageView_select_warninglight,
				R.id.imageView_select_policelight, R.id.imageView_select_rainbowlight,
				R.id.imageView_select_morselight };
		Class<?>[] screens = { TorchLightActivity.class, FlashlightActivity.class,
				BulbActivity.class, WarningLightActivity.class, PoliceLightActivity.class,
				RainbowLightActivity.class, MorseLightActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			// A new picker is built on each pass, because every mode click finishes the one
			// before.
			SelectActivity picker = start(launch);
			picker.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), resolved(shadowOf(picker).getNextStartedActivity()));
			assertTrue(picker.isFinishing());
		}
	}

	@Test
	public void pressShowsTheMarkUntilReleaseAndTheClickGoesThrough() {
		SelectActivity picker = start(new Intent());
		ImageView bulb = (ImageView) picker.findViewById(R.id.imageView_select_bulb);
		touch(bulb, MotionEvent.ACTION_DOWN);
		// Pressing shows the selection mark, and releasing clears the drawable to null.
		assertEquals(R.drawable.fl_select_mark, shadowOf(bulb.getDrawable()).getCreatedFromResId());
		touch(bulb, MotionEvent.ACTION_UP);
		assertNull(bulb.getDrawable());
		// Idling delivers the click that the view posts after ACTION_UP.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(BulbActivity.class.getName(), resolved(shadowOf(picker).getNextStartedActivity()));
	}

	@Test
	public void rateOpensFeedbackAndKeepsThePicker() {
		SelectActivity picker = start(new Intent());
		picker.findViewById(R.id.imageView_rate).performClick();
		assertEquals(FeedbackActivity.class.getName(), resolved(shadowOf(picker).getNextStartedActivity()));
		assertFalse(picker.isFinishing());
	}

	@Test
	public void backStartsThePreviousScreenThenFinishes() {
		// The "prev" extra holds an intent action, which back resolves and starts.
		SelectActivity picker = start(new Intent().putExtra("prev", "com.doodle.action.view_bulb"));
		ImageView back = picker.backButton;
		touch(back, MotionEvent.ACTION_DOWN);
		assertEquals(R.drawable.image_back_p, shadowOf(back.getDrawable()).getCreatedFromResId());
		touch(back, MotionEvent.ACTION_UP);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(BulbActivity.class.getName(), resolved(shadowOf(picker).getNextStartedActivity()));
		assertTrue(picker.isFinishing());

		SelectActivity first = start(new Intent());
		// Without "prev", back starts nothing and only finishes the picker; a null event is passed
		// since only the key code is used here.
		first.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		assertNull(shadowOf(first).getNextStartedActivity());
		assertTrue(first.isFinishing());
	}
}
