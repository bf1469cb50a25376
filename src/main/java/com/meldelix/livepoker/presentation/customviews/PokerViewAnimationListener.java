package com.meldelix.livepoker.presentation.customviews;

import android.view.View;
import android.view.animation.Animation;

/**
 * Animation listeners for the game's custom views.
 */
public class PokerViewAnimationListener implements Animation.AnimationListener {

    private final View view;

    private PokerViewAnimationListener(View view) {
        this.view = view;
    }

    /** Brings a tutorial text above its siblings as it starts to fade in. */
    public static Animation.AnimationListener getFadeInTutAnimationListener(View tutorialView) {
        return new PokerViewAnimationListener(tutorialView);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.bringToFront();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
