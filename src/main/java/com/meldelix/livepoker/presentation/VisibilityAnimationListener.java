/*
 * Keeps the activity's pot view visible only while an animation runs: VISIBLE at start and
 * INVISIBLE at end, so the pot still takes layout space afterwards.
 */
package com.meldelix.livepoker.presentation;

import android.view.animation.Animation;

class VisibilityAnimationListener implements Animation.AnimationListener {
    final LivePokerGameActivity activity;

    VisibilityAnimationListener(LivePokerGameActivity livePokerGameActivity) {
        this.activity = livePokerGameActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.pot.setVisibility(4);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.activity.pot.setVisibility(0);
    }
}
