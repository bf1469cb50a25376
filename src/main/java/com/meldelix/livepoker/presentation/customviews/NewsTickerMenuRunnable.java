/*
 * Reports the unclaimed chip-gift count to the menu bar activity when both the ticker's context
 * and the gift data exist, then always asks the ticker to schedule its start.
 */
package com.meldelix.livepoker.presentation.customviews;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.presentation.MenuBarActivity;

class NewsTickerMenuRunnable implements Runnable {
    final SocialNewsTicker ticker;

    NewsTickerMenuRunnable(SocialNewsTicker newsTicker) {
        ticker = newsTicker;
    }

    @Override
    public void run() {
        if (ticker.contextRef.get() != null) {
            // The context must be a MenuBarActivity, or the cast throws ClassCastException.
            if (Device.getInstance().getChipGiftsUserData() != null) {
                ((MenuBarActivity)ticker.contextRef.get()).onUnclaimedCountChanged(Device.getInstance().getChipGiftsUserData().getUnclaimedCount());
            }
        }
        // This runs even when the context is gone or no gift data exists.
        ticker.scheduleStart();
    }
}
