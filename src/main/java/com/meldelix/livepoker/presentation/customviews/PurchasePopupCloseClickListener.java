/*
 * Click listener that ignores which view was clicked and always hands it to the popup's
 * animateClose.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class PurchasePopupCloseClickListener implements View.OnClickListener {
    final PurchasePopupView popupView;

    PurchasePopupCloseClickListener(PurchasePopupView popupView) {
        this.popupView = popupView;
    }

    /**
     * Any click closes the popup with its fade.
     */
    public void onClick(View v) {
        this.popupView.animateClose(v);
    }
}
