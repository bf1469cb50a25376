/*
 * Holds a seat number and, when run, shows the activity's elimination popup for that seat.
 */
package com.meldelix.livepoker.presentation;

class SeatRunnable implements Runnable {
    final LivePokerGameActivity activity;
    final int seat;

    SeatRunnable(LivePokerGameActivity activity, int seat) {
        this.activity = activity;
        this.seat = seat;
    }

    @Override
    public void run() {
        activity.showEliminationPopup(seat);
    }
}
