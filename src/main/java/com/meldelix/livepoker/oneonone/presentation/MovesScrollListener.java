/*
 * Scroll listener for the games list that ignores scroll-state changes and calls
 * onTournamentUpdated on the activity on every onScroll callback, which the list view can deliver
 * many times during one scroll.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.widget.AbsListView;

import com.meldelix.livepoker.util.AppLog;

class MovesScrollListener implements AbsListView.OnScrollListener {
    final OOOMovesActivity movesActivity;

    MovesScrollListener(OOOMovesActivity movesActivity) {
        this.movesActivity = movesActivity;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void onScroll(AbsListView view,
            int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        AppLog.logDebug("OOOMovesActivity", "In onScroll");
        movesActivity.onTournamentUpdated();
    }
}
