/*
 * Runnable that defers an action-info refresh on the table activity. It passes the stored status,
 * message, flag and arguments, with the third argument fixed to true; GameStatusUnforcedRunnable
 * passes false there instead.
 */
package com.meldelix.livepoker.oneonone.presentation;

import com.meldelix.livepoker.oneonone.data.OOOStatus;

class GameStatusForcedRunnable implements Runnable {
	
	final OOOTableActivity tableActivity;
	
	final OOOStatus status;
	final String message;
	final boolean hasFlag;
	final Object[] args;
	
	GameStatusForcedRunnable(OOOTableActivity activity, OOOStatus aStatus, String aMessage, boolean aHasFlag, Object[] aArgs) {
		tableActivity = activity;
		
		status = aStatus;
		message = aMessage;
		hasFlag = aHasFlag;
		args = aArgs;
	}
	
	@Override
	public void run() {
		tableActivity.updateActionInfoUi(status, message, true , hasFlag, args);
	}
}
