package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.presentation.customviews.HSMView;

/**
 * Receives HSM view events for one game activity and reads and writes that activity's HSM state
 * directly.
 */
class GameHsmListener implements HSMView.HSMViewListener
{
    final LivePokerGameActivity activity;

    GameHsmListener( LivePokerGameActivity activity )
    {
        this.activity = activity;
    };

    @Override
    public void onDismissed()
    {
        // Show the hsm popup only once
        if( !activity.hsmPopupShown && !activity.getCurrentTable().hasHandStrengthMeter() )
        {
            activity.showHsmPopup();
            // The flag is set only after the popup is shown, and only while the user does not own
            // the meter. A dismissal by an owner leaves the popup still pending.
            activity.hsmPopupShown = true;
        }
    }

    @Override
    public void onEnabled()
    {
        // Enabling the view refreshes the meter only if the HSM setting is also on.
        if( Settings.getInstance( activity.getApplicationContext() ).isHsmEnabled() )
        {
            activity.updateHandStrengthMeter();
        }
    }
};
