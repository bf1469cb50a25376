/*
 * Decoder step for Base64Coder: each call decodes the whole slice, grows output only when it is
 * too small, and sets outputLength.
 */
package com.meldelix.livepoker.util;

/**
 * Decodes through android.util.Base64, which takes the same flags. process returns false on bad
 * input.
 */
class Base64Decoder extends Base64Coder {
	private final int flags;

	Base64Decoder(int flags, byte[] output) {
		this.flags = flags;
		this.output = output;
	}

	@Override
	public boolean process(byte[] input, int offset, int len, boolean finish) {
		byte[] decoded;
		try {
			decoded = android.util.Base64.decode(input, offset, len, flags);
		} catch (IllegalArgumentException e) {
			return false;
		}
		if (output == null || output.length < decoded.length) {
			output = new byte[decoded.length];
		}
		System.arraycopy(decoded, 0, output, 0, decoded.length);
		outputLength = decoded.length;
		return true;
	}

	@Override
	public int maxOutputSize(int len) {
		// Example: a len of 8 gives 8 * 3 / 4 + 10 = 16.
		return len * 3 / 4 + 10;
	}
}
