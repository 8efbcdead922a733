/*
 * Shows a bold white text as a toast-type window near the top centre of the screen through the
 * WindowManager, and hides it again three seconds later through ToastHandler. A single instance is
 * built lazily from the first context, with the window manager taken from that context's
 * application context. show displays a title for a known mode key and shows any other key as
 * given; hide removes the text at once without animation. A show call while the text is still on
 * screen only replaces the text and posts another hide timer.
 */
package com.rallario.flashlight.partner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.rallario.flashlight.R;

import java.util.HashMap;

public final class ToastOverlay {
	/**
	 * Maps mode keys to display titles. A key that is not here is shown as it is.
	 */
	private static HashMap<String, String> MESSAGES;
	private static ToastOverlay instance = null;
	private Context context;
	private int gravity;
	/**
	 * A Handler built with no arguments binds to the looper of the creating thread, so the first
	 * getInstance must run on a thread that has one.
	 */
	private Handler handler = new ToastHandler(this);
	private int offsetX;
	private int offsetY;
	/**
	 * One params object serves every add, update and removal, and initParams resets it on each
	 * show.
	 */
	private final WindowManager.LayoutParams params;
	private TextView textView;
	private WindowManager windowManager;

	private ToastOverlay(Context context) {
		this.textView = new TextView(context);
		this.textView.setTextSize(18.0F);
		this.textView.setTextColor(Color.WHITE);
		this.textView.setTypeface(Typeface.DEFAULT_BOLD);
		this.textView.setBackgroundResource(R.drawable.popup_frame);
		this.context = context;
		windowManager = (WindowManager) this.context.getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		params = new WindowManager.LayoutParams();
		initParams();
	}

	private void initParams() {
		this.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		this.params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		this.params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		// The window takes neither focus nor touches, so input passes to the app below it, and it
		// keeps the screen on while it is shown.
		this.params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		this.params.format = PixelFormat.TRANSLUCENT;
		this.params.type = WindowManager.LayoutParams.TYPE_TOAST;
		this.params.setTitle("MyToast");
		this.params.gravity = this.gravity;
		// Neither weight applies, as this gravity fills neither way.
		if ((this.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL)
			this.params.horizontalWeight = 1.0F;
		if ((this.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL)
			this.params.verticalWeight = 1.0F;
		// With TOP gravity, y = 10 puts the text 10 pixels below the top edge.
		this.offsetX = 0;
		this.offsetY = 10;
		this.params.x = this.offsetX;
		this.params.y = this.offsetY;
	}

	void removeView(int animate) {
		if ((this.textView != null) && (this.windowManager != null)
				&& (this.textView.getParent() != null)) {
			// 0 removes the text without animation; any other value uses the toast animation.
			if (animate == 0) {
				this.params.windowAnimations = 0;
			} else {
				this.params.windowAnimations = android.R.style.Animation_Toast;
			}
			// Updating the layout first makes the removal use the chosen animation.
			this.windowManager.updateViewLayout(this.textView,
					this.params);
			this.windowManager.removeView(this.textView);
		}
	}

	public static void hide(Context context) {
		// Queued timers stay pending, but removeView does nothing once the view has no parent.
		getInstance(context).removeView(0);
	}

	public static void show(Context context, String key) {
		String title = MESSAGES.get(key);
		String text = title != null ? title : key;

		ToastOverlay overlay = getInstance(context);
		overlay.initParams();
		overlay.textView.setText(text);
		// A null parent means the view is not attached. Adding an attached view again would fail,
		// so this check comes first.
		if (overlay.textView.getParent() == null) {
			overlay.params.windowAnimations = android.R.style.Animation_Toast;
			overlay.windowManager.addView(overlay.textView,
					overlay.params);
		}
		Message message = Message.obtain();
		message.what = 0;
		message.arg1 = 1;
		// Each show posts its own timer, and the first one to fire removes the others. Shows at 0
		// ms and 2000 ms both hide at 3000 ms.
		overlay.handler.sendMessageDelayed(message, 3000L);
	}

	/**
	 * The instance keeps the first context it is given.
	 */
	private static ToastOverlay getInstance(Context context) {
		if (instance == null)
			instance = new ToastOverlay(context);
		return instance;
	}

	static {
		MESSAGES = new HashMap<String, String>();
		MESSAGES.put("morselight", "Morse Code");
		MESSAGES.put("flashlight", "Strobe Light");
		MESSAGES.put("bulblight", "Light Bulb");
		MESSAGES.put("policelight", "Police Lights");
		MESSAGES.put("rainbowlight", "Rainbow Light");
		MESSAGES.put("warninglight", "Warning Lights");
	}
}
