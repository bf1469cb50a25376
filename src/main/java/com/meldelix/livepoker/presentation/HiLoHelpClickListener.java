/*
 * Help button handler that tracks the click, then adds a new HiLoInfoView over the game in the
 * root layout and disables the game buttons behind it.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.presentation.customviews.HiLoInfoView;
import com.meldelix.livepoker.zlib.ZTracker;

class HiLoHelpClickListener implements View.OnClickListener {
    
    final HiLoGameActivity activity;
    
    HiLoHelpClickListener(HiLoGameActivity act){
        activity = act;
    }
    @Override
    public void onClick(View v) {
        ZTracker.getInstance().trackEvent( "game_action", null, "hi_lo", activity.getTrackingWhere(), null, "click", "help_button", null, "count" );
        HiLoInfoView helpView = new HiLoInfoView( activity.getApplicationContext(), activity.getTrackingWhere(), activity );
        activity.rootLayout.addView( helpView );
        // Brought to the front so it draws above views added to the root layout earlier.
        helpView.bringToFront();
        activity.setButtonsEnabled( false );
    }

}
