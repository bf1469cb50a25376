/*
 * Click handler that asks its table activity to remove the win/loss popup without finishing the
 * activity.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.view.View;

class CloseDeferredClickListener implements View.OnClickListener {

	final OOOTableActivity tableActivity;

	CloseDeferredClickListener(OOOTableActivity activity) {
		tableActivity = activity;
	}

	@Override
	public void onClick(View v) {
		tableActivity.removeWinLossPopup();
	}
}
