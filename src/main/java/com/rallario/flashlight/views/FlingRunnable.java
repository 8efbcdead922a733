/*
 * Carries the strip on after a finger lifts. startFling samples the horizontal velocity in pixels
 * per 16 ms. Each run, called once per frame by the touch tracker, moves offset by that velocity
 * and reduces it by friction. At zero the fling ends and settling starts.
 */
package com.rallario.flashlight.views;

import com.rallario.flashlight.partner.SoundPlayer;

final class FlingRunnable implements Runnable {
	private float velocity;
	private float friction;
	private boolean flinging;

	final SlideView slideView;

	public FlingRunnable(SlideView view) {
		this.slideView = view;
		friction = 12;
		flinging = false;

	}

	public final void startFling() {
		flinging = true;
		slideView.velocityTracker.computeCurrentVelocity(16);
		velocity = slideView.velocityTracker.getXVelocity();
	}

	public final void stopFling() {
		flinging = false;
		if (slideView.settleRunnable != null)
			slideView.settleRunnable.startSettle();
	}

	public final boolean isFlinging() {
		return flinging;
	}

	public void run() {
		if (flinging) {
			if (velocity > 0)
				velocity -= friction;
			else if (velocity < 0) {
				velocity += friction;
			}
			// Speeds within one friction step of zero snap to 0, so the fling ends instead of
			// reversing. From 30 the strip moves 18 once, then 6 snaps to 0 and the fling ends.
			if ((velocity < friction) && (velocity > -friction))
				velocity = 0;
			float dx = velocity;

			if (dx == 0)
				stopFling();
			else {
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
