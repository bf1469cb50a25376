/*
 * Animation callback that completes a popup's close when its animation ends: the popup is closed
 * first, then its optional close action runs with that same popup.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.animation.Animation;

class GamePopupAnimationListener implements Animation.AnimationListener {
    final GamePopupView gamePopup;

    GamePopupAnimationListener(final GamePopupView gamePopup) {
        this.gamePopup = gamePopup;
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        this.gamePopup.close();
        // closeAction may be null, and then the end of the animation only closes the popup.
        if (this.gamePopup.closeAction != null) {
            this.gamePopup.closeAction.onAction(this.gamePopup);
        }
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public void onAnimationStart(final Animation animation) {
    }
}
