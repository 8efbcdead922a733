/*
 * Robolectric tests of the feedback screen against a local FeedbackServer, whose address goes in
 * the feedback.url property that FeedbackSender reads. A send needs non-blank text and an active
 * network. The server must receive the trimmed message with the sender's email appended. The rate
 * and back buttons are checked as well.
 */
package com.rallario.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.rallario.flashlight.util.FeedbackServer;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

	private static FeedbackActivity start() {
		return Robolectric.buildActivity(FeedbackActivity.class,
				new Intent("com.rallario.flashlight.feedback")).setup().get();
	}

	private static void send(FeedbackActivity screen, String message, String email) {
		((EditText) screen.findViewById(R.id.feedback_message)).setText(message);
		((EditText) screen.findViewById(R.id.feedback_email)).setText(email);
		screen.findViewById(R.id.feedback_send).performClick();
	}

	@After
	public void clearUrl() {
		// Other tests then fall back to the default address.
		System.clearProperty("feedback.url");
	}

	@Test
	public void sendsTheTrimmedMessageAndEmailOnlyWithTextAndANetwork() throws Exception {
		// Port 0 lets the server pick a free port.
		FeedbackServer server = FeedbackServer.start(0);
		try {
			System.setProperty("feedback.url", "http://127.0.0.1:" + server.port() + "/feedback");
			FeedbackActivity screen = start();
			ShadowConnectivityManager network = shadowOf(
					(ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE));
			NetworkInfo active = screen.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();

			// Text of only whitespace is refused with the no-message toast.
			send(screen, "  \n ", "me@example.com");
			assertEquals(screen.getString(R.string.feedback_message_none), ShadowToast.getTextOfLatestToast());
			// Without an active network the send fails and the screen stays open.
			network.setActiveNetworkInfo(null);
			send(screen, "Too dim", "me@example.com");
			assertEquals(screen.getString(R.string.feedback_failed), ShadowToast.getTextOfLatestToast());
			assertFalse(screen.isFinishing());

			network.setActiveNetworkInfo(active);
			// The surrounding spaces are trimmed, and a successful send finishes the screen.
			send(screen, "  Too dim ", "me@example.com");
			assertEquals(screen.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
			assertTrue(screen.isFinishing());
			// The post runs off the main thread, so the test waits up to ten seconds for the
			// server to record it.
			long end = System.currentTimeMillis() + 10000;
			while (server.messages.isEmpty() && System.currentTimeMillis() < end) {
				Thread.sleep(20);
			}
			// Exactly one message must arrive: the trimmed text, a run of spaces, then the
			// sender's email.
			assertEquals(Collections.singletonList("Too dim      Sender email: me@example.com"),
					server.messages);
		} finally {
			server.stop();
		}
	}

	/**
	 * Rate opens the app's market page with ACTION_VIEW and leaves the screen open; back finishes
	 * it.
	 */
	@Test
	public void rateOpensTheMarketAndBackCloses() {
		FeedbackActivity screen = start();
		screen.findViewById(R.id.feedback_market).performClick();
		Intent market = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.rallario.flashlight", market.getDataString());
		assertFalse(screen.isFinishing());
		screen.findViewById(R.id.feedback_backhome).performClick();
		assertTrue(screen.isFinishing());
	}
}
