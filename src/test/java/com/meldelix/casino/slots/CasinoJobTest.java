/*
 * Robolectric tests of the casino slots feature. One test drives the app end to end against a
 * local GameServer: it gets past the start-up prompts, opens the slots lobby and a machine, raises
 * the bet, spins, checks the shown balance against the server's account, and then walks the bet
 * list both ways. The other tests check how machine JSON is parsed and that missing bets are
 * handled.
 */
package com.meldelix.casino.slots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelix.livepoker.mobileweb.ajax.FeatureResponse;
import com.meldelix.livepokerclassic.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.HostLauncher;
import standin.server.Account;
import standin.server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class CasinoJobTest
{
    /**
     * Reads the text of the view with this id, which must be a TextView.
     */
    private static String text(Activity a, int id)
    {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void spinAtARaisedBetUpdatesChipsAndBetsWrap()
    {
        GameServer server = GameServer.start();
        try
        {
            HostLauncher host = new HostLauncher();
            host.launch(server);
            host.settle(60);
            // These steps dismiss the start-up prompts and navigate to the slots lobby, waiting
            // between taps so each screen can appear.
            for (String s : new String[]{"tap:Not now", "wait:1", "tap:OK", "wait:1", "tap:Mini Games", "wait:1", "tap:Casino slots"}) host.step(s);
            host.settle(20);
            // The lobby container must hold three machine cards.
            assertEquals(3, ((ViewGroup) host.front().findViewById(R.id.casino_slots_cards_container)).getChildCount());
            host.step("tap:Lucky Sevens");
            host.settle(20);
            Activity machine = host.front();
            assertEquals(CasinoSlotMachineActivity.class, machine.getClass());
            assertNotNull(((ImageView) machine.findViewById(R.id.machine_background)).getDrawable());
            host.step("tap:casino_slot_increase_bet");
            assertEquals("Bet: 500", text(machine, R.id.casino_slot_bet));
            host.step("tap:Spin");
            host.settle(10);
            Account guest = server.accounts().iterator().next();
            // A total different from 20000 shows the spin was settled on the server, and the chips
            // view must show that same total.
            assertNotEquals(20000, guest.total());
            assertEquals("Points: " + guest.total(), text(machine, R.id.casino_slot_chips_view));
            // Two decreases from 500 give 5000, and one increase from 5000 gives 100, so the bet
            // list wraps at both ends.
            host.step("tap:casino_slot_decrease_bet");
            host.step("tap:casino_slot_decrease_bet");
            assertEquals("Bet: 5000", text(machine, R.id.casino_slot_bet));
            host.step("tap:casino_slot_increase_bet");
            assertEquals("Bet: 100", text(machine, R.id.casino_slot_bet));
            host.step("back");
            host.settle(10);
            assertEquals(CasinoSlotsLobbyActivity.class, host.front().getClass());
        }
        finally
        {
            // Stopped in finally so a failed assertion does not leave the server running for later
            // tests.
            server.stop();
        }
    }

    @Test
    public void machineDataParsing() throws Exception
    {
        // org.json accepts this relaxed syntax, with unquoted keys and single-quoted strings.
        SlotMachineData m = new SlotMachineData(new JSONObject("{machine_id:2,name:'R',theme:{bg:'b'},bets:[500,1000]}"));
        assertEquals(2, m.getMachineId().getValue());
        assertEquals("b", m.getTheme().getBackground());
        assertEquals(Integer.valueOf(1000), m.getBets().get(1));
        try
        {
            // An empty bets array must make the constructor throw IllegalStateException; reaching
            // the next line fails the test.
            new SlotMachineData(new JSONObject("{machine_id:2,bets:[]}"));
            throw new AssertionError("no bets accepted");
        }
        catch (IllegalStateException expected)
        {
        }
        SlotMachineSummary s = new SlotsGame(new JSONObject("{MachineList:[{machine_id:3,name:'D',image:'bad url'}]}"))
                .getMachines().iterator().next();
        assertEquals(3, s.getMachineKey().getValue());
        // An image value that is not a valid URL yields a null image URL rather than an exception.
        assertNull(s.getImageUrl());
        // With no MachineList key, getMachines returns null, not an empty collection.
        assertNull(new SlotsGame(new JSONObject("{}")).getMachines());
    }

    @Test
    public void machineInfoWithoutBetsIsLoggedNotThrown() throws Exception
    {
        // Passes as long as onBannerTapped returns without throwing for machine info whose bets
        // are empty.
        new CasinoSlotsMachineLobbyCardView(RuntimeEnvironment.getApplication()).onBannerTapped(new FeatureResponse(
                new JSONObject("{action:'CasinoSlots_GetMachineInfo',responseData:{MachineInfo:{machine_id:2,bets:[]}}}")));
    }
}
