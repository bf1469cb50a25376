/*
 * On each timer tick, hands a new LobbyPollingTask to BackgroundExecutor, so the timer's own
 * thread only queues the work and does not make the request itself.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.util.BackgroundExecutor;

import java.util.TimerTask;

class LobbyPollingTimerTask extends TimerTask {
	final LobbyActivity activity;

	LobbyPollingTimerTask(final LobbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		BackgroundExecutor.execute(new LobbyPollingTask(this));	
	}
}
