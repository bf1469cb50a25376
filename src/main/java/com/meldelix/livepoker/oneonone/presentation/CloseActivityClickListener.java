/*
 * Click handler that dismisses the table's daily-limit popup and then finishes the table activity,
 * closing the screen.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.view.View;

class CloseActivityClickListener implements View.OnClickListener {
	
	final OOOTableActivity tableActivity;

	CloseActivityClickListener(OOOTableActivity activity) {
		tableActivity = activity;
	}

	@Override
	public void onClick(View v) {
		tableActivity.removeDailyLimitPopup();
		tableActivity.finish();
	}
}
