package com.meldelix.livepoker.marketbanners.customviews;

/**
 * DOWN uses the slide-down in animation and any other value slides up. Both use the same out
 * animation.
 */
public enum MarketingBannerViewFlipperController$MarketingBannerFlipDirection {
    UP,
    DOWN
}
