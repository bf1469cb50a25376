package com.meldelix.livepoker.presentation.customviews.listeners;

/**
 * Receives the buttons of the home screen shortcut popup.
 */
public interface HomeShortCutPopupViewListener {
    void onYesClicked();
    void onNoClicked();
    void onClosed();
}
