package com.meldelix.livepoker.onlinefriends;

import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.UrlHelper;

import java.net.URL;

/**
 * Represents a friend who is currently online and is sharing the game in which
 * he/she is playing.
 */
public class OnlineFriend {

    private static final String TAG = "OnlineFriend";

    private String userId;
    private String name;
    private URL avatarUrl;
    private FriendRoom room;

    /**
     * Expects the split presence message with the user id at index 1, the name at 4, the avatar
     * URL at 5, and the room at 6. The room field holds space-separated fields once decoded. Fewer
     * than 7 elements throws an out-of-bounds exception. Bad room data propagates as an
     * IllegalArgumentException.
     */
    static OnlineFriend parse(String[] args) {
        OnlineFriend friend = new OnlineFriend();
        friend.userId = UrlHelper.urlDecode(args[1]);
        friend.name = UrlHelper.urlDecode(args[4]);
        friend.avatarUrl = UrlHelper.toUrl(UrlHelper.urlDecode(args[5]));
        friend.room = FriendRoom.parse(UrlHelper.urlDecode(args[6]).split(" "));
        // Every field is logged, including the ones not stored.
        for (int i = 0; i < args.length; i++)
        {
            AppLog.logVerbose(TAG, "Online friend: " + args[i]);
        }

        return friend;
    }

    /**
     * Creates an "OnlineFriend" with the given id and name and
     * no avatar or room.
     *
     * @param playerId UserId of the friend
     * @param gameId   The value stored as the friend's name.
     *
     * @return  An object representing the online friend.
     */
    public static OnlineFriend create(String playerId, String gameId) {
        OnlineFriend friend = new OnlineFriend();
        friend.userId = playerId;
        friend.name = gameId;
        friend.avatarUrl = null;
        friend.room = null;
        return friend;
    }

    /**
     * Returns the userId of the friend
     *
     * @return      The userId of the friend.
     */
    public String getUserId() {
        return this.userId;
    }

    /**
     * Returns the name of the friend
     *
     * @return      The name of the friend.
     */
    public String getName() {
        return this.name;
    }

    /**
     * Returns the first name of the friend
     *
     * @return      The first name of the friend.
     */
    public CharSequence getFirstName() {
        // Splits on single spaces. A name without a space is returned whole, a leading space gives
        // an empty first name, and a null name throws.
        String[] splits = this.name.split(" ");
        return splits[0];
    }

    /**
     * Returns the avatar URL of the friend
     *
     * @return      The avatar URL of the friend.
     */
    public URL getAvatarUrl() {
        return this.avatarUrl;
    }

    /**
     * Returns the game/room the friend is in
     *
     * @return      The room that the friend is in.
     */
    public FriendRoom getRoom() {
        return this.room;
    }

    /**
     * Sets the game/room the friend is in
     */
    public void setRoom(FriendRoom room) {
        this.room = room;
    }
}
