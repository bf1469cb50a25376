package com.meldelix.livepoker.presentation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import com.meldelix.livepoker.zlib.util.ServerConfig;
import com.meldelix.livepokerclassic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.GameServer;

/** GameConfig.debugMode (a build constant, true) shows the loading screen's admin button. */
@RunWith(RobolectricTestRunner.class)
public class AdminJobTest
{
    @Test
    public void adminButtonOnTheLoadingScreenPicksTheStandInServer()
    {
        GameServer server = GameServer.start();
        try
        {
            ServerConfig.addServer(server.baseUrl());
            ServerConfig.setCurrent(ServerConfig.getServers().get(0));
            Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
            loading.findViewById(R.id.admin_button).performClick();
            Intent admin = shadowOf(loading).getNextStartedActivity();
            Spinner hosts = (Spinner) Robolectric.buildActivity(AdminActivity.class, admin).setup().get().findViewById(R.id.host_spinner);
            assertEquals(0, hosts.getSelectedItemPosition());
            hosts.setSelection(ServerConfig.getServers().size() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(server.baseUrl(), ServerConfig.getCurrent().getBaseUrl());
        }
        finally
        {
            server.stop();
        }
    }
}
