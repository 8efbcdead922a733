/*
 * Draws one frame of the slide strip for each message 1. It first lets the touch tracker move
 * offset. If the surface is ready, it paints the tiled body and labels shifted by offset, then
 * asks the view to schedule the next frame.
 */
package com.rallario.flashlight.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

final class SlideViewHandler extends Handler {
	final SlideView slideView;

	SlideViewHandler(SlideView slideView) {
		super();
		this.slideView = slideView;
	}

	@Override
	public final void handleMessage(Message m) {
		switch (m.what) {
		case 1: // draw frame
			// Collapses duplicate requests, so several restarts before this frame draw it only
			// once.
			removeMessages(1);

			if (slideView.touchTracker != null)
				slideView.touchTracker.update();

			if (!slideView.ready)
				return;

			Canvas c = null;

			long start = System.currentTimeMillis();
			try {
				c = slideView.holder.lockCanvas();

				if (c != null) {
					c.drawColor(Color.BLACK);

					// Offsets 11 slots apart look the same, so offset wraps to 0 there. index is
					// whole slots moved, truncated toward zero: offset -150 with width 100 gives
					// -1.
					if (slideView.offset >= slideView.bitmapWidth * 11
							|| slideView.offset <= slideView.bitmapWidth * -11)
						slideView.offset = 0;

					slideView.index = slideView.offset
							/ slideView.bitmapWidth;

					c.save();
					c.translate(slideView.offset, 0);

					// Spans slots -14 to 18, so the tiled body still covers the view after a shift
					// of up to 11 slots either way.
					slideView.clipRect.set(slideView.bitmapWidth * -14, 0,
							slideView.bitmapWidth * 18, slideView.bitmapHeight);

					c.drawRect(slideView.clipRect, slideView.paint);

					for (int i = 0; i < 33; ++i)
						slideView.renderer.draw(c, slideView.labels[i % 11],
								slideView.glyphRects[i]);
					c.restore();

				}
			} finally {
				if (c != null)
					slideView.holder.unlockCanvasAndPost(c);
			}

			// Aims at one frame per 16 ms; a slow draw gives a negative delay and the next frame
			// is posted at once.
			long delay = 16 - (System.currentTimeMillis() - start);

			slideView.scheduleFrame(delay);

			break;
		}
	}
}
