package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class BadBeatNeverShowClickListener2 implements View.OnClickListener {
    final BadBeatNeverShowPopupView badBeatPopup;

    BadBeatNeverShowClickListener2(final BadBeatNeverShowPopupView badBeatPopup) {
        this.badBeatPopup = badBeatPopup;
    }

    @Override
    public void onClick(final View view) {
        // Delegates to the popup's never-show handler, passing the clicked view along.
        this.badBeatPopup.onNeverShowClicked(view);
    }
}
