package com.rallario.flashlight.partner;

import android.os.Handler;
import android.os.Message;

public class FlashController
{
	private static final String LOG_TAG = FlashController.class.getSimpleName();
	int delay = 0;
	boolean repeat = false;
	private Handler handler = new FlashHandler(this);
	BitListener listener = null;
	boolean running = false;
	String pattern;
	
	public final void enableRepeat()
	{
		repeat = true;
	}
	
	/**
	 * Does nothing while running. pattern is read one character at a time as a decimal digit, and
	 * delay is in ms between digits.
	 */
	public final void start(int delay, String pattern)
	{
		if(!running)
		{
			this.pattern = pattern;
			this.delay = delay;
			Message msg = Message.obtain();
			msg.what = 0;
			msg.arg1 = 0;
			handler.sendMessage(msg);			
		}
	}
	
	public final void setListener(BitListener listener)
	{
		this.listener = listener;
	}
	
	public final boolean isRunning()
	{
		return running;
	}
	
	/**
	 * Clears the queued step messages right away, so a start that follows at once still plays.
	 * running is also cleared here so isRunning reads false right away.
	 */
	public final void stop()
	{
		handler.removeMessages(0);
		running = false;
	}
}
