/*
 * Sends each click to the PlayWithFBPopupView's cancel handler; the listener holds nothing but the
 * popup given at construction.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final PlayWithFBPopupView popupView;

    CancelClickListener(PlayWithFBPopupView popupView) {
        this.popupView = popupView;
    }

    public void onClick(View v) {
        this.popupView.onCancelClicked();
    }
}
