/*
 * Runs on the background executor and calls retrieveFriendList on the controller held by its retry
 * task.
 */
package com.meldelix.livepoker.oneonone.controller;

class OOOFriendListRetryRunnable implements Runnable {
	final OOOFriendListRetryTask retryTask;
	
	OOOFriendListRetryRunnable(OOOFriendListRetryTask retryTask) {
		this.retryTask = retryTask;
	}

	@Override
	public void run() {
		retryTask.controller.retrieveFriendList();
	}
	
}
