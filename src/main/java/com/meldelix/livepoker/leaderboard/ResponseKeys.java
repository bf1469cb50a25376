/*
 * Names the JSON keys of the leaderboard backend reply: err and res form the envelope, and the
 * rest name list, timing, win-state, rank and reward fields.
 */
package com.meldelix.livepoker.leaderboard;

// keys of the JSON response

class ResponseKeys
{
    // general structure
    private ResponseKeys() {}
    /**
     * handleClaimResponse reads err as an int, treating any value below 1 as a failure, and reads
     * the payload under res.
     */
    public static final String ERROR = "err";
    public static final String RESULT = "res";

    public static final String TOP = "top";
    public static final String FRIENDS = "friends";

    public static final String EXPIRE = "expire";
    public static final String WIN_STATE = "winState";

    public static final String TOP_GUY = "topGuy";
    public static final String YOUR_RESULTS = "yourResults";
    public static final String MY_RANK_IN_FRIEND_LIST = "myRankInFriendList";

    public static final String ZID = "zid";
    public static final String PROFILE_PIC = "profilePic";
    public static final String CHIPS_WON = "chipsWon";
    public static final String FIRST_NAME = "firstName";
    public static final String CLAIM_VIEW_TITLE_TEXT = "claimViewTitleText";
    public static final String LB_WINNINGS = "lbWinnings";
    public static final String BUDDY_RANK = "buddyRank";
    public static final String REGIONAL_RANK = "regionalRank";
    public static final String CHIPS_WON_LAST_PERIOD = "chipsWonLastPeriod";
    public static final String REGIONAL_CHAMPION_WINNING = "regionalChampionWinning";
    public static final String REFRESH_TIME = "refreshTime";
    public static final String XP_WINNINGS = "xpWinnings";
}
