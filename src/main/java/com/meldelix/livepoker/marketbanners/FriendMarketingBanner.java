package com.meldelix.livepoker.marketbanners;

import android.content.res.Resources;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.onlinefriends.OnlineFriend;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepokerclassic.R;

/**
 * Functionality for displaying a friend in a marketing banner.
 */
public class FriendMarketingBanner extends MarketingBanner {
    
    /**
     * Assigned to displayTime below, so friend banners get a display time of 5 rather than the
     * default 3.
     */
    private static final int DEFAULT_PRIORITY = 5;
    
    private OnlineFriend friend;
    
    /**
     * This class wraps an OnlineFriend and makes it look like a marketing banner.
     */
    public FriendMarketingBanner(OnlineFriend _friend) {
        super();
        this.friend = _friend;
        Resources res = LivePokerApplication.getContext().getResources();
        // The id is the friend's user id, so equals() treats any two banners for the same user as
        // the same banner.
        this.id = friend.getUserId();
        this.imageUrl = friend.getAvatarUrl();
        this.headline = res.getString(R.string.MarketingBanner_friendAtTable, friend.getFirstName());
        // Requires the friend to have a room; the room is read again in shouldDisplay().
        this.body = res.getString(R.string.MarketingBanner_friendBuyIn, _friend.getRoom().getDescription());
        this.buttonText = res.getString(R.string.MarketingBanner_friendButtonText);
        this.action = MarketingBannerAction.FRIEND;
        this.displayTime = DEFAULT_PRIORITY;
    }

    public OnlineFriend getFriend() {
        return friend;
    }

    public void setFriend(OnlineFriend friend) {
        this.friend = friend;
    }

    @Override
    public int getLayoutType() {
        return 3;
    }
    
    @Override
    public boolean shouldDisplay() {
        SessionData currentSession = Device.getInstance().getGameSession();
        // Replaces the session-frequency rule: shows when the friend is not already in the current
        // lobby (always, if there is no session) and the room has more than one seat.
        return (currentSession != null ? !currentSession.getLobby().isSameOnlineFriend(friend) : true) &&
                !this.friend.getRoom().isSolo();
    }
    
}
