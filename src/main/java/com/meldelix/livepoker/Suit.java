/*
 * Names the four card suits, with no values or lookup attached.
 */
package com.meldelix.livepoker;

public enum Suit {
	SPADES,
	HEARTS,
	DIAMONDS,
	CLUBS
}
