/*
 * Passes the choice "low" to the tutorial activity when its low button is clicked.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class HiLoFtueLowClickListener implements View.OnClickListener {
    
    final HiLoFTUEActivity activity;
    
    HiLoFtueLowClickListener(HiLoFTUEActivity act){
        activity = act;
    }
    @Override
    public void onClick(View v) {
        activity.onChoiceSelected( "low" );
    }
}
