/*
 * Click handler that passes every click straight to the activity's onLeaveTableClicked, with no
 * sound or tracking of its own.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final LivePokerGameActivity activity;

    ActionClickListener(LivePokerGameActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.onLeaveTableClicked();
    }
}
