package com.meldelix.livepoker.presentation;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the dealer's tip text once the tip button has slid up. Hiding it again is done before the
 * slide down.
 */
class TipAnimationListener implements Animation.AnimationListener {
    final LivePokerGameActivity activity;

    TipAnimationListener(LivePokerGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.dealerText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
