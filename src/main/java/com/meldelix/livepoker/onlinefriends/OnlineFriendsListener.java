package com.meldelix.livepoker.onlinefriends;

/**
 * Interface for receiving notifications from the {@link OnlineFriendsController}.
 */
public interface OnlineFriendsListener {
    /**
     * This also fires again for a friend already known, after that friend's stored entry has been
     * replaced.
     */
    void onFriendOnline(OnlineFriendsController controller, OnlineFriend friend);

    void onFriendOffline(OnlineFriendsController controller, OnlineFriend friend);

    void onFriendUpdated(OnlineFriendsController controller, OnlineFriend friend);

    /**
     * The controller also calls this through DisconnectNotifier after close has closed the
     * socket.
     */
    void onBannerTapped(OnlineFriendsController controller);
}
