/*
 * Callbacks that TouchListener fires for a press, a move and a tap.
 */
package com.rallario.flashlight.partner;

public interface SwipeListener
{
	public void onPress();

	public void onSwipe(int horizontalDirection, int verticalDirection,
			double xSpeed, double ySpeed);

	public void onTap();
}
