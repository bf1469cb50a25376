/*
 * Encoder step for Base64Coder: each call encodes the whole slice, reuses output when it is large
 * enough, and sets outputLength. The flags also set the three public booleans.
 */
package com.meldelix.livepoker.util;

/**
 * Encodes through android.util.Base64, which takes the same flags.
 */
class Base64Encoder extends Base64Coder {
	public final boolean doPadding;
	public final boolean doNewline;
	public final boolean doCrlf;
	private final int flags;

	Base64Encoder(int flags, byte[] output) {
		this.flags = flags;
		this.output = output;
		// Padding and wrapping are on unless NO_PADDING or NO_WRAP is set, and CRLF line ends are
		// on only when CRLF is set.
		doPadding = (flags & Base64.NO_PADDING) == 0;
		doNewline = (flags & Base64.NO_WRAP) == 0;
		doCrlf = (flags & Base64.CRLF) != 0;
	}

	@Override
	public boolean process(byte[] input, int offset, int len, boolean finish) {
		byte[] encoded = android.util.Base64.encode(input, offset, len, flags);
		if (output == null || output.length < encoded.length) {
			output = new byte[encoded.length];
		}
		System.arraycopy(encoded, 0, output, 0, encoded.length);
		outputLength = encoded.length;
		return true;
	}

	@Override
	public int maxOutputSize(int len) {
		// Encoding len zero bytes with the same flags counts padding and line breaks just as
		// process would.
		return android.util.Base64.encode(new byte[len], flags).length;
	}
}
