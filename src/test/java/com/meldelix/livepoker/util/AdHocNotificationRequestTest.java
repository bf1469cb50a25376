/*
 * Feeds three server replies to an ad hoc notification request and records what its listener
 * hears. The test class is itself the listener, turning each callback into a string so the whole
 * sequence is checked in one comparison.
 */
package com.meldelix.livepoker.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdHocNotificationRequestTest implements AdHocNotificationRequestListener
{
    /**
     * Callback results in arrival order, compared as one list string.
     */
    private final List<String> heard = new ArrayList<String>();

    public void onPollIntervalRequested(int s) { heard.add("poll " + s); }

    public void onNotificationRequestFinished(LivePokerNotification n) { heard.add(n.getTitle() + ": " + n.getMessage()); }

    /** A message becomes a notification before the asked interval; no message, only the interval; a refusal backs off (0). */
    @Test
    public void theReplyGivesTheNotificationAndTheNextPollInterval() throws Exception
    {
        // The test is its own listener; the second argument is null.
        AdHocNotificationRequest r = new AdHocNotificationRequest(this, null);
        r.onSuccess(null, new JSONObject("{ADHOC_PN:{err:1,res:{title:'Bob',message:'Bob sent you 1000 chips',poll:300}}}"));
        // A negative poll interval is passed on unchanged.
        r.onSuccess(null, new JSONObject("{ADHOC_PN:{err:1,res:{poll:-1}}}"));
        r.onSuccess(null, new JSONObject("{ADHOC_PN:{err:0,res:{message:'x',poll:60}}}"));
        // Under err 0 the reply's message and poll of 60 are both ignored.
        assertEquals("[Bob: Bob sent you 1000 chips, poll 300, poll -1, poll 0]", heard.toString());
    }
}
