/*
 * Checks two inputs the app takes outside its own screens: the pre-login player-count reply that
 * LoadingActivity.handleServerResponse parses, and the NDEF message BeamHandler builds for a beam.
 * Robolectric runs both without a device.
 */
package com.meldelix.livepoker.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.nfc.NdefRecord;

import com.meldelix.livepoker.LoginType;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.BeamHandler;

@RunWith(RobolectricTestRunner.class)
public class OtherWaysInRulesTest
{
    @Test
    public void preLoginReplyGivesThePlayerCountInEitherShape() throws Exception
    {
        LoadingActivity activity = new LoadingActivity();
        assertFalse(LoadingActivity.handleServerResponse(activity, null));
        // When a reply has both a nested res.count and a top-level count, the nested 12 is taken
        // over the 9.
        assertTrue(LoadingActivity.handleServerResponse(activity, new JSONObject("{GET_PLAYER_COUNT:{err:0,count:9,res:{count:12}}}")));
        assertEquals(12, activity.numPlayersOnline);
        // With no res object, the top-level count of 9 is used instead.
        LoadingActivity.handleServerResponse(activity, new JSONObject("{GET_PLAYER_COUNT:{count:9}}"));
        assertEquals(9, activity.numPlayersOnline);
    }

    @Test
    public void beamRecordCarriesRoomServerLoginTypeAndFriend()
    {
        // The arguments are room 42, server port 5, the login type and the friend id. The first
        // four records carry them as text in that order under BeamHandler's MIME type, and a fifth
        // record carries the package name.
        NdefRecord[] r = new BeamHandler(42, 5, LoginType.SECURED_GUEST, "24:7").createNdefMessage(null).getRecords();
        assertEquals(5, r.length);
        String[] payloads = {"42", "5", "secured_guest", "24:7"};
        for (int i = 0; i < 4; i++)
        {
            assertEquals(BeamHandler.MIME_TYPE, r[i].toMimeType());
            assertEquals(payloads[i], new String(r[i].getPayload()));
        }
        assertEquals("com.meldelix.livepokerclassic", new String(r[4].getPayload()));
    }
}
