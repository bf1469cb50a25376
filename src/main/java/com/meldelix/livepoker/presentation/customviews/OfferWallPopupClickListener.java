/*
 * Closes the OfferWallRewardPopupView it was built with on any click, without looking at which
 * view was clicked.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class OfferWallPopupClickListener implements View.OnClickListener {
    final OfferWallRewardPopupView popupView;

    OfferWallPopupClickListener(OfferWallRewardPopupView popupView) {
        this.popupView = popupView;
    }

    public void onClick(View v) {
        this.popupView.close();
    }
}
