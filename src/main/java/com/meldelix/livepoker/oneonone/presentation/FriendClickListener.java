/*
 * Click handler for one row of the friends list that hands the row's Friend to onErrorResponse on
 * the adapter's game listener; for the random-opponent row that Friend is null.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.view.View;

import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.zlib.Friend;

class FriendClickListener implements View.OnClickListener {
    final Friend friend;
    final FriendsAdapter adapter;

    FriendClickListener(FriendsAdapter adapter, Friend friend) {
        this.adapter = adapter;
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        AppLog.logDebug("OOOFriendsAdapter", "In setOnClickListener onClick");
        adapter.listener.onErrorResponse(friend);
    }
}
