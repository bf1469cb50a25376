/*
 * Low button handler. In game mode it tracks the click, then requests the next card with the
 * choice "low" and disables the game buttons.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.zlib.ZTracker;

class HiLoLowClickListener implements View.OnClickListener {
    
    final HiLoGameActivity activity;
    
    HiLoLowClickListener(HiLoGameActivity act){
        activity = act;
    }
    @Override
    public void onClick(View v) {
        if ( activity.isGameMode ) ZTracker.getInstance().trackEvent( "game_action", null, "hi_lo", activity.getTrackingWhere(), null, "click", "low", null, "count" );
        activity.gameInfoRequest.fetchNextCard("low");
        activity.setButtonsEnabled( false );
    }

}
