/*
 * When run, asks the activity to show its tutorial by calling showFtueTutorial.
 */
package com.meldelix.livepoker.presentation;

class GameRefreshRunnable implements Runnable {
    final LivePokerGameActivity activity;

    GameRefreshRunnable(LivePokerGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showFtueTutorial();
    }
}
