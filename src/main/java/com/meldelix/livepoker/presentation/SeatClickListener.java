/*
 * Click listener fixed to one seat number at construction. A click opens that seat's profile
 * through showSeatProfile on the activity.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class SeatClickListener implements View.OnClickListener {
    final LivePokerGameActivity activity;
    final int seat;

    SeatClickListener(LivePokerGameActivity activity, int seat) {
        this.activity = activity;
        this.seat = seat;
    }

    @Override
    public void onClick(View v) {
        activity.showSeatProfile(seat);
    }
}
