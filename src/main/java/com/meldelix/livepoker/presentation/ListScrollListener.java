/*
 * Ties the chat cursor blink to list scrolling: the cursor blinks only while the list is idle and
 * stops as soon as a scroll or fling begins.
 */
package com.meldelix.livepoker.presentation;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
    final LivePokerGameActivity activity;

    ListScrollListener(LivePokerGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Ignored
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Touch scrolling and flinging both fall into the else branch and stop the blink.
        if (scrollState == SCROLL_STATE_IDLE) {
            activity.startChatCursorBlink();
        } else {
            activity.stopChatCursorBlink();
        }
    }
}
