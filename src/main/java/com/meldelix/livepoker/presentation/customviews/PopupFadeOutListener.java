package com.meldelix.livepoker.presentation.customviews;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Second step of a chained fade: when the animation it listens to ends, it hides the name,
 * description and button, and starts the picture fade that removes the row.
 */
class PopupFadeOutListener implements Animation.AnimationListener {

    final FadeOutAnimationListener popup;

    PopupFadeOutListener(FadeOutAnimationListener popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
        // Fill-after keeps these views at alpha 0 after the 500 ms run, so they stay hidden until
        // the fade-in restarts them.
        anim.setFillAfter(true);
        anim.setDuration(500);
        this.popup.parent.nameView.startAnimation(anim);
        this.popup.parent.descriptionView.startAnimation(anim);
        this.popup.view.startAnimation(anim);
        // the picture fades faster; its end removes the row
        anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setFillAfter(true);
        anim.setDuration(200);
        anim.setAnimationListener(new PopupFadeInListener(this));
        this.popup.parent.pictureView.startAnimation(anim);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
