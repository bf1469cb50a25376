/*
 * Runnable that defers an action-info refresh on the table activity with the third argument fixed
 * to false. Apart from that one value, it matches GameStatusForcedRunnable.
 */
package com.meldelix.livepoker.oneonone.presentation;

import com.meldelix.livepoker.oneonone.data.OOOStatus;

class GameStatusUnforcedRunnable implements Runnable {
	
	final OOOTableActivity tableActivity;
	
	final OOOStatus status;
	final String message;
	final boolean hasFlag;
	final Object[] args;
	
	GameStatusUnforcedRunnable(OOOTableActivity activity, OOOStatus aStatus, String aMessage, boolean aHasFlag, Object[] aArgs) {
		tableActivity = activity;
		
		status = aStatus;
		message = aMessage;
		hasFlag = aHasFlag;
		args = aArgs;
	}
	
	@Override
	public void run() {
		tableActivity.updateActionInfoUi(status, message, false , hasFlag, args);
	}
}
