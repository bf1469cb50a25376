/*
 * Removes its friend from the confirmation popup on the first click; the invited flag makes later
 * clicks on this listener do nothing, though each getView binds a fresh listener.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

import unnamed.FacebookFriend;

class FBViralsInviteClickListener implements View.OnClickListener {
    final FBViralsInviteAdapter adapter;
    final FacebookFriend invite;
    boolean invited;

    FBViralsInviteClickListener(FBViralsInviteAdapter adapter, FacebookFriend invite) {
        this.adapter = adapter;
        this.invite = invite;
        invited = false;
    }

    @Override
    public void onClick(View v) {
        if (!invited) {
            adapter.popup.removeFriend(invite);
            invited = true;
        }
    }
}
