/*
 * Countdown that does nothing on each tick. When it finishes, it fades the activity's betting
 * wheel view from fully opaque to transparent over 500 milliseconds.
 */
package com.meldelix.livepoker.presentation;

import android.os.CountDownTimer;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class FadeOutTimer extends CountDownTimer {
    final LivePokerGameActivity activity;

    FadeOutTimer(LivePokerGameActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(500);
        // The listener is given this timer rather than the activity, and reads the activity from
        // it when the fade ends.
        animation.setAnimationListener(new FadeOutAnimationListener(this));
        activity.bettingWheelView.startAnimation(animation);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

}
