/*
 * Reacts to tab switches on the friends screen. Selecting the leaderboard hides the send-chips
 * button and refills the list from the session stats; selecting requests shows the button and
 * rebuilds the gift list.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.presentation.customviews.listeners.FriendsTabControlListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.zlib.FriendList;

class FriendsTabListener implements FriendsTabControlListener {

    final FriendsActivityView friendsActivity;

    FriendsTabListener(FriendsActivityView a) {
        friendsActivity = a;
    }

    @Override
    public void onLeaderboardTabSelected() {
        if(friendsActivity.sendChipsButton!=null)
            friendsActivity.sendChipsButton.setVisibility(View.GONE);
        FriendList fl = null;
        // Session errors are logged and skip the refill, which leaves the list as it was.
        try {
            fl = Device.getInstance().getGameSession().getStats();
        } catch (Exception e) {
            AppLog.logInfo("FriendsActivity", "Error retrieving ZContent");
        }
        if (fl != null)
            friendsActivity.populateLeaderboard(fl, fl.getAllFriends());

    }

    @Override
    public void onRequestsTabSelected() {
        // The button is shown before refreshRequests runs, and refreshRequests may restart its
        // flash animation.
        if(friendsActivity.sendChipsButton!=null)
            friendsActivity.sendChipsButton.setVisibility(View.VISIBLE);
        friendsActivity.refreshRequests();
    }
}
