/*
 * Runs on the UI handler after NewsTickerBannerStarter and starts the ticker's banners. It does
 * nothing if the ticker was collected in the meantime.
 */
package com.meldelix.livepoker.presentation.customviews;

class NewsTickerRefresher implements Runnable {
    final NewsTickerBannerStarter starter;

    NewsTickerRefresher(NewsTickerBannerStarter starter) {
        this.starter = starter;
    }

    @Override
    public void run() {
        // The starter's weak reference is read again, because the ticker may have gone while the
        // post was pending.
        SocialNewsTicker newsTicker = (SocialNewsTicker)starter.tickerRef.get();
        if (newsTicker != null) {
            newsTicker.startBanner();
        }
    }
}
