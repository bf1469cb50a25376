/*
 * Sends each click to the OutOfChipsPopupView's send-chips handler; the clicked view is ignored
 * and no state is kept.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class SendChipsClickListener implements View.OnClickListener {
    final OutOfChipsPopupView popupView;

    SendChipsClickListener(OutOfChipsPopupView popupView) {
        this.popupView = popupView;
    }

    public void onClick(View v) {
        this.popupView.onSendChipsClicked();
    }
}
