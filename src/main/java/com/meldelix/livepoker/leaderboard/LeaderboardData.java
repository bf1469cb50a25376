/*
 * Holds one leaderboard snapshot as its own JSON object and parses derived state from that JSON
 * when it is built. Both constructors run initialize(), which builds the buddy and regional entry
 * lists from the "friends" and "top" arrays and copies the end-of-period win state into fields.
 * The remaining getters read the JSON directly on each call. fromBackEndJson unwraps the backend
 * envelope, turns the relative "expire" into an absolute time and re-parses the payload through
 * fromJson. On any failure along the backend path it returns null and stores a message in the
 * shared static lastError.
 */
package com.meldelix.livepoker.leaderboard;

import com.meldelix.livepoker.util.AppLog;

import java.util.ArrayList;
import java.util.EnumMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderboardData extends JSONObject {
    public static final String TAG = "LeaderboardData";
    /**
     * Fallback that getRefreshTime returns when the JSON has no "refreshTime" key: 15 * 60 = 900.
     */
    public static final int DEFAULT_REFRESH_TIME = 15 * 60;
    /**
     * True only when the JSON held winState.yourResults at the last loadWinState call.
     */
    private boolean hasWinState = false;
    private int lbWinnings;
    private int buddyRank;
    private int regionalRank;
    private int chipsWonLastPeriod;
    private String topWinnerPic;
    private long topWinnerChips;
    private String topWinnerFirstName;
    private String claimTitle;
    private int xpWinnings;
    private int myFriendListRank;

    /**
     * One list per ListType. initLists creates each list empty and loadBuddyAndRegionalLists
     * refills it in place. getList hands out these same list objects, so a caller that edits one
     * changes this object's state.
     */
    private EnumMap<ListType, ArrayList<LeaderboardEntry>> listsByType;
    /**
     * Zero-based index of the user's row in the buddies list; it stays 0 when no row is the user.
     */
    private int myBuddyPosition;
    /**
     * Shared by all instances. It holds only the latest failure message from fromBackEndJson, and
     * a later success does not clear it.
     */
    private static String lastError = "";

    static enum ListType {
        BUDDIES, REGIONAL;

        /** return the ListType associated with the supplied index */
        public static ListType fromIndex(int index) {
            ListType result;
            switch (index) {
                case 0:
                    result = ListType.BUDDIES;
                    break;
                case 1:
                    result = ListType.REGIONAL;
                    break;
                // Any index other than 0 or 1 yields null.
                default:
                    result = null;
            }
            return result;
        }

        public int getIndex() {
            int result;
            switch (this) {
                case BUDDIES:
                    result = 0;
                    break;
                case REGIONAL:
                    result = 1;
                    break;
                default:
                    result = 0;
            }
            return result;
        }
    }

    /** create the default (empty) leaderboard data object */
    public LeaderboardData() {
        super();
        initialize();
    }

    /**
     * Throws JSONException when the text is not a JSON object, before any derived state is built.
     */
    public LeaderboardData(String jsonData) throws JSONException {
        super(jsonData);
        initialize();
    }

    public static LeaderboardData fromBackEndJson(JSONObject backendData) {
        // the data comes in as JSON within JSON
        LeaderboardData result = null;

        // The backend reply wraps the payload as LEADERBOARD_GET.res. A missing layer or a bad
        // error code ends with a null result and a recorded message.
        JSONObject getLeaderboard = backendData.optJSONObject("LEADERBOARD_GET");
        if (getLeaderboard == null) {
            recordError("createFromBackEndJSON MISSING LEADERBOARD_GET");
        } else {
            int err = getLeaderboard.optInt("err");
            // A missing "err" reads as 0 through optInt, so success needs an explicit value of 1
            // or more; 0 or a negative value returns null.
            if (err < 1) {
                recordError("createFromBackEndJSON ERROR " + err + " (usually means throttle)");
            } else {
                JSONObject actualData = getLeaderboard.optJSONObject("res");
                if (actualData == null) {
                    recordError("createFromBackEndJSON RESULT NULL");
                } else {
                    try {
                        // 'expire' is duration of time (in seconds) for which data is valid
                        // get the current time, add the expire time, and store that (so we don't have
                        // to keep subtracting the current time from the record)
                        long currentGmtTime = System.currentTimeMillis() / 1000;
                        // Example: with the clock at T seconds and expire 900, the stored value
                        // becomes T + 900, which isExpired later compares with the clock. A
                        // missing expire stores T itself, so the data is already expired once the
                        // clock moves past T.
                        long adjustedExpire = currentGmtTime + actualData.optLong("expire");
                        actualData.put("expire", adjustedExpire);
                    } catch (JSONException e) {
                        // the stored expire value is left unchanged
                    }
                    // Re-parsing the string builds a fresh object, so the constructor's
                    // initialize() sees the adjusted expire.
                    result = LeaderboardData.fromJson(actualData.toString());
                }
            }
        }

        return result;
    }

    /**
     * Never returns null: invalid text gives an empty object with empty lists and no win state.
     */
    public static LeaderboardData fromJson(String jsonData) {
        LeaderboardData result = null;
        try {
            result = new LeaderboardData(jsonData);
        } catch (JSONException jsonError) {
            // on error, return the default (empty) object
            result = new LeaderboardData();
        }

        return result;
    }

    /**
     * initLists must run first, because the list loader clears and fills the lists it creates.
     */
    private void initialize() {
        initLists();
        loadBuddyAndRegionalLists();
        loadWinState();
    }
    
    private void initLists() {
        // initialize the two lists    
        listsByType = new EnumMap<ListType, ArrayList<LeaderboardEntry>>(ListType.class);
        for (ListType type : ListType.values()) {
            listsByType.put(type, new ArrayList<LeaderboardEntry>());
        }
    }

    private void loadBuddyAndRegionalLists() {
        // rebuild our "Buddies" list from the JSON
        ArrayList<LeaderboardEntry> buddiesList = listsByType.get(ListType.BUDDIES);
        buddiesList.clear();
        // Reset before the scan so that a reload with no user row does not keep an old position.
        myBuddyPosition = 0;
        JSONArray jsonFriendsArray = optJSONArray("friends");
        if (jsonFriendsArray != null) {
            for (int i = 0; i < jsonFriendsArray.length(); i++) {
                JSONObject jsonFriendObject = jsonFriendsArray.optJSONObject(i);
                // Buddy entries get a 1-based rank from their array order, so the first friend is
                // rank 1 and the third is rank 3.
                LeaderboardEntry newEntry = new LeaderboardEntry(jsonFriendObject, i + 1);
                
                // record our buddy position if this is us
                if (newEntry.isUser()) {
                    // Stored 0-based, one less than the rank just given. If several rows are the
                    // user, the last one wins.
                    myBuddyPosition = i;
                }

                buddiesList.add(newEntry);
            }
        }

        // now rebuild our "Regional" list from the JSON
        ArrayList<LeaderboardEntry> regionalList = listsByType.get(ListType.REGIONAL);
        regionalList.clear();
        JSONArray jsonTopArray = optJSONArray("top");
        if (jsonTopArray != null) {
            for (int i = 0; i < jsonTopArray.length(); i++) {
                JSONObject jsonTopObject = jsonTopArray.optJSONObject(i);
                LeaderboardEntry newEntry = new LeaderboardEntry(jsonTopObject);
                regionalList.add(newEntry);
            }
        }
    }

    private void loadWinState() {
        // Every win-state field is reset first, so a reload after clearWinState, or on data
        // without winState, shows the defaults.
        hasWinState = false;
        lbWinnings = 0;
        buddyRank = 0;
        regionalRank = 0;
        chipsWonLastPeriod = 0;
        topWinnerPic = "";
        topWinnerChips = 0;
        topWinnerFirstName = "";
        claimTitle = "";
        xpWinnings = 0;
        
        JSONObject winState = optJSONObject("winState");
        if (winState != null) {
            JSONObject yourResults = winState.optJSONObject("yourResults");
            if (yourResults != null) {
                xpWinnings = yourResults.optInt("xpWinnings");
                // The win state counts as present only when yourResults exists. topGuy alone is
                // not enough, and it is optional.
                hasWinState = true;
                lbWinnings = yourResults.optInt("lbWinnings");
                buddyRank = yourResults.optInt("buddyRank");
                regionalRank = yourResults.optInt("regionalRank");
                chipsWonLastPeriod = yourResults.optInt("chipsWonLastPeriod");
                myFriendListRank = yourResults.optInt("myRankInFriendList");

                JSONObject topGuy = winState.optJSONObject("topGuy");
                if (topGuy != null) {
                    topWinnerPic = topGuy.optString("profilePic");
                    topWinnerChips = topGuy.optLong("chipsWon");
                    topWinnerFirstName = topGuy.optString("firstName");
                }

                // The claim title comes from the top-level JSON, not from winState.
                claimTitle = optString("claimViewTitleText");
            }
        }
    }

    /** remove the win state data and reload it */
    public void clearWinState() {
        // Removing the key and reloading resets every win-state field to its default, so
        // isWinState then returns false.
        remove("winState");
        loadWinState();
    }

    /** return the named list */
    public ArrayList<LeaderboardEntry> getList(ListType type) {
        return listsByType.get(type);
    }
    
    public int getRefreshTime() {
        // Read from the JSON on every call; returns 900 when the key is absent.
        return optInt("refreshTime", DEFAULT_REFRESH_TIME);
    }

    public int getMyFriendListRank() {
        // Reads the top-level "myRankInFriendList" key on each call; returns 0 when the key is
        // absent.
        return optInt("myRankInFriendList");
    }

    public void setMyFriendListRank(int rank) {
        myFriendListRank = rank;
    }

    public int getXpWinnings(){
        return xpWinnings;
    }

    public long getRegionalChampionWinning() {
        return optLong("regionalChampionWinning");
    }

    public long getExpireTime() {
        // An absolute time in seconds when the object came through fromBackEndJson; 0 when the key
        // is missing.
        return optLong("expire");
    }

    public Boolean isExpired() {
        long now = System.currentTimeMillis();
        // Seconds are scaled to milliseconds before the comparison. An expire of T + 900 stays
        // unexpired until the clock passes (T + 900) * 1000 ms. A missing expire of 0 always
        // counts as expired.
        Boolean result = (getExpireTime() * 1000) < now;
        return result;
    }

    public String getTopWinnerPic() {
        return topWinnerPic;
    }

    public long getTopWinnerChips() {
        return topWinnerChips;
    }

    public String getTopWinnerFirstName() {
        return topWinnerFirstName;
    }

    public String getClaimTitle() {
        return claimTitle;
    }

    public boolean isWinState() {
        return hasWinState;
    }

    public int getLbWinnings() {
        return lbWinnings;
    }

    public int getBuddyRank() {
        return buddyRank;
    }

    public int getRegionalRank() {
        return regionalRank;
    }

    public int getChipsWonLastPeriod() {
        return chipsWonLastPeriod;
    }

    public int getMyBuddyPosition() {
        return myBuddyPosition;
    }

    public static String getLastError() {
        return LeaderboardData.lastError;
    }

    /**
     * Overwrites the previous message and also writes it to the debug log.
     */
    private static void recordError(String error) {
        LeaderboardData.lastError = error;
        AppLog.logDebug(TAG, error);
    }
}
