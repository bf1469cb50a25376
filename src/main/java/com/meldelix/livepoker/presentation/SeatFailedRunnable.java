package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.presentation.customviews.GamePopupView.GamePopupType;

/**
 * Shows the seat-failure menu.
 */
class SeatFailedRunnable implements Runnable {
    final LivePokerGameActivity activity;

    SeatFailedRunnable(LivePokerGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // When this menu returns to the menu, LivePokerGamePopupListener closes it and inhibits the usual
        // return.
        activity.showPopup( GamePopupType.FAILED_TO_BE_SEATED_MENU );
    }
}
