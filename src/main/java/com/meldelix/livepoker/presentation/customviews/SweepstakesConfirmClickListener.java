/*
 * Sends each click to the popup's onCloseClicked and keeps no state of its own.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class SweepstakesConfirmClickListener implements android.view.View.OnClickListener {
    final SweepstakesPopupView popup;

    SweepstakesConfirmClickListener(SweepstakesPopupView view) {
        popup = view;
    }

    @Override
    public void onClick(View view) {
        popup.onCloseClicked();
    }
}
