/*
 * Click handler for a game row that passes the row's GameInfo to the adapter's listener as a
 * banner tap.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.view.View;

import com.meldelix.livepoker.oneonone.data.GameInfo;

class MoveClickListener implements View.OnClickListener {
    final GameInfo move;
    final MovesAdapter adapter;

    MoveClickListener(MovesAdapter adapter, GameInfo move) {
        this.adapter = adapter;
        this.move = move;
    }

    public void onClick(View view) {
        adapter.listener.onBannerTapped(move);
    }
}
