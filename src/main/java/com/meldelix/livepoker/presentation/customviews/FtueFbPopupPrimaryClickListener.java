package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

/**
 * The primary button closes the popup through onCloseClicked.
 */
class FtueFbPopupPrimaryClickListener implements View.OnClickListener {
    
    final FtueFbPopupView popupView;

    FtueFbPopupPrimaryClickListener(FtueFbPopupView popup) {
        popupView = popup;
    }

    @Override
    public void onClick(View v) {
        popupView.onCloseClicked();
    }
}
