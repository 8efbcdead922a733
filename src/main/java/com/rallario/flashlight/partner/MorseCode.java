/*
 * Turns text into a string made only of the digits 0, 1 and 2, so the result can be passed as a
 * pattern to FlashController.start. Each character's code comes from the CODES table and is
 * expanded into light timing: each dot lights one step, each dash lights three, and a one-step gap
 * follows each. The gap after a character's last element becomes the letter break.
 */
package com.rallario.flashlight.partner;

import java.util.HashMap;

public final class MorseCode {
	/**
	 * Keys are one-character strings. Letters need only lowercase keys, since encode lowers each
	 * character before the lookup.
	 */
	public static HashMap<String, String> CODES;

	/**
	 * Capitals are looked up as their small letters. Characters without an entry get an empty
	 * code. Output digits are 1 for on, 0 for off and 2 for a letter break. "et" becomes
	 * "12" + "1112" = "121112".
	 */
	public static String encode(String text) {
		int index = 0;
		String result = "";
		while (true) {
			if (index >= text.length())
				return result;
			char c = text.charAt(index);
			String mapped = CODES.get(("" + c).toLowerCase());
			String code = mapped == null ? "" : mapped;
			// The appended '2' marks where expandBits puts the letter break.
			code += "2";
			result += expandBits(code);
			index++;
		}
	}

	// '0' -> dot, '1' -> dash, '2' replaces the trailing gap with a letter break
	private static String expandBits(String code) {
		int i = 0;
		String bits = "";
		do {
			if (i >= code.length())
				return bits;
			// Trace of "a" = "012": '0' gives "10", then '1' gives "101110", then '2' gives
			// "101112".
			if (code.charAt(i) == '0')
				bits += "10";
			else if (code.charAt(i) == '1')
				bits += "1110";
			else if ((code.charAt(i) == '2')
					&& ((bits != null) && (!bits.equals(""))))
				bits = bits.substring(0, -1 + bits.length()) + '2';
			i++;
		} while (true);
	}

	static {
		CODES = new HashMap<String, String>();
		CODES.put("a", "01");
		CODES.put("b", "1000");
		CODES.put("c", "1010");
		CODES.put("d", "100");
		CODES.put("e", "0");
		CODES.put("f", "0010");
		CODES.put("g", "110");
		CODES.put("h", "0000");
		CODES.put("i", "00");
		CODES.put("j", "0111");
		CODES.put("k", "101");
		CODES.put("l", "0100");
		CODES.put("m", "11");
		CODES.put("n", "10");
		CODES.put("o", "111");
		CODES.put("p", "0110");
		CODES.put("q", "1101");
		CODES.put("r", "010");
		CODES.put("s", "000");
		CODES.put("t", "1");
		CODES.put("u", "001");
		CODES.put("v", "0001");
		CODES.put("w", "011");
		CODES.put("x", "1001");
		CODES.put("y", "1011");
		CODES.put("z", "1100");
		CODES.put("0", "11111");
		CODES.put("1", "01111");
		CODES.put("2", "00111");
		CODES.put("3", "00011");
		CODES.put("4", "00001");
		CODES.put("5", "00000");
		CODES.put("6", "10000");
		CODES.put("7", "11000");
		CODES.put("8", "11100");
		CODES.put("9", "11110");
		CODES.put(".", "010101");
		CODES.put(":", "111000");
		CODES.put(",", "110011");
		CODES.put(";", "101010");
		CODES.put("?", "001100");
		CODES.put("=", "10001");
		CODES.put("'", "011110");
		CODES.put("/", "10010");
		CODES.put("!", "101011");
		CODES.put("-", "100001");
		CODES.put("_", "001101");
		CODES.put("\"", "010010");
		CODES.put("(", "10110");
		CODES.put(")", "101101");
		CODES.put("$", "0001001");
		CODES.put("&", "01000");
		CODES.put("@", "011010");
		// Space has an empty code, so, like an unmapped character, it adds nothing to the output.
		CODES.put(" ", "");
	}
}
