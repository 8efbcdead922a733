/*
 * Checks FlashController's playback of a digit string under Robolectric's paused main looper.
 * There, idleFor advances fake time and runs the callbacks that fall due; the listener collects
 * each digit as an int.
 */
package com.rallario.flashlight.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlashControllerTest {

	private static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void playsEachBitOnceOrRepeatsUntilStopped() {
		List<Integer> bits = new ArrayList<Integer>();
		FlashController once = new FlashController();
		once.setListener(bits::add);
		// At 200 ms per bit, "101" needs 600 ms, so 1000 ms plays all three bits once and the
		// controller then stops by itself.
		once.start(200, "101");
		idleFor(1000);
		assertEquals(Arrays.asList(1, 0, 1), bits);
		assertFalse(once.isRunning());

		bits.clear();
		FlashController repeating = new FlashController();
		repeating.enableRepeat();
		repeating.setListener(bits::add);
		// With repeat on, 600 ms of "01" yields four bits, 0, 1, 0, 1, which puts the first bit at
		// time zero and one more every 200 ms.
		repeating.start(200, "01");
		idleFor(600);
		assertTrue(repeating.isRunning());
		// A new start followed at once by stop adds nothing: the list keeps only the four bits
		// recorded before.
		repeating.start(50, "1");
		repeating.stop();
		idleFor(1000);
		assertFalse(repeating.isRunning());
		assertEquals(Arrays.asList(0, 1, 0, 1), bits);
	}
}
