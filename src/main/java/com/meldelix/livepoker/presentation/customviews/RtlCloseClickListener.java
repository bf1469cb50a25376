/*
 * Handles opting out of the offer-wall popup: it records an opt_out click with the tracker before
 * closing the popup, so the event is logged first.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

import com.meldelix.livepoker.zlib.ZTracker;

class RtlCloseClickListener implements View.OnClickListener {
    final OfferWallRtlPopupView popupView;

    RtlCloseClickListener(OfferWallRtlPopupView popupView) {
        this.popupView = popupView;
    }

    public void onClick(View view) {
        ZTracker.getInstance().trackEvent("dialog", "1", "pop_up", "offer_wall", "", "click", "opt_out", "", "count");
        this.popupView.close();
    }
}
