/*
 * Click handler that runs GamePopupView's static right-button handling on the purchase popup given
 * at construction. The clicked view is ignored.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

final class PurchaseButtonClickListener implements View.OnClickListener {
    final PurchasePopupView purchasePopup;

    PurchaseButtonClickListener(final PurchasePopupView purchasePopup) {
        this.purchasePopup = purchasePopup;
    }

    @Override
    public void onClick(final View view) {
        GamePopupView.handleRightButton(this.purchasePopup);
    }
}
