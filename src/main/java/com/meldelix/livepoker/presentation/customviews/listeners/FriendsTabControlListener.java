package com.meldelix.livepoker.presentation.customviews.listeners;

/**
 * Told which tab of the friends tab control was selected.
 */
public interface FriendsTabControlListener {
    void onLeaderboardTabSelected();
    void onRequestsTabSelected();
}
