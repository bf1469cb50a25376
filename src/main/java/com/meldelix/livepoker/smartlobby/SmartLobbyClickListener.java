/*
 * Stores the values chosen when a lobby view is built, and on click passes the clicked view and
 * those values to LobbyActivity.onSmartLobbyCardClicked.
 */
package com.meldelix.livepoker.smartlobby;

import android.content.Context;
import android.view.View;

import com.meldelix.livepoker.presentation.LobbyActivity;

final class SmartLobbyClickListener implements View.OnClickListener
{
    final Context context;
    final SmartLobbyName name;
    final SmartLobbyItem item;
    final boolean expanded;
    final boolean hasBadges;
    final boolean hasFeature;

    SmartLobbyClickListener(Context context, SmartLobbyName name,
            SmartLobbyItem item, boolean expanded, boolean has_badges,
            boolean has_flag)
    {
        this.context = context;
        this.name = name;
        this.item = item;
        this.expanded = expanded;
        hasBadges = has_badges;
        hasFeature = has_flag;
    }

    /**
     * The cast runs at click time; SmartLobbies creates this listener only for a LobbyActivity
     * context.
     */
    @Override
    public void onClick(View v)
    {
        ((LobbyActivity) context).onSmartLobbyCardClicked(v, name, item, expanded,
                hasBadges, hasFeature);
    }
}
