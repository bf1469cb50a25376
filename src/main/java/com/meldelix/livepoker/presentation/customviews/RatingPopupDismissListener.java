/*
 * Holds the RatingPopupView given at construction and forwards each click to it, ignoring which
 * view was clicked.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class RatingPopupDismissListener implements View.OnClickListener {
    final RatingPopupView popupView;
    RatingPopupDismissListener(RatingPopupView rpv){
        this.popupView = rpv;
    }

    @Override
    public void onClick(View v){
        // The close button closes the popup.
        this.popupView.onCloseClicked();
    }
}
