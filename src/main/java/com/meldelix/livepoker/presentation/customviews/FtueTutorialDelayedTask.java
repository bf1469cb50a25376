package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

/**
 * Fades in the tutorial text of a FtueTutorialDelayedRunnable once its delay has passed.
 */
class FtueTutorialDelayedTask implements Runnable {

    final FtueTutorialDelayedRunnable runnable;

    FtueTutorialDelayedTask(FtueTutorialDelayedRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        AnimationHelper.animateAlpha(runnable.view, 0f, 1f, FtueTutorialTextView.LONG_DURATION_MS,
                PokerViewAnimationListener.getFadeInTutAnimationListener(runnable.view),
                AnimationEffects.getSpeedSlowToFast(), View.VISIBLE, View.INVISIBLE);
    }
}
