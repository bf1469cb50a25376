/*
 * Covers ways into the app other than a plain launch, end to end against a local GameServer. The
 * first test signs in from the lobby and checks the offer-wall reward, chips and name shown. It
 * then starts the app again from a launch intent marked as an incentivized launch, and logs out to
 * the device's guest. A unit check confirms the home-shortcut prompt's buttons reach its listener.
 * steps() runs HostLauncher steps with 5 s of settling after each.
 */
package com.meldelix.livepoker.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.presentation.customviews.HomeShortCutPopupView;
import com.meldelix.livepoker.presentation.customviews.listeners.HomeShortCutPopupViewListener;
import com.meldelix.livepoker.scratchers.presentation.ScratchersGameActivity;
import com.meldelix.livepokerclassic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.HostLauncher;
import standin.server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class OtherWaysInJobTest
{
    private static void steps(HostLauncher host, String... steps)
    {
        for (String s : steps)
        {
            host.step(s);
            host.settle(5);
        }
    }

    @Test
    public void facebookLoginFromTheLobbyShowsTheFacebookNameAndTheOfferWallRewardAndLogoutGoesOnAsTheGuest()
    {
        // The offer-wall amount is set as a system property before the server starts and cleared
        // in finally.
        System.setProperty("standin.offerChips", "5000");
        GameServer server = GameServer.start();
        try
        {
            HostLauncher host = new HostLauncher();
            host.launch(server);
            host.settle(60);
            steps(host, "tap:Not now", "tap:OK", "tap:lobby_fb_login_button", "tap:playWithFBPopup_buttonConfirm");
            for (int i = 0; i < 40 && !(host.front() instanceof ScratchersGameActivity); i++)
            {
                host.settle(1);
            }
            // If the scratch card came up it is left with back; otherwise a one-second wait takes
            // its place. The popup's "Not now" follows either way.
            steps(host, host.front() instanceof ScratchersGameActivity ? "back" : "wait:1", "tap:Not now");
            Activity lobby = host.front();
            assertEquals(LobbyActivity.class, lobby.getClass());
            assertEquals("You earned $5,000 on the offer wall!", ((TextView) lobby.findViewById(R.id.OfferWallPopup_RewardAmount)).getText().toString());
            // $25,000 is the starting 20000 plus the 5000 offer-wall reward.
            assertEquals("$25,000", ((TextView) lobby.findViewById(R.id.MenuBar_txtChipCount)).getText().toString());
            String name = ((TextView) lobby.findViewById(R.id.MenuBar_playerName)).getText().toString();
            // After sign-in the menu bar shows the account's name, "Local Player".
            assertEquals("Local Player", name);
            Application app = RuntimeEnvironment.getApplication();
            // The app's own launch intent, with INCENTIVIZED_LAUNCH 3 added, restarts it.
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from the application
            // context.
            app.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("INCENTIVIZED_LAUNCH", 3));
            host.settle(60);
            // A different front activity and the home-shortcut award flag show the incentivized
            // launch was handled.
            assertNotSame(lobby, host.front());
            assertTrue(Settings.getInstance(app).isHomeShortCutAwarded());
            // a Facebook logout from Settings goes on as the device's guest
            steps(host, "tap:GamePopup_closeButton", "tap:settingsButton", "tap:facebook_logout_btn", "wait:3");
            assertEquals(LobbyActivity.class, host.front().getClass());
            // After logout the menu bar shows the device's guest name.
            assertEquals("Guest 100001", ((TextView) host.front().findViewById(R.id.MenuBar_playerName)).getText().toString());
        }
        finally
        {
            server.stop();
            System.clearProperty("standin.offerChips");
        }
    }

    @Test
    public void theHomeShortcutPromptsYesButtonSaysYesAndItsNoButtonNo()
    {
        // Collects each callback's word in call order.
        final StringBuilder said = new StringBuilder();
        HomeShortCutPopupView prompt = new HomeShortCutPopupView(RuntimeEnvironment.getApplication());
        prompt.setListener(new HomeShortCutPopupViewListener()
        {
            public void onYesClicked() { said.append("yes "); }
            public void onNoClicked() { said.append("no "); }
            public void onClosed() { said.append("closed "); }
        });
        // Clicking yes, no and close in turn must give each callback once, in that order.
        prompt.findViewById(R.id.HomeShortCut_YesButton).performClick();
        prompt.findViewById(R.id.HomeShortCut_NoButton).performClick();
        prompt.findViewById(R.id.HomeShortCut_closeButton).performClick();
        assertEquals("yes no closed ", said.toString());
    }
}
