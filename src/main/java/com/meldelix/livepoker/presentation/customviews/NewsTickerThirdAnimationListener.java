/*
 * Closes the ticker cycle. When the third item's animation starts, it loads the next feed into
 * that item and logs a card change. When the animation ends, the third item slides out and the
 * first slides back in after a pause.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.animation.Animation;

import com.meldelix.livepoker.zlib.ZTracker;

class NewsTickerThirdAnimationListener implements Animation.AnimationListener {
    final SocialNewsTicker ticker;

    NewsTickerThirdAnimationListener(SocialNewsTicker newsTicker) {
        ticker = newsTicker;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // If either item is gone, the loop stops here, because no further animation is started.
        if (ticker.firstItem != null && ticker.thirdItem != null) {
            ticker.thirdItem.startAnimation(ticker.thirdSlideOut);
            ticker.firstItem.clearAnimation();
            // Pause before the cycle starts over with the first item
            ticker.firstSlideIn.setStartOffset(3000L);
            ticker.firstItem.startAnimation(ticker.firstSlideIn);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {
        ticker.showNextFeed(ticker.thirdItem);

        ZTracker.getInstance().trackEvent("social_news_feed","1","lobby","card_change",null,null,null,null,"count");
    }
}
