/*
 * Holds one friend news item as fixed type, sender zid, message, lobby text and timestamp, plus a
 * mutable FeedState that starts at NEW and is moved on by callers through setState.
 * getProfileImageUrl looks the sender up in the current game session's friend list on every call
 * instead of storing a picture.
 */
package com.meldelix.livepoker.util;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.zlib.Friend;
import com.meldelix.livepoker.zlib.FriendList;
import com.meldelix.livepoker.zlib.SessionData;

import java.net.URL;

/**
 * One friend news item (GET_SOCIAL_NEWS). The zid is "snid:uid" of the sender.
 */
public class LivePokerNotificationFriendFeed {

	public enum FeedType {
		NONE, ALL_IN, BIG_HAND_LOSS, BIG_HAND_WIN, BIG_POT_WIN, GIFT, LEVEL_CHANGE, NEW_BUDDY, REACTIVATED, PLAY, CONGRATULATE
	}

	public enum FeedState {
		NEW, PROCESSING, PROCESSED
	}

	private final FeedType type;
	private final String zid;
	private final String message;
	private final String lobbyMessage;
	private final String timestamp;
	/**
	 * The only field that changes after construction; nothing here enforces the NEW, PROCESSING,
	 * PROCESSED order.
	 */
	private FeedState state = FeedState.NEW;

	public LivePokerNotificationFriendFeed(FeedType type, String zid, String message, String lobbyMessage, String timestamp) {
		this.type = type;
		this.zid = zid;
		this.message = message;
		this.lobbyMessage = lobbyMessage;
		this.timestamp = timestamp;
	}

	public FeedType getType() {
		return type;
	}

	public String getZid() {
		return zid;
	}

	public String getMessage() {
		return message;
	}

	public String getDescription() {
		return lobbyMessage;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public FeedState getState() {
		return state;
	}

	public void setState(FeedState state) {
		this.state = state;
	}

	/**
	 * The sender's picture from the session's friend list, or null when the sender is not found.
	 */
	public URL getProfileImageUrl() {
		// Each link of the chain can be null (no session, no friend list, sender not among the
		// friends), and any null short-circuits to a null result instead of throwing.
		SessionData session = Device.getInstance().getGameSession();
		FriendList friends = (session == null) ? null : session.getStats();
		Friend friend = (friends == null) ? null : friends.findFriendByZid(zid);
		return (friend == null) ? null : friend.getPicUrl();
	}
}
