/*
 * A mutable touch position in view coordinates; both axes start at zero.
 */
package com.rallario.flashlight.partner;

final class TouchPoint
{
	final SwipeTracker tracker;
	public TouchPoint(SwipeTracker tracker)
	{
		this.tracker = tracker;
		x = 0.0D;
		y = 0.0D;
	}

	public double x;
	public double y;
}
