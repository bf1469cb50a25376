/*
 * Click handler for the start-new-game row; it passes a null Friend to onErrorResponse, the same
 * value the random-opponent friend row sends.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.view.View;

import com.meldelix.livepoker.zlib.Friend;

class NewGameClickListener implements View.OnClickListener {
    final MovesAdapter adapter;

    NewGameClickListener(MovesAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        adapter.listener.onErrorResponse((Friend) null);
    }
}
