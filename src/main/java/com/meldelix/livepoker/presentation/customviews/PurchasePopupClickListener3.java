package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class PurchasePopupClickListener3 implements View.OnClickListener {
    final PurchasePopupView popupView;

    PurchasePopupClickListener3(PurchasePopupView popupView) {
        this.popupView = popupView;
    }

    /**
     * Any click closes the popup with its fade.
     */
    public void onClick(View v) {
        this.popupView.animateClose(v);
    }
}
