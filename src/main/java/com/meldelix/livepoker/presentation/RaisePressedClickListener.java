/*
 * Forwards a click to the activity's onRaisePressed without reading the clicked view.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class RaisePressedClickListener implements View.OnClickListener {
    final LivePokerGameActivity activity;

    RaisePressedClickListener(LivePokerGameActivity livePokerGameActivity) {
        this.activity = livePokerGameActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onRaisePressed();
    }
}
