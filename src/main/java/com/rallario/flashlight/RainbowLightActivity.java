/*
 * Shows a full-screen coloured background whose hue the user changes by swiping, or which a
 * repeating FlashController cycles automatically. onCreate restores the saved colour and mode from
 * preferences. It wires a SwipeTracker and the controller to listener objects built with this
 * activity, and queues a hint message while the touch hint is still pending. shiftColor keeps the
 * current colour in bgColor. The show/hide pairs add and remove hint views on rootLayout, gated by
 * first-use flags in the "flashlight" preferences. onStop stops the controller, and onRestart
 * starts it again when rainbowStatus is 0.
 */
package com.rallario.flashlight;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallario.flashlight.partner.FlashController;
import com.rallario.flashlight.partner.FlashPrefs;
import com.rallario.flashlight.partner.SwipeTracker;
import com.rallario.flashlight.partner.ToastOverlay;
import com.rallario.flashlight.util.BrightnessUtil;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class RainbowLightActivity extends Activity {


    static final String TAG = RainbowLightActivity.class.getSimpleName();
    FlashController colorCycle;
    /**
     * Mode flag: 0 means automatic cycling, since only that value starts colorCycle; it is loaded
     * in onCreate from "rainbow_status", which defaults to "1".
     */
    int rainbowStatus = 1;
    /**
     * Current background colour; onCreate replaces the red default with the saved value, and
     * shiftColor overwrites it on each swipe step.
     */
    int bgColor = Color.RED;
    TextView clickLabel = null;
    TextView swipeLabel = null;
    /**
     * Created in the constructor, so it already exists when onCreate posts its hint message.
     */
    private Handler handler;
    RelativeLayout rootLayout;
    ImageView touchHint;
    ImageView swipeHint;
    private SwipeTracker swipeTracker;

    private ImageView btnBack;

    /**
     * Returns whether the click hint is still pending ("rainbow_click_isFirst", default true).
     * With updateState true, a true result also clears the flag through a synchronous commit, so
     * every later call returns false. The show method passes false, so it only reads.
     */
    final boolean checkFirstClick(boolean updateState) {
        SharedPreferences settings = getSharedPreferences("flashlight", Context.MODE_PRIVATE);
        boolean isFirst = settings.getBoolean("rainbow_click_isFirst", true);
        if (isFirst && updateState) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("rainbow_click_isFirst", false);
            editor.commit();
        }
        return isFirst;
    }


    /**
     * Same pattern as checkFirstClick, but for the "rainbow_touch_isFirst" flag that gates the
     * swipe hint and the startup message.
     */
    final boolean checkFirstTouch(boolean updateState) {
        SharedPreferences settings = getSharedPreferences("flashlight", Context.MODE_PRIVATE);
        boolean isFirst = settings.getBoolean("rainbow_touch_isFirst", true);
        if (isFirst && updateState) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("rainbow_touch_isFirst", false);
            editor.commit();
        }
        return isFirst;
    }

    // Moves the background hue by the swipe distance; the hue changes at a different speed per range.
    int shiftColor(int direction, double delta) {
        // Deltas below 1 are raised to 1, so each call moves the hue by at least one scaled step.
        if (delta < 1.0) {
            delta = 1.0;
        }
        // colorToHSV overwrites all three entries, so saturation and value come from the current
        // colour and only the hue is changed.
        float[] hsv = {1.0F, 1.0F, 1.0F};
        Color.colorToHSV(bgColor, hsv);
        // Hue strictly between 0 and 60 moves at half speed, 60 up to 230 at double speed,
        // anything else at 1x. Pure red has hue 0, which fails the > 0 test. With direction 3 and
        // delta 5 it takes the last branch, lands on -5 and wraps to 359.
        if (hsv[0] > 0.0F && hsv[0] < 60.0F) {
            hsv[0] = (float) (hsv[0] + signedDelta(direction, delta) * 0.5);
        } else if (hsv[0] >= 60.0F && hsv[0] < 230.0F) {
            hsv[0] += signedDelta(direction, delta) * 2.0F;
        } else {
            hsv[0] += signedDelta(direction, delta);
        }
        // wrap the hue around the colour wheel
        if (hsv[0] >= 360.0F) {
            // The wrap is not a modulo: 365 becomes 0 rather than 5, and a result of exactly 0
            // jumps to 359.
            hsv[0] = 0.0F;
        } else if (hsv[0] <= 0.0F) {
            hsv[0] = 359.0F;
        }
        // Stored so the next call starts from the new hue; this method does not repaint
        // rootLayout, so the caller must apply the returned colour.
        bgColor = Color.HSVToColor(hsv);
        return bgColor;
    }

    void showSwipeHint() {
        // Reads the flag without clearing it, so the hint reappears on each creation until
        // checkFirstTouch(true) is called; the parent check prevents adding a second copy while
        // one is attached.
        if (checkFirstTouch(false) && (swipeHint == null || swipeHint.getParent() == null)) {
            int height = getWindowManager().getDefaultDisplay().getHeight();
            swipeHint = new ImageView(this);
            swipeHint.setImageResource(R.drawable.fl_rainbow_touch);
            RelativeLayout.LayoutParams hintParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            hintParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            hintParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Margins are fractions of the display height. For a 1280 px display, the image sits
            // at 960 px from the top and the label at 1024 px.
            hintParams.topMargin = (int) (height * 0.75);
            swipeHint.setLayoutParams(hintParams);
            rootLayout.addView(swipeHint);
            swipeLabel = new TextView(this);
            swipeLabel.setText("try swipe");
            RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            labelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            labelParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            labelParams.topMargin = (int) (height * 0.8);
            swipeLabel.setTextColor(Color.WHITE);
            swipeLabel.setLayoutParams(labelParams);
            swipeLabel.setTextSize(30.0F);
            rootLayout.addView(swipeLabel);
        }
    }

    void hideSwipeHint() {
        // The null and parent checks let this run when the hint was never shown or was already
        // removed.
        if (swipeHint != null && swipeHint.getParent() != null) {
            rootLayout.removeView(swipeHint);
        }
        if (swipeLabel != null && swipeLabel.getParent() != null) {
            rootLayout.removeView(swipeLabel);
        }
    }

    void showClickHint() {
        // Same gating as the swipe hint, using the click flag; the image is centred, and the label
        // is placed at 55% of the display height.
        if (checkFirstClick(false) && (touchHint == null || touchHint.getParent() == null)) {
            int height = getWindowManager().getDefaultDisplay().getHeight();
            touchHint = new ImageView(this);
            touchHint.setImageResource(R.drawable.fl_rainbow_click);
            RelativeLayout.LayoutParams hintParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            hintParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            touchHint.setLayoutParams(hintParams);
            rootLayout.addView(touchHint);
            clickLabel = new TextView(this);
            clickLabel.setText("try click");
            RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            labelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            labelParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            labelParams.topMargin = (int) (height * 0.55);
            clickLabel.setTextColor(Color.WHITE);
            clickLabel.setLayoutParams(labelParams);
            clickLabel.setTextSize(30.0F);
            rootLayout.addView(clickLabel);
        }
    }

    void hideClickHint() {
        if (touchHint != null && touchHint.getParent() != null) {
            rootLayout.removeView(touchHint);
        }
        if (clickLabel != null && clickLabel.getParent() != null) {
            rootLayout.removeView(clickLabel);
        }
    }

    public RainbowLightActivity() {
        // Built here rather than in onCreate, so the field is set before any lifecycle callback
        // uses it.
        this.handler = new RainbowHintHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the display from sleeping while this window is shown.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.rainbowlight);


        colorCycle = new FlashController();
        // Repeat is enabled before any start, so automatic mode keeps cycling instead of running
        // once.
        colorCycle.enableRepeat();
        colorCycle.setListener(new RainbowColorListener(this));

        btnBack = (ImageView) findViewById(R.id.imageView_btn_back);
        btnBack.setOnClickListener(new RainbowHomeListener(this));
        rootLayout = (RelativeLayout) findViewById(R.id.rainbowlight_root);
        // The colour is stored as the decimal string of the ARGB int. The default Color.RED is
        // "-65536", which parseInt turns back into the same negative int.
        String colorStr = FlashPrefs.getString(
                this,
                "rainbow_bg_color",
                "" + Color.RED);
        bgColor = Integer.parseInt(colorStr);
        rootLayout.setBackgroundColor(bgColor);
        this.swipeTracker = new SwipeTracker(rootLayout);
        this.swipeTracker.setListener(new RainbowModeListener(this));

        BrightnessUtil.setBrightness(this, 255);

        ToastOverlay.show(this, "rainbowlight");

        rainbowStatus = Integer.parseInt(FlashPrefs.getString(
                this,
                "rainbow_status",
                "1"));
        // Automatic mode starts the controller immediately; the isRunning check prevents a second
        // start.
        if (rainbowStatus == 0 && !colorCycle.isRunning()) {
            colorCycle.start(20, "00");
        }

        // sendMessage only queues the message, so the handler processes it after onCreate has
        // returned.
        if (checkFirstTouch(false)) {
            Message message = Message.obtain();
            message.arg1 = 0;
            handler.sendMessage(message);
        }
        // Logs which mode the screen opened in: "auto" for status 0, the other label for any other
        // value.
        Map<String, String> parameters = new HashMap<String, String>();
        if (rainbowStatus == 0) {
            parameters.put("state_rainbow_click", "auto");
        } else {
            parameters.put("state_rainbow_click", "mannal");
        }
        FlurryAgent.logEvent("state_rainbow_click", parameters);

        super.onCreate(savedInstanceState);
    }


    // Direction 3 reverses the hue change.
    static float signedDelta(int direction, double delta) {
        // Any direction other than 3 keeps the delta positive; the cast to float matches the hue
        // array arithmetic.
        if (direction == 3) {
            delta = -delta;
        }
        return (float) delta;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes only this screen; other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onStart() {
        // Opens the analytics session that onStop closes, so each start is paired with one end.
        FlurryAgent.onStartSession(RainbowLightActivity.this, "YOUR_FLURRY_API_KEY");
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The automatic mode that onStop stopped starts again when the screen comes back.
        if (rainbowStatus == 0 && !colorCycle.isRunning()) {
            colorCycle.start(20, "00");
        }
    }

    @Override
    protected void onStop() {

        // The overlay and the running controller are both stopped whenever the activity leaves the
        // screen; onRestart starts the controller again in automatic mode.
        ToastOverlay.hide(this);

        // Only a running controller is stopped, which matches the isRunning guard used before each
        // start.
        if (colorCycle.isRunning())
            colorCycle.stop();
        super.onStop();
        FlurryAgent.onEndSession(RainbowLightActivity.this);
    }


}
