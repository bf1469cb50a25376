package com.meldelix.livepoker.presentation;

/**
 * Opens the Sit & Go tournaments. The lobby has already made the guest limit check, so it is
 * skipped here.
 */
class SitNGoRunnable implements Runnable {
    final LobbyActivity activity;

    SitNGoRunnable(LobbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openTournaments(true);
    }
}
