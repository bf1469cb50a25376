/*
 * Back button handler that records a back_button click event for the hi-lo game with the
 * activity's tracking location, then finishes the activity.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.zlib.ZTracker;

class HiLoBackClickListener implements View.OnClickListener {

    final HiLoGameActivity activity;
    
    HiLoBackClickListener(HiLoGameActivity act){
        activity = act;
    }
    @Override
    public void onClick(View v) {
        ZTracker.getInstance().trackEvent( "game_action", null, "hi_lo", activity.getTrackingWhere(), null, "click", "back_button", null, "count" );
        activity.finish();
    }

}
