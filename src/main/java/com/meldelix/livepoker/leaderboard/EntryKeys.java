/*
 * Names the JSON fields read from each leaderboard record; the private constructor keeps the class
 * from being instantiated.
 */
package com.meldelix.livepoker.leaderboard;

// keys of a leaderboard entry
class EntryKeys
{
    private EntryKeys() {}
	public static final String VALUE = "value";
	public static final String RANK = "rank";
	public static final String USER = "user";
	public static final String ZID = "zid";
	public static final String PROFILE_PIC = "profilePic";
	public static final String FIRST_NAME = "firstName";
}
