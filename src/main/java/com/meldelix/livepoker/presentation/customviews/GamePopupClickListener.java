/*
 * Click handler that starts the animated close of the popup it was built with, passing along the
 * clicked view.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class GamePopupClickListener implements View.OnClickListener {
    final GamePopupView gamePopup;

    GamePopupClickListener(final GamePopupView gamePopup) {
        this.gamePopup = gamePopup;
    }

    @Override
    public void onClick(final View view) {
        this.gamePopup.animateClose(view);
    }
}
