/*
 * Runs a home-screen widget whose button sends an ACTION_CLICK broadcast back to this provider.
 * onUpdate binds that broadcast to the button. onReceive, on that action, rebinds it on every
 * instance of the widget and starts the torch screen through the
 * "com.doodle.action.view_torchlight" action.
 */
package com.rallario.flashlight;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.flurry.android.FlurryAgent;

public class FlashlightWidget extends AppWidgetProvider {

	public static final String ACTION_CLICK = "com.rallario.flashlight.widget_click";
	@SuppressWarnings("unused")
	private static final String TAG = FlashlightWidget.class.getSimpleName();
	
	private RemoteViews mView;
	/**
	 * Builds the RemoteViews once per provider object and reuses it in onUpdate and onReceive.
	 */
	private RemoteViews getRemoteView(Context c){
		if(mView == null) mView =new RemoteViews( c.getPackageName(), R.layout.widget);
		return mView;
	}

	@Override
	public void onEnabled(Context context) {
		FlurryAgent.logEvent("widget_add");
		super.onEnabled(context);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		super.onReceive(context, intent);
		// super.onReceive runs first so standard widget broadcasts still reach onEnabled and
		// onUpdate. Only the click action goes further.
		if(intent!=null &&intent.getAction().equals(ACTION_CLICK)){
			AppWidgetManager appWidgetManager=AppWidgetManager.getInstance(context);
			ComponentName cn = new ComponentName(context,FlashlightWidget.class);
			int[] appWidgetIds =appWidgetManager.getAppWidgetIds(cn);
			RemoteViews rv=getRemoteView(context);
			rv.setOnClickPendingIntent(R.id.widget_btn,
					PendingIntent.getBroadcast(context, 0, new Intent(ACTION_CLICK), 0));
			appWidgetManager.updateAppWidget(appWidgetIds, rv);

			Intent it = new Intent("com.doodle.action.view_torchlight");
			// The new-task flag is needed to start an activity from a receiver's context.
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			FlurryAgent.logEvent("widget_btn_on");
			context.startActivity(it);
		}

	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_CLICK), 0);
		RemoteViews rv=getRemoteView(context);
		rv.setOnClickPendingIntent(R.id.widget_btn, pi);
		
		appWidgetManager.updateAppWidget(appWidgetIds, rv);
	}
	
}
