/*
 * Listens to the fade-out animation started by FadeOutTimer. When the animation ends, it reaches
 * through the timer to its activity and toggles the chat macros.
 */
package com.meldelix.livepoker.presentation;

import android.view.animation.Animation;

class FadeOutAnimationListener implements Animation.AnimationListener {
    final FadeOutTimer timer;

    FadeOutAnimationListener(FadeOutTimer timer) {
        this.timer = timer;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        timer.activity.toggleChatMacros();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }}
