/*
 * Plays FlashController's digit pattern one step per message. Each step hands the digit at index
 * arg1 to the listener, advances arg1 and posts a copy of the message after the delay. At the end
 * it wraps if repeat is set; otherwise a what-1 message clears running.
 */
package com.rallario.flashlight.partner;

import android.os.Handler;
import android.os.Message;

final class FlashHandler extends Handler
{
	final FlashController controller;
	
	FlashHandler(FlashController controller)
	{
		this.controller = controller;
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		if(msg.what == 1)
		{
			controller.running = false;
			this.removeMessages(0);
		}
		else
		{
			if(msg.arg1 == 0)
				controller.running = true;
			if(msg.arg1 < controller.pattern.length())
				if(this.controller.listener != null)
				{
					int bit = 0;
					if(msg.arg1 < controller.pattern.length())
						bit = Integer.parseInt("" + controller.pattern.charAt(msg.arg1));
					controller.listener.onBit(bit);
				}
			msg.arg1 ++;
			// Example: pattern "10" without repeat gives onBit(1), then onBit(0), then stops one
			// delay later.
			if(msg.arg1 >= controller.pattern.length())
				if(controller.repeat)
					msg.arg1 = 0;
				else
					msg.what = 1;
			Message newMsg = Message.obtain(msg);
			sendMessageDelayed(newMsg, controller.delay);
			super.handleMessage(msg);
		}	
	}
}
