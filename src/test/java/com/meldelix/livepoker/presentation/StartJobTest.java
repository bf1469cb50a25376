package com.meldelix.livepoker.presentation;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepokerclassic.R;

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
            Account guest = server.accounts().iterator().next();
            assertEquals(guest.name(), ((TextView) lobby.findViewById(R.id.MenuBar_playerName)).getText().toString());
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
}
