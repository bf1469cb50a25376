package com.meldelix.livepoker.presentation;

import android.view.View;

/**
 * Click handler that only delegates to the activity's dismissOooPopup().
 */
class ForwardQClickListener implements View.OnClickListener {
    final LivePokerGameActivity activity;

    ForwardQClickListener(LivePokerGameActivity livePokerGameActivity) {
        this.activity = livePokerGameActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.dismissOooPopup();
    }
}
