package com.meldelix.livepoker.presentation;

import static org.junit.Assert.assertEquals;

import com.meldelix.livepoker.application.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.HostLauncher;
import standin.server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class RejoinJobTest
{
    @Test
    public void aSeatedPlayerStartedAgainGoesBackToTheTable()
    {
        GameServer server = GameServer.start();
        try
        {
            HostLauncher host = new HostLauncher();
            host.launch(server);
            host.settle(60);
            for (String s : new String[] {"tap:Not now", "tap:OK", "tap:Play Now"})
            {
                host.step(s);
                host.settle(3);
            }
            assertEquals(LivePokerGameActivity.class, host.front().getClass());
            int room = Device.getInstance().getPokerService().getRoom().getTableId();
            Device.getInstance().getPokerService().close2();
            Device.getInstance().getPokerService().clearJoinRequest();
            LivePokerGameActivity.isTableActive = false;
            HostLauncher again = new HostLauncher();
            again.launch(server);
            again.settle(60);
            assertEquals(LivePokerGameActivity.class, again.front().getClass());
            assertEquals(room, Device.getInstance().getPokerService().getRoom().getTableId());
        }
        finally
        {
            server.stop();
        }
    }
}
