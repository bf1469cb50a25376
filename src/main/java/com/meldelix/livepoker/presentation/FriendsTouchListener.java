/*
 * Returning true consumes move events while the list has six or fewer rows, so such short lists do
 * not scroll; other touches pass on to the list.
 */
package com.meldelix.livepoker.presentation;

import android.view.MotionEvent;
import android.view.View;

class FriendsTouchListener implements View.OnTouchListener {
    final FriendsActivityView friendsActivity;

    FriendsTouchListener(FriendsActivityView a) {
        friendsActivity = a;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return (event.getAction() == MotionEvent.ACTION_MOVE) &&
                (friendsActivity.listView.getCount() <= 6);
    }
}
