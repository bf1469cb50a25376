/*
 * Holds two shared integer limit constants.
 */
package com.meldelix.livepoker.util;

public class Limits {
	public static final int LIMIT_SMALL = 2;
	public static final int LIMIT_LARGE = 4;
}
