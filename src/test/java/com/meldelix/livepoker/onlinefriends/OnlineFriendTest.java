/*
 * Splits a presence line into an online friend and the room they sit in. It checks that
 * percent-encoded fields are decoded and that a room without a name is rejected.
 */
package com.meldelix.livepoker.onlinefriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnlineFriendTest
{
    private static OnlineFriend pres(String room)
    {
        // Fields are split on plain spaces, so spaces inside a field travel as %20, and the room
        // is the final field.
        return OnlineFriend.parse(("pres 24:7 1 on Bob%20Smith http%3A%2F%2Fh%2Fa.png " + room).split(" "));
    }

    @Test
    public void presenceLineGivesTheFriendAndTheRoomToJoin()
    {
        OnlineFriend f = pres("12%202%20Table%201%2F2");
        assertEquals("24:7", f.getUserId());
        // Only the first word of the decoded name, Bob Smith, becomes the first name.
        assertEquals("Bob", f.getFirstName());
        assertEquals(12, f.getRoom().getTableId());
        assertFalse(f.getRoom().isSolo());
        assertEquals("1/2", f.getRoom().getDescription());
        // A room at table -1, here the lobby, counts as solo.
        assertTrue(pres("-1%200%20Lobby").getRoom().isSolo());
    }

    @Test(expected = IllegalArgumentException.class)
    public void roomWithoutAName()
    {
        pres("12%202");
    }
}
