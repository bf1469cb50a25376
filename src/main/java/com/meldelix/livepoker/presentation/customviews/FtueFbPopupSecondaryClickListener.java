package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

/**
 * The secondary (close) button calls onCloseClicked on the popup.
 */
class FtueFbPopupSecondaryClickListener implements View.OnClickListener {
    
    final FtueFbPopupView popupView;

    FtueFbPopupSecondaryClickListener(FtueFbPopupView popup) {
        popupView = popup;
    }

    @Override
    public void onClick(View v) {
        popupView.onCloseClicked();
    }
}
