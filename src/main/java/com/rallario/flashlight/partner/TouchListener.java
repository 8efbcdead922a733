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
	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
	{
		SwipeTracker swipeTracker2 = tracker;
		tracker.currentPoint.x = paramMotionEvent.getX();
		tracker.currentPoint.y = paramMotionEvent.getY();
		// 0, 1 and 2 are MotionEvent down, up and move. Other actions only update currentPoint.
		switch (paramMotionEvent.getAction())
		{
		case 0:
			SwipeTracker swipeTracker1 = tracker;
			tracker.downPoint.x = paramMotionEvent.getX();
			tracker.downPoint.y = paramMotionEvent.getY();
			// The first move of a gesture is measured from the press, not the last gesture.
			tracker.previousPoint.x = paramMotionEvent.getX();
			tracker.previousPoint.y = paramMotionEvent.getY();
			if (tracker.listener != null)
				tracker.listener.onPress();
			break;
		case 1:
			SwipeTracker swipeTracker = tracker;
			tracker.upPoint.x = paramMotionEvent.getX();
			tracker.upPoint.y = paramMotionEvent.getY();
			// It counts as a tap only if the finger moved less than 30 px on both axes between
			// down and up. A move of 29 px counts; 30 px does not.
			if ((tracker.listener != null)
					&& (Math.abs(tracker.upPoint.x - tracker.downPoint.x) < 30.0D)
					&& (Math.abs(tracker.upPoint.y - tracker.downPoint.y) < 30.0D))
				tracker.listener.onTap();
			break;
		case 2:
			// Equal coordinates count as up or left.
			if (tracker.currentPoint.y > tracker.previousPoint.y)
				tracker.verticalDirection = 1;
			else
				tracker.verticalDirection = 0;
			if (tracker.currentPoint.x > tracker.previousPoint.x)
				tracker.horizontalDirection = 2;
			else
				tracker.horizontalDirection = 3;
			SwipeTracker swipeTracker4 = tracker;
			SwipeTracker swipeTracker3 = tracker;
			// Speed is half the pixel change since the previous move event. A 10 px step gives
			// 5.0.
			tracker.xSpeed = (Math.abs(tracker.currentPoint.x - tracker.previousPoint.x) / 2.0D);
			String str = "mXSpeed:" + tracker.xSpeed;
			SwipeTracker swipeTracker6 = tracker;
			SwipeTracker swipeTracker5 = tracker;
			tracker.ySpeed = (Math.abs(tracker.currentPoint.y - tracker.previousPoint.y) / 2.0D);
			SwipeTracker swipeTracker7 = tracker;
			// previousPoint changes on down and move events.
			tracker.previousPoint.x = paramMotionEvent.getX();
			tracker.previousPoint.y = paramMotionEvent.getY();
			if (tracker.listener != null)
				tracker.listener.onSwipe(tracker.horizontalDirection,
						tracker.verticalDirection, tracker.xSpeed,
						tracker.ySpeed);
			break;
		default:
			break;
		}
		// Returning false leaves the event to the view's own handling, such as long click.
		return false;
	}
}
