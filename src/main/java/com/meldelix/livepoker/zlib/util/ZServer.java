/*
 * Declares an enum with no constants, so it has no values.
 */
package com.meldelix.livepoker.zlib.util;

public enum ZServer {
    ;
}
