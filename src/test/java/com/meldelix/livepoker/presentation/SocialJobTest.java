/*
 * Covers chip gifting between friends. Three tests run end to end through the social screens
 * against a GameServer with seeded friends. The others feed hand-built JSON replies straight into
 * ChipGiftsUserData, AcceptAndSendAllHelper, ChipGiftData and ChipGiftSender. The helper gifts
 * registers the Device's shared ChipGiftsUserData for two notification names and loads it with a
 * gift list, so those tests work on the same state the app uses. The expected $21,000 is 1,000
 * chips of gift on top of a 20,000 start.
 */
package com.meldelix.livepoker.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.meldelix.livepoker.ChipGiftData;
import com.meldelix.livepoker.ChipGiftSender;
import com.meldelix.livepoker.ChipGiftingPreferences;
import com.meldelix.livepoker.ChipGiftsUserData;
import com.meldelix.livepoker.StringPair;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.mobileweb.MWNotifications;
import com.meldelix.livepoker.onlinefriends.OnlineFriend;
import com.meldelix.livepoker.zlib.util.ServerConfig;
import com.meldelix.livepokerclassic.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.host.HostLauncher;
import standin.server.Account;
import standin.server.GameServer;
import unnamed.FacebookClient;

@RunWith(RobolectricTestRunner.class)
public class SocialJobTest
{
    @Test
    public void friendsGiftIsAcceptedOnTheRequestsTab()
    {
        GameServer server = GameServer.start();
        try
        {
            // bob is kept so his name can be compared with the online friends list later.
            Account bob = server.seedFriend("Bob");
            HostLauncher host = new HostLauncher();
            host.launch(server);
            host.settle(60);
            for (String s : new String[] {"tap:Not now", "tap:OK", "tap:MenuBar_socialButton", "tap:Requests", "tap:requestsListItem_acceptBtn", "tap:giftSendToAll"})
            {
                host.step(s);
                host.settle(3);
            }
            // Accept and send all after the single accept sends nothing again.
            assertEquals("You received 1000 chips!", ((TextView) host.front().findViewById(R.id.requestsListItem_description)).getText().toString());
            String online = "";
            // All online friends' names are joined, so equality with Bob's name means he is the
            // only one listed.
            for (OnlineFriend f : Device.getInstance().getGameSession().getLobby().getOnlineFriendsController().getFriends()) online += f.getName();
            assertEquals(bob.name(), online);
            host.step("back");
            host.settle(5);
            assertEquals(LobbyActivity.class, host.front().getClass());
            // $21,000 is the 20,000 start plus exactly one 1,000 gift.
            assertEquals("$21,000", ((TextView) host.front().findViewById(R.id.MenuBar_txtChipCount)).getText().toString());
        }
        finally
        {
            server.stop();
        }
    }

    /** Send to all on the first tab, before the Requests tab was ever shown, accepts the friend's gift. */
    @Test
    public void sendToAllOnTheFirstTabAcceptsTheGift()
    {
        GameServer server = GameServer.start();
        try
        {
            server.seedFriend("Bob");
            HostLauncher host = new HostLauncher();
            host.launch(server);
            host.settle(60);
            // Send to all is pressed on the tab the social screen opens with. Back then returns to
            // the lobby, whose chip count is read.
            for (String s : new String[] {"tap:Not now", "tap:OK", "tap:MenuBar_socialButton", "tap:giftSendToAll", "back"})
            {
                host.step(s);
                host.settle(3);
            }
            assertEquals("$21,000", ((TextView) host.front().findViewById(R.id.MenuBar_txtChipCount)).getText().toString());
        }
        finally
        {
            server.stop();
        }
    }

    /** After a switch to Facebook, that account's own gift is accepted; chips go to the friends picked in Send chips' list. */
    @Test
    public void facebookAccountsGiftIsAcceptedAndChipsGoToPickedFriends()
    {
        GameServer server = GameServer.start();
        try
        {
            server.seedFriend("Bob");
            server.seedFriend("Ann");
            HostLauncher host = new HostLauncher();
            host.launch(server);
            host.settle(60);
            // After the Facebook login is confirmed, Back closes what opens over the lobby, and
            // then that account's request is accepted.
            for (String s : new String[] {"tap:Not now", "tap:OK", "tap:lobby_fb_login_button", "tap:playWithFBPopup_buttonConfirm", "back",
                    "tap:MenuBar_socialButton", "tap:Requests", "tap:requestsListItem_acceptBtn"})
            {
                host.step(s);
                host.settle(3);
            }
            assertEquals("You received 1000 chips!", ((TextView) host.front().findViewById(R.id.requestsListItem_description)).getText().toString());
            // Ann and Bob are both picked in the Send chips list and sent to. The list is then
            // reopened to count who is still unselected.
            for (String s : new String[] {"tap:giftSelectFriends", "tap:Ann", "tap:Bob", "tap:action_button", "back", "tap:giftSelectFriends"})
            {
                host.step(s);
                host.settle(3);
            }
            // Ann's chips went; Bob, thanked for his gift today already, was refused and is still listed.
            assertEquals(1, ((ListView) host.front().findViewById(R.id.unselected_friends_list_view)).getCount());
        }
        finally
        {
            // The Facebook logout and Device reset undo the account switch, which would otherwise
            // stay in the singleton for later tests.
            FacebookClient.logout(null);
            Device.getInstance().reset();
            server.stop();
        }
    }

    /**
     * Registers the Device's shared ChipGiftsUserData with MWNotifications for ZMC_LIST and
     * LIST_CHIP_GIFT_SEND. It then delivers one ZMC_LIST reply whose res is the given JSON list
     * string, and returns that same object.
     */
    private static ChipGiftsUserData gifts(String list) throws Exception
    {
        ChipGiftsUserData g = Device.getInstance().getChipGiftsUserData();
        MWNotifications.getInstance().addObserver("ZMC_LIST", g);
        MWNotifications.getInstance().addObserver("LIST_CHIP_GIFT_SEND", g);
        g.onNotificationReceived(null, "ZMC_LIST", new JSONObject().put("err", 1).put("res", list).put("poll", 300));
        return g;
    }

    @Test
    public void giftListSkipsTheHouseAndRepeats() throws Exception
    {
        // Of the four entries, the one from sender 1:1 and the repeat of id 1 are dropped, leaving
        // ids 1 and 3, so the count is 2.
        ChipGiftsUserData g = gifts("[{id:'1',sender:'24:5'},{id:'2',sender:'1:1'},{id:'1',sender:'24:5'},{id:'3',sender:'24:6'}]");
        assertEquals(2, g.getUnclaimedCount());
        // A sent list holding snid 24 and uid 6 marks 24:6 as sent, showing ids are matched as
        // snid:uid. 24:5 is not in the list, so it stays unsent.
        g.onNotificationReceived(null, "LIST_CHIP_GIFT_SEND", new JSONObject("{err:1,res:'[{snid:24,uid:6}]'}"));
        assertTrue(g.wasSentTo("24:6"));
        assertFalse(g.wasSentTo("24:5"));
    }

    @Test
    public void acceptAndSendAllClaimsTheGiftsAndSendAllIsKeptForTheDay() throws Exception
    {
        final ArrayList<String> seen = new ArrayList<String>();
        // Each success is recorded as command, count and zids run together, and each failure as
        // the command alone. One string comparison then checks both the order and the content of
        // the callbacks.
        AcceptAndSendAllHelper.AcceptAndSendAllResponseDelegate d = new AcceptAndSendAllHelper.AcceptAndSendAllResponseDelegate()
        {
            public void onSuccess(String command, int count, ArrayList<String> zids) { seen.add(command + count + zids); }
            public void onFailure(String command) { seen.add(command); }
        };
        AcceptAndSendAllHelper h = new AcceptAndSendAllHelper(RuntimeEnvironment.getApplication(), d);
        ChipGiftsUserData g = gifts("[{id:'1',sender:'24:5'},{id:'3',sender:'24:6'}]");
        // Claiming gift 1 from 24:5 leaves only gift 3 in the shared list. onSuccess receives
        // count 1 and the fids [24:5].
        h.onNotificationReceived(null, "ZMC_ACCEPT_AND_SEND_ALL", new JSONObject(
                "{err:1,res:{'1':{success:true,chips:1000,tygift:false,message:'',total_chip:21000}},fids:['24:5']}"));
        assertEquals(1, g.getChipGifts().size());
        // A successful send-all with two fids reports count 2 and uses up send-all for the day.
        h.onNotificationReceived(null, "ZMC_SEND_ALL", new JSONObject("{err:1,res:{},fids:['24:5','24:6']}"));
        assertFalse(ChipGiftingPreferences.getInstance(RuntimeEnvironment.getApplication()).isSendAllAvailable());
        // A reply with err 0 and no res goes to onFailure with only the command.
        h.onNotificationReceived(null, "ZMC_SEND_ALL", new JSONObject("{err:0}"));
        assertEquals("[ZMC_ACCEPT_AND_SEND_ALL1[24:5], ZMC_SEND_ALL2[24:5, 24:6], ZMC_SEND_ALL]", seen.toString());
    }

    @Test
    public void acceptedGiftIsNotReportedAsSentBack() throws Exception
    {
        final ArrayList<String> seen = new ArrayList<String>();
        ChipGiftData gift = gifts("[{id:'1',sender:'24:5'}]").getChipGifts().get(0);
        gift.setListener(new ChipGiftData.ChipGiftDataListener()
        {
            public void onDetailsRequested() { seen.add("details"); }
            public void onClaimed() { seen.add("claimed"); }
            public void onClaimFailed() { seen.add("failed"); }
            public void onSentBack() { seen.add("sentBack"); }
            public void onPendingChanged() { seen.add("pending"); }
        });
        // A successful claim reply fires onClaimed and nothing else. In particular, onSentBack is
        // not called.
        gift.onClaimResponse(new JSONObject("{err:1,res:{'1':{success:true,chips:1000,tygift:false,message:'',total_chip:21000}}}"));
        assertEquals("[claimed]", seen.toString());
    }

    /** A send that fails on the network sent nothing, so the friend is not recorded as sent to. */
    @Test
    public void aSendThatFailsOnTheNetworkLeavesTheFriendUnsent() throws Exception
    {
        GameServer server = GameServer.start();
        // The server's URL is registered and the server is then stopped, so the send below targets
        // an address that no longer answers.
        ServerConfig.addServer(server.baseUrl());
        server.stop();
        final ArrayList<String> seen = new ArrayList<String>();
        ChipGiftsUserData g = gifts("[]");
        // first holds the uid 9 and second the snid 24, which the gift data reads back as 24:9.
        StringPair friend = new StringPair();
        friend.first = "9";
        friend.second = "24";
        new ChipGiftSender(new ChipGiftSender.ChipGiftSenderDelegate()
        {
            public void onSentBack(List<String> receivers) { seen.add(String.valueOf(receivers)); }
        }).sendGifts(Collections.singletonList(friend));
        // Polls up to 80 times, 250 ms apart (20 s in all). Each time it runs the main looper's
        // queued tasks so the delegate's callback can be delivered.
        for (int i = 0; i < 80 && seen.isEmpty(); i++)
        {
            Thread.sleep(250);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The delegate is called once, with a null receivers list, because nothing was sent.
        assertEquals("[null]", seen.toString());
        assertFalse("24:9 recorded as sent", g.wasSentTo("24:9"));
    }
}
