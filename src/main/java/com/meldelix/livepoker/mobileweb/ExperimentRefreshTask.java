package com.meldelix.livepoker.mobileweb;

import com.meldelix.livepoker.application.Device;

/**
 * Hands the rich push notification variant to the device, which keeps it for the notification code
 */
class ExperimentRefreshTask implements Runnable {

	final ExperimentManager manager;

	ExperimentRefreshTask(ExperimentManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		// The manager's data is read when this runs, not when the task is created, so the latest
		// value is handed over.
		Device.getInstance().setRichPnExperiment(manager.richPushNotif);
	}
}
