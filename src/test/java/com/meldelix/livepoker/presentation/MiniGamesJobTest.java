/*
 * Exercises the mini-games end to end against a local GameServer through HostLauncher. The flows
 * cover Hi-Lo play ending in a loss or cash-out, a Hi-Lo purchase turned down by billing, a slots
 * free spin and the paid spin after it, and a scratch card. Unit checks cover scratch-card, Hi-Lo
 * status and free-spin eligibility parsing. open() starts the server, launches and runs the given
 * steps, keeping the server in a field that chips() reads and that each end-to-end test stops in
 * finally. Chip totals are measured against a starting 20000.
 */
package com.meldelix.livepoker.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.scratchers.presentation.ScratchersGameActivity;
import com.meldelix.livepoker.slots.customviews.listeners.SlotsLobbyListener;
import com.meldelix.livepoker.slots.presentation.SlotsGameActivity;
import com.meldelix.livepoker.zlib.ScratcherData;
import com.meldelix.livepokerclassic.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import standin.host.HostLauncher;
import standin.server.Account;
import standin.server.GameServer;
import unnamed.HiLoStatus;
import unnamed.SlotsFreeEligibilityChecker;

@RunWith(RobolectricTestRunner.class)
public class MiniGamesJobTest
{
    private GameServer server;
    /**
     * JUnit makes a new instance for each test, so each test gets its own HostLauncher.
     */
    private HostLauncher host = new HostLauncher();

    /**
     * Every run taps "Not now" first, then the given steps, each followed by 8 s of settling. The
     * steps are joined with | and split again, so open("tap:OK") runs "tap:Not now" then "tap:OK".
     */
    private Activity open(String... steps)
    {
        server = GameServer.start();
        host.launch(server);
        host.settle(60);
        for (String s : ("tap:Not now|" + String.join("|", steps)).split("\\|"))
        {
            host.step(s);
            host.settle(8);
        }
        return host.front();
    }

    /**
     * The server-side total of the first listed account, taken as the player's.
     */
    private long chips()
    {
        Account a = server.accounts().iterator().next();
        return a.total();
    }

    @Test
    public void hiLoGuessesUntilLostOrCashedOutAndTheChipsFollow()
    {
        try
        {
            // setHiloFtue(false) is stored before open() so it is already in place when the game
            // starts.
            Settings.getInstance(RuntimeEnvironment.getApplication()).setHiloFtue(false);
            Activity game = open("tap:OK", "tap:Mini Games", "tap:smartLobby_iconButton");
            assertEquals(HiLoGameActivity.class, game.getClass());
            // Plays at most 12 rounds until a result title appears. At a milestone the test cashes
            // out; otherwise it guesses from the current card.
            for (int i = 0; i < 12 && game.findViewById(R.id.Hilo_Title) == null; i++)
            {
                if (game.findViewById(R.id.hilo_milestone_bodytext) != null)
                {
                    host.step("tap:Cash out");
                }
                else
                {
                    // The card name's first character is its rank: ranks 2 to 9 guess High and any
                    // other guesses Low. For example, "7c" gives '7', which guesses High.
                    char rank = Device.getInstance().getPokerService().getRewardState().getCardName().charAt(0);
                    host.step("23456789".indexOf(rank) >= 0 ? "tap:High" : "tap:Low");
                }
                host.settle(6);
            }
            String title = ((TextView) game.findViewById(R.id.Hilo_Title)).getText().toString();
            // Either ending is accepted, since the test does not choose the cards.
            assertTrue(title, title.equals("Wrong guess") || title.equals("Cashed out"));
            if (title.equals("Cashed out"))
            {
                assertTrue(((TextView) game.findViewById(R.id.Hilo_Body)).getText().toString().matches("You cashed out \\$[0-9,]+!"));
                // On a cash-out the client's points must match the server's total, and the total
                // must exceed the starting 20000.
                assertEquals(chips(), Device.getInstance().getPokerService().getGameInfo().getPoints());
                assertTrue(chips() > 20000);
            }
        }
        finally
        {
            server.stop();
        }
    }

    @Test
    public void hiLoMegaPackFromTheServersCatalogueGoesToBilling()
    {
        try
        {
            MenuBarActivity lobby = (MenuBarActivity) open("tap:OK");
            // Requests item 6 straight from the lobby activity, without going through the buy
            // popup.
            lobby.initiatePurchaseItemRequest(6);
            host.settle(5);
            // the unpaid billing stand-in turns the item's purchase down
            assertEquals(lobby.getString(R.string.chip_purchase_error),
                    ((TextView) host.front().findViewById(R.id.GamePopup_MessageLabel)).getText().toString());
        }
        finally
        {
            server.stop();
        }
    }

    @Test
    public void slotsFreeSpinStopsOnTheServersComboAndShowsTheWin()
    {
        try
        {
            // The last step drags the slots handle surface between the given points, which pulls
            // the handle.
            Activity slots = open("tap:OK", "tap:Mini Games", "tap:Slots", "drag:Slots_HandleBarSurface=314,200,314,245");
            assertEquals(SlotsGameActivity.class, slots.getClass());
            host.settle(10);
            // The free spin's win is the rise over 20000. The on-screen total with non-digits
            // removed must equal it, e.g. "$1,250" becomes "1250".
            long won = chips() - 20000;
            assertTrue(won > 0);
            assertEquals(Long.toString(won), ((TextView) slots.findViewById(R.id.Slots_TotalChips_Text)).getText().toString().replaceAll("\\D", ""));
            // no gold for a paid spin: the lobby opens on the gold offers and keeps its presence socket
            Object presence = ReflectionHelpers.getField(Device.getOnlineFriends(), "socket");
            host.step("drag:Slots_HandleBarSurface=314,200,314,245");
            host.settle(8);
            assertEquals(LobbyActivity.class, host.front().getClass());
            // assertSame requires the very same socket object, so the presence connection was not
            // replaced.
            assertSame(presence, ReflectionHelpers.getField(Device.getOnlineFriends(), "socket"));
        }
        finally
        {
            server.stop();
        }
    }

    @Test
    public void aScratchCardWithTwoMultiplierCellsPaysItsPairTimesTheMultiplier() throws Exception
    {
        // Two cells read X2 and the multiplier is 2, so the pair of 500s pays 500 × 2 = 1000.
        ScratcherData card = new ScratcherData(new JSONObject(
                "{\"multiplier\":2,\"numbers\":[\"500\",\"X2\",\"1000\",\"X2\",\"500\",\"250\",\"750\",\"100\"]}"));
        assertEquals(1000, card.getWinAmount());
    }

    /** Under native graphics the surface's own pixel check sees the strokes: one along each row of the card. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scratchedCardIsClaimedAndItsPayoutAdded()
    {
        try
        {
            // Signing in leads to a scratch card, which is waited for for up to 40 s.
            open("tap:OK", "tap:lobby_fb_login_button", "tap:playWithFBPopup_buttonConfirm");
            for (int i = 0; i < 40 && !(host.front() instanceof ScratchersGameActivity); i++)
            {
                host.settle(1);
            }
            Activity card = host.front();
            assertEquals(ScratchersGameActivity.class, card.getClass());
            // The payout is read from the session before scratching, so the expected total is
            // known.
            long payout = Device.getInstance().getGameSession().getSessionHandler().getPayout();
            host.step("drag:Scratchers_scratchArea_surface=2,54,158,54,158,162,2,162,2,270,158,270,158,378,2,378");
            host.settle(8);
            // A card count of 0 after scratching shows the card was used up.
            assertEquals(0, Device.getInstance().getGameSession().getSessionHandler().getCardNum().intValue());
            long most = 0;
            // The largest total is used rather than assuming which account is the player's.
            for (Account a : server.accounts())
            {
                most = Math.max(most, a.total());
            }
            assertEquals(20000 + payout, most);
        }
        finally
        {
            server.stop();
        }
    }

    @Test
    public void hiLoStatusSortsMilestonesAndCountsTheGameInPlay() throws Exception
    {
        // Milestones arrive keyed by round out of order (10, 3, 5) and sort to 3, 5, 10. Reward 0
        // is therefore 1000 and the maximum is 50000, and round 5 is a milestone worth 3000.
        HiLoStatus s = HiLoStatus.parse(new JSONObject("{\"err\":1,\"res\":{\"card\":\"7c\",\"round\":5,\"quedGames\":2,"
                + "\"milestone\":{\"10\":\"50000\",\"3\":\"1000\",\"5\":\"3000\"}}}"));
        // quedGames 2 plus the game in play gives 3. An error reply gives 0, and a reply with
        // quedGames 0 still counts 1.
        assertEquals(3, s.getAvailableGames());
        assertEquals(1000, s.getMilestoneReward(0));
        assertEquals(50000, s.getMaxMilestoneReward());
        assertTrue(s.isAtMilestone());
        assertEquals(3000, s.getCurrentMilestoneReward());
        assertEquals(0, HiLoStatus.parse(new JSONObject("{\"err\":-1}")).getAvailableGames());
        assertEquals(1, HiLoStatus.parse(new JSONObject("{\"err\":1,\"res\":{\"card\":\"7c\",\"round\":0,\"quedGames\":0}}")).getAvailableGames());
    }

    @Test
    public void freeSpinEligibilityTellsTheLobbyAndKeepsTheNextTimeAndMultiplier() throws Exception
    {
        // A one-element array lets the anonymous listener hand its value back to the test.
        final Boolean[] visible = {null};
        new SlotsFreeEligibilityChecker(new SlotsLobbyListener()
        {
            public void onLobbyVisibilityChanged(boolean v) { visible[0] = v; }
        }).onSuccess(null, new JSONObject("{\"SLOTS_FREE_ELIGIBLE\":{\"err\":1,\"res\":{\"eligible\":\"false\",\"next_eligible_time\":\"1700000000\",\"multiplier\":2}}}"));
        // An eligible value of "false" hides the free-spin offer, and the reply's next time and
        // multiplier end up in SlotsGameActivity's static fields.
        assertEquals(Boolean.FALSE, visible[0]);
        assertEquals(1700000000, SlotsGameActivity.pendingBonusValue);
        assertEquals(2, SlotsGameActivity.bonusMultiplier);
    }
}
