/*
 * Sends each click to the popup's onPlayClicked and keeps no state of its own.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class SweepstakesCancelClickListener
    implements android.view.View.OnClickListener {

    final SweepstakesPopupView popup;

    SweepstakesCancelClickListener(SweepstakesPopupView sweepstakespopupview) {
        popup = sweepstakespopupview;
    }

    @Override
    public void onClick(View view) {
        popup.onPlayClicked();
    }
}
