/*
 * Handles the action button of OfferWallRtlPopupView: it closes the popup, tracks an offer-wall
 * open click, then opens the offer wall with source "rtl".
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

import com.meldelix.livepoker.presentation.LobbyActivity;
import com.meldelix.livepoker.zlib.ZTracker;

class RtlActionClickListener implements View.OnClickListener {
    final OfferWallRtlPopupView popupView;

    RtlActionClickListener(OfferWallRtlPopupView popupView) {
        this.popupView = popupView;
    }

    public void onClick(View view) {
        this.popupView.close();
        ZTracker.getInstance().trackEvent("dialog", "1", "pop_up", "offer_wall", "", "click", "open", "", "count");
        // The lobby reference may be null or cleared, in which case only the close and tracking
        // happen.
        if (this.popupView.lobbyRef != null && this.popupView.lobbyRef.get() != null) {
            ((LobbyActivity) this.popupView.lobbyRef.get()).openOfferWall("rtl");
        }
    }
}
