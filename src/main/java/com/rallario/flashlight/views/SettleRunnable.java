/*
 * Eases the strip onto a whole slot once a fling ends. Each run, called per frame by the touch
 * tracker, measures how far offset is from a slot boundary. It then moves a tenth of that gap, at
 * least one pixel, until offset is exactly on a boundary.
 */
package com.rallario.flashlight.views;

import com.rallario.flashlight.partner.SoundPlayer;

final class SettleRunnable implements Runnable {
	int targetOffset;
	private boolean settling;
	final SlideView slideView;

	public SettleRunnable(SlideView slideView) {
		this.slideView = slideView;
		targetOffset = 0;
		settling = false;
	}

	public final void startSettle() {
		settling = true;
	}

	public final void stopSettle() {
		settling = false;
	}

	public final boolean isSettling() {
		return settling;
	}

	/** Settles the slideView onto the nearest slot */
	public void run() {
		if (settling) {

			// d is the distance from the boundary at index. With width 100, offset 270 gives index
			// 2 and d = 70, over half, so the target is +30 toward 300. Offset 230 gives d = 30,
			// so the target is -30 back to 200.
			int d = Math.abs(Math.abs(slideView.index) * slideView.bitmapWidth
					- Math.abs(slideView.offset));

			if (d > slideView.bitmapWidth / 2) {
				if (slideView.offset > 0)
					targetOffset = slideView.bitmapWidth - d;
				else
					targetOffset = -(slideView.bitmapWidth - d);
			} else {
				if (slideView.offset > 0)
					targetOffset = -d;
				else
					targetOffset = d;
			}
			if (targetOffset == 0)
				settling = false;
			else {
				// A tenth of the gap per frame, never less than one pixel, so the integer offset
				// still reaches the boundary instead of stalling.
				float dx = (float) (targetOffset * 1.0 / 10);
				if ((dx < 1) && (dx > 0))
					dx = 1;
				else if ((dx > -1) && (dx < 0))
					dx = -1;
				slideView.offset += dx;
				int f = slideView.getFrequency();

				if (slideView.frequency != f) {
					SoundPlayer.getInstance(slideView.context).play(2);
					slideView.frequency = f;
				}
				slideView.restartAnimation();
			}
		}
	}
}
