package com.meldelix.livepoker.presentation;

/**
 * Screen transition animation types.
 */
public enum ScreenActivity$TransitionAnimationType
{
	/**
	 * Used when no overrideAnimation extra is given; no transition is applied.
	 */
	NONE,
	ANIMATION_FADE,
	ANIMATION_NORMAL
}
