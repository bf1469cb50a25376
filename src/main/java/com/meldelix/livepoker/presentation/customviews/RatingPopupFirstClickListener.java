/*
 * Sends each click to the rating popup's onYesClicked handler; the clicked view is ignored.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class RatingPopupFirstClickListener implements View.OnClickListener{
    final RatingPopupView popupView;
    RatingPopupFirstClickListener(RatingPopupView rpv){
        this.popupView = rpv;
    }
    @Override
    public void onClick(View v){
        this.popupView.onYesClicked();
    }
}
