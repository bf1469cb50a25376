/*
 * Forwards clicks on the send-chips button to FriendsActivityView.sendChipsButtonOnClick, which
 * opens the send-chips screen.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class SendChipsClickListener implements View.OnClickListener {
    final FriendsActivityView friendsActivity;

    SendChipsClickListener(FriendsActivityView a) {
        friendsActivity = a;
    }

    @Override
    public void onClick(View view) {
        friendsActivity.sendChipsButtonOnClick(view);
    }
}
