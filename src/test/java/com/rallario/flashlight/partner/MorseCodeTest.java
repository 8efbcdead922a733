/*
 * Checks that MorseCode.encode ends each letter with 2, treats letters the same in either case and
 * drops characters it has no code for.
 */
package com.rallario.flashlight.partner;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MorseCodeTest {

	@Test
	public void eachLetterEndsInABreakAndUnknownCharactersAreSkipped() {
		assertEquals("121112", MorseCode.encode("et"));
		assertEquals(MorseCode.encode("et"), MorseCode.encode("e#T"));
		assertEquals("101110101012", MorseCode.encode("&"));
	}
}
