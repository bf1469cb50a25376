/*
 * Scrolls the activity's chat scroll view to its bottom by calling fullScroll with FOCUS_DOWN.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class ScrollDownRunnable implements Runnable {
    final LivePokerGameActivity activity;
    ScrollDownRunnable(LivePokerGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.chatScroll.fullScroll(View.FOCUS_DOWN);
    }
}
