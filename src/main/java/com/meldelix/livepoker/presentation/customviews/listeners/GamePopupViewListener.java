package com.meldelix.livepoker.presentation.customviews.listeners;

/**
 * Receives the button actions of a GamePopupView.
 */
public interface GamePopupViewListener {
    void onClose();
    void onBuyChips();
    void onNeutralAction();
    void onPlayOneOnOne();
    void onReturnToMenu();
    void onOptionChanged(boolean enabled);
}
