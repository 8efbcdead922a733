/*
 * Hooks a TouchListener onto the given view and holds the gesture state it updates: four
 * TouchPoints, the last move's directions and speeds, and the listener to notify.
 */
package com.rallario.flashlight.partner;

import android.view.View;

public final class SwipeTracker
{
	private View view;
	TouchPoint currentPoint;
	TouchPoint downPoint;
	/**
	 * Horizontal 2 means rightward and 3 means leftward or still. Vertical 1 means downward and 0
	 * means upward or still.
	 */
	int horizontalDirection = 3;
	SwipeListener listener = null;
	TouchPoint previousPoint;
	TouchPoint upPoint;
	double xSpeed = 0.0;
	double ySpeed = 0.0;
	int verticalDirection = 0;

	public SwipeTracker(View view)
	{
		this.view = view;
		view.setLongClickable(true);
		this.previousPoint = new TouchPoint(this);
		this.currentPoint = new TouchPoint(this);
		this.downPoint = new TouchPoint(this);
		this.upPoint = new TouchPoint(this);
		this.view.setOnTouchListener(new TouchListener(this));
	}

	public final void setListener(SwipeListener listener)
	{
		this.listener = listener;
	}
}
