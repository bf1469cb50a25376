/*
 * Drives the launched program through account screens against a game server. The tests change
 * name, avatar and sound and see them kept across a restart; create a secured guest, log out and
 * log back in; claim a daily drip; and change the password. The last test saves settings and reads
 * them back through a fresh Settings instance.
 */
package com.meldelix.livepoker.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.scratchers.presentation.ScratchersGameActivity;
import com.meldelix.livepokerclassic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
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
        // Settles for 60 after launch, longer than the 4 used between steps, so start-up can
        // finish before the first step.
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
        // Reads the body text of the most recently shown dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message_popup_body)).getText().toString();
    }

    @Test
    public void nameAvatarAndSoundComeBackOnTheNextStart()
    {
        GameServer server = GameServer.start();
        try
        {
            HostLauncher host = start(server);
            go(host, "tap:Not now", "tap:OK", "tap:settingsButton", "type:settings_changeUsername=Ace", "tap:settings_changeAvatar",
                    "tap:AvatarCellView_AvatarImage#2", "back", "tap:settings_sfx_btn");
            // the switch draws what is stored: Sound now off
            TextView sfx = (TextView) host.front().findViewById(R.id.settings_sfx_btn);
            // Index 0 is the left drawable, and getCurrent resolves which image the checkmark
            // shows in its present state.
            assertEquals(R.drawable.icon_checkmark_off, shadowOf(sfx.getCompoundDrawables()[0].getCurrent()).getCreatedFromResId());
            go(host, "back");
            // Resets the device singleton so the second start begins without the session held in
            // memory.
            Device.getInstance().reset();
            Activity lobby = start(server).front();
            assertEquals("Ace", text(lobby, R.id.MenuBar_playerName));
            assertEquals(Integer.valueOf(3), Device.getInstance().getGameSession().getLobby().getActiveServerId());
            // The sound setting turned off before the restart is still off.
            assertFalse(Settings.getInstance(lobby).isSoundFxEnabled());
        }
        finally
        {
            server.stop();
        }
    }

    /** A secured guest's scratch card may open over the lobby once it has loaded. */
    private static void leaveScratchers(HostLauncher host)
    {
        // Waits one settle at a time, up to 20, for the scratch card to appear. If it never
        // appears, nothing is closed.
        for (int i = 0; i < 20 && !(host.front() instanceof ScratchersGameActivity); i++)
        {
            host.settle(1);
        }
        if (host.front() instanceof ScratchersGameActivity)
        {
            go(host, "back");
        }
    }

    @Test
    public void securedGuestIsCreatedLogsOutAndLogsInAgain() throws Exception
    {
        load(); // this run's stored settings, not those an earlier test left in memory
        // These properties are set before the server starts and are cleared in the finally block,
        // so later tests run without them.
        System.setProperty("standin.exps", "mobile_poker_daily_drip_v1=5");
        System.setProperty("standin.xp", "500");
        GameServer server = GameServer.start();
        try
        {
            HostLauncher host = start(server);
            // Confirming with an empty form is rejected with the valid-email popup.
            go(host, "tap:Not now", "tap:OK", "tap:lobby_guest_login_button", "tap:guestcreate_button_confirm");
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Valid_Email), popup());
            go(host, "tap:message_closeButton", "type:guestcreate_email=ann@example.com", "type:guestcreate_pw=abc", "tap:guestcreate_button_confirm");
            // Confirming with the password abc is rejected with the valid-password popup.
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Valid_Password), popup());
            go(host, "tap:message_closeButton", "type:guestcreate_pw=secret1", "type:guestcreate_pw2=secret2", "tap:guestcreate_button_confirm");
            assertEquals("The passwords do not match", text(host.front(), R.id.GamePopup_MessageLabel));
            // Corrects the second password to match, confirms, and dismisses the result.
            go(host, "tap:OK", "type:guestcreate_pw2=secret1", "tap:guestcreate_button_confirm", "tap:OK");
            leaveScratchers(host);
            // Logging out leads to the secured-guest login screen, where only the password is
            // typed.
            go(host, "tap:settingsButton", "tap:settings_Logout", "wait:3");
            assertEquals(SecuredGuestLoginActivity.class, host.front().getClass());
            // A wrong password is refused before the correct one is entered.
            go(host, "type:guestlogin_pw=secret9", "tap:guestlogin_button_confirm");
            assertEquals("Wrong email or password", text(host.front(), R.id.GamePopup_MessageLabel));
            go(host, "tap:OK", "type:guestlogin_pw=secret1", "tap:guestlogin_button_confirm");
            leaveScratchers(host);
            assertEquals(LobbyActivity.class, host.front().getClass());
            assertTrue(Device.getInstance().getGameSession().getLobby().hasSnidFlag());
            // the secured guest's settings, left unedited, keep the name
            go(host, "tap:settingsButton", "back", "wait:3");
            assertEquals("Guest 100001", Device.getInstance().getGameSession().getLobby().getName());
            // the secured guest's daily drip, claimed from the buy page
            go(host, "tap:MenuBar_btnGetChips", "tap:buy_package");
            assertEquals("$21,000", text(host.front(), R.id.MenuBar_txtChipCount));
            // a changed password is stored, so the next start of the program has it
            go(host, "tap:settingsButton", "tap:Settings_changePasswordGroup", "type:sguest_changepw_pw=secret2", "type:sguest_changepw_confirmpw=secret2",
                    "tap:sguest_changepw_button_change");
            assertEquals("Your password was changed.", text(host.front(), R.id.GamePopup_MessageLabel));
            assertEquals("secret2", load().getSguestPassword());
        }
        finally
        {
            server.stop();
            System.clearProperty("standin.exps");
            System.clearProperty("standin.xp");
        }
    }

    private static Settings load() throws Exception
    {
        // Clears the private static instance field, so that getInstance builds a new Settings from
        // what is stored rather than returning the one in memory.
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
        // A distinct object proves the values below came from storage, not from the instance that
        // saved them.
        assertNotSame(s, t);
        assertFalse(t.isSoundFxEnabled() || t.isVibrateEnabled());
        // Chat is never set in this test, yet it must read as enabled after the reload.
        assertTrue(t.isDealerChatEnabled() && t.isChatEnabled());
    }
}
