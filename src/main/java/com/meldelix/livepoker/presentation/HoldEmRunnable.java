package com.meldelix.livepoker.presentation;

/**
 * Opens the Hold'em tables once the lobby's checks have passed, or later when a guest prompt
 * closes.
 */
class HoldEmRunnable implements Runnable {
    final LobbyActivity activity;

    HoldEmRunnable(LobbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openHoldEmTables();
    }
}
