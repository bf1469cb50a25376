/*
 * Click handler that forwards the click, with the clicked view, to the never-show handler of the
 * bad-beat popup given at construction.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class NeverShowButtonClickListener implements View.OnClickListener {
    final BadBeatNeverShowPopupView badBeatPopup;

    NeverShowButtonClickListener(final BadBeatNeverShowPopupView badBeatPopup) {
        this.badBeatPopup = badBeatPopup;
    }

    @Override
    public void onClick(final View view) {
        this.badBeatPopup.onNeverShowClicked(view);
    }
}
