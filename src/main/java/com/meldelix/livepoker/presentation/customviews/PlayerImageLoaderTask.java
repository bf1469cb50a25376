/*
 * Runnable that downloads a player avatar from a URL, scaled to the avatar slot, and hands it to a
 * player view. The slot size is picked in dp (122x120 scaled on tablets, 68x68 otherwise), then
 * converted to pixels for the fetch.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.graphics.Bitmap;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.util.TabletHelper;

import java.lang.ref.WeakReference;
import java.net.URL;

class PlayerImageLoaderTask implements Runnable {
    private URL avatarUrl;
    /**
     * Held weakly so a pending download does not keep the view alive; the view may be gone when
     * the fetch ends.
     */
    private WeakReference<PlayerView> playerViewRef;

    public PlayerImageLoaderTask(PlayerView playerView, URL avatarUrl) {
        this.playerViewRef = new WeakReference<>(playerView);
        this.avatarUrl = avatarUrl;
    }

    public void run() {
        PlayerView playerView;
        int width;
        int height;
        boolean isTablet = TabletHelper.isTablet(LivePokerApplication.getContext());
        if (isTablet) {
            width = PokerUtil.scaleToScreen(122);
        } else {
            width = 68;
        }
        int widthInPX = PokerUtil.dpToPx(LivePokerApplication.getContext(), width);
        if (isTablet) {
            height = PokerUtil.scaleToScreen(120);
        } else {
            height = 68;
        }
        int heightInPX = PokerUtil.dpToPx(LivePokerApplication.getContext(), height);
        Bitmap bitmap = BitmapHelper.fetchBitmapScaled(this.avatarUrl, widthInPX, heightInPX);
        // Nothing is set when the fetch returns null or the view has been collected.
        if (bitmap != null && (playerView = this.playerViewRef.get()) != null) {
            playerView.setPlayerImage(bitmap);
        }
    }
}
