/*
 * Applies a bitmap to the player view's image: a non-null bitmap is shown and animated with
 * animateView(image, 1000, 0), while null falls back to the player_frame drawable.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.graphics.Bitmap;

import com.meldelix.livepokerclassic.R;

class PlayerViewBitmapUpdater implements Runnable {
    final Bitmap bitmap;
    final PlayerView playerView;

    PlayerViewBitmapUpdater(PlayerView playerView, Bitmap bitmap) {
        this.playerView = playerView;
        this.bitmap = bitmap;
    }

    public void run() {
        if (this.bitmap != null) {
            this.playerView.playerImage.setImageBitmap(this.bitmap);
            this.playerView.animateView(this.playerView.playerImage, 1000, 0);
            // Returning here skips the drawable fallback below.
            return;
        }
        this.playerView.playerImage.setImageResource(R.drawable.player_frame);
    }
}
