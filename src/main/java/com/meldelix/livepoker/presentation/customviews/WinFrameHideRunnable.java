/*
 * Starts a 300 ms fade-out of the win frame unless it is already hidden, and hands the end of the
 * fade to WinFrameHideAnimationListener.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;
import android.view.animation.AlphaAnimation;

class WinFrameHideRunnable implements java.lang.Runnable {

    final WinFrameView winFrame;

    WinFrameHideRunnable(WinFrameView winFrameView) {
        winFrame = winFrameView;
    }

    @Override
    public void run() {
        // A frame that is GONE is not INVISIBLE, so it also passes this check.
        if (winFrame.getState() != WinFrameView.AnimationState.HIDDEN && winFrame.getVisibility() != View.INVISIBLE) {
            // Because HIDDEN is set before the fade starts, a second run during the fade is
            // skipped.
            winFrame.setState(WinFrameView.AnimationState.HIDDEN);
            AlphaAnimation alphaanimation = new AlphaAnimation(1.0F, 0.0F);
            alphaanimation.setDuration(300L);
            alphaanimation.setAnimationListener(new WinFrameHideAnimationListener(this));
            winFrame.startAnimation(alphaanimation);
        }
    }
}
