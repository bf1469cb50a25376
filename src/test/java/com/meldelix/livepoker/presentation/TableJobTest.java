/*
 * Exercises the poker table. Full runs through the app against a GameServer, tuned by standin.
 * system properties, cover the timed incentive, the buy-chips page on leaving, the first-time
 * popup, a hand played to showdown with a gift and the bust-out modal, a watcher's gift icons, and
 * the references Play Now hands the table. Two tests build a GiftCellView on its own. The helpers
 * winner, chipsOnTable and pot read table state off the views. The Facebook runs log out at their
 * end because the tests share app state in one fixed name order.
 */
package com.meldelix.livepoker.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.marketbanners.MarketingBanner;
import com.meldelix.livepoker.marketbanners.MarketingBannerManager;
import com.meldelix.livepoker.mobileweb.ajax.FeatureRequestSender;
import com.meldelix.livepoker.presentation.customviews.CardView;
import com.meldelix.livepoker.presentation.customviews.GiftCellView;
import com.meldelix.livepoker.presentation.customviews.PlayButtonView;
import com.meldelix.livepoker.presentation.customviews.PlayerPotView;
import com.meldelix.livepoker.presentation.customviews.PlayerView;
import com.meldelix.livepoker.presentation.customviews.PotView;
import com.meldelix.livepoker.presentation.customviews.RaiseSelectorView;
import com.meldelix.livepoker.scratchers.presentation.ScratchersGameActivity;
import com.meldelix.livepoker.util.IntentExtras;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepokerclassic.R;

import java.lang.reflect.Field;
import java.util.Map;

import org.json.JSONObject;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.host.HostLauncher;
import standin.server.Account;
import standin.server.GameServer;

@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the watcher's case last: its table visit uses up the welcome banner and the leaving offer the others expect
public class TableJobTest
{
    /**
     * Returns the first seat view whose name label reads Winner, or null while no seat shows it.
     * The hand loop stops on a non-null result.
     */
    private static PlayerView winner(LivePokerGameActivity game)
    {
        for (PlayerView v : game.playerViews)
        {
            if ("Winner".equals(((TextView) v.findViewById(R.id.PlayerView_PlayerNameLabel)).getText().toString())) return v;
        }
        return null;
    }

    private static long chipsOnTable(LivePokerGameActivity game)
    {
        long sum = 0;
        for (PlayerView v : game.playerViews)
        {
            // Strips $ and commas, so $1,500 adds 1500. An empty label, as for an empty seat, adds
            // 0.
            String s = v.getMoneyLabel().getText().toString().replaceAll("[$,]", "");
            sum += s.isEmpty() ? 0 : Long.parseLong(s);
        }
        return sum;
    }

    /** The pot and the bets in front of the seats. */
    private static long pot(View v)
    {
        // A hidden view adds nothing, and returning here also skips every child of a hidden group.
        if (v.getVisibility() != View.VISIBLE) return 0;
        if (v instanceof PlayerPotView) return ((PlayerPotView) v).getAmount();
        // Seat bets are read from PlayerPotView, and the table pot is found by its id. Any other
        // view is searched through its children.
        if (v.getId() == R.id.LivePokerGame_TablePotLoc) return ((PotView) v).getAmount();
        long sum = 0;
        // Only a ViewGroup recurses into its children; any other view falls through and adds 0.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) sum += pot(((ViewGroup) v).getChildAt(i));
        return sum;
    }

    @Test
    public void returnToATablePaysThePendingTimedIncentiveAndLeavingOffersANewBuyerTheThreeOptionPage()
    {
        // The timed period and the experiment values are set before the server starts and cleared
        // in finally.
        System.setProperty("standin.timedPeriod", "1");
        System.setProperty("standin.exps", "mobile_poker_rtl_toggle=3,mobile_poker_new_buyer_pricing_toggle=3,mobile_poker_new_buyer_pricing=14");
        GameServer server = GameServer.start();
        try
        {
            HostLauncher host = new HostLauncher();
            host.launch(server);
            host.settle(60);
            for (String s : new String[] {"tap:Not now", "tap:OK", "wait:1", "tap:Play Now"})
            {
                host.step(s);
                host.settle(3);
            }
            assertEquals("You collected 500 chips.", ((TextView) host.front().findViewById(R.id.MarketingBanner_bodyText)).getText().toString());
            // 20,500 is the 20,000 start plus the 500 chips the banner reports.
            assertEquals(20500, server.accounts().iterator().next().total());
            for (String s : new String[] {"tap:GamePopup_closeButton", "tap:LivePokerGame_backButton", "tap:Leave"}) // a popup such as the hand in progress's covers Back
            {
                host.step(s);
                host.settle(3);
            }
            android.widget.GridView page = host.front().findViewById(R.id.BuyChipsThreeItemsPopup_content);
            // The three-option page holds exactly three items, and the third shows $0.99.
            assertEquals(3, page.getAdapter().getCount());
            assertEquals("$0.99", ((TextView) page.getChildAt(2).findViewById(R.id.buyChipsListItem_bottomText)).getText().toString());
            // The total is read before Buy so the check below shows the failed purchase added no
            // chips.
            long chips = server.accounts().iterator().next().total();
            host.step("tap:buyChipsListItem_buttonBuy");
            host.settle(3);
            // The popup must show the app's chip_purchase_error string.
            assertEquals(host.front().getString(R.string.chip_purchase_error), ((TextView) host.front().findViewById(R.id.GamePopup_MessageLabel)).getText().toString());
            assertEquals(chips, server.accounts().iterator().next().total());
        }
        finally
        {
            server.stop();
            System.clearProperty("standin.timedPeriod");
            System.clearProperty("standin.exps");
        }
    }

    @Test
    public void acceptingTheFirstTimePopupOnLeavingTurnsTheFirstTimeExperienceOff() throws Exception
    {
        // Only this experiment value is set, and it is cleared in finally.
        System.setProperty("standin.exps", "mobile_poker_ftue_optimization=7");
        GameServer server = GameServer.start();
        try
        {
            HostLauncher host = new HostLauncher();
            host.launch(server);
            host.settle(60);
            // The flipper is kept from the first lobby so that banners added later can be checked
            // against it after that lobby is gone.
            ViewGroup flipper = host.front().findViewById(R.id.lobby_marketing_banner); // the first lobby's, closed by the table
            for (String s : new String[] {"tap:Not now", "tap:OK", "tap:Play Now", "wait:3", "tap:GamePopup_closeButton", "tap:LivePokerGame_backButton",
                    "tap:Leave"})
            {
                host.step(s);
                host.settle(3);
            }
            // The accept button is clicked directly, and the setting is read before settle lets
            // the new lobby start.
            host.front().findViewById(R.id.Ftue_Fb_acceptButton).performClick();
            assertEquals(false, Settings.getInstance(host.front()).isFtueExperienceActive()); // the lobby's start turns it on again for a new guest
            host.settle(3);
            assertEquals(LobbyActivity.class, host.front().getClass());
            // banners that come now (as for friends coming online) go to the new lobby, not to the closed one's flipper
            String picture = server.baseUrl() + "/img/banner_chips.png";
            // Both banners use the same image from the server's base URL and differ only in id.
            MarketingBannerManager.getCurrent().addBanners(new MarketingBanner(new JSONObject().put("id", "f1").put("image_url", picture)),
                    new MarketingBanner(new JSONObject().put("id", "f2").put("image_url", picture)));
            assertEquals(0, flipper.getChildCount());
        }
        finally
        {
            server.stop();
            System.clearProperty("standin.exps");
        }
    }

    @Test
    public void handToShowdownPaysTheWinnerOnScreenAndTheLobbyShowsTheChips() throws Exception
    {
        // These four properties are read by the server at start and cleared in finally.
        System.setProperty("standin.handGap", "5000");
        System.setProperty("standin.botDelay", "1500"); // each state of the pot stays longer than a step
        System.setProperty("standin.streetDelay", "1500");
        System.setProperty("standin.seed", "7"); // a first hand that leaves Play Now's stack standing
        GameServer server = GameServer.start();
        try
        {
            HostLauncher host = new HostLauncher();
            host.launch(server);
            host.settle(60);
            // a Facebook account: an unsecured guest's gift button at a table is disabled
            for (String s : new String[] {"tap:Not now", "tap:OK", "tap:lobby_fb_login_button", "tap:playWithFBPopup_buttonConfirm", "scratchers",
                    "back", "tap:Play Now"})
            {
                // Before the scratchers step, waits up to 40 settles for ScratchersGameActivity to
                // reach the front. The step string is then passed to host.step like any other.
                for (int i = 0; s.equals("scratchers") && i < 40 && !(host.front() instanceof ScratchersGameActivity); i++) host.settle(1);
                host.step(s);
                host.settle(3);
            }
            LivePokerGameActivity game = (LivePokerGameActivity) host.front();
            // Dealer chat is turned on so the chat history carries the win lines parsed after the
            // hand.
            Settings.getInstance(game).setDealerChatEnabled(true);
            // Waits up to 50 steps for the banner's button to exist.
            for (int i = 0; i < 50 && game.findViewById(R.id.MarketingBanner_button) == null; i++) host.step("wait:0");
            assertEquals(game.getString(R.string.BadBeatBanner_Welcome), ((TextView) game.findViewById(R.id.BadBeatBanner_InfoText)).getText().toString());
            host.step("tap:GamePopup_closeButton"); // the hand in progress's popup, if up, covers the banner
            host.settle(1);
            host.step("tap:MarketingBanner_button");
            // The info panel shows the table's stakes through the BadBeatInfo_text5_2 string with
            // $2.
            assertEquals(game.getString(R.string.BadBeatInfo_text5_2, "$2"), ((TextView) game.findViewById(R.id.BadBeatInfo_Stakes)).getText().toString());
            // The seats' total is kept so it can be compared once the pot has been paid back out
            // to the seats.
            long before = chipsOnTable(game);
            RaiseSelectorView slider = null;
            long pot = 0;
            // Makes at most 90 passes until a winner shows. Each pass samples the pot from the
            // whole window and, on the player's turn, checks when the check button is visible
            // without its check box. The first such turn after the flop is dealt also tests the
            // raise slider.
            for (int i = 0; i < 90 && winner(game) == null; i++)
            {
                pot = pot(game.getWindow().getDecorView());
                PlayButtonView check = game.findViewById(R.id.LivePokerGame_CheckActionButton);
                if (game.isMyTurn && check.getVisibility() == View.VISIBLE && !check.isCheckBoxVisible())
                {
                    if (slider == null && ((CardView) game.findViewById(R.id.LivePokerGame_Flop1Image)).getCard() != null)
                    {
                        host.step("tap:LivePokerGame_BetActionButton#2");
                        host.step("wait:1");
                        // The slider is the first child of the raise holder.
                        slider = (RaiseSelectorView) ((ViewGroup) game.findViewById(R.id.LivePokerGame_RaiseHolder)).getChildAt(0);
                        long min = slider.getSelectedValue();
                        // 200 plus clicks must stop at the player's balance, and 200 minus clicks
                        // must come back to the starting minimum.
                        for (int k = 0; k < 200; k++) slider.onPlusClicked();
                        assertEquals(game.getPlayer().getBalance(), (long) slider.getSelectedValue());
                        for (int k = 0; k < 200; k++) slider.onMinusClicked();
                        assertEquals(min, (long) slider.getSelectedValue());
                    }
                    // The second matching check button is the one pressed.
                    host.step("tap:LivePokerGame_CheckActionButton#2");
                }
                host.step("wait:1");
            }
            // Both must be set: the slider shows the flop was reached with a turn to act, and the
            // winner shows the hand ended.
            assertNotNull(slider);
            assertNotNull(winner(game));
            long won = 0;
            // Adds every won $N amount in the first chat line, so split shares add up; for
            // example, won $1,200 adds 1200. The sum must equal the last pot sampled before the
            // winner showed.
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("won \\$([\\d,]+)").matcher(
                    ((TextView) ((ViewGroup) game.findViewById(R.id.ChatView_ChatHistory)).getChildAt(0)).getText());
            while (m.find()) won += Long.parseLong(m.group(1).replace(",", ""));
            assertEquals(pot, won);
            // The player's own seat view must sit at the player's seat index.
            assertEquals(game.getPlayer().getSeatIndex(), game.myPlayerView.getSeat());
            host.step("wait:1");
            Account me = null;
            // The Local Player account holds the player's server-side total.
            for (Account a : server.accounts()) if (a.name().equals("Local Player")) me = a;
            String mine = null;
            for (PlayerView v : game.playerViews) if (v.getSeat() == game.getPlayer().getSeatIndex()) mine = v.getMoneyLabel().getText().toString();
            // PokerUtil.formatDollars turns the expected stack into the same form as the seat's
            // money label.
            assertEquals(PokerUtil.formatDollars(me.total() - 16000), mine); // Play Now took its share, a fifth of $20,000
            // After the payout, the seats together hold what they held before the hand.
            assertEquals(before, chipsOnTable(game));
            // Taps a player image, opens its gift shop and buys the second cell's gift. The buddy
            // popup must then be up.
            for (String s : new String[] {"tap:PlayerView_PlayerImage", "tap:InfoPopupView_BuyGiftButton", "wait:3",
                    "tap:GiftCellView_GiftButton#2", "tap:BuyGiftView_BuyButton", "wait:2"}) // #2: a beer, the drink a level-1 player may give
            {
                host.step(s);
            }
            assertNotNull(game.findViewById(R.id.AddBuddyPopup_Confirm));
            host.step("tap:AddBuddyPopup_Confirm");
            // the table's bust-out request, as for a stack below the minimum buy-in: one package for a level-1 player
            new FeatureRequestSender("GetBustOutModalData.php", new JSONObject().put("minBuyIn", me.total() + 1)).sendWithListener(new BustOutModalListener(game));
            host.settle(3);
            assertEquals("10K chips", ((TextView) game.findViewById(R.id.packageOneHeader)).getText().toString());
            // Only the first package header exists, so a level-1 player is offered one package.
            assertNull(game.findViewById(R.id.packageTwoHeader));
            // Moving the main looper's clock 61 seconds ahead lets the modal's timer fire without
            // a real wait.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61)); // the modal's timeout stands the player up, as its close does
            host.settle(3);
            assertNull(game.getPlayer());
            // Once the player has no seat, the check button's first child is disabled.
            assertEquals(false, ((ViewGroup) game.findViewById(R.id.LivePokerGame_CheckActionButton)).getChildAt(0).isEnabled());
            host.step("tap:table_buyin_cancel_button");
            // Closes up to 9 popups, stopping early when none is left.
            for (int i = 0; i < 9 && game.findViewById(R.id.GamePopup_closeButton) != null; i++) // the other seats' buddy requests
            {
                host.step("tap:GamePopup_closeButton");
                host.settle(1);
            }
            for (String s : new String[] {"tap:LivePokerGame_backButton", "tap:Leave", "tap:Ftue_Fb_closeButton"})
            {
                host.step(s);
                host.settle(3);
            }
            assertEquals(LobbyActivity.class, host.front().getClass());
            String chips = ((TextView) host.front().findViewById(R.id.MenuBar_txtChipCount)).getText().toString();
            // The lobby shows the account's server total, and that total must differ from the
            // $20,000 start.
            assertEquals(PokerUtil.formatDollars(me.total()), chips);
            assertNotEquals("$20,000", chips);
            for (String s : new String[] {"tap:settingsButton", "tap:facebook_logout_btn"}) // the next test starts as the guest
            {
                host.step(s);
                host.settle(3);
            }
        }
        finally
        {
            server.stop();
            System.clearProperty("standin.handGap");
            System.clearProperty("standin.botDelay");
            System.clearProperty("standin.streetDelay");
            System.clearProperty("standin.seed");
        }
    }

    /** A gift cell disabled and then enabled again takes clicks on its button and is no longer dimmed. */
    @Test
    public void giftCellEnabledAgainIsClickableAndUndimmed()
    {
        // The cell is built on the application context alone, with no table around it.
        GiftCellView cell = new GiftCellView(RuntimeEnvironment.getApplication());
        cell.setEnabled(false);
        cell.setEnabled(true);
        assertEquals(true, cell.findViewById(R.id.GiftCellView_GiftButton).isEnabled());
        // No animation is left on the cell after it is enabled again.
        assertNull(cell.getAnimation());
    }

    /** A gift name with no space that wraps is made smaller, on a screen of twice the base density. */
    @Test
    @Config(qualifiers = "xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text wraps only with real text measures
    public void giftNameWithNoSpaceThatWrapsShrinks()
    {
        GiftCellView cell = new GiftCellView(RuntimeEnvironment.getApplication());
        TextView name = cell.findViewById(R.id.GiftCellView_GiftName);
        name.setText("Champagne");
        // The size is read before layout. At xhdpi's density of 2, the expected shrink of 4.8 px
        // is 2.4 dp.
        float size = name.getTextSize();
        // The cell is measured and laid out at exactly 80 by 500 px, narrow enough for Champagne
        // to wrap.
        cell.measure(makeMeasureSpec(80, EXACTLY), makeMeasureSpec(500, EXACTLY));
        cell.layout(0, 0, 80, 500);
        assertEquals(size - 4.8f, name.getTextSize(), 0.01f);
    }

    @Test
    public void watcherTapsTheBottomSeatsGiftIconAndTheGiftsOpen()
    {
        GameServer server = GameServer.start();
        try
        {
            HostLauncher host = new HostLauncher();
            host.launch(server);
            host.settle(60);
            // a Facebook account, whose gift icons are enabled; the buy-in cancelled leaves it watching
            for (String s : new String[] {"tap:Not now", "tap:OK", "tap:lobby_fb_login_button", "tap:playWithFBPopup_buttonConfirm", "scratchers",
                    "back", "tap:Poker", "tap:BuyIntoTableSelector_buyInPref", "tap:tableSelector_playNowBtn", "wait:3", "tap:table_buyin_cancel_button", "wait:8"})
            {
                for (int i = 0; s.equals("scratchers") && i < 40 && !(host.front() instanceof ScratchersGameActivity); i++) host.settle(1);
                host.step(s);
                host.settle(3);
            }
            LivePokerGameActivity game = (LivePokerGameActivity) host.front();
            // A null player shows the buy-in was cancelled and the player is only watching.
            assertNull(game.getPlayer());
            host.step("tap:PlayerView_PlayerGiftImage#5"); // the bottom seat's
            // The gift shop's buy button shows the gifts opened for a watcher.
            assertNotNull(game.findViewById(R.id.BuyGiftView_BuyButton));
            // Leaving the table and logging out of Facebook returns the app to a guest.
            for (String s : new String[] {"tap:LivePokerGame_backButton", "tap:Leave", "tap:Ftue_Fb_closeButton", "tap:settingsButton", "tap:facebook_logout_btn"})
            {
                host.step(s);
                host.settle(3);
            }
        }
        finally
        {
            server.stop();
        }
    }

    @Test
    public void whatPlayNowHandsTheTableIsLetGoOnceTheTableOpens() throws Exception
    {
        GameServer server = GameServer.start();
        try
        {
            HostLauncher host = new HostLauncher();
            host.launch(server);
            host.settle(60);
            // refs is static and is read by reflection with access checks lifted.
            Field refs = IntentExtras.class.getDeclaredField("refs"); // what intents carry by reference
            refs.setAccessible(true);
            // The map's size before Play Now is the baseline. Once the table is open the size must
            // be back to it, so every reference Play Now added has been removed.
            int held = ((Map<?, ?>) refs.get(null)).size();
            for (String s : new String[] {"tap:Not now", "tap:OK", "tap:Play Now"})
            {
                host.step(s);
                host.settle(3);
            }
            assertEquals(LivePokerGameActivity.class, host.front().getClass());
            // A non-null room confirms the table was actually joined before the map is checked.
            assertNotNull(Device.getInstance().getPokerService().getRoom());
            assertEquals(held, ((Map<?, ?>) refs.get(null)).size());
        }
        finally
        {
            server.stop();
        }
    }
}
