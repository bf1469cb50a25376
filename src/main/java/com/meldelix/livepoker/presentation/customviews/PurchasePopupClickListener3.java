package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class PurchasePopupClickListener3 implements View.OnClickListener {
    final PurchasePopupView popupView;

    PurchasePopupClickListener3(PurchasePopupView popupView) {
        this.popupView = popupView;
    }

    /**
     * Passes the clicked view on, and the popup decides what it means.
     */
    public void onClick(View v) {
        this.popupView.handleClick(v);
    }
}
