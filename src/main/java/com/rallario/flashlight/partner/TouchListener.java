/*
 * Turns touch events on the tracked view into SwipeListener calls, keeping positions in the
 * SwipeTracker's shared points. A press records the down and previous points. Each move compares
 * the event with the previous one to get the directions, and takes half the distance moved on each
 * axis as the speed. A release counts as a tap only when it lies within 30 pixels of the press on
 * both axes.
 */
package com.rallario.flashlight.partner;

import android.view.MotionEvent;
import android.view.View;

final class TouchListener implements View.OnTouchListener
{
	final SwipeTracker tracker;
	
	TouchListener(SwipeTracker tracker)
	{
		this.tracker = tracker;
	}
	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		tracker.currentPoint.x = event.getX();
		tracker.currentPoint.y = event.getY();
		// Actions other than down, up and move only update currentPoint.
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			tracker.downPoint.x = event.getX();
			tracker.downPoint.y = event.getY();
			// The first move of a gesture is measured from the press, not the last gesture.
			tracker.previousPoint.x = event.getX();
			tracker.previousPoint.y = event.getY();
			if (tracker.listener != null)
				tracker.listener.onPress();
			break;
		case MotionEvent.ACTION_UP:
			tracker.upPoint.x = event.getX();
			tracker.upPoint.y = event.getY();
			// Trace: a press at (100,100) and a release at (120,125) differ by 20 and 25, which is
			// a tap. A release at (100,140) differs by 40 on y, so no tap. Moves in between still
			// send swipes.
			if ((tracker.listener != null)
					&& (Math.abs(tracker.upPoint.x - tracker.downPoint.x) < 30.0D)
					&& (Math.abs(tracker.upPoint.y - tracker.downPoint.y) < 30.0D))
				tracker.listener.onTap();
			break;
		case MotionEvent.ACTION_MOVE:
			if (tracker.currentPoint.y > tracker.previousPoint.y)
				tracker.verticalDirection = 1;
			else
				tracker.verticalDirection = 0;
			if (tracker.currentPoint.x > tracker.previousPoint.x)
				tracker.horizontalDirection = 2;
			else
				tracker.horizontalDirection = 3;
			// Trace: previous x 50 and current x 80 give xSpeed 15 and horizontal direction 2.
			tracker.xSpeed = (Math.abs(tracker.currentPoint.x - tracker.previousPoint.x) / 2.0D);
			tracker.ySpeed = (Math.abs(tracker.currentPoint.y - tracker.previousPoint.y) / 2.0D);
			// previousPoint changes on down and move events.
			tracker.previousPoint.x = event.getX();
			tracker.previousPoint.y = event.getY();
			if (tracker.listener != null)
				tracker.listener.onSwipe(tracker.horizontalDirection,
						tracker.verticalDirection, tracker.xSpeed,
						tracker.ySpeed);
			break;
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
