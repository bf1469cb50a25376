/*
 * Runnable that fetches the avatar at the player view's pictureUrl, scaled to a device-dependent
 * slot, and sets it on the view. Unlike PlayerImageLoaderTask it holds the view strongly.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.graphics.Bitmap;

import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.util.TabletHelper;

class PlayerViewAvatarLoader implements Runnable {
    final PlayerView playerView;

    PlayerViewAvatarLoader(PlayerView playerView) {
        this.playerView = playerView;
    }

    public void run() {
        int width;
        int height;
        boolean isTablet = TabletHelper.isTablet(this.playerView.getContext());
        boolean isKindleFire = TabletHelper.isKindleFire();
        // The isKindleFire check wins over the tablet check and gives a square 91 scaled slot;
        // otherwise tablets get 122x120 scaled and other devices 68x68 dp.
        if (isKindleFire) {
            width = PokerUtil.scaleToScreen(91);
        } else {
            width = isTablet ? PokerUtil.scaleToScreen(122) : 68;
        }
        int widthInPX = PokerUtil.dpToPx(this.playerView.getContext(), width);
        if (isKindleFire) {
            height = PokerUtil.scaleToScreen(91);
        } else {
            if (isTablet) {
                height = PokerUtil.scaleToScreen(120);
            } else {
                height = 68;
            }
        }
        int heightInPX = PokerUtil.dpToPx(this.playerView.getContext(), height);
        Bitmap remoteScaledBitmap = BitmapHelper.fetchBitmapScaled(this.playerView.pictureUrl, widthInPX, heightInPX);
        // A null fetch leaves the view's current image unchanged.
        if (remoteScaledBitmap != null) {
            this.playerView.setPlayerImage(remoteScaledBitmap);
        }
    }
}
