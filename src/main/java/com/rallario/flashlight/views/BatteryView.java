/*
 * Draws a battery gauge: a body image holding twenty cells in two rows of ten, and a percentage
 * label centred in a frame below it. setLevel turns the level into a count of full cells and
 * requests a redraw. onLayout loads the drawables and computes every rectangle from the view's
 * size, so onDraw relies on a layout pass having run first. Cells 0-9 form the top row from left
 * to right, and cell 10+i sits under cell i.
 */
package com.rallario.flashlight.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.rallario.flashlight.R;

public class BatteryView extends View {
	private static final String TAG = BatteryView.class.getSimpleName();
	private int width, height, bodyWidth, bodyHeight, labelWidth, labelHeight;
	private Rect[] cellRects;
	private int[] cellState;
	private Paint textPaint;
	private Rect bodyRect, labelRect, textRect;
	
	private Drawable backgroundDrawable,frameDrawable,cellEmpty,cellFull;
	
	private String text = "";
	private int level = 0;
	private Context context;

	public BatteryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		bodyRect = new Rect();
		labelRect = new Rect();
		textRect = new Rect();

		textPaint = new Paint();

		cellRects = new Rect[20];
		cellState = new int[20];
	}

	/**
	 * Keeps level / 5 cells full, rounding down: for level 47, count = 20 - 9 = 11 cells are
	 * emptied and 9 stay full. Above 100 the count goes negative and every cell stays full; level
	 * must not be below 0, or count exceeds the order table.
	 */
	private void updateCells(int level) {
		// cells are emptied from the right end, alternating between both rows
		final int[] order = { 9, 19, 8, 18, 7, 17, 6, 16, 5, 15, 4, 14, 3, 13,
				2, 12, 1, 11, 0, 10 };

		// Refill every cell first, so a rising level restores cells that an earlier call emptied.
		for (int i = 0; i < 20; i++)
			cellState[i] = 1;

		int count = 20 - level / 5;
		for (int i = 0; i < count; ++i)
			cellState[order[i]] = 0;
	}

	public final void setLevel(int level) {
		this.level = level;
		text = level + "%";
		updateCells(this.level);
		invalidate();
	}

	protected void onDraw(Canvas canvas) {

		canvas.save();

		backgroundDrawable.draw(canvas);
		frameDrawable.draw(canvas);
		
		for (int i = 0; i < 20; i++) {

			Rect bounds = cellRects[i];

			// State 1 draws the full image, 0 the empty one.
			Drawable drawable = (cellState[i] == 1) ? cellFull : cellEmpty;
			drawable.setBounds(bounds);
			canvas.save();
			drawable.draw(canvas);
			canvas.restore();

		}

		// Centres the text horizontally in the label frame and puts its baseline at 80% of the
		// frame height.
		textPaint.getTextBounds(text, 0, text.length(), textRect);
		int centerX = labelRect.left + (labelRect.width() - textRect.width())
				/ 2;
		int centerY = labelRect.top + (int) (labelRect.height() * 0.8);
		canvas.drawText(text, centerX, centerY, textPaint);

		canvas.restore();
		super.onDraw(canvas);
	}

	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		width = getWidth();
		height = getHeight();
		
		
		// Reloaded on every layout pass rather than once in the constructor.
		backgroundDrawable=context.getResources().getDrawable(R.drawable.bg_battery);
		frameDrawable=context.getResources().getDrawable(R.drawable.frame_battery);
		cellFull=context.getResources().getDrawable(R.drawable.cell_full);
		cellEmpty=context.getResources().getDrawable(R.drawable.cell_empty);

		// The body fills the top 60% of the view. The label frame is 30% wide and 30% tall,
		// centred on the bottom edge, which leaves a 10% gap between them.
		bodyHeight = (int) (height * 0.6);
		bodyWidth = width;
		bodyRect.set(0, 0, bodyWidth, bodyHeight);

		labelWidth = (int) (width * 0.3);
		labelHeight = (int) (height * 0.3);
		labelRect.set(width / 2 - labelWidth / 2, height - labelHeight, width
				/ 2 + labelWidth / 2, height);

		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize((float) (labelHeight * 0.6));
		
		
		
		backgroundDrawable.setBounds(bodyRect);
		frameDrawable.setBounds(labelRect);
		

		int h, w, l, t, r, b;

		// Each cell is a fifth of the body tall and a 25th of its width wide; the first starts 2.5
		// cell widths in and one cell height down. For a 250x100 body: w = 10, h = 20, and cell 0
		// is (25,20)-(35,40).
		h = (int) (bodyHeight / 5);
		w = (int) (bodyWidth / 25);
		l = (int) (w * 2.5);
		t = h;
		b = t + h;
		r = l + w;

		int ySpace = (int) (h * 0.8);

		cellRects[0] = new Rect(l, t, r, b);

		// Along the top row each cell starts one cell width after the previous one, so with w = 10
		// cell 9 ends at 35 + 9 * 20 = 215. The lower row repeats those x positions 0.8 cell
		// heights below: top 40 + 16 = 56.
		for (int i = 1; i < 20; ++i) {
			if (i < 10) {
				l = cellRects[i - 1].right + w;
				t = cellRects[i - 1].top;
				r = l + w;
				b = t + h;
			} else {
				l = cellRects[i - 10].left;
				t = cellRects[i - 10].bottom + ySpace;
				r = cellRects[i - 10].right;
				b = t + h;
			}
			Rect cell = new Rect(l, t, r, b);
			cellRects[i] = cell;


		}

		super.onLayout(changed, left, top, right, bottom);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

	
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
