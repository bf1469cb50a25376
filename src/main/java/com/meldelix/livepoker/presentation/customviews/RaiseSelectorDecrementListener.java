/*
 * Moves the raise selector's slider by -1 on each click; what one unit means is left to
 * moveSliderBy.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class RaiseSelectorDecrementListener implements View.OnClickListener{
    final RaiseSelectorView popupView;
    RaiseSelectorDecrementListener(RaiseSelectorView rsv){
        this.popupView = rsv;
    }

    public void onClick(View v){
        this.popupView.slider.moveSliderBy(-1);
    }
}
