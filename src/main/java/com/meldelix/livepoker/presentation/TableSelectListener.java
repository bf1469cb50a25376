/*
 * Opens the seat profile for the seat of the activity's own player view whenever the bound view is
 * clicked.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class TableSelectListener implements View.OnClickListener {
    final LivePokerGameActivity activity;

    TableSelectListener(LivePokerGameActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {

		activity.showSeatProfile(activity.myPlayerView.getSeat());
	}
}
