/*
 * Runs the delayed hide that ToastOverlay.show posts: arg1 1 removes the text with animation, then
 * drops queued hides.
 */
package com.rallario.flashlight.partner;

import android.os.Handler;
import android.os.Message;

final class ToastHandler extends Handler
{
	final ToastOverlay overlay;
	
	ToastHandler(ToastOverlay overlay)
	{
		this.overlay = overlay;
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		if(msg.arg1 == 1)
			overlay.removeView(1);
		
		this.removeMessages(0);
		super.handleMessage(msg);
	}
}
