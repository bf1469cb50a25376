/*
 * Drives the first step of the three-item ticker cycle. When the first item's animation starts, it
 * loads the next feed into that item and logs a card change. When the animation ends, the first
 * item slides out and the second slides in.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.animation.Animation;

import com.meldelix.livepoker.zlib.ZTracker;

class NewsTickerFirstAnimationListener implements Animation.AnimationListener {
    final SocialNewsTicker ticker;

    NewsTickerFirstAnimationListener(SocialNewsTicker newsTicker) {
        ticker = newsTicker;
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // If either item is gone, the cycle stops here, because no further animation is started.
        if (ticker.firstItem != null && ticker.secondItem != null) {
            ticker.firstItem.startAnimation(ticker.firstSlideOut);
            // clearAnimation drops any animation the second item still holds before its slide-in
            // starts.
            ticker.secondItem.clearAnimation();
            ticker.secondItem.startAnimation(ticker.secondSlideIn);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {
        ticker.showNextFeed(ticker.firstItem);


        ZTracker.getInstance().trackEvent("social_news_feed","1","lobby","card_change",null,null,null,null,"count");
    }
}
