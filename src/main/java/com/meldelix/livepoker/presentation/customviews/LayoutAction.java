/*
 * Popup action that runs GamePopupView's shared left-button handling for the given popup.
 */
package com.meldelix.livepoker.presentation.customviews;

final class LayoutAction implements GamePopupView.GamePopupAction {
    @Override
    public void onAction(final GamePopupView gamePopupView) {
        GamePopupView.handleLeftButton(gamePopupView);
    }
}
