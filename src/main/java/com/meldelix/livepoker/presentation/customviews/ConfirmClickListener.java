/*
 * Sends each click to the PlayWithFBPopupView's confirm handler; the listener holds nothing but
 * the popup given at construction.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final PlayWithFBPopupView popupView;

    ConfirmClickListener(PlayWithFBPopupView popupView) {
        this.popupView = popupView;
    }

    public void onClick(View v) {
        this.popupView.onConfirmClicked();
    }
}
