package com.meldelix.livepoker.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.meldelix.livepoker.GameType;
import com.meldelix.livepoker.LivePokerListener;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.smartfox.LivePokerSmartFoxMessageHandler;
import com.meldelix.livepoker.zlib.ShootoutData;
import com.meldelix.livepoker.zlib.TournamentData;
import com.meldelix.livepoker.zlib.ZTable;
import com.meldelix.livepokerclassic.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.host.HostLauncher;
import standin.server.Account;
import standin.server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class TourneyJobTest
{
    /**
     * Pairs of property suffix and value, read two at a time, which shorten the server's bot,
     * street and hand pauses so a full tournament ends within the wait below.
     */
    private static final String[] FAST = {"botDelay", "20", "streetDelay", "20", "handGap", "50", "turnSeconds", "0"};

    @Test
    public void sitAndGoFromEntryToItsResult()
    {
        // Set before GameServer.start so the server sees the fast timings; the finally block
        // clears the same keys so later tests get the defaults.
        for (int i = 0; i < FAST.length; i += 2) System.setProperty("standin." + FAST[i], FAST[i + 1]);
        GameServer server = GameServer.start();
        try
        {
            HostLauncher host = new HostLauncher();
            host.launch(server);
            host.settle(60);
            // Each tap is followed by up to 5 seconds of settling, so the next screen is up before
            // the next tap looks for its view.
            for (String s : new String[] {"tap:Not now", "tap:OK", "tap:Tourneys", "tap:Sit and Go", "tap:Play now"})
            {
                host.step(s);
                host.settle(5);
            }
            assertEquals(LivePokerGameActivity.class, host.front().getClass());
            // Up to ten one-second waits for the seat to be taken; getRoom below needs the joined
            // table.
            for (int t = 0; t < 10 && Device.getInstance().getPokerService().getPlayer() == null; t++) host.step("wait:1");
            int room = Device.getInstance().getPokerService().getRoom().getTableId();
            Device.getInstance().getPokerService().requestReconnect(); // as when a ping goes unanswered
            host.settle(10);
            // After the reconnect the client must be back at the same table and still in
            // tournament mode.
            assertEquals(room, Device.getInstance().getPokerService().getRoom().getTableId());
            assertEquals(GameType.TOURNAMENT, Device.getInstance().getPokerService().getGameType());
            String result = "";
            // At most 150 two-second waits, about five minutes, polling the front screen's popup
            // label until its text starts with "You finished".
            for (int t = 0; t < 150 && !result.startsWith("You finished"); t++)
            {
                host.step("wait:2");
                TextView label = (TextView) host.front().findViewById(R.id.GamePopup_MessageLabel);
                if (label != null) result = label.getText().toString();
            }
            // The optional group accepts both "You finished 2" and "You finished in place 2".
            Matcher m = Pattern.compile("You finished (?:in place )?(\\d+)").matcher(result);
            assertTrue(result, m.find());
            int place = Integer.parseInt(m.group(1));
            long[] prizes = {2250, 1350, 900};
            // Places 1 to 3 index the prize table; for example place 2 gives prizes[1] = 1350, and
            // place 4 or worse gives 0.
            long prize = place <= 3 ? prizes[place - 1] : 0;
            // The amount is grouped by the default locale, so 2250 must appear as "and won 2,250
            // chips" in English.
            if (prize > 0) assertTrue(result, result.contains(String.format("and won %,d chips", prize)));
            // The first account the server holds is taken as the guest who played.
            Account guest = server.accounts().iterator().next();
            // Starting chips less the 550 entry plus the prize: for first place 20000 - 550 + 2250
            // = 21700.
            assertEquals(20000 - 550 + prize, guest.total());
        }
        finally
        {
            server.stop();
            for (int i = 0; i < FAST.length; i += 2) System.clearProperty("standin." + FAST[i]);
        }
    }

    @Test
    public void tournamentAndShootoutTermsParsedAndShortEntryRefused() throws Exception
    {
        // org.json accepts unquoted keys and single quotes here, and the lowercase 'fast' must
        // still map to TableSpeed.FAST.
        ZTable sitngo = new ZTable(new JSONObject("{size:9,smallBlind:10,bigBlind:20,buyin:500,fee:50,speed:'fast'}"));
        assertEquals(9, sitngo.getSize());
        assertEquals(500, sitngo.getBuyIn());
        assertEquals(50, sitngo.getFee());
        assertEquals(ZTable.TableSpeed.FAST, sitngo.getSpeed());

        List<Object[]> calls = new ArrayList<>();
        // Records each listener call as its method name and full argument array; returning null
        // leaves every callback doing nothing.
        LivePokerListener listener = (LivePokerListener) Proxy.newProxyInstance(LivePokerListener.class.getClassLoader(),
                new Class<?>[] {LivePokerListener.class}, (p, method, args) -> {
                    calls.add(new Object[] {method.getName(), args});
                    return null;
                });
        LivePokerSmartFoxMessageHandler handler = new LivePokerSmartFoxMessageHandler(null, listener);
        // Raw extension messages take the form %xt%<command>%-1%<json>%, with the JSON carried in
        // the fourth field.
        handler.handleMessage("%xt%shootoutConfig%-1%{\"shootout\":{\"id\":1,\"idVersion\":2,\"buyin\":2000,\"payouts\":[[0],[0],[200000]],"
                + "\"players\":[5,5,5],\"rounds\":3,\"winner_count\":[1,1,1],\"last_modified\":\"9\"}}%");
        handler.handleMessage("%xt%userShootoutState%-1%{\"user\":{\"shootout_id\":1,\"round\":2,\"buyin\":2000,\"won_count\":1,"
                + "\"skipped_rounds\":[],\"playing\":0,\"last_played\":\"\"}}%");
        handler.handleMessage("%xt%notEnoughChipsForBuyin%-1%{\"fee\":550,\"chips\":300}%");

        // Each of the three messages must give exactly one listener call, in the order sent.
        assertEquals(3, calls.size());
        assertEquals("onErrorReceived", calls.get(0)[0]);
        TournamentData config = (TournamentData) ((Object[]) calls.get(0)[1])[0];
        assertEquals(2, config.getIdVersion().intValue());
        assertEquals(3, config.getRounds().intValue());
        // payouts[2] is [200000], so the third round's first payout reads back as 200000.
        assertEquals(200000L, config.getPayouts().get(2).get(0).longValue());
        assertEquals("onResponseReceived", calls.get(1)[0]);
        ShootoutData state = (ShootoutData) ((Object[]) calls.get(1)[1])[0];
        assertEquals(2, state.getRound().intValue());
        assertEquals(1, state.getWonCount().intValue());
        assertEquals("onStackUpdated", calls.get(2)[0]);
        // notEnoughChipsForBuyin passes the fee and then the chips held as the first two
        // arguments.
        assertEquals(550, ((Object[]) calls.get(2)[1])[0]);
        assertEquals(300, ((Object[]) calls.get(2)[1])[1]);
    }
}
