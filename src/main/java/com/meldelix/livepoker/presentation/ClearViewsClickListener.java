/*
 * On click, removes all child views from the activity's clearable container, and does nothing when
 * that container is null.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class ClearViewsClickListener implements View.OnClickListener {
    final LivePokerGameActivity activity;

    ClearViewsClickListener(LivePokerGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.clearableContainer != null){
            activity.clearableContainer.removeAllViews();
        }
    };
}
