package com.meldelix.livepoker.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.zlib.util.ServerConfig;
import com.meldelix.livepokerclassic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import standin.host.HostLauncher;
import standin.server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class AccountJobTest
{
    private static HostLauncher start(GameServer server)
    {
        HostLauncher host = new HostLauncher();
        host.launch(server);
        host.settle(60);
        return host;
    }

    private static void go(HostLauncher host, String... steps)
    {
        for (String s : steps)
        {
            host.step(s);
            host.settle(4);
        }
    }

    private static String text(Activity a, int id)
    {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String popup()
    {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message_popup_body)).getText().toString();
    }

    @Test
    public void nameAvatarAndSoundComeBackOnTheNextStart()
    {
        GameServer server = GameServer.start();
        try
        {
            go(start(server), "tap:Not now", "tap:settingsButton", "type:settings_changeUsername=Ace", "tap:settings_changeAvatar",
                    "tap:AvatarCellView_AvatarImage#2", "back", "tap:settings_sfx_btn", "back");
            Device.getInstance().reset();
            Activity lobby = start(server).front();
            assertEquals("Ace", text(lobby, R.id.MenuBar_playerName));
            assertEquals(Integer.valueOf(3), Device.getInstance().getGameSession().getLobby().getActiveServerId());
            assertFalse(Settings.getInstance(lobby).isSoundFxEnabled());
        }
        finally
        {
            server.stop();
        }
    }

    @Test
    public void securedGuestIsCreatedLogsOutAndLogsInAgain()
    {
        GameServer server = GameServer.start();
        try
        {
            HostLauncher host = start(server);
            go(host, "tap:Not now", "tap:lobby_guest_login_button", "tap:guestcreate_button_confirm");
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Valid_Email), popup());
            go(host, "tap:message_closeButton", "type:guestcreate_email=ann@example.com", "type:guestcreate_pw=abc", "tap:guestcreate_button_confirm");
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Valid_Password), popup());
            go(host, "tap:message_closeButton", "type:guestcreate_pw=secret1", "type:guestcreate_pw2=secret2", "tap:guestcreate_button_confirm");
            assertEquals("The passwords do not match", text(host.front(), R.id.GamePopup_MessageLabel));
            go(host, "tap:OK", "type:guestcreate_pw2=secret1", "tap:guestcreate_button_confirm", "tap:OK", "wait:5",
                    "tap:settingsButton", "tap:settings_Logout", "wait:3");
            assertEquals(SecuredGuestLoginActivity.class, host.front().getClass());
            go(host, "type:guestlogin_pw=secret9", "tap:guestlogin_button_confirm");
            assertEquals("Wrong email or password", text(host.front(), R.id.GamePopup_MessageLabel));
            go(host, "tap:OK", "type:guestlogin_pw=secret1", "tap:guestlogin_button_confirm");
            host.settle(30);
            assertEquals(LobbyActivity.class, host.front().getClass());
            assertTrue(Device.getInstance().getGameSession().getLobby().hasSnidFlag());
        }
        finally
        {
            server.stop();
        }
    }

    private static Settings load() throws Exception
    {
        Field f = Settings.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        return Settings.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void savedSettingsAreReadBackByTheNextLoad() throws Exception
    {
        Settings s = load();
        s.setSoundFxEnabled(false);
        s.setVibrateEnabled(false);
        s.setDealerChatEnabled(true);
        s.save();
        Thread.sleep(500);
        Settings t = load();
        assertNotSame(s, t);
        assertFalse(t.isSoundFxEnabled() || t.isVibrateEnabled());
        assertTrue(t.isDealerChatEnabled() && t.isChatEnabled());
    }

    @Test
    public void adminHostSpinnerSwitchesTheServer()
    {
        String url = "http://admin.example/mobile";
        ServerConfig.addServer(url);
        ServerConfig.setCurrent(ServerConfig.getServers().get(0));
        Spinner hosts = (Spinner) Robolectric.buildActivity(AdminActivity.class).setup().get().findViewById(R.id.host_spinner);
        assertEquals(0, hosts.getSelectedItemPosition());
        hosts.setSelection(ServerConfig.getServers().size() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, ServerConfig.getCurrent().getBaseUrl());
    }
}
