/*
 * On click, builds a new FBViralsConfirmationPopup and shows it, passing the invite activity as
 * both constructor arguments, so each click creates a fresh popup.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.presentation.customviews.FBViralsConfirmationPopup;

class FbInviteClickListener implements View.OnClickListener {
    final FbFriendInviteActivity activity;

    FbInviteClickListener(FbFriendInviteActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        new FBViralsConfirmationPopup(activity, activity).show();
    }
}
