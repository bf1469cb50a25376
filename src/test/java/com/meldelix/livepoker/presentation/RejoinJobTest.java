/*
 * Drives the app end to end against a GameServer. It shows that a seated player who leaves and
 * starts again is put back at the same table, and that a beam naming that table for a Facebook
 * login lands on it too. quit imitates the program being left, so each new HostLauncher starts
 * like a fresh process while the server still holds the seat. The order matters: the room id is
 * read while seated, and both the restart check and the beam reuse it.
 */
package com.meldelix.livepoker.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Parcelable;

import com.meldelix.livepoker.LoginType;

import com.meldelix.livepoker.application.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.HostLauncher;
import standin.server.GameServer;
import unnamed.BeamHandler;

@RunWith(RobolectricTestRunner.class)
public class RejoinJobTest
{
    /** The program is left: its socket drops and what a new process would not keep is gone. */
    private static void quit()
    {
        // isTableActive is reached through the class, so it is static and would survive in the
        // test's JVM unless it is reset here along with the socket and join request.
        Device.getInstance().getPokerService().close();
        Device.getInstance().getPokerService().clearJoinRequest();
        LivePokerGameActivity.isTableActive = false;
    }

    @Test
    public void aSeatedPlayerStartedAgainGoesBackAndAFacebookFriendsBeamJoinsThatTable()
    {
        GameServer server = GameServer.start();
        try
        {
            HostLauncher host = new HostLauncher();
            host.launch(server);
            host.settle(60);
            // The two first-run prompts are dismissed, and then Play Now seats the guest at a
            // table.
            for (String s : new String[] {"tap:Not now", "tap:OK", "tap:Play Now"})
            {
                host.step(s);
                host.settle(3);
            }
            assertEquals(LivePokerGameActivity.class, host.front().getClass());
            // The table id is kept both to compare after the restart and to put into the beam.
            int room = Device.getInstance().getPokerService().getRoom().getTableId();
            quit();
            HostLauncher again = new HostLauncher();
            again.launch(server);
            again.settle(60);
            assertEquals(LivePokerGameActivity.class, again.front().getClass());
            assertEquals(room, Device.getInstance().getPokerService().getRoom().getTableId());
            quit();
            Application app = RuntimeEnvironment.getApplication();
            // The intent looks like an NFC discovery sent to LoadingActivity. It carries the NDEF
            // message BeamHandler builds from the saved room and the lobby's server port, plus the
            // facebook_login_intent_key extra set to true.
            app.startActivity(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).setClass(app, LoadingActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("facebook_login_intent_key", Boolean.TRUE)
                    .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[] {new BeamHandler(room,
                            Device.getInstance().getGameSession().getLobby().getServerPort(), LoginType.FACEBOOK, "24:1").createNdefMessage(null)}));
            again.settle(60);
            again.step("back"); // the happy hour's scratchers pop on the Facebook login
            again.settle(5);
            assertEquals(LivePokerGameActivity.class, again.front().getClass());
            // After the beam the lobby reports no login, yet the table shown is still the saved
            // room.
            assertFalse(Device.getInstance().getGameSession().getLobby().isLoggedIn());
            assertEquals(room, Device.getInstance().getPokerService().getRoom().getTableId());
        }
        finally
        {
            // The server is stopped in finally so that a failed assertion does not leave it
            // running.
            server.stop();
        }
    }
}
