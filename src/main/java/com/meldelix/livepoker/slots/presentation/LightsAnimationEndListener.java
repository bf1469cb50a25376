/*
 * Animation listener that acts only on the end event, calling back into the slots activity; start
 * and repeat do nothing.
 */
package com.meldelix.livepoker.slots.presentation;

import android.view.animation.Animation;

/**
 * Resets the table once the win lights have finished.
 */
class LightsAnimationEndListener implements Animation.AnimationListener {

	final SlotsGameActivity activity;

	LightsAnimationEndListener(SlotsGameActivity slotsGameActivity) {
		this.activity = slotsGameActivity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Reached once the whole animation has finished, after any repeats.
		this.activity.resetTable();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
