/*
 * Starts an invite when a not-yet-installed friend's button is clicked: it disables the whole list
 * group, hands the friend and photo view to the activity's selectFriend, and fades the button out
 * over 200 ms, with FadeOutAnimationListener taking over at the end. Marking the friend installed
 * afterwards makes repeat clicks do nothing and makes the row show the checkmark when rebound.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.FacebookFriend;

class FbFriendInviteClickListener implements View.OnClickListener {
    final FbFriendInviteAdapter adapter;
    final FacebookFriend friend;
    final ViewGroup group;
    final ImageView pictureView;
    final TextView nameView;
    final TextView descriptionView;

    FbFriendInviteClickListener(FbFriendInviteAdapter adapter, FacebookFriend friend, ViewGroup group, ImageView pictureView, TextView nameView, TextView descriptionView) {
        this.adapter = adapter;
        this.friend = friend;
        this.group = group;
        this.pictureView = pictureView;
        this.nameView = nameView;
        this.descriptionView = descriptionView;
    }

    @Override
    public void onClick(View view) {
        if (!friend.isInstalled()) {
            adapter.setEnabledRecursive(group, false);
            adapter.activity.selectFriend(friend, pictureView);
            AlphaAnimation fade = new AlphaAnimation(1.0F, 0.0F);
            fade.setFillAfter(true);
            fade.setDuration(200L);
            fade.setAnimationListener(new FadeOutAnimationListener(this, view));
            view.startAnimation(fade);
            friend.setInstalled(true);
        }
    }
}
