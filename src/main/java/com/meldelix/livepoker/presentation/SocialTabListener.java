/*
 * Answers tab changes in the social tab control by asking SocialScreen to fill the shared list for
 * the chosen tab; each SocialScreen method rechecks the current tab before touching the list.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.presentation.customviews.GamePopupView.GamePopupType;
import com.meldelix.livepoker.presentation.customviews.listeners.SocialTabControlListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.zlib.FriendList;
import com.meldelix.livepokerclassic.R;

class SocialTabListener implements SocialTabControlListener
{
    final SocialScreen owner;

    SocialTabListener(SocialScreen social) {
        this.owner = social;
    }
    
    @Override
    public void onLeaderboardTabSelected() 
    {
        // A pending buddy-missed notice is shown once, as a popup on the leaderboard tab; clearing
        // the static flag makes later selections skip it.
        if (SocialScreen.buddyMissedPending) {
            owner.showGamePopup(GamePopupType.BUDDY_MISSED, LivePokerApplication.getContext().getResources().getString(
                    R.string.NotificationService_BuddyMissed_Text));
            SocialScreen.buddyMissedPending = false;
        }

        FriendList friendList = null;

        // A failure reading the session's stats is only logged, and the leaderboard stays as it is
        // until friends load.
        try {
            friendList = Device.getInstance().getGameSession().getStats();
        } catch (Exception e1) {
            AppLog.logInfo("SocialActivity", "Error retrieving ZContent");
        }

        if (friendList != null) {
            owner.populateLeaderboard(friendList, friendList.getAllFriends());
        }
    }

    @Override
    public void onGiftsTabSelected() 
    {
        owner.showGiftsTab();
    }

    @Override
    public void onFriendFeedsTabSelected() 
    {
        owner.showFriendFeeds();
    }

}
