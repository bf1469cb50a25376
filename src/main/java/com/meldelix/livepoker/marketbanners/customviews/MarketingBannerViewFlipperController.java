/*
 * Drives a ViewFlipper of marketing banners. It builds one view per banner that the manager offers
 * and the filter admits, then shows them one at a time on a Handler timer instead of the flipper's
 * own auto-flip. The first flip comes 3 s after construction. After that, each banner's display
 * time sets the delay, FlipRunnable advances on timeout, and BannerViewListener removes a banner
 * the user taps or closes. As a manager listener it also adds and drops views while running,
 * keeping viewsByKey, currentIndex and currentView in step with the flipper's children.
 */
package com.meldelix.livepoker.marketbanners.customviews;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.meldelix.livepoker.marketbanners.MarketingBanner;
import com.meldelix.livepoker.marketbanners.MarketingBannerManager;
import com.meldelix.livepoker.marketbanners.listeners.MarketingBannerActionListener;
import com.meldelix.livepoker.marketbanners.listeners.MarketingBannerInfoListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepokerclassic.R;

import java.util.HashMap;

public class MarketingBannerViewFlipperController implements MarketingBannerInfoListener {
    
    private static final String TAG = "MarketingBannerViewFlipperController";
    
    /**
     * Used only for the first flip after construction; later delays come from each banner's
     * display time.
     */
    private static final int AUTO_FLIP_DELAY_MS = 3000;
    
    // Timer handling
    private final Runnable flipRunnable = new FlipRunnable(this);
    /**
     * Created with no Looper argument, so flips run on the looper of the thread that built the
     * controller.
     */
    private Handler handler;
    
    // View management
    private MarketingBannerViewFlipperController.MarketingBannerFlipDirection direction;
    /**
     * Bitmask of layout types: with filter 3, banners of type 1 or 2 are shown and type 4 is not.
     */
    private int filter;
    /**
     * True once flipToNext has had children to show; false before that and after an empty
     * flipToNext, which is when a newly offered banner starts flipping at once.
     */
    private boolean running;
    MarketingBannerView currentView;
    private HashMap<String, MarketingBannerView> viewsByKey;
    private Context context;
    private ViewFlipper flipper;
    /**
     * -1 before the first flip, so the first advance lands on child 0.
     */
    private int currentIndex;
    
    // User info
    String trackingSource;
    MarketingBannerActionListener actionListener;
    
    
    public MarketingBannerViewFlipperController(ViewFlipper flipper, MarketingBannerViewFlipperController.MarketingBannerFlipDirection direction, int filter, String trackingSource, MarketingBannerActionListener actionListener) {
        
        this.flipper = flipper;
        this.direction = direction;
        this.filter = filter;
        this.trackingSource = trackingSource;

        // The controller does its own timing, so the flipper's built-in interval flipping must
        // stay off.
        flipper.stopFlipping();
        viewsByKey = new HashMap<String, MarketingBannerView>();
        context = flipper.getContext();
        running = false;
        
        populate();
        
        // Set animations
        Animation inAnimation = null;
        Animation outAnimation = null;
        if (direction == MarketingBannerViewFlipperController.MarketingBannerFlipDirection.DOWN) {
            inAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in_and_slide_down);
            outAnimation = AnimationUtils.loadAnimation(context, R.anim.marketing_banner_item_out);
        } else {
            inAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in_and_slide_up);
            outAnimation = AnimationUtils.loadAnimation(context, R.anim.marketing_banner_item_out);
        }
        
        flipper.setInAnimation(inAnimation);
        flipper.setOutAnimation(outAnimation);
        
        // Listen for updates from banner manager
        MarketingBannerManager mbm = MarketingBannerManager.getCurrent();
        if(mbm != null) {
            mbm.addListener(this);
        }
        
        // Optional listener for banner actions
        this.actionListener = actionListener;
        
        // Initialize state
        handler = new Handler();
        flipper.setVisibility(View.GONE);
        if (flipper.getChildCount() > 0) {
            handler.postDelayed(flipRunnable, AUTO_FLIP_DELAY_MS);
        }
    }
    
    public MarketingBannerViewFlipperController(ViewFlipper flipper, MarketingBannerViewFlipperController.MarketingBannerFlipDirection direction, int filter) {
        this(flipper, direction, filter, "market_banner", null);
    }
    
    public MarketingBannerViewFlipperController(ViewFlipper flipper, MarketingBannerViewFlipperController.MarketingBannerFlipDirection direction, int filter, String trackingSource) {
        this(flipper, direction, filter, trackingSource, null);
    }
    
    private void populate() {
        currentIndex = -1;
        flipper.removeAllViews();
        MarketingBannerManager mbm = MarketingBannerManager.getCurrent();
        if(mbm != null) {
            for (MarketingBanner banner : mbm.getBanners()) {
                if (shouldShow(banner)) {
                    MarketingBannerView bannerView = createBannerView(banner);
                    flipper.addView(bannerView);
                    // Keyed by banner id so that a later onBannerInfoRequested for the same banner
                    // keeps this view instead of adding a second.
                    viewsByKey.put(banner.getId(), bannerView);
                }
            }
        }
    }
    
    /**
     * Called when the screen holding the flipper is destroyed: the pending flip is removed and
     * the banner manager stops reporting to this controller.
     */
    public void release() {
        handler.removeCallbacks(flipRunnable);
        MarketingBannerManager mbm = MarketingBannerManager.getCurrent();
        if(mbm != null) {
            mbm.removeListener(this);
        }
    }
    
    private boolean shouldShow(MarketingBanner banner) {
        return ((banner.getLayoutType() & filter) != 0 && banner.shouldDisplay());
    }

    // ===========================================================
    // View management
    // ===========================================================
    
    final void flipToNext() {
        // With no children, the timer is cancelled and the state reset; visibility is left as it
        // is.
        if (flipper.getChildCount() < 1) {
            // No banners to show - shut down
            handler.removeCallbacks(flipRunnable);
            currentView = null;
            currentIndex = -1;
            running = false;
            return;
        }
        
        running = true;
        flipper.setVisibility(View.VISIBLE);
        // When the displayed banner is dismissible, the next flip removes and dismisses it instead
        // of advancing; removeCurrent then shows whatever the flipper displays next.
        if (currentView != null && currentView.getBanner().isDismissible()) {
            removeCurrent(true);
        } else {
            // Wraps around: with 3 children, index 2 advances to 0.
            currentIndex = (currentIndex + 1) % flipper.getChildCount();
            flipper.setDisplayedChild(currentIndex);
            currentView = (MarketingBannerView) flipper.getCurrentView();
            scheduleNext();
            currentView.getBanner().onViewed(trackingSource);
        }
    }
    
    void removeCurrent(boolean dismiss) {
        if (currentView != null) {
            viewsByKey.remove(currentView.getBanner().getId());
            try {
                flipper.removeViewAt(currentIndex);
            } catch (NullPointerException exception) {
                AppLog.logDebug(TAG, "Trying to remove a flipper at an invalid index");
            }
            
            if (dismiss) {
                MarketingBannerManager mbm = MarketingBannerManager.getCurrent();
                if(mbm != null) {
                    mbm.dismissBanner(currentView.getBanner());
                }
            }
            
            // When the last view is gone, flipToNext takes its empty branch and clears
            // currentView, so the scheduleNext below only cancels the timer.
            if (flipper.getChildCount() < 1) {
                flipToNext();
            } else {
                // Removing the displayed child makes the flipper display another, so its index and
                // view are read back rather than computed.
                currentIndex = flipper.getDisplayedChild();
                currentView = (MarketingBannerView) flipper.getCurrentView();
                currentView.getBanner().onViewed(trackingSource);
            }
            
            scheduleNext();
        }
    }
    
    private void scheduleNext() {
        handler.removeCallbacks(flipRunnable);
        if (currentView != null) {
            MarketingBanner banner = currentView.getBanner();
            // Display time is in seconds: 5 gives a 5000 ms delay, while 0 or less posts nothing,
            // so the banner stays until the user acts or the set changes.
            int delay = banner.getDisplayTime() * 1000;
            // A lone banner whose shouldShow() is true gets no timer, since there is nothing else
            // to flip to.
            if (flipper.getChildCount() == 1 && banner.shouldShow()) {
                delay = -1;
            }
            if (delay > 0) {
                handler.postDelayed(flipRunnable, delay);
            }
        }
    }
    
    // ===========================================================
    // MarketingBannerInfoListener
    // ===========================================================
    
    @Override
    public void onBannerInfoRequested(MarketingBanner banner) {
        
        if (shouldShow(banner)) {
            
            // If we already have a view for this banner, keep it
            MarketingBannerView bannerView = viewsByKey.get(banner.getId());
            if (bannerView == null) {
                bannerView = createBannerView(banner);
                // Insert the new banner before the current item, if possible
                int nextIndex = flipper.getDisplayedChild()-1;
                if(nextIndex < 0) {
                    flipper.addView(bannerView);
                } else {
                    flipper.addView(bannerView, nextIndex);
                    // the flipper moved its displayed child up by one
                    currentIndex = flipper.getDisplayedChild();
                }
                viewsByKey.put(banner.getId(), bannerView);
                if (!running) {
                    flipToNext();
                } else if (flipper.getChildCount() == 2) {
                    scheduleNext();
                }
            }
        }
    }
    
    @Override
    public void onBannerInfoDismissed(MarketingBanner banner) {
        // Remove banner from view
        MarketingBannerView bannerView = viewsByKey.get(banner.getId());
        if (bannerView != null) {
            viewsByKey.remove(banner.getId());
            MarketingBanner bannerToCheck = bannerView.getBanner();
            flipper.removeView(bannerView);
            // Adjust next display time after removing the banner
            if (TextUtils.equals(bannerToCheck.getId(), banner.getId())) {
                // The flipper may now display a different child or none; an empty flipper gives a
                // null currentView, and scheduleNext then only cancels the timer.
                currentIndex = flipper.getDisplayedChild();
                currentView = (MarketingBannerView) flipper.getCurrentView();
                scheduleNext();
            }
        }
    }

    private MarketingBannerView createBannerView(MarketingBanner banner) {
        // The banner builds its own view class; the controller then replaces the view's default
        // tracking source and routes its button events back here.
        MarketingBannerView bannerView = banner.createView(context);
        bannerView.setTrackingSource(trackingSource);
        bannerView.setListener(new BannerViewListener(this));
        return bannerView;
    }

/**
 * Chooses only the in-animation: DOWN slides new banners down and UP slides them up, while both
 * use the same out-animation.
 */
public enum MarketingBannerFlipDirection {
    UP,
    DOWN
}
}
