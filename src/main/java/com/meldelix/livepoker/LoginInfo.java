/*
 * Holds the user and rejoin data from the login reply. fromResponse fills most fields from a
 * SmartFox reply, while the session token, timeout, table index, stake level, round count and
 * pending bonus are set later through setters. setPoints may send a chip_limit tracking event,
 * depending on the session, before it stores the new value. Rejoin state is read through
 * hasRejoinRoom and hasRejoinInfo, which test rejoinRoom against -1 and 0.
 */
package com.meldelix.livepoker;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.smartfox.SmartfoxXmlHelper;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.ZTracker;

public class LoginInfo {
	private static final String TAG = "LoginInfo";
	
	/**
	 * Not read from the login reply; only setSessionToken assigns it.
	 */
	private String sessionToken;
	
	private long timeout;
	
	private int vipDays; 
	
	private int playLevel;
	
	private String vipStatusMsg;
	
	private int rejoinRoom;
	
	private long rejoinTime;
	
	private int rejoinType;
	
	private String rejoinPass;
	
	private String email;
	
	private String name;
	
	private boolean hideVIP;
	
	private int usersOnline;
	
	private int bonus;
	// The users points are stored locally in the instance variable points
	// of type long
	private long points;
	
	private boolean isVIP;
	
	private int roundCount;
	
	private int pendingBonus;

	private int tableIndex;
	
	private int stakeLevel;
	
	/**
	 * Builds a new instance from the reply's named variables; fields not listed here keep their
	 * Java defaults (0, false or null) until a setter is called.
	 */
	public static LoginInfo fromResponse(SmartfoxXmlHelper response) {
		LoginInfo user = new LoginInfo();
		
		user.vipDays = response.getIntVariable("vipDays");
		user.playLevel = response.getIntVariable("playLevel");
		user.vipStatusMsg = response.getVariable("vipStatusMsg");
		user.rejoinRoom = response.getIntVariable("rejoinRoom");
		user.rejoinTime  = response.getLongVariable("rejoinTime");
		
		user.rejoinType  = response.getIntVariable("rejoinType");
		user.rejoinPass = response.getVariable("rejoinPass");

		user.email = response.getVariable("email");
        user.name = response.getVariable("name");
		
		user.hideVIP = response.getBooleanVariable("hideVIP");
		
		user.usersOnline = response.getIntVariable("usersOnline");
		
		user.bonus = response.getIntVariable("bonus");
		
		user.points = response.getLongVariable("points");
		
		user.isVIP = response.getBooleanVariable("isVIP");

		return user;
	}

	public int getRejoinRoom() {
		return rejoinRoom;
	}

	public long getPoints() {
		return points;
	}

	/**
	 * Before storing, checks the global game session: tracking is considered only when a lobby
	 * profile exists, is logged in and lacks the snid flag.
	 */
	public void setPoints(long points) {
	    SessionData gameSession = Device.getInstance().getGameSession();
	    if (gameSession != null) {
	        UserProfile lobby = gameSession.getLobby();
	        if (lobby != null && lobby.isLoggedIn() && !lobby.hasSnidFlag()) {
	            // Compares the lobby's created time with the new points value. For example, a
	            // created time of 1000 with points 500 sends one chip_limit event, while points
	            // 1500 sends none. The value is stored either way.
	            if (lobby.getCreatedTime() >= points) {
    				ZTracker.getInstance().trackEvent("chip_limit", "1", null, null, null, null, null, null, "count");
	            }
	        }
	    }
		this.points = points;
	}
	
	/**
	 * User has a room to rejoin if the object is not default
	 * @return <code>true</code> if the rejoin room is not -1
	 */
	
	public boolean hasRejoinRoom() {
		// A rejoinRoom of -1 means no room; any other value, including 0, returns true, so
		// hasRejoinInfo is needed to tell whether the field was present.
		if(rejoinRoom != -1){
			return true;
		} else {
			return false;
		}
	}
	
	/** The login reply carried the rejoin room field: -1 (none) or a table; a missing field reads 0. */
	public boolean hasRejoinInfo() {
		return rejoinRoom != 0;
	}
	
	public int getTableIndex() {
		return tableIndex;
	}
	
	/**
	 * tableIndex, stakeLevel, roundCount and pendingBonus are plain fields with no validation; any
	 * int is accepted.
	 */
	public void setTableIndex(int tableIndex) {
		this.tableIndex = tableIndex;
	}
	
	public int getPendingBonus() {
		return pendingBonus;
	}
	
	public void setPendingBonus(int pendingBonus) {
		this.pendingBonus = pendingBonus;
	}
	
	public int getRoundCount() {
		return roundCount;
	}
	
	public void setRoundCount(int roundCount) {
		this.roundCount = roundCount;
	}
	
	public String getName() {
		return name;
	}
	
	public int getStakeLevel() {
		return stakeLevel;
	}
	
	public void setStakeLevel(int stakeLevel) {
		this.stakeLevel = stakeLevel;
	}
	
	public long getTimeout() {
		return timeout;
	}

	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}

	public String getSessionToken() {
		return sessionToken;
	}

	public void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}

	public long getRejoinTime() {
		return rejoinTime;
	}

	public void setRejoinTime(long rejoinTime) {
		this.rejoinTime = rejoinTime;
	}

	public int getRejoinType() {
		return rejoinType;
	}

	public void setRejoinType(int rejoinType) {
		this.rejoinType = rejoinType;
	}

	public String getRejoinPass() {
		return rejoinPass;
	}

	public void setRejoinPass(String rejoinPass) {
		this.rejoinPass = rejoinPass;
	}

	public void setRejoinRoom(int rejoinRoom) {
		this.rejoinRoom = rejoinRoom;
	}

	
	
}
