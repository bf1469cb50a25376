package com.meldelix.livepoker.mobileweb;

import com.meldelix.livepoker.application.Device;

/**
 * Hands the manager's experiment data to the device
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
		Device.getInstance().setExperimentData(manager.experimentData);
	}
}
