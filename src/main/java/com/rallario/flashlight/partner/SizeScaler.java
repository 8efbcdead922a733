/*
 * Scales coordinates by fixed horizontal and vertical factors and truncates the results to int.
 * scaleRect changes the given Rect in place and returns the same object.
 */
package com.rallario.flashlight.partner;

import android.graphics.Rect;

public final class SizeScaler
{
	private double horizontalScale = 0.0D;
	private double verticalScale = 0.0D;

	public SizeScaler(double horizontalScale, double verticalScale)
	{
		this.horizontalScale = horizontalScale;
		this.verticalScale = verticalScale;
	}

	public final int scaleX(int x)
	{
		// The cast truncates toward zero: a factor of 1.5 on 7 gives 10.5, returned as 10.
		return (int) (this.horizontalScale * x);
	}

	public final Rect scaleRect(Rect rect)
	{
		rect.left = scaleX(rect.left);
		rect.right = scaleX(rect.right);
		rect.top = scaleY(rect.top);
		rect.bottom = scaleY(rect.bottom);
		return rect;
	}

	public final int scaleY(int y)
	{
		return (int) (y * this.verticalScale);
	}

	public final String toString()
	{
		return "SizeScaler [mHorizontalScaleFactor=" + this.horizontalScale
				+ ", mVerticalScaleFactor=" + this.verticalScale + "]";
	}
}
