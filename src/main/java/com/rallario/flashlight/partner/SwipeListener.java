package com.rallario.flashlight.partner;

/**
 * Receives SwipeTracker's direction codes and half-pixel-delta speeds.
 */
public abstract interface SwipeListener
{
	public abstract void onPress();

	public abstract void onSwipe(int horizontalDirection, int verticalDirection,
			double xSpeed, double ySpeed);

	public abstract void onTap();
}
