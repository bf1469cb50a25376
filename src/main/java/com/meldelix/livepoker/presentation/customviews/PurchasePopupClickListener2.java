package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

final class PurchasePopupClickListener2 implements View.OnClickListener {
    final PurchasePopupView purchasePopup;

    PurchasePopupClickListener2(final PurchasePopupView purchasePopup) {
        this.purchasePopup = purchasePopup;
    }

    @Override
    public void onClick(final View view) {
        // Routes the purchase popup's click to the shared right-button handling in GamePopupView.
        GamePopupView.handleRightButton(this.purchasePopup);
    }
}
