/*
 * Runnable that holds a status, a message, a checked flag and arguments. When run, it hands them
 * unchanged to the table activity's chip amount update, so that call can happen later.
 */
package com.meldelix.livepoker.oneonone.presentation;

import com.meldelix.livepoker.oneonone.data.OOOStatus;

class GameStatusRunnable implements Runnable {
	
	final OOOTableActivity tableActivity;
	
	final OOOStatus status;
	final String message;
	final boolean checked;
	final Object[] args;
	
	GameStatusRunnable(OOOTableActivity activity, OOOStatus aStatus, String aMessage, boolean aChecked, Object[] aArgs) {
		tableActivity = activity;
		
		status = aStatus;
		message = aMessage;
		checked = aChecked;
		args = aArgs;
	}
	
	@Override
	public void run() {
		tableActivity.updateChipAmount(status, message, checked , args);
	}
}
