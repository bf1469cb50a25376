/*
 * Covers the lobby and the pieces it shows. An end-to-end run against a local GameServer checks
 * the lobby cards, the survey marketing banner and a card tap. Other tests check that the survey
 * popup fetches its picture away from the main thread, that the leaderboard tray's countdown
 * follows the server's week length, and that refused or failed leaderboard claims reach their
 * listener. Unit checks cover smart-lobby, banner, news-dialog and survey JSON parsing and a
 * popup's close behaviour. Tests that start a server drive HostLauncher with string steps plus
 * settling, and stop the server in finally.
 */
package com.meldelix.livepoker.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;
import android.widget.TextView;

import com.meldelix.livepoker.leaderboard.LeaderboardClaimRewardListener;
import com.meldelix.livepoker.leaderboard.LeaderboardManager;
import com.meldelix.livepoker.marketbanners.MarketingBanner;
import com.meldelix.livepoker.marketbanners.MarketingBannerAction;
import com.meldelix.livepoker.marketbanners.MarketingBannerManager;
import com.meldelix.livepoker.marketbanners.SurveyMarketingBanner;
import com.meldelix.livepoker.marketbanners.customviews.MarketingBannerView;
import com.meldelix.livepoker.presentation.activites.tableselection.BuyIntoTableSelectionActivity;
import com.meldelix.livepoker.presentation.customviews.MessagePopupFactory;
import com.meldelix.livepoker.presentation.customviews.MessagePopupTextButtonView;
import com.meldelix.livepoker.scratchers.presentation.ScratchersGameActivity;
import com.meldelix.livepoker.smartlobby.SmartLobbyConfig;
import com.meldelix.livepoker.smartlobby.SmartLobbyItem;
import com.meldelix.livepoker.survey.presentation.customviews.GenericIconPopupView;
import com.meldelix.livepoker.zlib.DialogInfo;
import com.meldelix.livepoker.zlib.util.ServerConfig;
import com.meldelix.livepokerclassic.R;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.host.HostLauncher;
import standin.server.GameServer;
import unnamed.SurveyModel;

@RunWith(RobolectricTestRunner.class)
public class LobbyJobTest
{
    @Test
    public void lobbyCardsSurveyBannerAndCardTap() throws Exception
    {
        GameServer server = GameServer.start();
        try
        {
            HostLauncher host = new HostLauncher();
            host.launch(server);
            // Sixty seconds of settling lets the launch reach the lobby before its first popup is
            // dismissed with "Not now".
            host.settle(60);
            host.step("tap:Not now");
            host.settle(5);
            Activity lobby = host.front();
            ViewGroup cards = (ViewGroup) lobby.findViewById(R.id.cards_container);
            // The lobby is expected to show four cards from the server's default setup.
            assertEquals(4, cards.getChildCount());
            // The banner area is a ViewFlipper holding one MarketingBannerView per banner. It is
            // kept as a ViewGroup here and cast where the shown child is needed.
            ViewGroup flipper = (ViewGroup) lobby.findViewById(R.id.lobby_marketing_banner);
            MarketingBannerView survey = surveyBanner(lobby);
            // a person taps the banner while it shows (showing it keeps its id for the next load)
            for (int i = 0; i < 30 && ((ViewFlipper) flipper).getCurrentView() != survey; i++) host.settle(1);
            survey.findViewById(R.id.MarketingBanner_button).performClick();
            host.settle(3);
            ViewGroup popups = (ViewGroup) lobby.findViewById(R.id.lobby_popup_frame);
            // The newest popup is the popup frame's last child, so the survey popup is read from
            // there.
            TextView header = (TextView) popups.getChildAt(popups.getChildCount() - 1).findViewById(R.id.GameIconPopup_header);
            assertEquals("Do you enjoy the mini-games?", header.getText().toString());
            // The banner stays visible while the popup is up.
            assertEquals(View.VISIBLE, ((ViewFlipper) flipper).getCurrentView().getVisibility());
            popups.getChildAt(popups.getChildCount() - 1).findViewById(R.id.GameIconPopup_cta_button).performClick();
            host.step("restart"); // the lobby loads the survey again; the banner would come 2 s after
            host.settle(8);
            // After the reload, the flipper holds no survey banner, which surveyBanner reports as
            // null.
            assertNull(surveyBanner(host.front()));
            host.step("tap:Poker");
            // Idling runs the work the tap posted, so the started activity gets recorded.
            shadowOf(Looper.getMainLooper()).idle();
            // The card's activity is read from the application's started-activity record, not from
            // the front activity.
            assertEquals(BuyIntoTableSelectionActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
        finally
        {
            server.stop();
        }
    }

    @Test
    public void surveyPopupLoadsItsPictureOffTheMainThread() throws Exception
    {
        GameServer server = GameServer.start();
        // the threads that open the picture's connection, as a phone's network check sees them
        final List<Thread> fetches = new CopyOnWriteArrayList<>();
        ProxySelector phone = ProxySelector.getDefault();
        // URL connections consult the default ProxySelector before connecting, so recording the
        // caller's thread here shows which thread opened the picture's URL. It answers NO_PROXY
        // every time, so connections go direct.
        ProxySelector.setDefault(new ProxySelector()
        {
            @Override
            public List<Proxy> select(URI uri)
            {
                // Only the picture's path is recorded, so other traffic during the test doesn't
                // count.
                if (uri.getPath().endsWith("/img/survey_popup.png")) fetches.add(Thread.currentThread());
                return Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {}
        });
        try
        {
            // Creating the popup starts the picture load; the popup is never shown.
            GenericIconPopupView.create("Header", "Message", "OK", server.baseUrl() + "/img/survey_popup.png");
            // Polls up to 20 times at 250 ms, about 5 s, for the fetch to begin.
            for (int i = 0; i < 20 && fetches.isEmpty(); i++) Thread.sleep(250);
        }
        finally
        {
            // The previous selector is restored before any assertion, so a failure can't leave the
            // JVM-wide default replaced for later tests.
            ProxySelector.setDefault(phone);
            server.stop();
        }
        // The fetch must have happened, and none of it on the main looper's thread.
        assertFalse(fetches.isEmpty());
        assertFalse(fetches.contains(Looper.getMainLooper().getThread()));
    }

    /**
     * Scans every child of the banner flipper and returns the last whose banner is a
     * SurveyMarketingBanner, or null if there is none. Each child is cast to MarketingBannerView,
     * so any other view type there would throw ClassCastException.
     */
    private static MarketingBannerView surveyBanner(Activity lobby)
    {
        ViewGroup flipper = (ViewGroup) lobby.findViewById(R.id.lobby_marketing_banner);
        MarketingBannerView survey = null;
        for (int i = 0; i < flipper.getChildCount(); i++)
        {
            MarketingBannerView v = (MarketingBannerView) flipper.getChildAt(i);
            if (v.getBanner() instanceof SurveyMarketingBanner) survey = v;
        }
        return survey;
    }

    @Test
    public void leaderboardTrayCountsDownTheServersWeek()
    {
        // Set before GameServer.start() and cleared in finally so they don't leak into other
        // tests. 3000 seconds is a 50-minute week.
        System.setProperty("standin.weekSeconds", "3000");
        System.setProperty("standin.xp", "500");
        GameServer server = GameServer.start();
        server.experiments.put("mobile_poker_leaderboards", 3);
        try
        {
            HostLauncher host = new HostLauncher();
            host.launch(server);
            host.settle(60);
            // Dismisses the first popups, then signs in through the lobby's login button and its
            // confirm popup, settling 3 s after each step.
            for (String s : new String[] {"tap:Not now", "tap:OK", "tap:lobby_fb_login_button", "tap:playWithFBPopup_buttonConfirm"})
            {
                host.step(s);
                host.settle(3);
            }
            // Signing in may bring up a scratch card. If it does, back returns to the lobby.
            for (int i = 0; i < 20 && !(host.front() instanceof ScratchersGameActivity); i++) host.settle(1);
            if (host.front() instanceof ScratchersGameActivity) host.step("back");
            host.settle(3);
            host.step("tap:leaderboard_tray_handle");
            String left = ((TextView) host.front().findViewById(R.id.leaderboard_tray_time_left)).getText().toString();
            // The regex keeps the digits before the first colon and drops the rest, so "47:12"
            // gives 47.
            int minutes = Integer.parseInt(left.replaceAll("\\D*(\\d+):.*", "$1"));
            // The range allows for the settling that passes between the server's start and this
            // reading, out of a 50-minute week. The text is the failure message.
            assertTrue(left, minutes >= 40 && minutes < 50);
        }
        finally
        {
            server.stop();
            System.clearProperty("standin.weekSeconds");
            System.clearProperty("standin.xp");
        }
    }

    /** A leaderboard claim that the server refuses, or that fails on the network, tells its listener. */
    @Test
    public void aRefusedOrFailedLeaderboardClaimIsReported() throws Exception
    {
        GameServer server = GameServer.start();
        ServerConfig.addServer(server.baseUrl());
        // Callbacks may arrive from another thread, so a CopyOnWriteArrayList collects them.
        final List<String> seen = new CopyOnWriteArrayList<String>();
        LeaderboardClaimRewardListener listener = new LeaderboardClaimRewardListener()
        {
            public void onRewardClaimed(long chipReward) { seen.add("claimed " + chipReward); }
            public void onClaimFailed(String message) { seen.add("failed"); }
        };
        try
        {
            // no account signed in: the server answers with an error
            LeaderboardManager.claimReward(RuntimeEnvironment.getApplication(), listener);
            // Sleeps and idles the main looper until the first callback arrives, at most 80 × 250
            // ms = 20 s. Idling lets callbacks posted to the main thread run.
            for (int i = 0; i < 80 && seen.size() < 1; i++)
            {
                Thread.sleep(250);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        finally
        {
            server.stop();
        }
        // This claim runs after the server has stopped, so it fails on the network.
        LeaderboardManager.claimReward(RuntimeEnvironment.getApplication(), listener);
        for (int i = 0; i < 80 && seen.size() < 2; i++)
        {
            Thread.sleep(250);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Both attempts must report failure, and neither may report a reward.
        assertEquals("[failed, failed]", seen.toString());
    }

    @Test
    public void smartLobbyParsingAndDefault() throws Exception
    {
        // In the bucket each card name is followed by its child array: playnow has none and
        // tourney_and_more holds sitngo. That gives two top-level cards, and the second's first
        // child is sitngo.
        SmartLobbyItem[] cards = SmartLobbyConfig.fromJson(new JSONObject(
                "{err:1,res:{bucket:['playnow',[],'tourney_and_more',['sitngo',[]]],lobbycards:{playnow:{},tourney_and_more:{},sitngo:{}}}}"));
        assertEquals(2, cards.length);
        assertEquals("sitngo", cards[1].getChildren()[0].getName());
        // With err 0 and an empty res, fromJson returns null.
        assertNull(SmartLobbyConfig.fromJson(new JSONObject("{err:0,res:{}}")));
        assertEquals("playnow", SmartLobbyConfig.defaultLobby().getCards()[0].getName());
    }

    @Test
    public void bannerNewsAndSurveyParsing() throws Exception
    {
        // Three banners go in and two come out. The first keeps the leaderboard action and a
        // display time of 5 parsed from the string "5"; the second has action NONE.
        MarketingBannerManager m = new MarketingBannerManager(new JSONObject("{err:1,res:["
                + "{id:'a',action:'leaderboard',image_url:'http://x/a.png',display_time:'5'},"
                + "{id:'b',image_url:'not a url'},{id:'c',action:'what',image_url:'http://x/c.png'}]}"));
        assertEquals(2, m.getBanners().size());
        MarketingBanner a = m.getBanners().get(0);
        assertEquals(MarketingBannerAction.LEADERBOARD, a.getAction());
        assertEquals(5, a.getDisplayTime());
        assertEquals(MarketingBannerAction.NONE, m.getBanners().get(1).getAction());
        // With err -1 the list is empty even though res holds a banner.
        assertEquals(0, new MarketingBannerManager(new JSONObject("{err:-1,res:[{id:'a',image_url:'http://x'}]}")).getBanners().size());

        // The id arrives as the string "7" and is read as the number 7.
        DialogInfo news = new DialogInfo(new JSONObject("{id:'7',title:'T',text:'X',button_label:'OK'}"));
        assertEquals(7, news.getId());
        assertEquals("OK", news.getButtonLabel());

        // The text array's second and third entries become text2 and text3; the fourth is left
        // over.
        SurveyModel s = SurveyModel.fromJson(new JSONObject("{id:3,name:'n',text:['q','y','n','extra']}"));
        assertEquals(3, s.getId());
        assertEquals("y", s.text2);
        assertEquals("n", s.text3);
    }

    /** A text-button popup shown without its close button still closes on its button. */
    @Test
    public void textButtonPopupWithoutCloseButtonClosesOnItsButton()
    {
        // A plain Activity built and set up by Robolectric hosts the popup.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        MessagePopupTextButtonView v = MessagePopupFactory.createTextButtonPopup(a, "Invite failed", "Log in to accept.", "OK", null, null);
        v.setCloseButton(false);
        v.show();
        v.findViewById(R.id.message_popup_button).performClick();
        // The most recent dialog, the one the popup showed, must no longer be showing after the
        // button is clicked.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
