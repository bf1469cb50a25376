package com.meldelix.livepoker.util;

/**
 * Common state of the base64 encoder and decoder.
 */

/* package */ abstract class Base64Coder
{

/**
 * Subclasses write into output. Only the first outputLength bytes are valid, and decode trims to
 * that length.
 */
public byte[] output;
public int outputLength;

// Converts a block of input bytes into output; finish marks the last block.
public abstract boolean process(byte[] input, int offset, int len, boolean finish);

// Return the maximum number of bytes that a call to process()
// could produce, given the specified input length.
public abstract int maxOutputSize(int len);
}
