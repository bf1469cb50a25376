/*
 * Runnable that stops and hides the winning burst animation and hides the winning-hand text. It
 * does nothing when the burst view has not been set.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.view.View;

class HideAnimationRunnable implements Runnable {
	
	final OOOTableActivity tableActivity;
	
	HideAnimationRunnable(OOOTableActivity activity) {
		tableActivity = activity;
	}

	@Override
	public void run() {
		if (tableActivity.winningBurstView != null) {
			tableActivity.winningBurstView.clearAnimation();
			tableActivity.winningBurstView.setVisibility(View.GONE);
			tableActivity.winningHandText.setVisibility(View.GONE);
		}
	}
}
