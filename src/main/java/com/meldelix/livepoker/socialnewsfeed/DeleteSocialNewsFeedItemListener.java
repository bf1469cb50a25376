/*
 * Callback for the delete request's outcome. Each method gets the feed item the request was built
 * with, which may be null.
 */
package com.meldelix.livepoker.socialnewsfeed;

import com.meldelix.livepoker.util.LivePokerNotificationFriendFeed;

public interface DeleteSocialNewsFeedItemListener {
    void onDeleteSuccess(LivePokerNotificationFriendFeed deletedItem);
    void onDeleteFailure(LivePokerNotificationFriendFeed deletedItem);
}
