package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.presentation.customviews.HSMInfoPopupView;
import com.meldelix.livepoker.presentation.customviews.HSMPopupView.HSMPopupType;
import com.meldelix.livepoker.presentation.customviews.listeners.HSMPopupViewListener;
import com.meldelix.livepoker.zlib.ZTracker;

/**
 * Handles the HSM upsell popup's buttons.
 */
class HsmPopupListener implements HSMPopupViewListener {
    final LivePokerGameActivity activity;
    HSMPopupType popupType;

    HsmPopupListener(LivePokerGameActivity activity) {
        this.activity = activity;

        // Captured once, so hsmPopup must be non-null at construction. Later changes to hsmPopup
        // do not alter what onAccept tracks.
        popupType = activity.hsmPopup.inflateLayout();
    }

    @Override
    public void onLearnMore() {
        // The first call swaps the upsell popup for a new info popup. Later calls reuse the stored
        // info popup.
        if (activity.hsmInfoPopup == null) {
            activity.popupContainer.removeView(activity.hsmPopup);

            // Listens for button clicks on the HSMInfoPopupView
            activity.hsmInfoPopup = new HSMInfoPopupView(activity.getApplicationContext(), new HsmInfoListener(this));
        }
        // If hsmInfoPopup has already been instantiated, we must remove it from popupContainer in order to add it again
        else {
            try
            {
                // A view with a parent cannot be added again, so the info popup is detached before
                // addView below. Failures are only logged.
                activity.popupContainer.removeView(activity.hsmInfoPopup);
            }
            catch (Exception e)
            {
                AppLog.logError("LivePokerGameActivity", e.getMessage(), e);
            }
        }

        ZTracker.getInstance().trackEvent("dialog", "1", "tool_tip", "hsm_upsell", "learn_more", null, "click", null, "count");
        // bringToFront keeps the info popup above other popups in the container.
        activity.popupContainer.addView(activity.hsmInfoPopup);
        activity.hsmInfoPopup.bringToFront();
    }

    @Override
    public void onAccept() {
        // Track the appropriate hsm event based off of the popup type
        switch (popupType) {
            case STANDARD:
                ZTracker.getInstance().trackEvent("dialog", "1", "tool_tip", "hsm_upsell", "accept", null, "click", null, "count");
                break;
            case TRIAL:
                ZTracker.getInstance().trackEvent("dialog", "1", "tool_tip", "hsm_intro", null, null, "click", null, "count");
                break;
            // Other popup types are accepted without tracking.
            default:
                break;
        }

        // HSM is enabled and shown before the popup is removed.
        activity.hsmView.enable();
        activity.hsmView.show();
        activity.popupContainer.removeView(activity.hsmPopup);
    }
}
