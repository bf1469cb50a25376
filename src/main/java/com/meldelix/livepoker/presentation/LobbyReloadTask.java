package com.meldelix.livepoker.presentation;

/**
 * Wraps returnToLoading so it can be posted or scheduled as a Runnable.
 */
class LobbyReloadTask implements Runnable {
	
	final LobbyActivity activity;

	LobbyReloadTask(LobbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.returnToLoading();
	}
}
