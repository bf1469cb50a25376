/*
 * Checks notifications the app posts after it is closed, end to end against a local GameServer.
 * The cases are a buddy push message, the server's own notification started from a screen with a
 * push option, and the reminder a free spin sets. tapAfter() runs the steps, finds the newest
 * notification, checks its title and that its tap targets LoadingActivity, then taps it and
 * expects the lobby. It returns the tap intent so each test can check the extras.
 */
package com.meldelix.livepoker.presentation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.meldelix.livepoker.util.LivePokerNotification.NotificationType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.HostLauncher;
import standin.server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationJobTest
{
    private final HostLauncher host = new HostLauncher();
    /**
     * Read by tapAfter to seed a friend named Bob before launch. Only one test sets it, and a
     * fresh instance per test keeps it false elsewhere.
     */
    private boolean withBob;

    /** Starts the program, takes the steps (closing it), checks the latest notification and taps it (the lobby comes): its tap intent. */
    private Intent tapAfter(String title, String... steps)
    {
        GameServer server = GameServer.start();
        if (withBob) server.seedFriend("Bob");
        try
        {
            host.launch(server);
            host.settle(60);
            for (String s : steps)
            {
                host.step(s);
                host.settle(8);
            }
            Notification latest = null;
            // The newest notification has the largest when; with >=, the later one in list order
            // wins a tie.
            for (Notification n : shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications())
            {
                if (latest == null || n.when >= latest.when) latest = n;
            }
            assertEquals(title, latest.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            // The intent saved in the content PendingIntent is what a tap would send.
            Intent tap = shadowOf(latest.contentIntent).getSavedIntent();
            assertEquals(LoadingActivity.class.getName(), tap.getComponent().getClassName());
            host.step("notification");
            host.settle(30);
            assertEquals(LobbyActivity.class, host.front().getClass());
            return tap;
        }
        finally
        {
            server.stop();
        }
    }

    @Test
    public void aPushMessageShowsItsNotificationWhoseTapOpensTheProgramWithItsExtras()
    {
        // The push step carries its fields in its text, and they come back on the tap intent as
        // notificationType, buddyName and sendKey.
        Intent tap = tapAfter("Bob is online", "tap:Not now", "tap:OK", "tap:settingsButton", "tap:settings_online_btn", "back", "quit",
                "push:t=buddy,title=Bob is online,alert=Bob sits at a table,sendkey=k42");
        assertEquals(NotificationType.BUDDY_ONLINE, tap.getSerializableExtra("notificationType"));
        assertEquals("Bob", tap.getStringExtra("buddyName"));
        assertEquals("k42", tap.getStringExtra("sendKey"));
    }

    @Test
    public void withAPushOptionOnTheNextScreenStartsTheServiceThatPostsTheServersAdHocNotification()
    {
        withBob = true;
        // The server's notification has no type of its own, so its tap intent carries NONE.
        Intent tap = tapAfter("Bob", "tap:Not now", "tap:OK", "tap:settingsButton", "tap:settings_online_btn", "back", "tap:Tourneys", "tap:Sit and Go", "quit");
        assertEquals(NotificationType.NONE, tap.getSerializableExtra("notificationType"));
    }

    @Test
    public void theReminderSetByAFreeSpinFiresOnceTheProgramIsClosed()
    {
        // The free spin sets the reminder, and "alarm" fires it after the program has quit.
        Intent tap = tapAfter("Lucky Bonus", "tap:Not now", "tap:OK", "tap:Mini Games", "tap:Slots",
                "drag:Slots_HandleBarSurface=314,200,314,245", "quit", "alarm");
        assertEquals(NotificationType.LUCKY_BONUS, tap.getSerializableExtra("notificationType"));
    }
}
