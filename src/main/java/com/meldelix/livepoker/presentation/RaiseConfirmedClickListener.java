/*
 * Forwards a click to the activity's onRaiseConfirmed, ignoring which view was clicked.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class RaiseConfirmedClickListener implements View.OnClickListener {
    final LivePokerGameActivity activity;

    RaiseConfirmedClickListener(LivePokerGameActivity livePokerGameActivity) {
        this.activity = livePokerGameActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onRaiseConfirmed();
    }
}
