package com.meldelix.livepoker;

/** Enum Status available for a single player. */
public enum ZPlayer$Status {
	/**
	 * Declaration order defines ordinal(), so inserting a constant shifts every later one.
	 */
	FOLDED,				// Fold
	CALLED,				// Call
	CHECKED,			// Check
	RAISED,				// Raise
	ALL_IN,				// All In
	ALL_IN_WAR,			// All In War
	JOINED,				// Joined
	PLAYING,			// Playing
	WON,				// Winning the hand 
	BLIND,				// Blind
	OTHER,				// Other
	SAT_IN,				// Sat In
	SAT_OUT,			// Sat Out
	LOSE,				// Losing the hand
	NONE;				// None
}
