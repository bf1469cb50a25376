package com.meldelix.livepoker.presentation;

import android.view.animation.Animation;

class HiLoAnimationListener implements Animation.AnimationListener {
    final HiLoGameActivity activity;

    HiLoAnimationListener(HiLoGameActivity act){
        activity = act;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        // Checks the game state when the animation ends. Start and repeat are ignored.
        activity.checkGameState();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

}
