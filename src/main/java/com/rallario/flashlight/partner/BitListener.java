/*
 * Receives each digit that FlashHandler reads from the playing pattern.
 */
package com.rallario.flashlight.partner;

public interface BitListener
{
	public void onBit(int bit);
}
