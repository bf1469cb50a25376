package com.meldelix.livepoker.presentation.customviews.listeners;

/**
 * Receives the answers of a two-button generic message popup.
 */
public interface GenericPopupViewListener {
    void onKeepMaxConfirmed();
    void onTurnOffConfirmed();
    void onPopupCancelled();
}
