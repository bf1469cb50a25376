/*
 * Sends each click to the rating popup's onNoClicked handler; the clicked view is ignored.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class RatingPopupSecondClickListener implements View.OnClickListener {
    final RatingPopupView popupView;
    RatingPopupSecondClickListener(RatingPopupView rpv){
        this.popupView = rpv;
    }
    @Override
    public void onClick(View v){
        this.popupView.onNoClicked();
    }
}
