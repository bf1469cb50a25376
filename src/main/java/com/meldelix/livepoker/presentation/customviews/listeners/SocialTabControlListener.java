package com.meldelix.livepoker.presentation.customviews.listeners;

/**
 * Told which tab of the social tab control was selected.
 */
public interface SocialTabControlListener {
    void onLeaderboardTabSelected();
    void onGiftsTabSelected();
    void onFriendFeedsTabSelected();
}
