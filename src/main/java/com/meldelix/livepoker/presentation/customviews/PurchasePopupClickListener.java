/*
 * Any click it receives starts the popup's animated close, passing the clicked view along.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

final class PurchasePopupClickListener implements View.OnClickListener {
    
    final PurchasePopupView popupView;

    PurchasePopupClickListener(PurchasePopupView view) {
        popupView = view;
    }

    @Override
    public void onClick(View v) {
        popupView.animateClose(v);
    }
}
