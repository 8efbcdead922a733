package com.rallario.flashlight.partner;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.TextView;

import com.rallario.flashlight.R;

import java.util.HashMap;

/**
 * One overlay text window shared across the process, added through the application's
 * WindowManager.
 */
public final class ToastOverlay {
	private static HashMap MESSAGES;
	private static ToastOverlay instance = null;
	private Context context;
	private int gravity;
	private Handler handler = new ToastHandler(this);
	private int offsetX;
	private int offsetY;
	private final WindowManager.LayoutParams params;
	private TextView textView;
	private WindowManager windowManager;

	private ToastOverlay(Context paramContext) {
		this.textView = new TextView(paramContext);
		this.textView.setTextSize(18.0F);
		this.textView.setTextColor(-1);
		this.textView.setTypeface(Typeface.DEFAULT_BOLD);
		this.textView.setBackgroundResource(R.drawable.popup_frame);
		this.context = paramContext;
		windowManager = (WindowManager) this.context.getApplicationContext()
				.getSystemService("window");
		params = new WindowManager.LayoutParams();
		initParams();
	}

	private void initParams() {
		// 49 is Gravity TOP | CENTER_HORIZONTAL. -2 is WRAP_CONTENT. Flags 152 = 8 + 16 + 128: not
		// focusable, not touchable, keep screen on. -3 is TRANSLUCENT, and 2005 is TYPE_TOAST.
		this.gravity = 49;
		this.params.height = -2;
		this.params.width = -2;
		this.params.flags = 152;
		this.params.format = -3;
		this.params.type = 2005;
		this.params.setTitle("MyToast");
		this.params.gravity = this.gravity;
		// With gravity 49 neither weight applies: 49 & 7 is 1, and 49 & 0x70 is 48.
		if ((this.gravity & 0x7) == 7)
			this.params.horizontalWeight = 1.0F;
		if ((this.gravity & 0x70) == 112)
			this.params.verticalWeight = 1.0F;
		this.offsetX = 0;
		this.offsetY = 10;
		this.params.x = this.offsetX;
		this.params.y = this.offsetY;
	}

	/**
	 * 0 removes the view without animation; any other value uses the animated style. Does nothing
	 * if the view is not attached.
	 */
	void removeView(int paramInt) {
		if ((this.textView != null) && (this.windowManager != null)
				&& (this.textView.getParent() != null)) {
			if (paramInt == 0) {
				this.params.windowAnimations = 0;
			} else {
				this.params.windowAnimations = 16973828;
			}
			// The layout update makes the chosen animation take effect before removal.
			this.windowManager.updateViewLayout(this.textView,
					this.params);
			this.windowManager.removeView(this.textView);
		}
	}

	public static void hide(Context paramContext) {
		getInstance(paramContext).removeView(0);
	}

	public static void show(Context paramContext, String paramString) {
		// Known keys map to display titles; any other string is shown as is.
		String str = (String) MESSAGES.get(paramString);
		String localObject = str != null ? str : paramString;

		ToastOverlay localToastOverlay = getInstance(paramContext);
		// Resets position and animation before every show.
		localToastOverlay.initParams();
		getInstance(paramContext).textView.setText((CharSequence) localObject);
		localToastOverlay = getInstance(paramContext);
		// Adds the view only when it is detached, because adding an attached view throws.
		// Otherwise only the text changes.
		if (localToastOverlay.textView.getParent() == null) {
			WindowManager.LayoutParams localLayoutParams = localToastOverlay.params;
			localLayoutParams.windowAnimations = 16973828;
			localToastOverlay.windowManager.addView(localToastOverlay.textView,
					localToastOverlay.params);
		}
		// Each show queues an animated hide 3 s later.
		Message localMessage = Message.obtain();
		localMessage.what = 0;
		localMessage.arg1 = 1;
		getInstance(paramContext).handler.sendMessageDelayed(localMessage, 3000L);
	}

	private static ToastOverlay getInstance(Context paramContext) {
		if (instance == null)
			instance = new ToastOverlay(paramContext);
		return instance;
	}

	static {
		MESSAGES = new HashMap();
		MESSAGES.put("morselight", "Morse Code");
		MESSAGES.put("flashlight", "Strobe Light");
		MESSAGES.put("bulblight", "Light Bulb");
		MESSAGES.put("policelight", "Police Lights");
		MESSAGES.put("rainbowlight", "Rainbow Light");
		MESSAGES.put("warninglight", "Warning Lights");
	}
}
