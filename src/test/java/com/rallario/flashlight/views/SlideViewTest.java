/*
 * Tests SlideView's dial logic by setting its package-visible fields directly, with bitmapWidth
 * fixed at 100 so one label slot is 100 units of offset. The settle and fling runnables are run by
 * hand in bounded loops rather than through the looper, so each test reads the exact offset where
 * motion stops.
 */
package com.rallario.flashlight.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SlideViewTest {

	private static SlideView dial() {
		SlideView view = new SlideView(RuntimeEnvironment.getApplication(), null);
		// The settle and fling expectations below are all multiples of this width.
		view.bitmapWidth = 100;
		return view;
	}

	private static int settle(SlideView view, int index, int offset) {
		view.index = index;
		view.offset = offset;
		view.settleRunnable.startSettle();
		// The 500-step cap ends the loop if settling never finishes; the assertion then fails on
		// the offset it reached.
		for (int i = 0; i < 500 && view.settleRunnable.isSettling(); i++)
			view.settleRunnable.run();
		return view.offset;
	}

	@Test
	public void frequencyIsTheValueOfTheLabelUnderTheCentre() {
		SlideView view = dial();
		for (int index = -10; index <= 10; index++) {
			view.index = index;
			// The centre label sits five slots from index 0 and wraps over 11 labels. The double
			// modulo keeps negative results in range, e.g. index 7 gives ((5 - 7) % 11 + 11) % 11
			// = 9.
			String label = view.labels[((5 - index) % 11 + 11) % 11];
			// The "sos" label is expected to map to frequency 10.
			assertEquals("index " + index, label.equals("sos") ? 10 : Integer.parseInt(label),
					view.getFrequency());
		}
	}

	@Test
	public void aDragMovesTheDialByEachStepOnceEvenWhileTheFingerHoldsStill() {
		SlideView view = dial();
		// The view is never laid out here, so ready is set directly.
		view.ready = true;
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 0, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 16, MotionEvent.ACTION_MOVE, 110, 0, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		int moved = view.offset;
		// This move is 20 px beyond the previous one. Idling another 100 ms must not apply any
		// step a second time, so the offset grows by exactly 20.
		view.onTouchEvent(MotionEvent.obtain(0, 32, MotionEvent.ACTION_MOVE, 130, 0, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(moved + 20, view.offset);
	}

	@Test
	public void settleAndFlingLandOnASlot() {
		SlideView view = dial();
		// Each offset settles to the nearest multiple of 100: 230 to 200, 280 to 300, and -280 to
		// -300.
		assertEquals(200, settle(view, 2, 230));
		assertEquals(300, settle(view, 2, 280));
		assertEquals(-300, settle(view, -2, -280));

		view.index = 0;
		view.offset = 0;
		for (int i = 0; i <= 2; i++)
			view.velocityTracker.addMovement(MotionEvent.obtain(0, i * 16,
					i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, i * 50, 0, 0));
		view.flingRunnable.startFling();
		for (int i = 0; i < 100 && view.flingRunnable.isFlinging(); i++)
			view.flingRunnable.run();
		for (int i = 0; i < 500 && view.settleRunnable.isSettling(); i++)
			view.settleRunnable.run();
		// Starting at offset 0, the fling and the settle after it come to rest exactly one slot
		// on, at 100.
		assertEquals(100, view.offset);
	}
}
