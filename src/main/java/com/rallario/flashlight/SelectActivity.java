/*
 * Menu of light modes: each mode button in the select layout gets its own click listener class
 * built with this activity. The seven mode buttons also share one touch listener. The "prev"
 * intent extra holds an action string. The back key launches an activity for that action before
 * finishing, or just finishes when the extra is absent. An analytics session spans onStart to
 * onStop.
 */
package com.rallario.flashlight;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TableLayout;

import com.flurry.android.FlurryAgent;

public class SelectActivity extends Activity {

    static final String TAG = SelectActivity.class.getSimpleName();
    /**
     * Action to return to on back; null when the launching intent carried no "prev" extra.
     */
    String prevAction = null;
    private ImageView flashlightButton;
    private ImageView bulbButton;
    private ImageView policeButton;
    private ImageView warningButton;
    private ImageView rainbowButton;
    private ImageView morseButton;
    private ImageView strobeButton;
    private ImageView rateButton;
    ImageView backButton;
    private TableLayout selectTable;

    static void showMark(ImageView view) {
        // Marks a button as selected by replacing its image with the mark drawable.
        view.setImageResource(R.drawable.fl_select_mark);
    }

    static void clearMark(ImageView view) {
        // Resource id 0 leaves the view with no image, undoing showMark.
        view.setImageResource(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent i = getIntent();
        // Read before the layout is built; it is used only by the back-key handler.
        prevAction = i.getStringExtra("prev");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select);
        selectTable = (TableLayout) findViewById(R.id.select_wrapper);
        policeButton = (ImageView) findViewById(R.id.imageView_select_policelight);
        policeButton.setOnClickListener(new SelectPoliceListener(this));
        rainbowButton = (ImageView) findViewById(R.id.imageView_select_rainbowlight);
        rainbowButton.setOnClickListener(new SelectRainbowClickListener(this));
        morseButton = (ImageView) findViewById(R.id.imageView_select_morselight);
        morseButton.setOnClickListener(new SelectMorseClickListener(this));
        flashlightButton = (ImageView) findViewById(R.id.imageView_select_flashlight);
        flashlightButton.setOnClickListener(new SelectTorchClickListener(this));

        bulbButton = (ImageView) findViewById(R.id.imageView_select_bulb);
        bulbButton.setOnClickListener(new SelectBulbClickListener(this));

        warningButton = (ImageView) findViewById(R.id.imageView_select_warninglight);
        warningButton.setOnClickListener(new SelectWarningClickListener(this));

        rateButton = (ImageView) findViewById(R.id.imageView_rate);
        rateButton.setOnClickListener(new SelectFeedbackClickListener(this));

        strobeButton = (ImageView) findViewById(R.id.imageView_select_strobe);
        strobeButton.setOnClickListener(new SelectFlashlightClickListener(this));
        backButton = (ImageView) findViewById(R.id.imageView_back_prev);
        // The back button has its own touch listener, unlike the mode buttons, which share one
        // below.
        backButton.setOnTouchListener(new SelectButtonTouchListener(this));
        backButton.setOnClickListener(new SelectBackListener(this));

        // Only the seven mode buttons are listed; the rate and back buttons keep their separate
        // listeners.
        final ImageView imageViews[] = new ImageView[]{warningButton, bulbButton, flashlightButton, policeButton, rainbowButton, morseButton, strobeButton};

        SelectTouchListener touchListener = new SelectTouchListener(this);
        for (ImageView imageView : imageViews) {
            imageView.setOnTouchListener(touchListener);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The intent carries only the action, so the system resolves the target, and no extras
            // are passed back.
            if (prevAction != null) {
                Intent i = new Intent();
                i.setAction(prevAction);
                startActivity(i);
            }
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        // Starts the analytics session that onStop ends, keeping each start and end paired.
        FlurryAgent.onStartSession(SelectActivity.this, "YOUR_FLURRY_API_KEY");
        super.onStart();
    }

    @Override
    protected void onStop() {
        FlurryAgent.onEndSession(SelectActivity.this);
        super.onStop();
    }


}
