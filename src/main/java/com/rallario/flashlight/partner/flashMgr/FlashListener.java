/*
 * Callbacks that report light switching and pattern playback progress to the manager's owner.
 */
package com.rallario.flashlight.partner.flashMgr;

public interface FlashListener {
	public void onOpened();

	public void onStatus(int status);

	public void onClosed();

	public void onPlayStart();

	public void onComplete();

	public void onRepeat();
}
