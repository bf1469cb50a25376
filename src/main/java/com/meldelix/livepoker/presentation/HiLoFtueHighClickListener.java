/*
 * Passes the choice "high" to the tutorial activity when its high button is clicked.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class HiLoFtueHighClickListener implements View.OnClickListener {

    final HiLoFTUEActivity activity;
    
    HiLoFtueHighClickListener(HiLoFTUEActivity act){
        activity = act;
    }
    @Override
    public void onClick(View v) {
        selectHigh();
    }

    private void selectHigh() {
        activity.onChoiceSelected( "high" );
    }
}
