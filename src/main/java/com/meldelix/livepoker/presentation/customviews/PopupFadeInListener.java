package com.meldelix.livepoker.presentation.customviews;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Third step: runs when the 200 ms picture fade-out ends, so the invited friend leaves the list
 * while the row is invisible.
 */
class PopupFadeInListener implements Animation.AnimationListener {
    
    final PopupFadeOutListener fadeOutListener;

    PopupFadeInListener(PopupFadeOutListener listener) {
        fadeOutListener = listener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fadeOutListener.popup.parent.adapter.remove(fadeOutListener.popup.parent.friend);
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setFillAfter(true);
        anim.setDuration(200);
        fadeOutListener.popup.parent.pictureView.startAnimation(anim);
        fadeOutListener.popup.parent.nameView.startAnimation(anim);
        fadeOutListener.popup.parent.descriptionView.startAnimation(anim);
        fadeOutListener.popup.view.startAnimation(anim);
        // The list is enabled again after the fade-in has started, so it returns along with the
        // row.
        fadeOutListener.popup.parent.adapter.setEnabledRecursive(fadeOutListener.popup.parent.group, true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
