/*
 * Popup action that closes the given popup and does nothing else.
 */
package com.meldelix.livepoker.presentation.customviews;

final class DismissAction implements GamePopupView.GamePopupAction {
    @Override
    public void onAction(final GamePopupView gamePopupView) {
        gamePopupView.close();
    }
}
