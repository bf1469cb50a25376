package com.meldelix.livepoker.presentation;

/**
 * Finishes Play Now once the lobby's checks have passed, or later when a guest prompt closes.
 */
class PlayNowRunnable implements Runnable {
    final LobbyActivity activity;

    PlayNowRunnable(LobbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finishPlayNow();
    }
}
