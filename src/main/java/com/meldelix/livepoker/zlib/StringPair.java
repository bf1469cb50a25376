/*
 * Holds two public, mutable strings, first and second, with no behavior.
 */
package com.meldelix.livepoker.zlib;

public class StringPair {
    public String first, second;
}
