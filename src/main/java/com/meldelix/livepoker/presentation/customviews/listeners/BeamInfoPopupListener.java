package com.meldelix.livepoker.presentation.customviews.listeners;

/**
 * Told when the Beam info popup is closed.
 */
public interface BeamInfoPopupListener {
    void onBeamInfoClosed();
}
