package com.rallario.flashlight.partner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.rallario.flashlight.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one sprite sheet and maps frame names to source rectangles in the same scaled coordinates
 * as the sheet.
 */
public final class SpriteAtlas {

	private Context context;
	private Map frames;
	private SizeScaler scaler;
	private Bitmap sheet;

	public SpriteAtlas(Context context, SizeScaler scaler) {
		this.context = context;
		this.scaler = scaler;

		BitmapFactory.Options opt = new BitmapFactory.Options();
		// Turns off density scaling, so the frame coordinates in sprite_atlas match the sheet's
		// raw pixels before SizeScaler is applied.
		opt.inScaled = false;
		opt.inDither = true;

		if ((this.sheet != null) && (!this.sheet.isRecycled())) {
			this.sheet.recycle();
			this.sheet = null;
		}

		this.sheet = BitmapFactory.decodeResource(this.context.getResources(),
				R.drawable.spritesheet, opt);

		// The sheet and the frames go through the same scaler so they stay aligned. At 0.5, a
		// frame 0_0_100_50 becomes 0,0,50,25.
		if ((this.sheet != null) && (scaler != null)) {
			this.sheet = Bitmap.createScaledBitmap(this.sheet, scaler
					.scaleX(this.sheet.getWidth()), scaler.scaleY(this.sheet
					.getHeight()), true);
		}

		this.frames = parseFrames();
	}

	// Each entry is "name_left_top_right_bottom"
	private Map parseFrames() {
		String[] arrayOfString = this.context.getResources().getStringArray(
				R.array.sprite_atlas);
		Map frames = new HashMap(arrayOfString.length);
		String[] temp = arrayOfString;
		int i = temp.length;
		for (int j = 0; j < i; j++) {
			String frame = temp[j];
			// Names must not contain '_', and an entry with fewer than five parts throws. With
			// duplicate names, the last entry wins.
			String[] arrayOfString2 = frame.split("_");
			if (this.scaler != null) {
				Rect scaledFrame = new Rect(Integer.parseInt(arrayOfString2[1]),
						Integer.parseInt(arrayOfString2[2]),
						Integer.parseInt(arrayOfString2[3]),
						Integer.parseInt(arrayOfString2[4]));
				
				scaledFrame = this.scaler.scaleRect(scaledFrame);
				frames.put(arrayOfString2[0], scaledFrame);
			} else {
				Rect unscaledFrame = new Rect(Integer.parseInt(arrayOfString2[1]),
						Integer.parseInt(arrayOfString2[2]),
						Integer.parseInt(arrayOfString2[3]),
						Integer.parseInt(arrayOfString2[4]));
				frames.put(arrayOfString2[0], unscaledFrame);
			}
		}
		return frames;
	}

	private Rect getFrame(String name) {
		return (Rect) this.frames.get(name);
	}

	public final int frameWidth(String paramString) {
		Rect localRect = getFrame(paramString);
		// An unknown name gives a null Rect, which throws here. The same holds in frameHeight.
		int i = localRect.right - localRect.left;
		return i;
	}

	public final void draw(Canvas canvas, String paramString, Rect paramRect) {
		try {
			Bitmap localBitmap = this.sheet;
			// An unknown name gives a null source, which drawBitmap treats as the whole sheet.
			// Exceptions are printed, not rethrown.
			Rect localRect = (Rect) this.frames.get(paramString);
			Paint localPaint = null;
			canvas.drawBitmap(localBitmap, localRect, paramRect, localPaint);
			return;
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	public final int frameHeight(String paramString) {
		Rect localRect = getFrame(paramString);
		int i = localRect.bottom - localRect.top;
		return i;
	}
}
