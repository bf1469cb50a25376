package com.meldelix.livepoker.oneonone.presentation;

import android.view.View;

/**
 * Closes the resign popup without resigning (close and cancel buttons).
 */
class ResignCloseClickListener implements View.OnClickListener {

	final OOOTableActivity tableActivity;

	ResignCloseClickListener(OOOTableActivity activity) {
		tableActivity = activity;
	}

	@Override
	public void onClick(View v) {
		tableActivity.removeResignPopup();
	}
}
