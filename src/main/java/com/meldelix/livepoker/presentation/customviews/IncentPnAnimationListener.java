/*
 * Calls the popup's notifyClosed when the animation it is attached to ends, so the popup learns
 * about the close only after the animation finishes.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.animation.Animation;

class IncentPnAnimationListener implements Animation.AnimationListener {
	
	final IncentPnPopupView popupView;
	
	IncentPnAnimationListener(IncentPnPopupView inputView) {
		popupView = inputView;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		popupView.notifyClosed();
	}
	
	/**
	 * Start and repeat events need no handling; only the end matters.
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {}
	
	@Override
	public void onAnimationStart(Animation animation) {}
}
