/*
 * Loads a single sprite-sheet bitmap, optionally resizes it with a SizeScaler, and parses named
 * frame rectangles from a string-array resource. The frames are scaled with the same scaler, so
 * they still line up on the resized sheet. draw copies a named frame onto a canvas rectangle, and
 * frameWidth and frameHeight give the frame's size after scaling.
 */
package com.rallario.flashlight.partner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.rallario.flashlight.R;

import java.util.HashMap;
import java.util.Map;

public final class SpriteAtlas {

	private Context context;
	private Map<String, Rect> frames;
	private SizeScaler scaler;
	private Bitmap sheet;

	public SpriteAtlas(Context context, SizeScaler scaler) {
		this.context = context;
		this.scaler = scaler;

		BitmapFactory.Options opt = new BitmapFactory.Options();
		// With density scaling off, the decoded pixels match the frame coordinates in the
		// resource.
		opt.inScaled = false;
		opt.inDither = true;

		if ((this.sheet != null) && (!this.sheet.isRecycled())) {
			this.sheet.recycle();
			this.sheet = null;
		}

		this.sheet = BitmapFactory.decodeResource(this.context.getResources(),
				R.drawable.spritesheet, opt);

		if ((this.sheet != null) && (scaler != null)) {
			// The target size comes from the scaler: a 512-pixel-wide sheet at factor 0.75 becomes
			// 384 wide.
			this.sheet = Bitmap.createScaledBitmap(this.sheet, scaler
					.scaleX(this.sheet.getWidth()), scaler.scaleY(this.sheet
					.getHeight()), true);
		}

		// Frames must be scaled with the same scaler that resized the sheet, or they would cut the
		// wrong pixels.
		this.frames = parseFrames();
	}

	// Each entry is "name_left_top_right_bottom"
	private Map<String, Rect> parseFrames() {
		String[] entries = this.context.getResources().getStringArray(
				R.array.sprite_atlas);
		Map<String, Rect> frames = new HashMap<String, Rect>(entries.length);
		for (String frame : entries) {
			// Example: "btn_0_0_64_32" with factor 0.5 stores "btn" as (0,0,32,16). Each entry
			// needs at least five parts, and only the first part becomes the name.
			String[] parts = frame.split("_");
			if (this.scaler != null) {
				Rect scaledFrame = new Rect(Integer.parseInt(parts[1]),
						Integer.parseInt(parts[2]),
						Integer.parseInt(parts[3]),
						Integer.parseInt(parts[4]));
				
				scaledFrame = this.scaler.scaleRect(scaledFrame);
				frames.put(parts[0], scaledFrame);
			} else {
				Rect unscaledFrame = new Rect(Integer.parseInt(parts[1]),
						Integer.parseInt(parts[2]),
						Integer.parseInt(parts[3]),
						Integer.parseInt(parts[4]));
				frames.put(parts[0], unscaledFrame);
			}
		}
		return frames;
	}

	private Rect getFrame(String name) {
		return this.frames.get(name);
	}

	/**
	 * The name must be in the atlas; otherwise frame is null.
	 */
	public final int frameWidth(String name) {
		Rect frame = getFrame(name);
		return frame.right - frame.left;
	}

	public final void draw(Canvas canvas, String name, Rect destination) {
		try {
			// An unknown name gives a null source, which Canvas treats as the whole sheet. Any
			// exception is printed, not thrown.
			Rect source = this.frames.get(name);
			canvas.drawBitmap(this.sheet, source, destination, null);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public final int frameHeight(String name) {
		Rect frame = getFrame(name);
		return frame.bottom - frame.top;
	}
}
