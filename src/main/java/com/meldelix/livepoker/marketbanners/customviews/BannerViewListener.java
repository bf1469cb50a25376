/*
 * Routes a banner view's button and close-button events back to its flipper controller. The
 * optional action listener hears about the tap or dismissal first, and then the controller removes
 * and dismisses its current banner.
 */
package com.meldelix.livepoker.marketbanners.customviews;

import com.meldelix.livepoker.marketbanners.MarketingBanner;
import com.meldelix.livepoker.marketbanners.listeners.MarketingBannerViewListener;

class BannerViewListener implements MarketingBannerViewListener {
    
    final MarketingBannerViewFlipperController controller;
    
    BannerViewListener(MarketingBannerViewFlipperController controller){
        this.controller = controller;
    }

    @Override
    public void onBannerShown(MarketingBanner banner) {
        if (controller.actionListener != null) {
            controller.actionListener.onBannerTapped(banner);
        }
        // Acts on controller.currentView, not on the banner argument, so the tapped view is taken
        // to be the one displayed.
        controller.removeCurrent(true);
    }

    @Override
    public void onBannerHidden(MarketingBanner banner) {
        if (controller.actionListener != null) {
            controller.actionListener.onBannerDismissed(banner);
        }
        controller.removeCurrent(true);
    }
}
