package com.meldelix.livepoker.oneonone.presentation;

import android.view.View;

/**
 * Ok on the win/loss popup: the game is over, so the popup goes and the table closes.
 */
class OkClickListener implements View.OnClickListener {

	final OOOTableActivity tableActivity;

	OkClickListener(OOOTableActivity activity) {
		tableActivity = activity;
	}

	@Override
	public void onClick(View v) {
		tableActivity.removeWinLossPopup();
		tableActivity.finish();
	}
}
