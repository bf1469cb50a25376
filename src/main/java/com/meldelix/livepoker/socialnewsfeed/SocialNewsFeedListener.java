/*
 * Callback for code that wants a list of friend feed items handed over in one call.
 */
package com.meldelix.livepoker.socialnewsfeed;

import com.meldelix.livepoker.util.LivePokerNotificationFriendFeed;

import java.util.List;

public interface SocialNewsFeedListener {
    void onFeedReceived(List<LivePokerNotificationFriendFeed> feed);
}
