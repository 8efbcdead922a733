/*
 * Robolectric tests of the FeatureView banner inside DAppTestActivity, fed a game through
 * DFeatureGamesFactory.setGame. One test serves the image from a local HTTP server and waits for
 * the banner to show the game and open its market link. The other keeps the banner hidden with no
 * game, no network or an undecodable image, and checks that the cached file is then deleted.
 */
package com.doodlemobile.appcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.doodlemobile.appcenter.featuregames.DFeatureGame;
import com.doodlemobile.appcenter.featuregames.DFeatureGamesFactory;
import com.rallario.flashlight.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeatureViewTest {

	/**
	 * Holds the PNG written by serve; JUnit removes it after each test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void windowsVisibleAsOnADevice() {
		// Robolectric then marks activity windows visible, so isShown on the banner can become
		// true.
		System.setProperty("robolectric.areWindowsMarkedVisible", "true");
	}

	@After
	public void serveNoGame() {
		// Later tests then start with no game served, and the visibility property is dropped.
		DFeatureGamesFactory.setGame(null);
		System.clearProperty("robolectric.areWindowsMarkedVisible");
	}

	/**
	 * Writes a 3x2 PNG to a temporary file and serves a game whose image URI points at it. It
	 * returns the same object, so a test can still edit its fields.
	 */
	private DFeatureGame serve() throws Exception {
		File png = folder.newFile();
		try (OutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		DFeatureGame game = new DFeatureGame();
		game.mImageuri = png.toURI().toString();
		game.mGameName = "Rocket";
		game.mCompanyName = "Doodle";
		game.mMarketUri = "market://details?id=x";
		DFeatureGamesFactory.setGame(game);
		return game;
	}

	/**
	 * The banner is the parent of the featurebar view, and the tests check its visibility.
	 */
	private static View banner(Activity screen) {
		return (View) screen.findViewById(R.id.featurebar).getParent();
	}

	private static Activity start() {
		return Robolectric.buildActivity(DAppTestActivity.class).setup().get();
	}

	private static String text(View banner, int id) {
		return ((TextView) banner.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheServedGameOnceItsImageArrivesAndOpensItsMarketLink() throws Exception {
		DFeatureGame game = serve();
		// The PNG bytes are read now, before mImageuri is replaced by the HTTP address.
		byte[] png = Files.readAllBytes(new File(URI.create(game.mImageuri)).toPath());
		CountDownLatch answer = new CountDownLatch(1);
		// Port 0 picks a free loopback port. Closing the server when the try ends makes accept
		// throw, which ends the thread.
		try (ServerSocket server = new ServerSocket(0, 2, InetAddress.getLoopbackAddress())) {
			game.mImageuri = "http://" + server.getInetAddress().getHostAddress() + ":"
					+ server.getLocalPort() + "/rocket.png";
			new Thread(() -> {
				try {
					// Holds the reply back until the banner has been seen hidden; after five
					// seconds the thread answers anyway.
					answer.await(5, TimeUnit.SECONDS);
					while (true) {
						try (Socket client = server.accept()) {
							BufferedReader request = new BufferedReader(
									new InputStreamReader(client.getInputStream()));
							// Skips the request lines up to the blank line that ends the headers.
							while (!request.readLine().isEmpty()) {
							}
							OutputStream out = client.getOutputStream();
							// A minimal HTTP/1.0 reply: status line, length, blank line, then the
							// PNG bytes.
							out.write(("HTTP/1.0 200 OK\r\nContent-Length: " + png.length + "\r\n\r\n").getBytes());
							out.write(png);
						}
					}
				} catch (Exception closed) {
				}
			}).start();
			Activity screen = start();
			View banner = banner(screen);
			// The image has not been fetched yet, so the banner starts hidden.
			assertEquals(View.GONE, banner.getVisibility());
			answer.countDown();
			// Polls up to 250 times at 20 ms, about five seconds, idling the main looper each
			// round so work queued on the main thread runs.
			for (int i = 0; i < 250 && !banner.findViewById(R.id.featurebar).isShown(); i++) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertTrue(banner.findViewById(R.id.featurebar).isShown());
			assertEquals("Rocket", text(banner, R.id.feature_gamename));
			assertEquals("Doodle", text(banner, R.id.feature_companyname));
			ImageView image = banner.findViewById(R.id.feature_image);
			// A width of 3 shows the bitmap is the served 3x2 image.
			assertEquals(3, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
			// A click on the bar must open the game's market URI with ACTION_VIEW.
			banner.findViewById(R.id.featurebar).performClick();
			Intent market = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, market.getAction());
			assertEquals("market://details?id=x", market.getDataString());
		}
	}

	@Test
	public void hidesWithoutNetworkOrGameAndDropsTheCacheOfAnImageThatWillNotDecode() throws Exception {
		// With no game served, the banner stays hidden.
		assertEquals(View.GONE, banner(start()).getVisibility());
		DFeatureGame game = serve();
		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
		NetworkInfo active = connectivity.getActiveNetworkInfo();
		// With no active network the banner stays hidden even though a game is served; the old
		// network is put back afterwards.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals(View.GONE, banner(start()).getVisibility());
		shadowOf(connectivity).setActiveNetworkInfo(active);

		// Robolectric's BitmapFactory then fails on bytes that are not an image, so the preset
		// mImage cannot decode.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		game.mImage = "not an image".getBytes();
		// The cache file name is the URL-safe, unwrapped Base64 of the image URI, as
		// DBase64.encode builds it.
		String name = Base64.encodeToString(game.mImageuri.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File onCard = new File(Environment.getExternalStorageDirectory(), name);
		onCard.getParentFile().mkdirs();
		assertTrue(onCard.createNewFile());
		// With the card mounted, the undecodable image hides the banner and the copy on external
		// storage is removed.
		assertEquals(View.GONE, banner(start()).getVisibility());
		assertFalse(onCard.exists());

		// With the card removed, the copy in the app's files directory is removed instead.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		File inPhone = new File(app.getFilesDir(), name);
		assertTrue(inPhone.createNewFile());
		assertEquals(View.GONE, banner(start()).getVisibility());
		assertFalse(inPhone.exists());
	}
}
