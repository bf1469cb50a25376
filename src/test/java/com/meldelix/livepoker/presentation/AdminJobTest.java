/*
 * Checks, under Robolectric, that the host chosen on the admin screen opened from the loading
 * screen is the server the app then connects to. The test adds a local GameServer's base URL to
 * ServerConfig. It then calls pick() twice to go from the loading screen to the admin screen,
 * select a spinner position and come back. idle() advances the main looper in step with real time
 * so network work on other threads can finish. Picking index 0 makes "Production" current and ends
 * on a connection-error dialog. Picking the last index, the server just added, leads on to the
 * lobby.
 */
package com.meldelix.livepoker.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;

import com.meldelix.livepoker.zlib.util.ServerConfig;
import com.meldelix.livepokerclassic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import standin.server.GameServer;

/** GameConfig.debugMode (a build constant, true) shows the loading screen's admin button. */
@RunWith(RobolectricTestRunner.class)
public class AdminJobTest
{
    /**
     * Runs seconds × 10 slices of 100 ms, so idle(3) is 30 slices. idleFor runs main-thread work
     * that has come due, and the real sleep gives other threads' responses time to arrive before
     * the next slice.
     */
    private static void idle(int seconds) throws InterruptedException
    {
        for (int i = 0; i < seconds * 10; i++)
        {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /** The admin button tapped as the loading screen shows; the admin screen comes over it, a host is picked and back is pressed. */
    private static void pick(ActivityController<LoadingActivity> loading, int host) throws InterruptedException
    {
        loading.get().findViewById(R.id.admin_button).performClick();
        // The loading activity is paused and stopped as the admin screen covers it, and restarted
        // below, as a real back navigation would do.
        loading.pause().stop();
        // The admin activity is built from the very intent the button tried to start, so it runs
        // with whatever that intent carries.
        ActivityController<AdminActivity> admin = Robolectric.buildActivity(AdminActivity.class, shadowOf(loading.get()).getNextStartedActivity()).setup();
        idle(3);
        ((Spinner) admin.get().findViewById(R.id.host_spinner)).setSelection(host);
        idle(2);
        // Tearing the admin screen down and resuming the loading screen acts as the back press.
        // The assertions after each pick expect the loading screen to act on the host that is now
        // current.
        admin.pause().stop().destroy();
        loading.restart().start().resume();
        idle(3);
    }

    @Test
    public void hostPickedFromTheLoadingScreenIsTheOneTheAppTalksTo() throws Exception
    {
        GameServer server = GameServer.start();
        try
        {
            // This adds the local server to the hosts the spinner offers. The second pick relies
            // on it being the last entry.
            ServerConfig.addServer(server.baseUrl());
            ActivityController<LoadingActivity> loading = Robolectric.buildActivity(LoadingActivity.class).create().start().resume();
            pick(loading, 0);
            assertEquals("Production", ServerConfig.getCurrent().getName());
            // Production can't be reached here, so the loading screen's connection-error dialog is
            // expected and no next activity is started.
            assertEquals(loading.get().getString(R.string.server_connection_error_message_title),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            assertNull(shadowOf(loading.get()).getNextStartedActivity());
            // size() - 1 picks the server added above. For example, if ServerConfig held one host
            // before addServer, size() is 2 and index 1 is picked.
            pick(loading, ServerConfig.getServers().size() - 1);
            assertEquals(server.baseUrl(), ServerConfig.getCurrent().getBaseUrl());
            assertEquals(LobbyActivity.class.getName(), shadowOf(loading.get()).getNextStartedActivity().getComponent().getClassName());
        }
        finally
        {
            // Stopped in finally so a failed assertion does not leave the server running.
            server.stop();
        }
    }
}
