/*
 * High button handler. It tracks the click only in game mode, asks gameInfoRequest for the next
 * card with the choice "high", and then disables the game buttons.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.zlib.ZTracker;

class HiLoHighClickListener implements View.OnClickListener {

    final HiLoGameActivity activity;
    
    HiLoHighClickListener(HiLoGameActivity act){
        activity = act;
    }
    @Override
    public void onClick(View v) {
        if ( activity.isGameMode ) ZTracker.getInstance().trackEvent( "game_action", null, "hi_lo", activity.getTrackingWhere(), null, "click", "high", null, "count" );
        selectHigh();
    }

    private void selectHigh() {
        activity.gameInfoRequest.fetchNextCard( "high" );
        activity.setButtonsEnabled( false );
    }
}
