/*
 * Passes any click to the activity's closePayTableOnClick, giving it null rather than the clicked
 * view.
 */
package com.meldelix.livepoker.slots.presentation;

import android.view.View;

/**
 * Closes the PayTable when it is clicked.
 *
 */
class PayTableCloseListener implements View.OnClickListener {

	final SlotsGameActivity activity;
	
	PayTableCloseListener(SlotsGameActivity slotsGameActivity) {
		this.activity = slotsGameActivity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.closePayTableOnClick(null);
	}

}
