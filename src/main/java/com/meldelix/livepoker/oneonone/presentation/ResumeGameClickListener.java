/*
 * Click handler that leaves the previous-hand view. It clears the activity's showingPrevHand flag,
 * resets the table UI, then redraws it from the status, message and flag captured when the
 * listener was created.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.view.View;

import com.meldelix.livepoker.oneonone.data.OOOStatus;

class ResumeGameClickListener implements View.OnClickListener {
	
	final OOOTableActivity tableActivity;
	final OOOStatus status;
	final String message;
	final boolean firstFlag;
	
	ResumeGameClickListener(OOOTableActivity activity, OOOStatus stat, String msg, boolean flag) {
		tableActivity = activity;
		status = stat;
		message = msg;
		firstFlag = flag;
	}

	@Override
	public void onClick(View v) {
		tableActivity.showingPrevHand = false;
		tableActivity.resetUi();
		tableActivity.updateUiWithStatus(status, null, message, firstFlag , null);
	}
}
