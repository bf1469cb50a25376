/*
 * Popup action that runs GamePopupView's shared right-button handling for the given popup.
 */
package com.meldelix.livepoker.presentation.customviews;

final class SecondaryAction implements GamePopupView.GamePopupAction {
    @Override
    public void onAction(final GamePopupView gamePopupView) {
        GamePopupView.handleRightButton(gamePopupView);
    }
}
