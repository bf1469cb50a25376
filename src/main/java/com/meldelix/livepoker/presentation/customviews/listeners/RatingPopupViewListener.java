package com.meldelix.livepoker.presentation.customviews.listeners;

/**
 * Receives the buttons of the rating popup.
 */
public interface RatingPopupViewListener {
    void onYesClicked();
    void onNoClicked();
    void onClosed();
}
