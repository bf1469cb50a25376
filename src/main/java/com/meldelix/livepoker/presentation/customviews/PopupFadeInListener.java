package com.meldelix.livepoker.presentation.customviews;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Third step: runs when the 200 ms content-frame fade-out ends, so the content swap happens while
 * everything is invisible.
 */
class PopupFadeInListener implements Animation.AnimationListener {
    
    final PopupFadeOutListener fadeOutListener;

    PopupFadeInListener(PopupFadeOutListener listener) {
        fadeOutListener = listener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fadeOutListener.popup.parent.contentHolder.remove(fadeOutListener.popup.parent.oldContent);
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setFillAfter(true);
        anim.setDuration(200);
        fadeOutListener.popup.parent.contentFrame.startAnimation(anim);
        fadeOutListener.popup.parent.headerView.startAnimation(anim);
        fadeOutListener.popup.parent.footerView.startAnimation(anim);
        fadeOutListener.popup.view.startAnimation(anim);
        // The new content is added after the fade-in has started on its frame, so it appears along
        // with the frame.
        fadeOutListener.popup.parent.contentHolder.add(fadeOutListener.popup.parent.newContent, true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
