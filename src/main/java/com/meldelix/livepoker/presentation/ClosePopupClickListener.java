package com.meldelix.livepoker.presentation;

import android.view.View;

/**
 * Click handler that only delegates to the activity's closePopup().
 */
class ClosePopupClickListener implements View.OnClickListener {
    final LivePokerGameActivity activity;

    ClosePopupClickListener(LivePokerGameActivity livePokerGameActivity) {
        this.activity = livePokerGameActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.closePopup();
    }
}
