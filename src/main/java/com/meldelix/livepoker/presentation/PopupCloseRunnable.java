/*
 * Removes the activity's current popup through removePopup, then logs at debug level that the
 * popup view was closed.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.util.AppLog;

class PopupCloseRunnable implements Runnable {
    final LivePokerGameActivity activity;

    PopupCloseRunnable(LivePokerGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.removePopup();
        AppLog.logDebug("LivePokerGameActivity", "Closed popup view");
    }
}
