package com.meldelix.livepoker;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Enumeration of all the actions a player can do when in a poker game.
 */
public enum PlayerAction {
	PRE_FOLD,		// Pre-Fold early action
	FOLD,			// Regular Fold
	PRE_CHECK,		// Pre-Check early action
	CHECK,			// Regular Check
	CALL,			// Call the bet
	ALL_IN,			// All In
	RAISE,			// Raise bet
	PRE_FOLD_OR_CHECK,  // Start Pre-action as Fold or Check
	PRE_CALL_ANY; // Start Pre-action as Call

	/**
	 * Returns a set of all PlayerActions.
	 */
	public static Set<PlayerAction> getAllActions() {
		// Builds a new mutable set on every call, so a caller can change it without affecting
		// anyone else.
		return new HashSet<PlayerAction>(Arrays.asList(PlayerAction.values()));
	}
}
