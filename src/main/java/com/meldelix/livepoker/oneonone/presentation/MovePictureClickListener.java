/*
 * Click handler for an opponent picture in a game row; it passes both the game and the tapped
 * ImageView to onOpponentClicked on the adapter's listener.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.view.View;
import android.widget.ImageView;

import com.meldelix.livepoker.oneonone.data.GameInfo;

class MovePictureClickListener implements View.OnClickListener {

    final GameInfo move;
    final ImageView pictureView;
    final MovesAdapter adapter;

    MovePictureClickListener(MovesAdapter adapter, GameInfo move, ImageView pictureView) {
        this.adapter = adapter;
        this.move = move;
        this.pictureView = pictureView;
    }

    public void onClick(View v) {
        adapter.listener.onOpponentClicked(move, pictureView);
    }
}
