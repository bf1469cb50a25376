/*
 * Hides the given tip-the-dealer tooltip when the animation this listener is attached to ends.
 * GONE takes the tooltip out of layout instead of just making it invisible. Start and repeat
 * events do nothing.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;
import android.view.animation.Animation;

import com.meldelix.livepoker.presentation.customviews.TipTheDealerTooltipView;

class TipTooltipAnimationListener implements Animation.AnimationListener {
    final LivePokerGameActivity activity;
    final TipTheDealerTooltipView view;

    TipTooltipAnimationListener(LivePokerGameActivity activity, TipTheDealerTooltipView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }
}
