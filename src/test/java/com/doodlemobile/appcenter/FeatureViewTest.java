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
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.doodlemobile.appcenter.featuregames.DFeatureGame;
import com.doodlemobile.appcenter.featuregames.DFeatureGamesFactory;
import com.rallario.flashlight.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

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

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void windowsVisibleAsOnADevice() {
		System.setProperty("robolectric.areWindowsMarkedVisible", "true");
	}

	@After
	public void serveNoGame() {
		DFeatureGamesFactory.setGame(null);
		System.clearProperty("robolectric.areWindowsMarkedVisible");
	}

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
	public void showsTheServedGameAndOpensItsMarketLink() throws Exception {
		serve();
		Activity screen = start();
		View banner = banner(screen);
		assertTrue(banner.findViewById(R.id.featurebar).isShown());
		assertEquals("Rocket", text(banner, R.id.feature_gamename));
		assertEquals("Doodle", text(banner, R.id.feature_companyname));
		ImageView image = banner.findViewById(R.id.feature_image);
		assertEquals(3, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		banner.findViewById(R.id.featurebar).performClick();
		Intent market = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=x", market.getDataString());
	}

	@Test
	public void hidesWithoutNetworkOrGameAndDropsTheCacheOfAnImageThatWillNotDecode() throws Exception {
		assertEquals(View.GONE, banner(start()).getVisibility());
		DFeatureGame game = serve();
		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
		NetworkInfo active = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals(View.GONE, banner(start()).getVisibility());
		shadowOf(connectivity).setActiveNetworkInfo(active);

		ShadowBitmapFactory.setAllowInvalidImageData(false);
		game.mImage = "not an image".getBytes();
		String name = Base64.encodeToString(game.mImageuri.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File onCard = new File(Environment.getExternalStorageDirectory(), name);
		onCard.getParentFile().mkdirs();
		assertTrue(onCard.createNewFile());
		assertEquals(View.GONE, banner(start()).getVisibility());
		assertFalse(onCard.exists());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		File inPhone = new File(app.getFilesDir(), name);
		assertTrue(inPhone.createNewFile());
		assertEquals(View.GONE, banner(start()).getVisibility());
		assertFalse(inPhone.exists());
	}
}
