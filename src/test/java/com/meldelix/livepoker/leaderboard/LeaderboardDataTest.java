/*
 * Parses leaderboard replies and checks the ranks given to list entries, the player's position
 * among friends and the prize-claim state. Clearing that state has to survive a save and reload
 * through toString and fromJson, and a refused or empty reply parses to null.
 */
package com.meldelix.livepoker.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardDataTest
{
    private static LeaderboardData parse(String res) throws Exception
    {
        // Wraps the res payload in a LEADERBOARD_GET envelope with err:1. The last test shows that
        // err:0, or no envelope at all, gives null.
        return LeaderboardData.fromBackEndJson(new JSONObject("{LEADERBOARD_GET:{err:1,res:" + res + "}}"));
    }

    @Test
    public void ranksFollowTheListAndMarkThePlayer() throws Exception
    {
        LeaderboardData d = parse("{friends:[{firstName:Bob,value:1500,zid:'24:1'},{firstName:Me,value:900,zid:'24:2',user:1,rank:7}],top:[{firstName:Bob,value:1500}]}");
        // Bob's entry has no rank field and gets 1 from his place in the list, while the player's
        // entry keeps its stated rank of 7.
        assertEquals(1, d.getList(LeaderboardData.ListType.BUDDIES).get(0).getRank());
        assertEquals(7, d.getList(LeaderboardData.ListType.BUDDIES).get(1).getRank());
        // The entry flagged user:1 sits at index 1, so the buddy position is that index, not the
        // rank 7.
        assertEquals(1, d.getMyBuddyPosition());
        // An entry in the top list that has no rank field reads 0 rather than taking one from its
        // place.
        assertEquals(0, d.getList(LeaderboardData.ListType.REGIONAL).get(0).getRank());
        assertFalse(d.isWinState());
    }

    @Test
    public void aPrizeIsClaimableUntilTheWinStateIsCleared() throws Exception
    {
        LeaderboardData d = parse("{friends:[],claimViewTitleText:'Last week',winState:{yourResults:{lbWinnings:5000,buddyRank:1},topGuy:{firstName:Bob}}}");
        assertTrue(d.isWinState());
        assertEquals(5000, d.getLbWinnings());
        assertEquals("Last week", d.getClaimTitle());
        d.clearWinState();
        // The cleared state is checked after a round trip through toString and fromJson, so it
        // must be part of the serialized form.
        assertFalse(LeaderboardData.fromJson(d.toString()).isWinState());
        assertEquals(0, d.getLbWinnings());
    }

    @Test
    public void aRefusedOrMissingReplyGivesNoData() throws Exception
    {
        assertNull(LeaderboardData.fromBackEndJson(new JSONObject("{LEADERBOARD_GET:{err:0}}")));
        assertNull(LeaderboardData.fromBackEndJson(new JSONObject("{}")));
    }
}
