/*
 * Runs on the UI handler and reports a successful setup, code 0, to the connection's setup
 * listener, which the posting task has checked for null.
 */
package com.meldelix.livepoker.payments;

class SetupSuccessNotifier implements Runnable {
	final BillingSupportCheckTask task;
	SetupSuccessNotifier(BillingSupportCheckTask task){
		this.task = task;
	}
	@Override
	public void run() {
		task.connection.listener.onIabSetupFinished(new IabResult(0, "Setup successful."));

	}
	
}
