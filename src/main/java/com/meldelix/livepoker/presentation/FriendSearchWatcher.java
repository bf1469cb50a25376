/*
 * Filters the friend-invite list as the user types. On each edit it rebuilds the matches by
 * searching the activity's full friend list, which is returned by onLobbyLeft, for names that
 * contain the typed text in any letter case. It then sends those matches to the list adapter and
 * shows an empty-search message when nothing matches.
 */
package com.meldelix.livepoker.presentation;

import android.text.Editable;
import android.text.TextWatcher;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepokerclassic.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FacebookFriend;

class FriendSearchWatcher
    implements TextWatcher
{

    final FbFriendInviteActivity activity;

    FriendSearchWatcher(FbFriendInviteActivity inviteActivity)
    {
        activity = inviteActivity;
    }

    public void afterTextChanged(Editable editable)
    {
        // Built from scratch on every edit, so deleting characters widens the results again
        // instead of narrowing an earlier result.
        ArrayList matches = new ArrayList();
        List friends = activity.onLobbyLeft();
        int i = 0;
        // Walks every index of the friend list in order and exits through the break once i reaches
        // the size, so an empty list yields no matches.
        do
        {
            if (i >= friends.size())
            {
                break;
            }
            FacebookFriend friend = (FacebookFriend)friends.get(i);
            // Both sides are lowercased, so typing "ann" matches a friend named "Joanna".
            if (friend.getName().toLowerCase().contains(editable.toString().toLowerCase()))
            {
                matches.add(friends.get(i));
            }
            i++;
        } while (true);
        activity.friendListAdapter.setFriends(matches);
        if (matches.isEmpty())
        {
            // 0 and 8 are the values of Android's View.VISIBLE and View.GONE, so the message
            // appears only when the search found nothing.
            activity.inviteMessage.setVisibility(0);
            activity.inviteMessage.setText(LivePokerApplication.getContext().getResources().getString(R.string.FBVirals_InviteMessage_EmptySearchText));
        } else
        {
            activity.inviteMessage.setVisibility(8);
        }
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
    {
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count)
    {
    }
}
