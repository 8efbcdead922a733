/*
 * Shows a bulb screen whose centered glow image has swipes tracked by a SwipeTracker that reports
 * to a BulbSwipeListener. The screen is kept on, and window brightness is switched to manual mode
 * and set to 255. On first launch, read from the "Bulb_isFirst" flag in the "flashlight"
 * preferences, a swipe hint image and a "try swipe" label are added to the root layout. The static
 * helpers clearFirstLaunch and removeSwipeHint take the activity: one stores the flag as false,
 * the other detaches those two views. The ToastOverlay is shown in onCreate and hidden in onStop.
 */
package com.rallario.flashlight;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallario.flashlight.partner.SwipeTracker;
import com.rallario.flashlight.partner.ToastOverlay;
import com.rallario.flashlight.util.BrightnessUtil;

public class BulbActivity extends Activity {

	@SuppressWarnings("unused")
	static final String TAG = BulbActivity.class.getSimpleName();

	private SwipeTracker swipeController;
	RelativeLayout rootLayout;
	ImageView swipeHint = null;
	TextView hintText = null;
	ImageView glowImage;

	// brightness
	int brightness = 100;
	int level = 100;

	// remember that the swipe hint has already been shown
	static void clearFirstLaunch(BulbActivity activity) {
		SharedPreferences sp = activity.getSharedPreferences("flashlight",
				Context.MODE_PRIVATE);
		// The flag defaults to true when absent, and it is written only while it is still true, so
		// later calls do no write.
		if (sp.getBoolean("Bulb_isFirst", true)) {
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean("Bulb_isFirst", false);
			editor.commit();
		}
	}

	static void removeSwipeHint(BulbActivity activity) {
		// Each view is removed only if it exists and is still attached. On a non-first launch both
		// are null, and a repeated call does nothing.
		if (activity.swipeHint != null && activity.swipeHint.getParent() != null) {
			activity.rootLayout.removeView(activity.swipeHint);
		}
		if (activity.hintText != null && activity.hintText.getParent() != null) {
			activity.rootLayout.removeView(activity.hintText);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.activity_bulb);

		rootLayout = (RelativeLayout) findViewById(R.id.bulb_screen_root);
		ImageView homeButton = (ImageView) findViewById(R.id.home_btn);
		homeButton.setOnClickListener(new BulbHomeClickListener(this));

		// add glow image
		glowImage = new ImageView(this);
		glowImage.setImageResource(R.drawable.glow_bulb);
		// The int form of setAlpha takes 0 to 255, so 100 leaves the glow partly transparent.
		glowImage.setAlpha(100);
		RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		glowImage.setLayoutParams(imgParams);
		// The rule still applies after setLayoutParams because the view holds this same params
		// object.
		imgParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		// Index 1 puts the glow just above the layout's first child. The hint views appended later
		// draw on top of it.
		rootLayout.addView(glowImage, 1);

		// add swipe tracker
		swipeController = new SwipeTracker(glowImage);
		swipeController.setListener(new BulbSwipeListener(this));

		// force window brightness to maximum, where swipes start
		BrightnessUtil.setManualBrightnessMode(this);
		BrightnessUtil.setBrightness(this, 255);
		// Keeps the field equal to the window brightness just set, so adjustments start from the
		// maximum.
		brightness = 255;

		SharedPreferences sp = getSharedPreferences("flashlight",
				Context.MODE_PRIVATE);
		boolean isFirst = sp.getBoolean("Bulb_isFirst", true);

		if (isFirst) {
			// Example: on a 720 by 1280 display, the hint is 896 px tall with a 50 px left margin.
			// The label sits 100 px from the left and 384 px from the top, with each value
			// truncated by the int cast.
			int height = getWindowManager().getDefaultDisplay().getHeight();
			int width = getWindowManager().getDefaultDisplay().getWidth();

			swipeHint = new ImageView(this);
			swipeHint.setBackgroundResource(R.drawable.light_swipe_bg);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (height * 0.7));
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			params.leftMargin = (int) (width * 0.07);
			swipeHint.setLayoutParams(params);
			rootLayout.addView(swipeHint);

			hintText = new TextView(this);
			hintText.setText("try swipe");
			RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			textParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			textParams.leftMargin = (int) (width * 0.14);
			textParams.topMargin = (int) (height * 0.3);
			hintText.setTextColor(Color.WHITE);
			hintText.setLayoutParams(textParams);
			hintText.setTextSize(30);
			rootLayout.addView(hintText);

		}

		ToastOverlay.show(this, "bulblight");

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// Back finishes the activity here and returns false instead of running the default key
			// handling.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {
		ToastOverlay.hide(this);
		super.onStop();
	}

}
