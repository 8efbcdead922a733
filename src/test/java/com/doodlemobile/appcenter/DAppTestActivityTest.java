/*
 * Robolectric check of the app center's test screen: its layout puts a FeatureView beside the
 * more-games view, and clicking more games starts MoreGamesActivity.
 */
package com.doodlemobile.appcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DAppTestActivityTest {

	@Test
	public void showsTheBannerScreenAndMoreGamesOpensTheCatalogue() {
		Activity screen = Robolectric.buildActivity(DAppTestActivity.class).setup().get();
		View moreGames = screen.findViewById(R$id.moregames);
		// The view at index 1 of the more-games view's parent must be the feature banner.
		assertTrue(((ViewGroup) moreGames.getParent()).getChildAt(1) instanceof FeatureView);
		moreGames.performClick();
		assertEquals(MoreGamesActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
