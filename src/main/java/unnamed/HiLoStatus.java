package unnamed;

import com.meldelix.livepoker.util.AppLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class HiLoStatus
{
	private static final String TAG = "HiLoStatus";

	private static final String CARD_IMGURL_KEY = "card_imgurl";
	private static final String CARD_KEY = "card";
	private static final String ROUND_KEY = "round";
	private static final String QUED_GAMES_KEY = "quedGames";
	private static final String MILESTONE_KEY = "milestone";
	
	private String cardName;
	private String cardImageUrl;
	private int round;
	private int gamesAvailable; //num of games available;

	
	//This will hold the milestone number
	private int[] milestoneLevels;

	//used to hold the milestone rewards for this game. These are in the same order as the milestone levels.
	private long[] milestoneRewards;
	
	/**
	 * Instances are created only through parse.
	 */
	private HiLoStatus()
	{
		gamesAvailable = 0;
	}
	
	/**
	 * Parses the status json to HiLoStatus
	 * @param jsonObject json of the status
	 * @return HiLoStatus object
	 */
	public static HiLoStatus parse(JSONObject jsonObject)
	{
		HiLoStatus status = new HiLoStatus();
		
		// A null response or err -1 returns defaults: no games, null milestones, and round 0.
		if (jsonObject == null || jsonObject.optInt("err") == -1)
		{
			AppLog.logDebug(TAG, "Games left at 0");
		}
		else
		{
			JSONObject res = jsonObject.optJSONObject("res");
			if (res != null)
			{
				status.cardName = res.optString(CARD_KEY);
				status.cardImageUrl = res.optString(CARD_IMGURL_KEY);
				status.round = res.optInt(ROUND_KEY);
				
				// For example, 2 queued on the server gives 3 available here.
				status.gamesAvailable = res.optInt(QUED_GAMES_KEY) + 1;
				// the mobile client's quedGames really represents the number of games available,
				// and the server's quedGames actually represents the number of games which have 
				// been queued, but not yet started.
				JSONObject jsonMilestone = res.optJSONObject(MILESTONE_KEY);
				if (jsonMilestone == null)
					jsonMilestone = new JSONObject();
				
				// Create a keyset iterator..
				Iterator<String> iterator = jsonMilestone.keys();
				// Rewards are kept as strings by level key, so they can be looked up after the
				// levels are sorted.
				Hashtable<String, String> milestoneHash = new Hashtable<String, String>();
				while (iterator.hasNext())
				{
					String key = iterator.next();
					String value = jsonMilestone.optString(key);
					milestoneHash.put(key, value);
				}
				
				if (milestoneHash.size() > 0)
				{
					// Now we have the key set.. create a sortable array.
					List<Integer> keyList = new ArrayList<Integer>();
					
					Iterator<String> src = milestoneHash.keySet().iterator();
					int i = 0;
					while (src.hasNext())
					{
						String key = src.next();
						// Keys must be integer strings. Any other key throws NumberFormatException
						// out of parse.
						int val = Integer.parseInt(key);
						
						keyList.add(val);
					}
					
					// This sort is numeric, so keys "10" and "5" give levels [5, 10], and the last
					// entry is the highest level.
					Collections.sort(keyList);
					Iterator<Integer> sorter = keyList.iterator();
					
					status.milestoneLevels = new int[milestoneHash.keySet().size()];
					status.milestoneRewards = new long[milestoneHash.keySet().size()];
					
					i = 0;
					while (sorter.hasNext())
					{
						Integer key = sorter.next();
						status.milestoneLevels[i] = key;
						i++;
					}
			
					for (i = 0; i < status.milestoneLevels.length; i++)
					{
						// Lookup goes by the canonical decimal form. A key such as "05" parses to
						// 5, the lookup of "5" returns null, and parseLong throws.
						String key = milestoneHash.get(Integer.toString(status.milestoneLevels[i]));
						long val = Long.parseLong(key);
						// Because this is coming out of a hashtable, this will
						// not necessarily be in any order
						status.milestoneRewards[i] = val;
					}
				}
			}
			else
			{
				AppLog.logError(TAG, "error translating json");
			}
		}
		
		return status;
	}
	
	/**
	 * Gets the card name
	 * @return the card name
	 */
	public String getCardName()
	{
		return cardName;
	}
	
	/**
	 * gets the card image url
	 * @return card image url
	 */
	public String getCardImageUrl()
	{
		return cardImageUrl;
	}
	
	/**
	 * Gets the round indicator
	 * @return round
	 */
	public int getRound()
	{
		return round;
	}
	
	/**
	 * Gets the number of games available.
	 * @return Number of available games
	 */
	public int getAvailableGames()
	{
		if (AppLog.DEBUG_BUILD)
		{
			AppLog.logDebug(TAG, "In getAvailableGames, _gamesAvailable="+gamesAvailable);
		}
		
		return gamesAvailable;
	}

	/**
	 * Sets the number of available games.
	 * @param numGames New number of available games.
	 */
	public void setAvailableGames(int numGames)
	{
		if (AppLog.DEBUG_BUILD)
		{
			AppLog.logDebug(TAG, "In updateGames, current _gamesAvailable="+gamesAvailable+", new _gamesAvailable="+numGames);
		}
		
		gamesAvailable = numGames;
	}
	
	/**
	 * Gets the milestone level at the specified index.
	 * @param index index to retrieve
	 * @return milestone level
	 */
	public int getMilestoneLevel(int index)
	{
		// The index is not range-checked. With no milestones this returns 0 for any index.
		return (milestoneLevels == null) ? 0 : milestoneLevels[index]; 
	}

	/**
	 * Gets the milestone reward at the specified index.
	 * @param index index to retrieve the reward for
	 * @return the amount in milestone for specified index
	 */
	public long getMilestoneReward(int index)
	{
		return (milestoneRewards == null) ? 0 : milestoneRewards[index];
	}
	
	/**
	 * return the milestone reward for the current round
	 */
	public long getCurrentMilestoneReward()
	{
		// A reward is returned only when round equals a level exactly.
		if (milestoneLevels == null || milestoneRewards == null)
			return 0;
		
		for (int i = 0; i < milestoneLevels.length; i++)
		{
			if (milestoneLevels[i] == round)
			{
				return milestoneRewards[i];
			}
		}
		return 0;
	}
	
	/**
	 * return the milestone reward for the last round of HiLo
	 * @return highest milestone possible for the HiLo game
	 */
	public long getMaxMilestoneReward()
	{
		// The last entry belongs to the highest level because of the ascending sort.
		return (milestoneRewards == null) ? 0 : milestoneRewards[milestoneRewards.length - 1];
	}
	
	/**
	 * Check to see if this is a milestone for the current HiLo game.
	 * @param checkMilestone The round to check against.
	 * @return True if the round equals the milestone.
	 */
	public boolean hasMilestone(int checkMilestone)
	{
		if (milestoneLevels != null)
		{
			for (int i = 0; i < milestoneLevels.length; i++)
			{
				if (milestoneLevels[i] == checkMilestone)
					return true;
			}
		}
		return false;
	}
	
	/**
	 * This checks whether the current round is one of the parsed milestones.
	 * @return True if the round equals the milestone.
	 */
	public boolean isAtMilestone()
	{
		return hasMilestone(round);
	}
	
	/**
	 * Get if this is the final round in the HiLo game.
	 * @return True if the round is the maximum round of 16.
	 */
	public boolean isFinalRound()
	{
		return round == 16;
	}
	
	/**
	 * Decrement the game count by one.
	 */
	public void decrementGames()
	{
		if (AppLog.DEBUG_BUILD)
		{
			AppLog.logError(TAG, "In decrementGames, current _gamesAvailable="+gamesAvailable);
		}
		
		// No lower bound is applied, so the count can go negative.
		gamesAvailable--;
	}
}
