/*
 * Click handler whose only effect is closing the table activity's resign popup, without resigning.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.view.View;

class SecondToggleClickListener implements View.OnClickListener {
	
	final OOOTableActivity tableActivity;

	SecondToggleClickListener(OOOTableActivity activity) {
		tableActivity = activity;
	}

	@Override
	public void onClick(View v) {
		tableActivity.removeResignPopup();
	}
}
