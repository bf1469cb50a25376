package com.meldelix.livepoker.presentation;

/**
 * Wraps refreshLobbyLayout so it can be posted or scheduled as a Runnable.
 */
class LobbyRefreshTask implements Runnable {
	
	final LobbyActivity activity;

	LobbyRefreshTask(LobbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshLobbyLayout();
	}
}
