package com.meldelix.livepoker.presentation.customviews;

/**
 * Starts as HIDDEN in WinFrameView.
 */
enum WinFrameView$AnimationState
{
	PLAYING, HIDDEN,
};
