/*
 * Plays the first round of a Shootout tournament through the app's screens against a GameServer
 * tuned by system properties. It raises all-in until a result popup appears, then checks that
 * round two is open and round one shows its trophy. The properties are set before the server
 * starts and cleared in finally so they do not carry into other tests.
 */
package com.meldelix.livepoker.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.meldelix.livepokerclassic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.HostLauncher;
import standin.server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class ShootoutJobTest
{
    @Test
    public void shootoutRoundOneWonShowsRoundTwo()
    {
        String[] set = {"botDelay", "20", "streetDelay", "20", "handGap", "50", "xp", "2000", "seed", "1"}; // seed: fixed hands, whose round the all-in raises win
        // Each name/value pair becomes a property with the standin. prefix, for example
        // standin.botDelay=20, set before GameServer.start below.
        for (int i = 0; i < set.length; i += 2) System.setProperty("standin." + set[i], set[i + 1]);
        GameServer server = GameServer.start();
        try
        {
            HostLauncher host = new HostLauncher();
            host.launch(server);
            host.settle(60);
            // the open leaderboard tray covers the lobby's cards; #2: the Shootout icon, whose label the closed tray's handle covers
            String path = "tap:Not now|tap:OK|tap:lobby_fb_login_button|tap:playWithFBPopup_buttonConfirm|tap:Not now|tap:OK"
                    + "|tap:Tourneys|back|tap:leaderboard_tray_handle|tap:Tourneys|tap:smartLobby_iconButton#2|tap:shootout_tournament_play_round1|tap:Sit";
            // The pipe is a regex metacharacter, so it is escaped to split the path into single
            // steps.
            for (String s : path.split("\\|"))
            {
                host.step(s);
                host.settle(5);
            }
            String result = "";
            // Makes at most 100 passes until the popup label reads a result starting with You.
            // Each pass either closes a covering popup or presses the second bet button, waits,
            // and if the raise slider is up, drags it for the all-in and presses the button again.
            for (int t = 0; t < 100 && !result.startsWith("You"); t++)
            {
                TextView label = (TextView) host.front().findViewById(R.id.GamePopup_MessageLabel);
                if (label != null) result = label.getText().toString();
                if (label != null && !result.startsWith("You")) host.step("tap:GamePopup_closeButton"); // a popup such as the blinds' covers the action bar
                else if (label == null) host.step("tap:LivePokerGame_BetActionButton#2"); // Raise: the slider opens at my turn
                host.step("wait:1");
                if (host.front().findViewById(R.id.RaiseSlider) != null) for (String s : new String[] {"drag:RaiseSlider=5,469,5,-3000", "tap:LivePokerGame_BetActionButton#2"}) host.step(s);
            }
            // The label text is passed as the message, so a failure shows what the popup actually
            // said.
            assertTrue(result, result.startsWith("You finished 1"));
            for (String s : "tap:Return to menu|tap:Ftue_Fb_closeButton|tap:Tourneys|tap:smartLobby_iconButton#2".split("\\|"))
            {
                host.step(s);
                host.settle(5);
            }
            // After returning to the menu, the Shootout icon must lead back to
            // ShootoutSelectionActivity with round two unlocked.
            assertEquals(ShootoutSelectionActivity.class, host.front().getClass());
            assertTrue(host.front().findViewById(R.id.shootout_tournament_play_round2).isEnabled());
            assertTrue(host.front().findViewById(R.id.shootout_tournament_trophy_round1).isShown());
        }
        finally
        {
            server.stop();
            for (int i = 0; i < set.length; i += 2) System.clearProperty("standin." + set[i]);
        }
    }
}
