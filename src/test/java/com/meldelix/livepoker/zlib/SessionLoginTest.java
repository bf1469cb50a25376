/*
 * Checks that a guest authentication reply becomes a logged-in profile, and that table list
 * entries keep their size, stakes and speed.
 */
package com.meldelix.livepoker.zlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.meldelix.livepoker.guest.Guest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionLoginTest
{
    @Test
    public void guestAuthReplyBecomesTheLoggedInProfile() throws Exception
    {
        // Numeric fields arrive as quoted strings, as in the reply.
        JSONObject res = new JSONObject("{\"snid\":\"24\",\"uid\":\"100001\",\"name\":\"Guest 100001\",\"hash\":\"h1\","
                + "\"chip_limit\":\"1000000\",\"created\":\"1\",\"avatar\":2,\"signed_request\":\"sr\"}");
        UserProfile profile = new UserProfile(new Guest(res));
        assertEquals("Guest 100001", profile.getName());
        assertEquals("h1", profile.getHash());
        // The server key joins snid and uid with a colon: "24" and "100001" give "24:100001".
        assertEquals("24:100001", profile.getServerKey());
        assertTrue(profile.isLoggedIn());
    }

    @Test
    public void tableListEntriesKeepTheirStakesAndSpeed() throws Exception
    {
        // Uppercase "FAST" must parse to the same speed as lowercase does elsewhere.
        ZTable fast = new ZTable(new JSONObject("{\"size\":9,\"smallBlind\":50,\"bigBlind\":100,\"buyin\":1000,\"fee\":10,\"speed\":\"FAST\"}"));
        assertEquals(ZTable.TableSpeed.FAST, fast.getSpeed());
        // A size of 9 maps to NINE through fromPlayerCount.
        assertEquals(ZTable.NumberOfPlayers.NINE, ZTable.NumberOfPlayers.fromPlayerCount(fast.getSize()));
        assertEquals(100, fast.getBigBlind());
        // An entry without a speed field gives a null speed.
        assertNull(new ZTable(new JSONObject("{\"size\":5}")).getSpeed());
        assertEquals(ZTable.NumberOfPlayers.FIVE, ZTable.NumberOfPlayers.fromPlayerCount(5));
    }
}
