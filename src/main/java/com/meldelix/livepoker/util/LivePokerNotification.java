/*
 * Carries one notification's type, title and message, plus either a send key and picture URL or
 * 1-on-1 data, depending on which constructor built it; fields the chosen constructor does not set
 * stay null. The nested NotificationType gives each kind a numeric id and a tracking name, and
 * fromId turns a stored id back into a type.
 */
package com.meldelix.livepoker.util;

import com.meldelix.livepoker.oneonone.data.StringLongPair;

import java.io.Serializable;

/**
 * A notification to show: local, ad hoc or push. The type's id doubles as the local notification
 * id.
 */
public class LivePokerNotification implements Serializable {

	/**
	 * Ids run 0 to 10 with no gaps, and fromId matches on them, so changing an id changes which
	 * type an already stored id maps back to.
	 */
	public enum NotificationType {
		NONE(0, "none"),
		BUDDY_ONLINE(1, "buddy_online"),
		CHIP_GIFT(2, "chip_gift"),
		COME_BACK(3, "come_back"),
		DAILY_BONUS(4, "daily_bonus"),
		HAPPY_HOUR(5, "happy_hour"),
		LUCKY_BONUS(6, "lucky_bonus"),
		ONE_ON_ONE(7, "one_on_one"),
		TIME_REMAINING(8, "time_remaining"),
		TIMED_INCENTIVIZED(9, "timed_incentivized"),
		WEEKLY_LEADERBOARD(10, "weekly_leaderboard");

		private final int id;
		private final String value;

		NotificationType(int id, String value) {
			this.id = id;
			this.value = value;
		}

		public int getId() {
			return id;
		}

		/**
		 * The tracking name.
		 */
		public String getValue() {
			return value;
		}

		/**
		 * Linear scan over values(); an id no constant has, such as 11 or -1, yields NONE rather
		 * than null, so callers need no null check.
		 */
		public static NotificationType fromId(int id) {
			for (NotificationType type : values()) {
				if (type.id == id) {
					return type;
				}
			}
			return NONE;
		}
	}

	private final NotificationType type;
	private final String title;
	private final String message;
	private String sendKey;
	private String picUrl;
	private StringLongPair oneOnOneData;

	public LivePokerNotification(NotificationType type, String title, String message) {
		this.type = type;
		this.title = title;
		this.message = message;
	}

	public LivePokerNotification(NotificationType type, String title, String message, String sendKey, String picUrl) {
		this(type, title, message);
		this.sendKey = sendKey;
		this.picUrl = picUrl;
	}

	public LivePokerNotification(NotificationType type, String title, String message, StringLongPair oneOnOneData) {
		this(type, title, message);
		this.oneOnOneData = oneOnOneData;
	}

	public NotificationType getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public String getSendKey() {
		return sendKey;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public StringLongPair getOneOnOneData() {
		return oneOnOneData;
	}
}
