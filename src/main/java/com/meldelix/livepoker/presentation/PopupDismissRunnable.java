/*
 * Posted by LivePokerGamePopupListener.onClose. It reaches the activity through that listener,
 * removes the popup, and logs the close at debug level.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.util.AppLog;

class PopupDismissRunnable implements Runnable {
    final LivePokerGamePopupListener listener;

    PopupDismissRunnable(LivePokerGamePopupListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.removePopup();
        AppLog.logDebug("LivePokerGameActivity", "Closed popup view");
    }
}
