package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

/**
 * The primary (accept) button calls onAcceptClicked on the popup.
 */
class FtueFbPopupPrimaryClickListener implements View.OnClickListener {
    
    final FtueFbPopupView popupView;

    FtueFbPopupPrimaryClickListener(FtueFbPopupView popup) {
        popupView = popup;
    }

    @Override
    public void onClick(View v) {
        popupView.onAcceptClicked();
    }
}
