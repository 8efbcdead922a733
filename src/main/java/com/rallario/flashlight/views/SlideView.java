/*
 * A horizontally draggable strip drawn on a SurfaceView, selecting one of eleven labelled slots
 * whose value getFrequency reports. Touches feed TouchTracker. Each frame, SlideViewHandler lets
 * the tracker apply drag, fling or settle to offset, then draws the tiled body image shifted by
 * offset with three copies of the labels. Frames come in short bursts: restartAnimation allows
 * three, and every touch or motion step restarts the burst. surfaceChanged must run before
 * drawing, since it sizes the image and lays out the glyphs.
 */
package com.rallario.flashlight.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.VelocityTracker;

import com.rallario.flashlight.R;
import com.rallario.flashlight.partner.SizeScaler;
import com.rallario.flashlight.partner.SpriteAtlas;
import com.flurry.android.FlurryAgent;

public class SlideView extends SurfaceView implements SurfaceHolder.Callback {
	private Bitmap bitmap;
	/**
	 * frameCount counts frames posted since the last restart; released marks a pending restart for
	 * scheduleFrame.
	 */
	private int tileWidth, sourceHeight, frameCount;
	private boolean released;
	private SizeScaler scaler;
	/** surface is ready for drawing */
	boolean ready = false;
	/** View's Width */
	private int viewWidth = 2;
	/** View's Height */
	private int viewHeight = 2;
	/** offset for drawing bitmap */
	int offset = 0;
	/** current slot index */
	int index = 0;
	/** delta of touch */
	float dragDelta = 0F;

	Paint paint;
	Rect clipRect;
	SurfaceHolder holder;
	TouchTracker touchTracker;

	FlingRunnable flingRunnable;
	SettleRunnable settleRunnable;

	/** labels for drawing */
	String[] labels = { "6", "7", "8", "9", "0", "sos", "1", "2", "3", "4",
			"5" };

	/** rect for labels */
	Rect[] glyphRects;

	SpriteAtlas renderer;

	Context context;

	/**
	 * Fed by onTouchEvent on move and up, and read by the fling when it starts.
	 */
	VelocityTracker velocityTracker;

	/**
	 * Last value from getFrequency; drag, fling and settle each compare against it and play sound
	 * 2 once whenever it changes.
	 */
	int frequency;

	/**
	 * Size of the body image after scaling; bitmapWidth is one slot's width and the unit for
	 * offset and index.
	 */
	int bitmapWidth, bitmapHeight;

	private Handler frameHandler = new SlideViewHandler(this);

	public SlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		this.holder = holder;

		clipRect = new Rect();
		paint = new Paint();
		paint.setFlags(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
		/** handles all touch actions */
		touchTracker = new TouchTracker(this);

		settleRunnable = new SettleRunnable(this); // Settle after the fling

		velocityTracker = VelocityTracker.obtain();

		flingRunnable = new FlingRunnable(this);

		frequency = 0;
	}

	/**
	 * Centres each label horizontally in its slot, with one copy a full 11-slot strip to the left
	 * and one to the right. Because of the copies, wrapping offset at 11 slots shows no jump.
	 * Label k goes to glyphRects[11 + k], with its slot starting at (k - 5) * bitmapWidth, so at
	 * offset 0 label 5 sits at the view's centre. Glyph tops sit at 79% of the image height.
	 */
	private void layoutGlyphs() {
		glyphRects = new Rect[33]; // draw 3 loops of glyphs = 3 * 11 = 33
		int y = (int) (bitmapHeight * 0.79);
		int x = -5 * bitmapWidth;
		int index = 11;
		for (String label : labels) {

			// center glyph in its slot
			int l = x + ((index - 11) * bitmapWidth) + viewWidth / 2
					- renderer.frameWidth(label) / 2;

			int r = l + renderer.frameWidth(label);
			int b = y + renderer.frameHeight(label);

			Rect base = new Rect(l, y, r, b);

			Rect a = new Rect(l - (11 * bitmapWidth), y, r - (11 * bitmapWidth),
					b);

			Rect c = new Rect(l + (11 * bitmapWidth), y, r + (11 * bitmapWidth),
					b);

			glyphRects[index] = base;
			glyphRects[index - 11] = a;
			glyphRects[index + 11] = c;
			// advance to next label
			index++;

		}
	}

	/**
	 * Posts the next draw message unless three have already gone out since the last restart; a
	 * delay of zero or less posts it at once.
	 */
	final void scheduleFrame(long delay) {
		if (released) {
			released = false;
			frameCount = 0;
		} else {
			frameCount++;
		}

		final long MAX_FRAME_COUNT = 3; // update maximum 3 times

		if (frameCount < MAX_FRAME_COUNT)
			frameHandler.sendEmptyMessageDelayed(1,
					delay <= 0 ? 0 : delay);
	}

	final void restartAnimation() {
		released = true;
		frameCount = 0;
		scheduleFrame(-1);
	}

	/**
	 * Maps index, which runs from -10 to 10, to 0..10 so that index and index - 11 agree, matching
	 * the 11-slot period. Index 0 gives 10, 1 and -10 give 0, 10 and -1 give 1, and 9 and -2 give
	 * 2.
	 */
	public int getFrequency() {
		int f = 0;
		if (index != 0 && index != 10) {
			if (index == -1)
				f = 10;
			else if (index < 0)
				f = Math.abs(index) - 1;
			else {
				f = 10 - index;
			}

		} else
			f = index;

		f = f + 1;
		if (f == 11)
			return 1;
		else if (f == 1)
			return 10;
		else if (f == 10)
			return 0;
		return f;
	}

	public int getViewHeight() {
		return viewHeight;
	}

	public int getViewWidth() {
		return viewWidth;
	}

	/**
	 * Only down and move count as handled. Any other action, including up and cancel, reaches the
	 * tracker as an up and returns false. The down event is not added to the velocity tracker.
	 */
	public boolean onTouchEvent(MotionEvent me) {
		float xPos = me.getX();
		// update offset
		switch (me.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:

			FlurryAgent.logEvent("btn_strobe_frequence");

			touchTracker.onTouch(TouchTracker.TOUCH_DOWN, xPos);
			break;
		case MotionEvent.ACTION_MOVE:

			velocityTracker.addMovement(me);

			touchTracker.onTouch(TouchTracker.TOUCH_MOVE, xPos);
			restartAnimation();
			break;
		default:

			velocityTracker.addMovement(me);

			touchTracker.onTouch(TouchTracker.TOUCH_UP, xPos);
			restartAnimation();
			return false;
		}

		return true;
	}

	/**
	 * Rebuilds everything that depends on size. It decodes the body image unscaled and passes
	 * SizeScaler the view width over six image widths and the view height over the image height.
	 * It then scales the image, tiles it through a shader, lays out the glyphs and restarts
	 * drawing.
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		viewWidth = width;
		viewHeight = height;
		ready = true;

		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inScaled = false;
		o.inDither = true;

		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}

		bitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.main_body, o);

		tileWidth = bitmap.getWidth() * 6;
		sourceHeight = bitmap.getHeight();
		scaler = new SizeScaler((viewWidth * 1.0) / tileWidth, (viewHeight * 1.0)
				/ sourceHeight);
		int w = scaler.scaleX(bitmap.getWidth());
		int h = scaler.scaleY(bitmap.getHeight());

		bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
		bitmapWidth = bitmap.getWidth();
		bitmapHeight = bitmap.getHeight();

		// Repeating along x lets the handler's wide rectangle fill with copies; along y the edge
		// pixels are clamped.
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT,
				Shader.TileMode.CLAMP);
		paint.setShader(shader);

		renderer = new SpriteAtlas(context, scaler);

		layoutGlyphs();

		restartAnimation();
	}

	public void surfaceCreated(SurfaceHolder holder) {

	}

	public void surfaceDestroyed(SurfaceHolder holder) {

		if (bitmap != null)
			bitmap.recycle();
	}

}
