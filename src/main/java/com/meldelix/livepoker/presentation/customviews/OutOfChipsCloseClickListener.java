/*
 * Sends each click to the OutOfChipsPopupView's close handler; the clicked view is ignored and the
 * listener keeps no other state.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class OutOfChipsCloseClickListener implements View.OnClickListener {
    final OutOfChipsPopupView popupView;

    OutOfChipsCloseClickListener(OutOfChipsPopupView popupView) {
        this.popupView = popupView;
    }

    public void onClick(View v) {
        this.popupView.onCloseClicked();
    }
}
