package com.meldelix.livepoker.presentation;

/**
 * Deferred card deal.
 */
class RefreshRunnable implements Runnable {
    final LivePokerGameActivity activity;

    /**
     * Instantiates a new refresh runnable.
     *
     * @param activity
     *            the activity
     */
    RefreshRunnable( final LivePokerGameActivity activity ) {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        activity.dealCards();
    }
}
