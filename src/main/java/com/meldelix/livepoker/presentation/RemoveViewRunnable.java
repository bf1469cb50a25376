/*
 * Posted by FadeAnimationListener when a fade ends. It removes that listener's fromView from the
 * popup container, and skips the removal when the container is null.
 */
package com.meldelix.livepoker.presentation;

class RemoveViewRunnable implements Runnable {
    final FadeAnimationListener animListener;

    RemoveViewRunnable(FadeAnimationListener animListener) {
        this.animListener = animListener;
    }

    @Override
    public void run() {
        // remove first animation
        if (animListener.activity.popupContainer != null) {
            animListener.activity.popupContainer.removeView(animListener.fromView);
        }
    }
}
