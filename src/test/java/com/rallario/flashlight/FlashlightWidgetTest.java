/*
 * One widget test: it creates a FlashlightWidget with the widget layout, clicks its button and
 * runs the main looper. It then checks that the click was sent as ACTION_CLICK and that the
 * provider's reaction started TorchLightActivity.
 */
package com.rallario.flashlight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class FlashlightWidgetTest {

	@Test
	public void buttonBroadcastsTheClickAndTheProviderOpensTheTorch() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		int id = widgets.createWidget(FlashlightWidget.class, R.layout.widget);
		widgets.getViewFor(id).findViewById(R.id.widget_btn).performClick();
		// Idling delivers the pending broadcast to the provider, which starts the activity that is
		// checked below.
		shadowOf(Looper.getMainLooper()).idle();
		List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
		// Only the last broadcast is checked, because the list holds every broadcast sent in the
		// test.
		assertEquals(FlashlightWidget.ACTION_CLICK, broadcasts.get(broadcasts.size() - 1).getAction());
		assertEquals(TorchLightActivity.class.getName(),
				SelectActivityTest.resolved(shadowOf(app).getNextStartedActivity()));
	}
}
