/*
 * Dismisses the popup automatically when the countdown runs out, logging an interstitial close
 * event first.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.os.CountDownTimer;

import com.meldelix.livepoker.zlib.ZTracker;

class IncentPnCountdownTimer extends CountDownTimer {
	
	final IncentPnPopupView popupView;
	
	IncentPnCountdownTimer(IncentPnPopupView inputView, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		popupView = inputView;
	}

	/**
	 * Ticks are ignored, so only the total duration passed to the constructor decides when the
	 * popup goes away.
	 */
	@Override
	public void onTick(long millisUntilFinished) {	
	}

	@Override
	public void onFinish() {
		// Create a tracking Event
		ZTracker.getInstance().trackEvent("game_action", "1", "interstitial", "lobby", "open", "close", "Normal", null, "count");
		
		// This is the same dismissal path that the hide button takes through IncentPnHideListener.
		popupView.dismissPopup();
	}
}
