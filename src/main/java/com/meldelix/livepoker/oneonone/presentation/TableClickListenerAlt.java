/*
 * Handles clicks by ignoring which view was clicked and telling the activity to remove its
 * win/loss popup.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.view.View;

class TableClickListenerAlt implements View.OnClickListener {
    final OOOTableActivity activity;

    TableClickListenerAlt(OOOTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View ignore) {
        activity.removeWinLossPopup();
    }
}
