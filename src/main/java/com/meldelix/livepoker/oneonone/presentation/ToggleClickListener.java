/*
 * Click handler that only calls the table activity's removeResignPopup, dismissing the prompt
 * without resigning.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
	
	final OOOTableActivity tableActivity;

	ToggleClickListener(OOOTableActivity activity) {
		tableActivity = activity;
	}

	@Override
	public void onClick(View v) {
		tableActivity.removeResignPopup();
	}
}
