/*
 * Checks how incoming push messages become posted notifications. Each case delivers a JSON payload
 * through GcmNotificationHelper.handleMessage and then reads back the notification posted under id
 * 1 and the intent its tap would send. The cases cover how the type field is chosen, the default
 * texts, one-on-one game data, messages meant for another player on the device, and a push without
 * a payload.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.meldelix.livepoker.oneonone.data.StringLongPair;
import com.meldelix.livepoker.util.IntentExtras;
import com.meldelix.livepoker.util.LivePokerNotification.NotificationType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GcmNotificationHelperTest
{
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The shadow of this manager reports what was posted.
     */
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Delivers the payload as a push message; the tap intent of what was posted, or null. */
    private Intent push(String payload)
    {
        // Cancelling first means a notification left from an earlier push cannot pass as this
        // one's.
        nm.cancelAll();
        GcmNotificationHelper.handleMessage(app, new Intent().putExtra("payload", payload));
        Notification n = shadowOf(nm).getNotification(1);
        return n == null ? null : shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void theTypeFieldPicksTheNotificationTypeIgnoringCase()
    {
        // Pairs of raw type and expected NotificationType; several raw types share DAILY_BONUS,
        // and an unknown type gives NONE.
        String[][] cases = {{"CHIP_GIFT", "CHIP_GIFT"}, {"social_news", "BUDDY_ONLINE"}, {"tip_pn", "DAILY_BONUS"},
                {"daily_lottery", "DAILY_BONUS"}, {"ipnt", "TIMED_INCENTIVIZED"}, {"other", "NONE"}};
        for (String[] c : cases)
        {
            Intent tap = push("{\"t\":\"" + c[0] + "\",\"title\":\"Hi\",\"android\":{\"alert\":\"x\"},\"sendkey\":\"s1\"}");
            assertEquals(c[0], NotificationType.valueOf(c[1]), tap.getSerializableExtra("notificationType"));
            // The payload's lowercase sendkey arrives on the tap intent as the sendKey extra.
            assertEquals("s1", tap.getStringExtra("sendKey"));
        }
    }

    @Test
    public void missingFieldsFallBackAndOneOnOneDataCarriesTheGameAndTime()
    {
        // An empty payload still posts, with "Card Room" as title and "Message" as text.
        push("{}");
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("Card Room", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Message", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The presence of 1On1Data makes the type ONE_ON_ONE even though t says chip_gift.
        Intent tap = push("{\"t\":\"chip_gift\",\"1On1Data\":{\"gameid\":\"g7\",\"ts\":1500}}");
        assertEquals(NotificationType.ONE_ON_ONE, tap.getSerializableExtra("notificationType"));
        StringLongPair game = (StringLongPair) IntentExtras.get(tap, "oooNotifData");
        assertEquals("g7", game.getKey());
        // ts is scaled by 1000: 1500 becomes 1500000.
        assertEquals(1500000L, (long) game.getValue());
    }

    @Test
    public void aMessageForAnotherPlayerOnThisDeviceIsDropped()
    {
        // The device's stored user is "24:100001", in snid:uid form.
        app.getSharedPreferences("LivePokerDevicePreferences", Context.MODE_PRIVATE).edit().putString("userId", "24:100001").commit();
        // rsnid 24 with ruid 999 gives "24:999", which does not match, so nothing is posted and
        // push returns null.
        assertNull(push("{\"t\":\"ipnt\",\"ruid\":\"999\",\"rsnid\":\"24\"}"));
        assertEquals(NotificationType.TIMED_INCENTIVIZED,
                push("{\"t\":\"ipnt\",\"ruid\":\"100001\",\"rsnid\":\"24\"}").getSerializableExtra("notificationType"));
    }

    @Test
    public void aPushWithoutItsPayloadIsDropped()
    {
        nm.cancelAll();
        // The intent carries no payload extra at all.
        GcmNotificationHelper.handleMessage(app, new Intent());
        assertNull(shadowOf(nm).getNotification(1));
    }
}
