/*
 * Waits for up to five seconds until the shared banner lock from Device is free, then posts a
 * NewsTickerRefresher to the UI handler, which calls startBanner on the ticker. The lock is only
 * probed: if it is taken, it is released at once, so the wait just orders this start after the
 * current holder. The refresher is posted whether the lock was taken, timed out or threw.
 */
package com.meldelix.livepoker.presentation.customviews;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.UiHandler;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * Waits briefly for the banner lock, then starts the ticker's banners on the UI thread.
 */
class NewsTickerBannerStarter implements Runnable {
    /**
     * Held weakly so that a pending starter does not keep a discarded ticker alive.
     * NewsTickerRefresher reads this same reference later.
     */
    WeakReference<SocialNewsTicker> tickerRef;

    public NewsTickerBannerStarter(SocialNewsTicker newsTicker) {
        tickerRef = new WeakReference<SocialNewsTicker>(newsTicker);
    }

    @Override
    public void run() {
        SocialNewsTicker newsTicker = (SocialNewsTicker)tickerRef.get();
        // If the ticker has been collected, the run ends and nothing is posted.
        if (newsTicker != null) {
            boolean acquiredLock = false;
            try {
                if (AppLog.DEBUG_BUILD) {
                    AppLog.logDebug("SocialNewsTicker", "In BannerStarter, trying to acquire banner lock in " + newsTicker.getContextRef().get());
                }
                // tryLock blocks for up to 5 seconds and returns false on timeout. An interrupt or
                // other error is logged below, and acquiredLock stays false.
                acquiredLock = Device.getInstance().getLock().tryLock(5, TimeUnit.SECONDS);
                if (AppLog.DEBUG_BUILD) {
                    AppLog.logDebug("SocialNewsTicker", "In BannerStarter, acquiredLock=" + acquiredLock + " in " + newsTicker.getContextRef().get());
                }
            } catch (Exception e) {
                AppLog.logError("SocialNewsTicker", "Failed to acquire banner lock.", e);
            }
            if (acquiredLock) {
                try {
                    Device.getInstance().getLock().unlock();
                    AppLog.logDebug("SocialNewsTicker", "In BannerStarter, released banner lock in " + newsTicker.getContextRef().get());
                } catch (Exception e) {
                    AppLog.logError("SocialNewsTicker", "Failed to unlock banner lock.", e);
                }
            }
            // Posted in every case, so the banners start after at most about five seconds of
            // waiting.
            UiHandler.getInstance().post(new NewsTickerRefresher(this));
        }
    }
}
