/*
 * Second stage of the add-friend button animation: when the fade-out started by
 * FbFriendInviteClickListener ends, the button's background becomes the added checkmark and fades
 * in from transparent to opaque over 200 ms. setFillAfter keeps it opaque afterwards, and a
 * PopupFadeOutListener is attached to that fade.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.meldelix.livepokerclassic.R;

class FadeOutAnimationListener implements Animation.AnimationListener {
    final FbFriendInviteClickListener parent;
    final View view;

    FadeOutAnimationListener(FbFriendInviteClickListener parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setBackgroundResource(R.drawable.fb_virals_added_checkmark);
        AlphaAnimation fade = new AlphaAnimation(0.0F, 1.0F);
        fade.setFillAfter(true);
        fade.setDuration(200L);
        fade.setAnimationListener(new PopupFadeOutListener(this));
        view.startAnimation(fade);
    }
}
