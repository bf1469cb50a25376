package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class RatingPopupDismissListener implements View.OnClickListener {
    final RatingPopupView popupView;
    RatingPopupDismissListener(RatingPopupView rpv){
        this.popupView = rpv;
    }

    @Override
    public void onClick(View v){
        // Dismissing inflates the layout again rather than closing the popup.
        this.popupView.inflateLayout();
    }
}
