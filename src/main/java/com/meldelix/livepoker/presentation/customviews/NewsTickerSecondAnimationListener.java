/*
 * Drives the second step of the ticker cycle. When the second item's animation starts, it loads
 * the next feed into that item and logs a card change. When the animation ends, the second item
 * slides out and the third slides in.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.animation.Animation;

import com.meldelix.livepoker.zlib.ZTracker;

class NewsTickerSecondAnimationListener implements Animation.AnimationListener {
    final SocialNewsTicker ticker;

    NewsTickerSecondAnimationListener(SocialNewsTicker newsTicker) {
        ticker = newsTicker;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // If either item is gone, the cycle stops here, because no further animation is started.
        if (ticker.secondItem != null && ticker.thirdItem != null) {
            ticker.secondItem.startAnimation(ticker.secondSlideOut);
            // clearAnimation drops any animation the third item still holds before its slide-in
            // starts.
            ticker.thirdItem.clearAnimation();
            ticker.thirdItem.startAnimation(ticker.thirdSlideIn);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {
        ticker.showNextFeed(ticker.secondItem);

        ZTracker.getInstance().trackEvent("social_news_feed","1","lobby","card_change",null,null,null,null,"count");
    }
}
