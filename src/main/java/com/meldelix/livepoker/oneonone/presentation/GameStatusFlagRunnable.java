/*
 * Runnable that holds one status update, its message, two flags and extra arguments. When run, it
 * passes them unchanged to the table activity's ante update, so that call can happen later.
 */
package com.meldelix.livepoker.oneonone.presentation;

import com.meldelix.livepoker.oneonone.data.OOOStatus;

class GameStatusFlagRunnable implements Runnable {
	
	final OOOTableActivity tableActivity;
	
	final OOOStatus status;
	final String message;
	final boolean hasFlag;
	final boolean secondFlag;
	final Object[] args;
	
	GameStatusFlagRunnable(OOOTableActivity activity, OOOStatus aStatus, String aMessage, boolean aHasFlag, boolean aSecondFlag, Object[] aArgs) {
		tableActivity = activity;
		
		status = aStatus;
		message = aMessage;
		hasFlag = aHasFlag;
		secondFlag = aSecondFlag;
		args = aArgs;
	}
	
	@Override
	public void run() {
		tableActivity.updateAnte(status, message, hasFlag, secondFlag, args);
	}
}
