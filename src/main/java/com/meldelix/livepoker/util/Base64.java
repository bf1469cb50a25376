package com.meldelix.livepoker.util;

import java.io.UnsupportedEncodingException;

/**
 * Static helpers for Base64 encoding and decoding of strings and byte arrays.
 * Flags control padding, line wrapping, line separators and the alphabet used.
 *
 * <p>Unless otherwise noted, passing a {@code null} argument to a
 * method of this class will cause a {@link java.lang.NullPointerException
 * NullPointerException} to be thrown.
 *
 */
public class Base64
{
private Base64()
{
}

/**
 * Default flags.
 */
public static final int DEFAULT = 00000000;

/**
 * The flag for no padding.
 */
public static final int NO_PADDING = 00000001;

/**
 * The flag for no wrapping.
 */
public static final int NO_WRAP = 00000002;

/**
 * The flag for CRLF line separators.
 */
public static final int CRLF = 00000004;

/**
 * The Constant URL_SAFE.
 */
public static final int URL_SAFE = 00000010;

/**
 * The Constant NO_CLOSE.
 */
public static final int NO_CLOSE = 00000020;

/**
 * Decoding of base64 encoded string.
 * @param str  the encoded data
 * @param defaultvalue  the flags controlling the decoding
 * returns byte array
 */
public static byte[] decode(String str, int defaultvalue)
{
	// getBytes() uses the platform charset, which is enough for ASCII Base64 text.
	return decode(str.getBytes(), defaultvalue);
}

/**
 * Decoding the byte array
 * @param input  the byte array
 * @param flags  the flags controlling the decoding
 */
public static byte[] decode(byte[] input, int flags)
{
	return decode(input, 0, input.length, flags);
}

/**
 * Decoding the byte array
 * @param input  the byte array
 * @param offset the position to start the decoding
 * @param len the number of bytes to decode
 * @param flags  the flags controlling the decoding
 */
public static byte[] decode(byte[] input, int offset, int len, int flags)
{
	// Allocate space for the most data the input could represent.
	// (It could contain less if it contains whitespace, etc.)
	Base64Decoder decoder = new Base64Decoder(flags, new byte[len * 3 / 4]);

	// The buffer holds len * 3 / 4 bytes; for example, 8 input chars give 6. Invalid input throws
	// IllegalArgumentException rather than returning partial data.
	if (!decoder.process(input, offset, len, true))
	{
		throw new IllegalArgumentException("bad base-64");
	}

	// Maybe we got lucky and allocated exactly enough output space.
	if (decoder.outputLength == decoder.output.length)
	{
		return decoder.output;
	}

	// Need to shorten the array, so allocate a new one of the
	// right size and copy.
	byte[] temp = new byte[decoder.outputLength];
	// Padding, whitespace or line breaks leave fewer bytes, so the result is copied into an
	// exact-length array.
	System.arraycopy(decoder.output, 0, temp, 0, decoder.outputLength);
	return temp;
}

/**
 * Encoding the bytes to string.
 * @param input  the byte array
 * @param flags  the flags controlling the encoding
 * @return string
 */
public static String encodeToString(byte[] input, int flags)
{
	try
	{
		// Encoded output is pure ASCII, so reading it as US-ASCII is lossless.
		return new String(encode(input, flags), "US-ASCII");
	}
	catch (UnsupportedEncodingException e)
	{
		// US-ASCII is guaranteed to be available.
		throw new AssertionError(e);
	}
}

/**
 * Encoding the byte array to string
 * @param input  the byte array
 * @param offset the position to start the encoding
 * @param len the number of bytes to encode
 * @param flags  the flags controlling the encoding
 */
public static String encodeToString(byte[] input, int offset, int len, int flags)
{
	try
	{
		return new String(encode(input, offset, len, flags), "US-ASCII");
	}
	catch (UnsupportedEncodingException e)
	{
		// US-ASCII is guaranteed to be available.
		throw new AssertionError(e);
	}
}

/**
 * Encoding the byte array
 * @param input  the byte array
 * @param flags  the flags controlling the encoding
 */
public static byte[] encode(byte[] input, int flags)
{
	return encode(input, 0, input.length, flags);
}

/**
 * Encoding the byte array
 * @param input  the byte array
 * @param offset the position to start the encoding
 * @param len the number of bytes to encode
 * @param flags  the flags controlling the encoding
 */
public static byte[] encode(byte[] input, int offset, int len, int flags)
{
	// The output buffer is left null here and assigned once its exact size is known.
	Base64Encoder encoder = new Base64Encoder(flags, null);

	// Compute output length
	int output_len = len / 3 * 4;

	// Account for padding
	if (encoder.doPadding)
	{
		// With padding, any partial group becomes 4 chars, so 5 bytes give 4 + 4 = 8. Without
		// padding, remainders 1 and 2 add 2 and 3 chars, so 5 bytes give 7.
		if (len % 3 > 0)
		{
			output_len += 4;
		}
	}
	else
	{
		switch (len % 3)
		{
			case 1:
				output_len += 2;
				break;
			case 2:
				output_len += 3;
				break;
			default:
				break;
		}
	}

	// Account for newlines, one per line of 57 input bytes
	if (encoder.doNewline && len > 0)
	{
		// One line break per started 57-byte line: 57 bytes give 1 and 58 give 2, doubled with
		// CRLF. Empty input gets none.
		output_len += ((len - 1) / 57 + 1) *
				(encoder.doCrlf ? 2 : 1);
	}

	encoder.output = new byte[output_len];
	encoder.process(input, offset, len, true);

	// Only checked when assertions are enabled.
	assert encoder.outputLength == output_len;
	return encoder.output;
}

}
