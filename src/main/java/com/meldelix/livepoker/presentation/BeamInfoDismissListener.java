/*
 * Tears down the beam info popup once it reports being closed, taking it out of the activity's
 * popup container and releasing it.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.presentation.customviews.listeners.BeamInfoPopupListener;

class BeamInfoDismissListener implements BeamInfoPopupListener {
    final LivePokerGameActivity activity;

    BeamInfoDismissListener(LivePokerGameActivity livePokerGameActivity) {
        this.activity = livePokerGameActivity;
    }

    @Override
    public void onBeamInfoClosed() {
        this.activity.popupContainer.removeView(this.activity.beamInfoPopup);
        this.activity.beamInfoPopup.setListener(null);
        this.activity.beamInfoPopup.recycle();
        // Cleared last, since the three steps above all read this field.
        this.activity.beamInfoPopup = null;
    }
}
