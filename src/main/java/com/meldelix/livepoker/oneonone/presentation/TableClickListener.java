/*
 * Handles clicks by ignoring which view was clicked and telling the activity to remove its
 * win/loss popup.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.view.View;

class TableClickListener implements View.OnClickListener {
    final OOOTableActivity activity;

    TableClickListener(OOOTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View ignore) {
        activity.removeWinLossPopup();
    }
}
