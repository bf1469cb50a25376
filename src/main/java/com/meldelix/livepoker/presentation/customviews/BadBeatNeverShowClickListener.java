/*
 * Forwards any click to the popup's onButtonClick and passes along the clicked view, so the popup
 * can tell which button was pressed.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class BadBeatNeverShowClickListener implements View.OnClickListener {
    
    final BadBeatNeverShowPopupView popupView;

    BadBeatNeverShowClickListener(BadBeatNeverShowPopupView popup) {
        popupView = popup;
    }

    @Override
    public void onClick(View v) {
        popupView.onButtonClick(v);
    }
}
