package com.meldelix.livepoker;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.zlib.UserProfile;

import java.net.URL;

/**
 * Encapsulation of most recent known state of a player.
 *
 */
public class ZPlayer {

	/**
	 * Number of fields per serialized ZPlayer instance.
	 */
	final static int MAX_FIELDS = 23;

	/* Field indices for player detail string. */
	private final static int LEVEL_INDEX 			= 0;
	private final static int NAME_INDEX 			= 1;
	private final static int TABLE_CHIPS_INDEX  		= 2;
	private final static int AVATAR_URL_INDEX 		= 3;
	private final static int SOCIAL_ID_INDEX 		= 4;
	private final static int BALANCE_INDEX 			= 5;
	private final static int POINTS_INDEX 			= 6;
	private final static int COUNTRY_INDEX 			= 7;
	private final static int STATUS_FLAGS_INDEX 	= 8;
	private final static int PICTURE_URL_INDEX 		= 9;
	private final static int GAMES_PLAYED_INDEX 	= 10;
	/**
	 * Offset 11 has no field and is never read, but each player block still spans MAX_FIELDS
	 * entries.
	 */
	private final static int PROFILE_URL_INDEX 		= 12;
	private final static int FRIEND_COUNT_INDEX  	= 13;

	/* Base array delta for poker player fields to occur in a Player instance. */
	private final static int NAME_SERIAL_INDEX 		= 4;
	/**
	 * These match the literal positions fromFields reads. Name and seat also serve as the base
	 * offsets for fromSerialized and fromSerializedAlt.
	 */
	private final static int SEAT_INDEX_SERIAL  	= 5;
	private final static int TABLE_CHIPS_SERIAL_INDEX = 6;
	private final static int LEVEL_SERIAL_INDEX 	= 7;
	private final static int AVATAR_SERIAL_INDEX 	= 8;
	private final static int SOCIAL_SERIAL_INDEX 	= 9;
	private final static int BALANCE_SERIAL_INDEX 	= 10;
	private final static int FRIEND_COUNT_SERIAL_INDEX = 18;
	private final static int GAMES_PLAYED_SERIAL_INDEX = 15;
	private final static int PICTURE_URL_SERIAL_INDEX  = 14;

	private int level;
	private String name;
	private long tableChips;
	private URL avatarUrl;
	private String socialId;
	private long balance;
	private int points;
	private String country;
	private int statusFlags;
	private URL pictureUrl;
	private int gamesPlayed;
	private int networkId;
	private URL profileUrl;
	private int friendCount;
	private int seatIndex;
	private long previousTableChips;
	private long accumulatedTime;

	private ZPlayer.Status status;

	/**
	 * Creates an instance of a ZPlayer from a string array.
	 *
	 * @param fields serialized fields
	 * @return ZPlayer
	 */
	static ZPlayer fromSerialized(final String[] fields, int index) {
		// Player blocks are MAX_FIELDS long and start at offset 4. Index 2 starts at 2*23+4 = 50:
		// level at 50, name at 51, friend count at 63. A shorter array throws
		// ArrayIndexOutOfBoundsException to the caller.
		return parseFields(fields, index, (index * MAX_FIELDS + NAME_SERIAL_INDEX));
	}

	/**
	 * Create an instance of a ZPlayer from a list that begins with a parameter <i>before</i> the position of the first
	 * field of the ZPlayer instance, therefore it is offset by one from <code>fromSerialized</code>.
	 *
	 * @param fields Included a leading parameter in the player token encoding.
	 * @return
	 */
	public static ZPlayer fromSerializedAlt(final String[] fields, int index) {
		// Shifted one further than fromSerialized: index 1 starts at 1*23+5 = 28 instead of 27.
		final int actualIndex = index * MAX_FIELDS + SEAT_INDEX_SERIAL;

		return parseFields(fields, index, actualIndex);
	}

	/**
	 * Level, table chips and balance have no fallback, so a malformed number throws
	 * NumberFormatException to the caller. Points, status flags, games played and friend count
	 * fall back to 0. Numbers are parsed as Double, so "12.7" becomes 12, and values past the int
	 * range clamp to its limits.
	 */
	private static ZPlayer parseFields(final String[] fields, int index, final int actualIndex) {
		final ZPlayer player = new ZPlayer();
		player.resetAccumulatedTime();

		player.level = Double.valueOf(fields[actualIndex + LEVEL_INDEX]).intValue();
		player.name = PokerUtil.unescapeHtml(fields[actualIndex + NAME_INDEX]);
		// On a fresh player this leaves previousTableChips at 0.
		player.setTableChips((long) Double.parseDouble(fields[actualIndex + TABLE_CHIPS_INDEX]));
		player.avatarUrl = UrlHelper.toUrl(fields[actualIndex + AVATAR_URL_INDEX]);
		player.socialId = fields[actualIndex + SOCIAL_ID_INDEX];
		player.balance = Double.valueOf(fields[actualIndex + BALANCE_INDEX]).longValue();

		try { player.points = Double.valueOf(fields[actualIndex + POINTS_INDEX]).intValue(); } catch (NumberFormatException nfe) { player.points = 0; }

		player.country = fields[actualIndex + COUNTRY_INDEX];

		try { player.statusFlags = Double.valueOf(fields[actualIndex + STATUS_FLAGS_INDEX]).intValue(); } catch (NumberFormatException nfe) { player.statusFlags = 0; }

		player.pictureUrl = UrlHelper.toUrl(fields[actualIndex + PICTURE_URL_INDEX]);

		try { player.gamesPlayed = Double.valueOf(fields[actualIndex + GAMES_PLAYED_INDEX]).intValue(); } catch (NumberFormatException nfe) { player.gamesPlayed = 0; }

		// The network id comes from the current session's user profile
		try {
			// Taken from the logged-in session's profile, not from fields, so every parsed player
			// gets the same network id. On NumberFormatException, networkId stays 0.
			if (Device.getInstance().getGameSession().getLobby().hasSnidFlag()) {
				player.networkId = Device.getInstance().getGameSession().getLobby().getSecondaryId();
			}
			else {
				player.networkId = Device.getInstance().getGameSession().getLobby().getDefaultServerId();
			}
		} catch (NumberFormatException e) {
			AppLog.logError("ZPlayer", "Invalid social network id, " + e.getMessage());
		}

		player.profileUrl = UrlHelper.toUrl(fields[actualIndex + PROFILE_URL_INDEX]);

		try { player.friendCount = Double.valueOf(fields[actualIndex + FRIEND_COUNT_INDEX]).intValue(); } catch (NumberFormatException nfe) { player.friendCount = 0; }

		return player;
	}

	/**
	 * Resets accumulated time.
	 */
	public void resetAccumulatedTime() {
		accumulatedTime = 0;
	}

	/**
	 * Adds amount of time to the accumulated time of the player.
	 * @param time increase in time.
	 */
	public void addAccumulatedTime(long time) {
		this.accumulatedTime += time;
	}

	/**
	 * Returns accumulated time of the player.
	 */
	public long getAccumulatedTime() {
		return accumulatedTime;
	}

	/**
	 * Creates an instance of a ZPlayer from a token array.
	 *
	 * @param fields player tokens.
	 * @return generate ZPlayer instance.
	 */
	public static ZPlayer fromFields(String[] fields) {
		// Reads fixed positions and never sets points, country, status flags, network id or
		// profile URL. Any exception, including one from an array shorter than 19, is printed and
		// swallowed. Fields set before the failure keep their values, the rest stay 0 or null, and
		// a partial player is returned.
		final ZPlayer player = new ZPlayer();

		try {
			player.level = Double.valueOf(fields[7]).intValue();
			player.socialId = fields[9];
			player.name = PokerUtil.unescapeHtml(fields[4]);
			player.setTableChips((long)Double.parseDouble(fields[6]));
			player.avatarUrl = UrlHelper.toUrl(fields[8]);
			player.balance = Double.valueOf(fields[10]).longValue();
			player.seatIndex = Double.valueOf(fields[5]).intValue();
			player.friendCount = Double.valueOf(fields[18]).intValue();
			player.gamesPlayed = Double.valueOf(fields[15]).intValue();
			player.pictureUrl = UrlHelper.toUrl(fields[14]);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return player;
	}

	/**
	 * Returns the player's personal level
	 */
	public int getLevel() {
		return level;
	}

	/**
	 * Returns player's user name.
	 */
	public String getDisplayName() {
		// The session profile's name is used only when its server key equals this socialId and its
		// snid flag is set. Otherwise the parsed name is returned.
		String username = name;

		// Check if the logged in player is who we are asking for, if so return the actual name of the user.
		UserProfile userProfile = Device.getInstance().getGameSession().getLobby();

		if(userProfile != null) {
			if(userProfile.getServerKey().equals(socialId) && userProfile.hasSnidFlag()) {
				username = userProfile.getName();
			}
		}

		return username;
	}

	/**
	 * Returns the player's chips on the table (the stack shown at the seat).
	 */
	public long getTableChips() {
		return tableChips;
	}

	/**
	 * Returns the player's chips on the table.
	 */
	public long getChipsOnTable() {
		// Same value as getTableChips; there is no separate field.
		return tableChips;
	}

	/**
	 * Returns the player's chips on the table before the last setTableChips.
	 */
	public long getPreviousTableChips() {
		return previousTableChips;
	}

	/**
	 * Sets the player's chips on the table, keeping the old amount as previousTableChips.
	 */
	public void setTableChips(long tableChips) {
		// The old value must be saved before the overwrite; swapping the lines would make previous
		// equal current.
		previousTableChips = this.tableChips;
		this.tableChips = tableChips;
	}

	/**
	 * Returns the player's avatar url.
	 */
	public URL getAvatarUrl() {
		return avatarUrl;
	}

	/**
	 * Returns player's social network id.
	 */
	public String getSocialId() {
		return socialId;
	}

	/**
	 * Returns poker chip amount.
	 */
	public long getBalance() {
		return balance;
	}

	/**
	 * Sets poker chip / balance amount for the player.
	 *
	 * @param balance
	 */
	public void setBalance(long balance) {
		this.balance = balance;
	}

	/**
	 * Returns amount of points the player has.
	 */
	public int getPoints() {
		return points;
	}

	/**
	 * Returns country identifier for the player.
	 */
	public String getCountry() {
		return country;
	}

	/**
	 * Returns primary status indicator for the player.
	 */
	public int getStatusFlags() {
		return statusFlags;
	}

	/**
	 * Returns player's picture URL.
	 */
	public URL getPictureUrl() {
		return pictureUrl;
	}

	/**
	 * Returns number of games played.
	 */
	public int getGamesPlayed() {
		return gamesPlayed;
	}

	/**
	 * Returns social network specific identifier for the player.
	 */
	public int getNetworkId() {
		return networkId;
	}

	/**
	 * Returns network/service specific profile URL for the player.
	 */
	public URL getProfileUrl() {
		return profileUrl;
	}

	/**
	 * Sets network/service specific profile URL for the player.
	 */
	public void setProfileUrl(URL profileURL) {
		profileUrl = profileURL;
	}

	/**
	 * Returns number of friends associated with the player.
	 */
	public int getFriendCount() {
		return friendCount;
	}

	/**
	 * Returns seat index for player.
	 */
	public int getSeatIndex() {
		return seatIndex;
	}

	/**
	 * Sets seat index for player.
	 *
	 * @param index
	 */
	public void setSeatIndex(int index) {
		seatIndex = index;
	}

	/**
	 * Returns ZPlayer field for player status (fold, call,  etc).
	 */
	public ZPlayer.Status getStatus() {
		return status;
	}

	/**
	 * Sets ZPlayer field for player status (fold, call,  etc).
	 */
	public void setStatus(ZPlayer.Status status) {
		this.status = status;
	}

	/**
	 * Sets number of friends associated with the player.
	 */
	public void setFriendCount(int newCount) {
		this.friendCount = newCount;
	}

/** Enum Status available for a single player. */
public enum Status {
	/**
	 * Declaration order defines ordinal(), so inserting a constant shifts every later one.
	 */
	FOLDED,				// Fold
	CALLED,				// Call
	CHECKED,			// Check
	RAISED,				// Raise
	ALL_IN,				// All In
	ALL_IN_WAR,			// All In War
	JOINED,				// Joined
	PLAYING,			// Playing
	WON,				// Winning the hand 
	BLIND,				// Blind
	OTHER,				// Other
	SAT_IN,				// Sat In
	SAT_OUT,			// Sat Out
	LOSE,				// Losing the hand
	NONE;				// None
}
}
