/*
 * Turns touch events into strip motion on frame ticks. onTouch only records positions and the
 * event type; update, called at the start of every frame, applies them. While the finger moves,
 * the movement since the last frame is added to offset. After it lifts, update starts one fling,
 * runs it each frame, then runs the settle once the fling stops. A new down or move halts both the
 * fling and the settle.
 */
package com.rallario.flashlight.views;

import com.rallario.flashlight.partner.SoundPlayer;

final class TouchTracker {
	static final int TOUCH_DOWN = 0, TOUCH_MOVE = 1, TOUCH_UP = 2;

	/** state of touch*/
	private int state = 0;
	private float lastX = 0F;
	private float currentX = 0F;
	/**
	 * TOUCH_UP after any event, 3 once a fling has started, 4 while settling; this keeps one lift
	 * from starting a second fling.
	 */
	private int phase = 0;

	final SlideView slideView;

	public TouchTracker(SlideView slideView) {
		this.slideView = slideView;
		state = TOUCH_DOWN;
		phase = TOUCH_DOWN;
	}

	public final void update() {
		// While moving, each step is added once, on the next frame; a finger held still adds none.
		slideView.dragDelta = currentX - lastX;
		if (state == TOUCH_MOVE) {
			slideView.offset += slideView.dragDelta;
			lastX = currentX;
			int f = slideView.getFrequency();

			if (slideView.frequency != f) {
				SoundPlayer.getInstance(slideView.context).play(2);
				slideView.frequency = f;
			}
		}
		if (state == TOUCH_UP) {
			if (phase == TOUCH_UP && slideView.flingRunnable != null
					&& !slideView.flingRunnable.isFlinging()) {
				slideView.flingRunnable.startFling();
				phase = 3;
			}

			if (slideView.flingRunnable != null
					&& slideView.flingRunnable.isFlinging())
				slideView.flingRunnable.run();

			if (slideView.settleRunnable != null
					&& slideView.flingRunnable != null
					&& !slideView.flingRunnable.isFlinging()
					&& slideView.settleRunnable.isSettling()) {
				phase = 4;
				slideView.settleRunnable.run();
			}
		} else {
			if (slideView.flingRunnable != null
					&& slideView.flingRunnable.isFlinging())
				slideView.flingRunnable.stopFling();

			if (slideView.settleRunnable != null
					&& slideView.settleRunnable.isSettling())
				slideView.settleRunnable.stopSettle();
		}
	}

	public final void onTouch(int eventType, float touchX) {
		// After a down, both positions start at the press point; each move steps from there.
		if (eventType == TOUCH_DOWN) {
			lastX = touchX;
			currentX = touchX;
		} else if (eventType == TOUCH_MOVE) {
			lastX = currentX;
			currentX = touchX;
		}

		state = eventType;
		// Resetting phase lets the next lift start a fresh fling.
		phase = TOUCH_UP;
	}
}
