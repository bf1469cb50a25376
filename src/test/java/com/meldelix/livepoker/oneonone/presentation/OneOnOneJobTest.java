/*
 * Exercises the one-on-one feature in two ways. One test plays a whole game against a seeded
 * friend through the launched program's screens, tapping by label or view name and checking the
 * table, the result message, the balance and the stats. The other tests feed crafted JSON straight
 * into the status, buy-in and game-list parsers and into the moves adapter.
 */
package com.meldelix.livepoker.oneonone.presentation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.meldelix.livepoker.oneonone.data.BuyInConfig;
import com.meldelix.livepoker.oneonone.data.GameList;
import com.meldelix.livepoker.oneonone.data.OOOStatus;
import com.meldelix.livepokerclassic.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import standin.host.HostLauncher;
import standin.server.Account;
import standin.server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class OneOnOneJobTest
{
    private static boolean shown(Activity a, int id)
    {
        // isShown is true only when the view and all of its ancestors are visible, so it tells
        // whether a control is really on screen.
        return a.findViewById(id).isShown();
    }

    private static String text(Activity a, int id)
    {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void go(HostLauncher host, String... steps)
    {
        // After each step the host settles for 10 before the next step, so each step acts on the
        // screen the previous one led to.
        for (String s : steps)
        {
            host.step(s);
            host.settle(10);
        }
    }

    @Test
    public void gameWithFriendPlayedToItsEnd()
    {
        GameServer server = GameServer.start();
        try
        {
            Account bob = server.seedFriend("Bob");
            HostLauncher host = new HostLauncher();
            host.launch(server);
            host.settle(60);
            // Dismisses two start-up prompts, then follows the tournaments menu into one-on-one.
            go(host, "tap:Not now", "tap:OK", "tap:Tourneys", "tap:1 on 1", "tap:Try it");
            assertEquals(OOOMovesActivity.class, host.front().getClass());
            go(host, "tap:start_new_game");
            assertEquals(OOOFriendsActivity.class, host.front().getClass());
            go(host, "tap:friend_picture", "tap:Play now");
            Activity table = host.front();
            assertEquals(OOOTableActivity.class, table.getClass());
            // The opponent's name is displayed with a trailing space.
            assertEquals("Bob ", text(table, R.id.player2_name));
            // Folds whenever folding is offered and checks otherwise, until the deal-next-hand
            // button appears. The loop is capped at 12 actions so a stuck hand cannot spin
            // forever.
            for (int i = 0; i < 12 && !shown(table, R.id.deal_next_hand_button); i++)
                go(host, shown(table, R.id.fold_button) ? "tap:Fold" : "tap:Check");
            assertTrue(shown(table, R.id.replay_prev_hand_label));
            // Starts the next hand, resigns, and confirms with the dialog's right button.
            go(host, "tap:Next hand", "tap:OOO_ResignButton", "tap:right_button");
            assertEquals(OOOMovesActivity.class, host.front().getClass());
            Account me = null;
            // Takes the last account that is not Bob as the player, whose name labels the finished
            // game.
            for (Account a : server.accounts()) if (a != bob) me = a;
            go(host, "tap:" + me.name() + " resigned");
            host.settle(10);
            assertEquals("You lost $500 to Bob.", text(host.front(), R.id.ooo_win_loss_message));
            go(host, "tap:OK");
            assertEquals(OOOMovesActivity.class, host.front().getClass());
            // The $500 loss shown above leaves the player's total at 19500.
            assertEquals(19500, me.total());
            go(host, "tap:player_picture");
            assertEquals("1", text(host.front(), R.id.games_won));
        }
        finally
        {
            server.stop();
        }
    }

    @Test
    public void statusParsesPhasesActionsAndResults() throws Exception
    {
        // The same chip and pot fields are shared by the first two queued actions.
        String act = "chips:[0,1000],pot:[500,500]";
        OOOStatus s = OOOStatus.fromJson(new JSONObject("{gameId:'g1',myTurn:'1',primaryUser:{uid:'1',name:'A'},"
                + "secondaryUser:{uid:'2',name:'B'},buyin:500,chips:['0','1000'],actionQueue:["
                + "{msg:'B raised to 475',turn:'1',action:'4',phase:'2',numbets:'1',raise:'475'," + act + "},"
                + "{msg:'B won',turn:'1',action:'15',phase:'20',numbets:'0'," + act + "},{msg:'gg',turn:'0',action:'21',phase:'20',numbets:'0'}],"
                + "gameStatus:{round:2,starter:'1',phase:'20',numbets:'0',pot:['0','0'],rematchAllowed:'1'},"
                + "hand:{hole0:['As','Kd'],hole1:['2c','2d'],result:{position:'1',pot:'1000'}},"
                + "prev_hand:{chips:['500','500'],actionQueue:[{msg:'A folded',turn:'0',action:'1',phase:'7',numbets:'0'}],"
                + "gameStatus:{round:1,starter:'0',phase:'7',numbets:'0',pot:['0','0']},hand:{result:{position:'1'}}},"
                + "awards:{'0':{chip:0},'1':{chip:1000}}}"));
        // The status phase is '20', which must map to the game-end phase.
        assertEquals(OOOStatus.PhaseCode.PHASE_GAME_END, s.getPhase());
        assertEquals(OOOStatus.ActionCode.ACTION_GAME_END, s.getFirstNonChatAction().getActionCode());
        assertFalse(s.isFirstNonChatActionFrom("1"));
        assertEquals(OOOStatus.ResultCode.RESULT_LOST, s.getResult("1"));
        assertEquals(OOOStatus.ResultCode.RESULT_WON, s.getResult("2"));
        // Uid 2 is the secondary user, and the award at index 1 holds 1000 chips.
        assertEquals(1000, s.getWinChips("2"));
        assertTrue(s.isRematchAllowed());
        // The previous hand was lost by folding.
        assertEquals(OOOStatus.ResultCode.RESULT_FOLDED, s.getPreviousStatus().getResult("1"));
        // prev_hand carries no gameId, so the previous status must take g1 from the enclosing
        // game.
        assertEquals("g1", s.getPreviousStatus().getGameId());
    }

    @Test
    public void buyInLimits() throws Exception
    {
        BuyInConfig c = BuyInConfig.fromJson(new JSONObject("{minBuyIn:100,maxBuyInForP:50,maxBuyInForS:25,maxBuyInForR:10,"
                + "hardMaxBuyInR:1500,hardMaxBuyInNR:100000,random:[100],nonRandom:[100,500,1000,5000]}"));
        // With these limits, a game that is not random is capped at 2000. When the flag is true,
        // the cap becomes 1500, the hardMaxBuyInR value.
        assertArrayEquals(new long[]{100, 2000}, c.getMaxBuyIns(20000, 8000, false));
        assertArrayEquals(new long[]{100, 1500}, c.getMaxBuyIns(20000, 8000, true));
        OOOBuyIntoGameView v = new OOOBuyIntoGameView(RuntimeEnvironment.getApplication());
        assertTrue(v.configure(100, 2000, 20000, c.getNonRandomAmounts(), "A", "B"));
        // The maximum shown is $1,000, the largest listed amount within the 2000 cap, formatted
        // with a dollar sign and a thousands separator.
        assertEquals("$1,000", ((TextView) v.findViewById(R.id.table_buyin_maximum_text_view)).getText().toString());
        // The range 6000 to 9000 contains none of the listed amounts, and configure returns false
        // for it.
        assertFalse(v.configure(6000, 9000, 20000, c.getNonRandomAmounts(), "A", "B"));
    }

    @Test
    public void movesListShowsNewGameThenMyTurnsThenTheirs() throws Exception
    {
        GameList games = GameList.fromJson(new JSONObject("{OnGoing:["
                + "{gameId:'a',myTurn:'0',opponent:{name:'X',uid:'5'},status:{msg:'m',timestamp:'30'}},"
                + "{gameId:'b',myTurn:'1',opponent:{name:'Y',uid:'6'},status:{msg:'m',timestamp:'10'}},"
                + "{gameId:'c',myTurn:'1',opponent:{name:'Z',uid:'7'},status:{msg:'m',timestamp:'20'}}]}"));
        // Position 0 holds the start-new-game row and has no move, so the three games give a count
        // of 4.
        MovesAdapter m = new MovesAdapter(RuntimeEnvironment.getApplication(), null);
        m.setMoves(games);
        assertEquals(4, m.getCount());
        assertNull(m.getMoveAt(0));
        String[] ids = new String[3];
        for (int i = 1; i < 4; i++) ids[i - 1] = m.getMoveAt(i).getGameId();
        // The player's turns come first, newest timestamp first, so c (20) comes before b (10),
        // and the opponent's turn, a, comes last.
        assertEquals(Arrays.asList("c", "b", "a"), Arrays.asList(ids));
        assertEquals(Arrays.asList(4, 0, 1, 2), Arrays.asList(m.getItemViewType(0), m.getItemViewType(1), m.getItemViewType(2), m.getItemViewType(3)));
    }
}
