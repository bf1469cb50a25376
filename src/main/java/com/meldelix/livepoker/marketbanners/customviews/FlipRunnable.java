/*
 * Timer task the controller posts on its handler: when a display time ends, it reports the timeout
 * for the current banner and then flips onward.
 */
package com.meldelix.livepoker.marketbanners.customviews;

class FlipRunnable implements Runnable {
    
    final MarketingBannerViewFlipperController controller;
    
    FlipRunnable(MarketingBannerViewFlipperController controller){
        this.controller = controller;
    }
    
    @Override
    public void run() {
        if (controller.currentView != null) {
            controller.currentView.getBanner().onTimedOut(controller.trackingSource);
        }
        controller.flipToNext();
    }
}
