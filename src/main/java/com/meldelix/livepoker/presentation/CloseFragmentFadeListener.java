/*
 * Listens to the menu activity's close fade. Only the end event does anything: it hides the
 * `closeFragmentFrame` of the `MenuBarActivity` passed in at construction.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the dim overlay behind the menu fragments once its fade out ends.
 */
class CloseFragmentFadeListener implements Animation.AnimationListener {
    final MenuBarActivity activity;

    CloseFragmentFadeListener(MenuBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The frame field can be null, so it is checked before it is hidden. `GONE` also gives up
        // the frame's layout space.
        if (activity.closeFragmentFrame != null) {
            activity.closeFragmentFrame.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
