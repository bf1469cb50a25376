package com.meldelix.livepoker.presentation;

/**
 * popup helper
 */
class StateResetRunnable implements Runnable {
    /**
     * For use as a deferred task. run() removes the current popup and does nothing else.
     */
    final LivePokerGameActivity activity;

    /**
     * Instantiates a new state reset runnable.
     *
     * @param activity the activity
     */
    StateResetRunnable( final LivePokerGameActivity activity ) {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        activity.removePopup();
    }
}
