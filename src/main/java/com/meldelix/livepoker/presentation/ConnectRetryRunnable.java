/*
 * Runs after a failed connection attempt. Unless a disconnect popup is already present, it
 * disables every action button and shows one of two popups.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.presentation.customviews.GamePopupView;

class ConnectRetryRunnable implements Runnable {
    final LivePokerGameActivity activity;

    ConnectRetryRunnable(LivePokerGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Don't show the disconnect popup if it's already showing
        if (activity.disconnectPopup == null)
        {
            activity.disableAllActionButtons();

            // The experiment's disconnect message value picks the popup: 3 or more shows the
            // disconnect popup, and anything lower shows the FAILED_TO_CONNECT_MENU popup.
            if( ExperimentManager.getInstance().getDisconnectMessage() >= 3 )
            {
                activity.showDisconnectPopup( false, activity.isPlayingThisHand );
            }
            else
            {
                activity.showPopup( GamePopupView.GamePopupType.FAILED_TO_CONNECT_MENU );
            }
        }
    }
}
