package unnamed;

import com.meldelix.livepoker.util.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class holding information for the FB viral (Invites/GetCredit) feature
 */
public class FbViralInfo
{
    private static final String AMOUNT_KEY = "amount";
    private static final String COLLECT_KEY = "collect";
    private static final String MSG_KEY = "msg";
    private static final String JOINED_FRIENDS_KEY = "joinedfriends";
    private static final String MIN_REFERRAL_KEY = "minimumreferralcountforbonus";
    private static final String INVITED_BY_OTHERS_KEY = "invitedbyothers";
    private static final String INVITED_BY_ME_KEY = "invitedbyme";

	private long amount;
	private boolean collect;
    private int joinedFriends;
    private int minimumReferralCount;
    private String message;
    private boolean messageMode;
    private ArrayList<String> invitedIds = new ArrayList<String>();
    private List<FacebookFriend> friends;


	/***
	 * Parse method to parse server response object.
	 * E.g.
	 * 
	 * val = {
	 *   "amount": 12345,
	 *   "collect": true,
	 *   ...	
	 * }
	 * Important keys here are:
	 * 	amount = amount of free chips that the user is eligible for. 0 means the user should not yet collect.
	 *  collect = true - the user is eligible to collect their free chips.
	 *  
	 * OR - this is what we expect if the user is not yet eligible to collect chips:
	 * 
	 * val = {
	 * 	 ...
	 * 	 msg = "... didn't accept "
	 * }
	 * 
	 * @param val - JSON object representing the base result.
	 */
	public void parse(JSONObject val)
	{
		if (null != val)
		{
			amount = val.optLong(AMOUNT_KEY);
			collect = val.optBoolean(COLLECT_KEY);

            // Without the referral key only the message is read, and the joined and minimum counts
            // keep their earlier values.
            if (!val.has(MIN_REFERRAL_KEY)) {
                messageMode = true;
                setMessage(val.optString(MSG_KEY));
            } else {
                messageMode = false;
                setJoinedFriends(val.optInt(JOINED_FRIENDS_KEY));
                setMinimumReferralCount(val.optInt(MIN_REFERRAL_KEY));
            }

			// Any exception below is logged and stops reading the remaining ids, while amount,
			// collect and the counts already parsed stay set.
			try
			{
				if(val.has(INVITED_BY_ME_KEY))
				{
					JSONArray invitedbymeArray  = val.optJSONArray(INVITED_BY_ME_KEY) ; 
					if(null != invitedbymeArray)
					{
						int length = invitedbymeArray.length();
						for(int i=0;i<length;i++)
						{
							String value = invitedbymeArray.get(i).toString();
							// The first two characters of each entry are dropped. An entry shorter
							// than two characters throws, which ends the loop through the catch
							// below.
							addInvited(value.substring(2, value.length()));
						}
					}
				}
				if(val.has(INVITED_BY_OTHERS_KEY))
				{
					JSONArray invitedbymeArray = val.optJSONArray(INVITED_BY_OTHERS_KEY);
					if(null != invitedbymeArray)
					{
						int length = invitedbymeArray.length();
						for(int i=0;i<length;i++)
						{
							String value = invitedbymeArray.get(i).toString();
							addInvited(value.substring(2, value.length()));
						}
					}
				}
			}
			catch (Exception e)
			{
				AppLog.logError("FBViralInfo", e.getMessage());
			}
		}
	}

	public long getAmount() {
		return amount;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public boolean isCollect() {
		return collect;
	}

	public void setCollect(boolean collect) {
		this.collect = collect;
	}

	/**
	 * Rebuilds the list from the cached friends without the app, leaving out friends whose decimal id is
	 * in invitedIds. A null cache list yields an empty list.
	 */
	public void loadFriends()
	{
		List<FacebookFriend> appUserFriends = FacebookClient.getFriendCache().getNonInstalledFriends();
		friends = new ArrayList<FacebookFriend>();
		
		if (null != appUserFriends)
		{
			for (int i = 0; i < appUserFriends.size(); i++)
			{
				 FacebookFriend friend = appUserFriends.get(i);

	             String friendId = Long.toString(friend.getId());
	             if (!invitedIds.contains(friendId))
	             {
	            	 friends.add(friend);
	             }
			}
		}
	}

	public List<FacebookFriend> getFriends() {
		// Loaded only once, so ids added afterwards take effect only after an explicit loadFriends
		// call.
		if(null == friends)
			loadFriends();
		
		return friends;
	}
	
	public ArrayList getInvitedIds()
	{
		return invitedIds;
	}
	
	public void setInvitedIds(ArrayList invitedIdsList)
	{
		// Keeps the given list itself, so later addInvited calls change the caller's list.
		invitedIds = invitedIdsList;
	}
	
	public void addInvited(String userId)
	{
		invitedIds.add(userId);
	}

    public int getJoinedFriends() {
        return joinedFriends;
    }

    public void setJoinedFriends(int joinedFriends) {
        this.joinedFriends = joinedFriends;
    }

    public int getMinimumReferralCount() {
        return minimumReferralCount;
    }

    public void setMinimumReferralCount(int minimumReferralCount) {
        this.minimumReferralCount = minimumReferralCount;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * For example, a minimum of 5 with 2 joined gives 3. The result goes negative when joined
     * exceeds the minimum.
     */
    public int getRemainingReferrals()
    {
        return minimumReferralCount - joinedFriends;
    }

    public boolean isMessageMode() {
        return messageMode;
    }
}
