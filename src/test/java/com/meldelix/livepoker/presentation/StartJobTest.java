/*
 * Checks the app's start. A guest launch against a GameServer must end in the lobby showing the
 * server account's name and chip total. A SocketLoopThread that is interrupted must report
 * onDisconnected through the UI handler on the main thread, not on its own thread.
 */
package com.meldelix.livepoker.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.smartfox.SmartFoxClientSocket;
import com.meldelix.livepoker.smartfox.SmartFoxClientSocketListener;
import com.meldelix.livepoker.smartfox.SocketLoopThread;
import com.meldelix.livepoker.util.UiHandler;
import com.meldelix.livepokerclassic.R;

import java.nio.channels.Selector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.HostLauncher;
import standin.server.Account;
import standin.server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class StartJobTest
{
    @Test
    public void guestStartReachesTheLobbyWithNameAndChips()
    {
        GameServer server = GameServer.start();
        try
        {
            HostLauncher host = new HostLauncher();
            host.launch(server);
            host.settle(60);
            Activity lobby = host.front();
            assertEquals(LobbyActivity.class, lobby.getClass());
            // The first account of the freshly started server is taken as the guest's.
            Account guest = server.accounts().iterator().next();
            assertEquals(guest.name(), ((TextView) lobby.findViewById(R.id.MenuBar_playerName)).getText().toString());
            // The chip label is a dollar sign followed by the total with grouping commas; for
            // example, 20000 shows as $20,000.
            assertEquals("$" + String.format("%,d", guest.total()),
                    ((TextView) lobby.findViewById(R.id.MenuBar_txtChipCount)).getText().toString());
            // a new account's stats carry no best hand yet
            assertEquals(0, Device.getInstance().getGameSession().getLobby().getStats().getBestHandArray().length());
        }
        finally
        {
            server.stop();
        }
    }

    @Test
    public void aSocketLoopEndedByAReconnectTellsItsListenerOnTheMainThread() throws Exception
    {
        // A one-element array lets the anonymous listener record the calling thread, because a
        // captured local must be effectively final.
        final Thread[] disconnectedOn = new Thread[1];
        SmartFoxClientSocketListener listener = new SmartFoxClientSocketListener()
        {
            public void onConnected(SmartFoxClientSocket connection) {}
            public void onError(SmartFoxClientSocket connection, Exception error) {}
            public void onDataReceived(SmartFoxClientSocket connection, String data) {}
            public void onDisconnected()
            {
                disconnectedOn[0] = Thread.currentThread();
            }
        };
        // as the service's connect builds it, and interrupts the old one on the next connect
        SocketLoopThread loop = new SocketLoopThread(Selector.open(), listener, UiHandler.getInstance());
        loop.start();
        // The interrupt ends the loop, and join waits up to 5 seconds for the thread to finish.
        loop.interrupt();
        loop.join(5000);
        // Until the main looper runs, onDisconnected has not been called, which shows the call was
        // posted rather than made on the loop thread.
        assertNull(disconnectedOn[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Looper.getMainLooper().getThread(), disconnectedOn[0]);
    }
}
