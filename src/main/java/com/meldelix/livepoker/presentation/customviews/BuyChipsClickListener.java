/*
 * Forwards every click to the OutOfChipsPopupView's buy-chips handler; the clicked view itself is
 * ignored and no state changes here.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class BuyChipsClickListener implements View.OnClickListener {
    final OutOfChipsPopupView popupView;

    BuyChipsClickListener(OutOfChipsPopupView popupView) {
        this.popupView = popupView;
    }

    public void onClick(View v) {
        this.popupView.onBuyChipsClicked();
    }
}
