package com.rallario.flashlight.partner.flashMgr;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Message codes: 0 opens the active light and 1 closes it. 2 plays pattern step arg1.
 */
final class FlashHandler extends Handler {
	final FlashManager manager;

	FlashHandler(FlashManager fm) {
		super();
		this.manager = fm;
	}

	@Override
	public final void handleMessage(Message m) {
		switch (m.what) {
		case 0: // open
			if (manager.activeFlash != null) {
				manager.activeFlash.open();

				if (manager.listener != null)
					manager.listener.onOpened();
				// Drops any open and close requests queued before this one.
				removeMessages(1);
				removeMessages(0);
			}
			break;
		case 1: // close
			if (manager.activeFlash != null) {
				manager.activeFlash.close();
				if (manager.listener != null)
					manager.listener.onClosed();
				removeMessages(0);
				removeMessages(1);
			}
			// Closing also ends pattern playback.
			removeMessages(2);
			break;
		case 2: // play next step of the pattern
			int index = m.arg1;
			if (manager.pattern == null)
				return;
			if (manager.pattern.length() <= 0)
				return;
			int status = 0;
			// Each pattern character must be a digit, or parseInt throws. An index equal to the
			// length reads as status 0.
			if (index < manager.pattern.length())
				status = Integer.parseInt(new StringBuilder("")
						.append(manager.pattern.charAt(index)).toString());
			Log.v(FlashManager.TAG, "status:" + status);

			index++;
			if (index <= manager.pattern.length()) {
				if ((1 == manager.mode && manager.screenFlash != null))
					manager.screenFlash.setLevel(status);
				else if ((0 == manager.mode && manager.flashLight != null)) {

					// The camera light is only on or off: 1 opens it and any other digit closes
					// it.
					if (status == 1) {
						if (manager.activeFlash != null)
							manager.activeFlash.open();
					} else {
						if (manager.activeFlash != null)
							manager.activeFlash.close();
					}

				}
			}

			if (manager.listener != null && index <= manager.pattern.length())
				manager.listener.onStatus(status);

			// with the repeat flag set, playback starts over at the first step
			int next = 0;
			// At the last step a repeating manager reports onRepeat and loops from step 0.
			// Otherwise it reports completion and stops.
			if (index >= manager.pattern.length()) {
				if (manager.repeat) {
					if (manager.listener != null)
						manager.listener.onRepeat();
				} else {
					if (manager.listener != null)
						manager.listener.onComplete();
					manager.stop();
					next = index;
				}
			} else
				next = index;

			if (next < manager.pattern.length()) {
				// Each step lasts the delay that the caller passed.
				Message msg = obtainMessage(2);
				msg.arg1 = next;

				this.sendMessageDelayed(msg, manager.delay);
			}
			break;
		}

	}
}
