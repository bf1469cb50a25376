/*
 * Listens to a fade animation tied to a `FadeOutRunnable`. When the animation ends, it reads that
 * runnable's layout and detaches it from whatever parent holds it.
 */
package com.meldelix.livepoker.presentation;

import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Removes the faded tutorial layout from the table once the fade out ends.
 */
class FadeOutListener implements Animation.AnimationListener {
    final FadeOutRunnable runnable;

    FadeOutListener(FadeOutRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A layout that is already detached has no parent, so an earlier removal or a repeated end
        // call does nothing.
        ViewGroup parent = (ViewGroup) runnable.layout.getParent();
        if (parent != null) {
            parent.removeView(runnable.layout);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
