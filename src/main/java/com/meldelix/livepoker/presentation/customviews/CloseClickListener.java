/*
 * Sends each click to the PlayWithFBPopupView's close handler; the listener holds nothing but the
 * popup given at construction.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final PlayWithFBPopupView popupView;

    CloseClickListener(PlayWithFBPopupView popupView) {
        this.popupView = popupView;
    }

    public void onClick(View v) {
        this.popupView.onCloseClicked();
    }
}
