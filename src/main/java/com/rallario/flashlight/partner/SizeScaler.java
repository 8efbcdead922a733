package com.rallario.flashlight.partner;

import android.graphics.Rect;

public final class SizeScaler
{
	private double horizontalScale = 0.0D;
	private double verticalScale = 0.0D;

	public SizeScaler(double paramDouble1, double paramDouble2)
	{
		this.horizontalScale = paramDouble1;
		this.verticalScale = paramDouble2;
	}

	/**
	 * The result is truncated toward zero: scale 1.5 on 101 gives 151.
	 */
	public final int scaleX(int paramInt)
	{
		return (int) (this.horizontalScale * paramInt);
	}

	/**
	 * Modifies the given Rect in place and returns that same object.
	 */
	public final Rect scaleRect(Rect paramRect)
	{
		paramRect.left = scaleX(paramRect.left);
		paramRect.right = scaleX(paramRect.right);
		paramRect.top = scaleY(paramRect.top);
		paramRect.bottom = scaleY(paramRect.bottom);
		return paramRect;
	}

	public final int scaleY(int paramInt)
	{
		return (int) (paramInt * this.verticalScale);
	}

	public final String toString()
	{
		return "SizeScaler [mHorizontalScaleFactor=" + this.horizontalScale
				+ ", mVerticalScaleFactor=" + this.verticalScale + "]";
	}
}
