/*
 * Turns the screen into a light with a blank View added to the given container. Opening shows the
 * view white at full brightness; closing hides it and restores the brightness read at
 * construction. Pattern steps switch its colour between white and black through setLevel. The
 * context must be an Activity, since brightness is read and set through a cast.
 */
package com.rallario.flashlight.partner.flashMgr;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.rallario.flashlight.R;
import com.rallario.flashlight.light.FlashlightController;
import com.rallario.flashlight.util.BrightnessUtil;

final class ScreenFlash extends FlashlightController {
	private Animation animation;
	private View flashView;
	private Context context;
	private ViewGroup container;
	/**
	 * Read once in the constructor; onClose always restores this value, overwriting any brightness
	 * change made in between.
	 */
	private int savedBrightness = 0;

	public ScreenFlash(Context context, ViewGroup container) {
		this.context = context;
		this.container = container;

		this.animation = AnimationUtils.loadAnimation(this.context, R.anim.fade);

		this.flashView = new View(this.context);
		this.container.addView(flashView);
		flashView.setVisibility(View.GONE);
		flashView.setAnimation(animation);
		flashView.setFocusable(false);

		flashView.setOnTouchListener(new ScreenTouchListener(this));
		savedBrightness = BrightnessUtil.getBrightness((Activity) this.context);
	}

	/**
	 * Calls open when the light is not yet open, so a pattern step works without a prior start;
	 * status 1 paints white and any other value paints black.
	 */
	public final void setLevel(int status) {
		if (!isOpen())
			open();

		if (status != 1) {
			flashView.setBackgroundColor(Color.BLACK);
			flashView.postInvalidate();
		} else if (status == 1) {
			flashView.setBackgroundColor(Color.WHITE);
			flashView.postInvalidate();
		}
	}

	@Override
	protected boolean onClose() {
		flashView.setVisibility(View.GONE);
		BrightnessUtil.setBrightness((Activity) context, savedBrightness);
		return true;

	}

	@Override
	protected boolean onOpen() {
		flashView.setVisibility(View.VISIBLE);
		flashView.setBackgroundColor(Color.WHITE);
		flashView.postInvalidate();
		BrightnessUtil.setBrightness((Activity) context, 255);

		return true;
	}

	@Override
	public void release() {

	}

}
