/*
 * Holds one leaderboard row parsed from a JSON record; only value and rank can be changed after
 * construction.
 */
package com.meldelix.livepoker.leaderboard;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

class LeaderboardEntry
{
    private String name;
    private long value;
    private String zid;
    private int rank;
    private boolean user;
    private URL profilePicUrl;


    public LeaderboardEntry(JSONObject record)
    {
        this(record, 0);
    }
    /**
     * Missing fields fall back to the optString and optLong defaults (empty string, 0), and rank
     * falls back to defaultRank; user is true whenever the record has a user key, whatever its
     * value.
     */
    public LeaderboardEntry(JSONObject record, int defaultRank)
    {
		name = record.optString(EntryKeys.FIRST_NAME);
		value = record.optLong(EntryKeys.VALUE);
		rank = record.optInt(EntryKeys.RANK, defaultRank);
		user = record.has(EntryKeys.USER);
		zid = record.optString(EntryKeys.ZID);
		String urlStr = record.optString(EntryKeys.PROFILE_PIC);
		// An absent or malformed picture string leaves profilePicUrl null, which the tray adapter
		// takes as a signal to hide the picture view.
		try {
        	profilePicUrl = new URL(urlStr);
		} catch (MalformedURLException e) {}
    }

    public String getName()
    {
        return name;
    }
    
    public long getValue()
    {
        return value;
    }
    
	public String getZid()
	{
		return zid;
	}
	
    public int getRank()
    {
        return rank;
    }
    
    public URL getProfilePicUrl()
    {
        return profilePicUrl;
    }
    
    public boolean isUser()
    {
        return user;
    }
    
    public void setValue(long value)
    {
        this.value = value;
    }
    
    public void setRank(int rank)
    {
        this.rank = rank;
    }
}
