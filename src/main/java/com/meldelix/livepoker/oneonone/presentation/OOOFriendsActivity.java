/*
 * A screen that lists friends for one-on-one poker. It can start a game either with a chosen
 * friend or with a random opponent. onCreate shows the passed lifetime winnings, attaches the
 * adapter and caches the lobby user's id, name and picture. Each onResume clears the filter, shows
 * the loading views and asks OOOFriendListController for the list. Its callbacks fill the adapter
 * and hide loading unless the activity is being destroyed. A confirmed buy-in either opens
 * OOOTableActivity with the chosen friend at once, or asks OOOGameStartController for a random
 * match. That match arrives through onStatusUpdated, which then opens the table.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.oneonone.controller.OOOFriendListController;
import com.meldelix.livepoker.oneonone.controller.OOOGameActionController.OOOAction;
import com.meldelix.livepoker.oneonone.controller.OOOGameStartController;
import com.meldelix.livepoker.oneonone.data.FriendList;
import com.meldelix.livepoker.oneonone.data.OOOStatus;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.zlib.Friend;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.FacebookClient;

public class OOOFriendsActivity extends OOOScreenActivity {
    private static final String LOG_TAG = "OOOFriendsActivity";
    /**
     * This extra is read by onCreate and formatted with formatDollars. If the extra is absent, the
     * -1 default leaves the view's text unchanged.
     */
    public static final String LIFETIME_WINNINGS_KEY = "lifetime_winnings";
    public static final String OPPONENT_ID_SET_KEY = "opponent_id_set";
    private String myUid;
    private String myName;
    private URL myPicUrl;
    private EditText filterEditText;
    private ListView friendsListView;
    private FriendsAdapter friendsAdapter;
    private TextView lifetimeWinningsView;

    private FriendList friendListData;
    /**
     * Holds the full, unfiltered list from the last onFriendListLoaded. filterFriends works on a
     * copy, so this list stays intact between searches.
     */
    private List<Friend> friends;

    private FrameLayout progressLayout;
    private ProgressBar progressBar;

    /**
     * Set when a request starts and cleared by hideLoading after the response time is reported. A
     * null value means no timing is pending.
     */
    private Date lastRequestTime;

    @Override
    protected int getLayoutResId() {
        return R.layout.ooo_friends;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When needsRestart reports true, all of the setup below is skipped.
        if (needsRestart()) {
            return;
        }

        Intent intent = getIntent();

        long lifetimeWinnings = intent.getLongExtra(LIFETIME_WINNINGS_KEY, -1);
        if (lifetimeWinnings >= 0) {
            lifetimeWinningsView.setText(PokerUtil.formatDollars(lifetimeWinnings));
        }

        filterEditText.addTextChangedListener(new FilterTextWatcher(this));
        friendsAdapter = new FriendsAdapter(getApplicationContext(), this);
        friendsListView.setAdapter(friendsAdapter);

        SessionData sessionData = Device.getInstance().getGameSession();
        UserProfile lobbyUser = sessionData == null ? null : sessionData.getLobby();

        // These cached values go into every intent to OOOTableActivity. myUid is also sent with
        // the random game start request.
        myUid = lobbyUser.getId();
        myName = lobbyUser.getName();
        myPicUrl = lobbyUser.getPictureUrl();
        // Clears the lobby profile's refreshing flag. onUpdateRequested sets that flag on the
        // connection profile, and onStatusUpdated clears it there.
        lobbyUser.setRefreshing(false);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any search text left from a previous visit. A fresh friend list is requested on
        // every resume, not only on first creation.
        filterEditText.setText("");
        onBlindsIncreased();
        new OOOFriendListController(this).retrieveFriendList();
    }

    @Override
    protected void setupViews() {
        AppLog.logDebug(LOG_TAG, "In onInitializeUIElements");
        filterEditText = (EditText) findViewById(R.id.filter_edit_text);
        friendsListView = (ListView) findViewById(R.id.friends_listview);
        progressLayout = (FrameLayout) findViewById(R.id.progress_bar_lo);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        popupFrame = (ViewGroup) findViewById(R.id.ooo_popup_frame);

        lifetimeWinningsView = (TextView) findViewById(R.id.lifetime_winnings);
        lifetimeWinningsView.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));

        TextView labelView = (TextView) findViewById(R.id.lifetime_winnings_label);
        labelView.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
    }

    /**
     * Records the request start time for hideLoading and shows both progress views. It runs before
     * the friend-list request and before a random game start.
     */
    private void onBlindsIncreased() {
        lastRequestTime = new Date();
        progressLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        if (lastRequestTime != null) {
            // Elapsed milliseconds divided by 100 gives tenths of a second, truncated. For
            // example, 2350 ms is reported as "23".
            Long elapsed = (new Date().getTime() - lastRequestTime.getTime()) / 100;
            ZTracker.getInstance().trackEvent("server_performance_tracking", elapsed
                    .toString(), "1on1", "load_facebook_friends", PokerUtil.getNetworkType(),
                    LivePokerApplication.getVersionName(), "time_to_respond", null, "count");
            // Clearing the time means only the first hideLoading after a request reports a
            // duration.
            lastRequestTime = null;
        }

        // Each view is null-checked, so hideLoading leaves alone any view that was never found.
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Matching is a case-insensitive substring test on the full name. For example, "an" keeps "Dan
     * Smith" and "ANNA". A null or empty filter shows everyone. Before the list has loaded
     * (friends is null) nothing happens. The search event is tracked whenever the result is
     * non-empty, including when the filter is empty.
     */
    void filterFriends(String filter) {
        // copies data so original isn't changed when filtered.
        List<Friend> friendList = friends == null ? null : new ArrayList<Friend>(friends);
        if (friendList != null) {
            if (filter != null && filter.length() > 0) {
                for (Iterator<Friend> iter = friendList.iterator(); iter.hasNext(); ) {
                    if (!iter.next().getFullName().toLowerCase().contains(filter.toLowerCase())) {
                        iter.remove();
                    }
                }
            }
            if (friendList.size() > 0) {
                ZTracker.getInstance().trackEvent("game_action", "1", "1on1", "game_start", null, null, "search",
                        null, "count");
            }
            friendsAdapter.setFriends(friendList);
            friendsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the same list instance when the list or excludedIds is null or empty. Otherwise it
     * returns a new list without the friends whose ids are in excludedIds, keeping their order.
     */
    private List<Friend> removeExcludedFriends(List<Friend> friends, Set<String> excludedIds) {
        List<Friend> filteredFriends = friends == null ? null : friends;

        if (friends != null && excludedIds != null && !excludedIds.isEmpty()) {
            filteredFriends = new ArrayList<Friend>(friends.size());
            for (Friend friend : friends) {
                if (!excludedIds.contains(friend.getId())) {
                    filteredFriends.add(friend);
                }
            }
        }
        return filteredFriends;
    }

    @Override
    protected String getMyName() {
        return myName;
    }

    @Override
    protected void onBuyInConfirmed(Friend opponent, long minBuyIn, String tableType) {
        // A null opponent selects the random-opponent path.
        if (opponent != null) { //start game with a friend
            AppLog.logDebug(LOG_TAG, "In onStartGameClicked, started game with a friend");
            Intent intent = new Intent(getApplicationContext(), OOOTableActivity.class);
            intent.putExtra("my_name", myName);
            intent.putExtra("my_uid", myUid);
            intent.putExtra("my_pic_url", myPicUrl);

            intent.putExtra("their_name", opponent.getFullName());
            intent.putExtra("their_uid", opponent.getId());
            intent.putExtra("their_pic_url", opponent.getPicUrl());
            intent.putExtra("buy_in_amount", minBuyIn);

            // Passing Friend as an intent extra requires it to be Parcelable or Serializable.
            intent.putExtra("zfriend", opponent);
            ZTracker.getInstance().trackEvent("game_action", "1", "1on1", "game_start", null, opponent.getId(),
                    "friend", null, "count");
            startActivity(intent);
            // Finishing here means going back from the table does not return to this list.
            finish();
        } else { // start game with a random friend
            AppLog.logDebug(LOG_TAG, "In onStartGameClicked, started game with a random opponent");
            ZTracker.getInstance().trackEvent("game_action", "1", "1on1", "game_start", null, null, "random", null,
                    "count");
            // Shows loading and restarts the timer while a random opponent is sought. The table is
            // opened later from onStatusUpdated.
            onBlindsIncreased();
            new OOOGameStartController(this).startGame("random", minBuyIn, myUid);
        }
    }

    @Override
    public void onErrorResponse(Friend friend) {
        // Reopens the buy-in popup for the same friend, passing null as the second argument.
        showBuyInPopup(friend, null);
    }

    @Override
    public void onLoadingFinished() {
        super.onLoadingFinished();
        AppLog.logDebug(LOG_TAG, "In onOOORequestReturned");
        // Skips view updates once the activity is being torn down.
        if (!isDestroying()) {
            hideLoading();
        }
    }

    @Override
    public void onFriendListLoaded(FriendList friendList) {
        AppLog.logDebug(LOG_TAG, "In onOOOFriendList");
        if (!isDestroying()) {
            friendListData = friendList;
            // Replaces the list and shows it in full. Any text currently in the filter box is not
            // reapplied here.
            friends = friendListData.getFriends();
            friendsAdapter.setFriends(friends);
            friendsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onException(Throwable error) {
        AppLog.logDebug(LOG_TAG, "In onOOORequestReturned");
        if (!isDestroying()) {
            showUnexpectedError(R.string.unhandled_error_message_text, error);
        }
    }

    @Override
    public void onUnexpectedError(final int errorCode, Throwable error) {
        AppLog.logDebug(LOG_TAG, "In onErrorConfirm");
        // Closes the screen whatever the error code.
        finish();
    }

    @Override
    public void showConnectionLostError() {
        AppLog.logDebug(LOG_TAG, "In showConnectionLostErrorMessage");
        showServerConnectionToast();
    }

    @Override
    public void onUpdateRequested() { //starting game with random friend
        AppLog.logDebug(LOG_TAG, "In onOOORandomNotFound");
        UserProfile user = Device.getInstance().getConnectionInfo();

        // Marks the connection profile as refreshing and tracks a wait event. The adapter refresh
        // then redraws the rows.
        if (user != null) {
            user.setRefreshing(true);
            ZTracker.getInstance().trackEvent("game_action", "1", "1on1", "game_start", "wait", null, "random",
                    null, "count");
        }
        if (!isDestroying()) {
            friendsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCancelled() {
        AppLog.logDebug(LOG_TAG, "In onOOOReachedDailyLimit");
        Context context = LivePokerApplication.getContext();
        // The toast uses the application context, so it does not depend on this activity still
        // being alive.
        CharSequence text = context.getText(R.string.OOO_daily_games_limit);
        int duration = Toast.LENGTH_LONG;
        Toast toast = Toast.makeText(context, text, duration);
        toast.show();
    }

    @Override
    public void onStatusUpdated(OOOStatus status, boolean firstTime, OOOAction action) {
        AppLog.logDebug(LOG_TAG, "In onOOOGameStatus, started game with random friend");
        UserProfile user = Device.getInstance().getConnectionInfo();
        if (user != null) {
            user.setRefreshing(false);
        }
        if (!isDestroying()) {
            ZTracker.getInstance().trackEvent("game_action", "1", "1on1", "game_start", "found", null, "random",
                    null, "count");
            Intent intent = new Intent(getApplicationContext(), OOOTableActivity.class);
            intent.putExtra("my_name", myName);
            intent.putExtra("my_uid", myUid);
            intent.putExtra("my_pic_url", myPicUrl);

            // The opponent's name comes from the status, given our uid. Unlike the friend path, no
            // opponent id or picture is sent; their_uid is the literal "random" and the status
            // object itself is attached.
            intent.putExtra("their_name", status.getOpponentName(myUid));
            intent.putExtra("their_uid", "random");
            intent.putExtra("ooo_status", status);
            startActivity(intent);
            finish();
        }

    }

    public void addFriendsButtonOnClick(View v) {
        inviteFriends();
    }

    @Override
    public void backButtonOnClick(View v) {
        AppLog.logDebug(LOG_TAG, "In onBackButtonClicked");
        SoundManager.playOnce(getApplication(), R.raw.button_click);
        finish();
        SoundManager.playOnce(getApplication(), R.raw.screen_disappear);
    }

    private void inviteFriends() {
        SoundManager.playOnce(LivePokerApplication.getContext(), R.raw.button_click);
        // This local name shadows the field and is read fresh from the session. It stays empty
        // when there is no session or lobby.
        String myName = "";
        SessionData sessionData = Device.getInstance().getGameSession();
        if (sessionData != null && sessionData.getLobby() != null) {
            myName = Device.getInstance().getGameSession().getLobby().getName();
        }
        // The invite message resource is formatted with myName twice, and FriendsActivityCallbacks
        // receives the dialog's result.
        FacebookClient.showRequestDialog(getApplicationContext(), null, null, getResources().getString(R.string
                .FB_Request_Message_Text, myName, myName), new FriendsActivityCallbacks(this));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back closes an open buy-in popup through onLobbyLeft and consumes the key. Without a
        // popup it falls through to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (buyInView != null) {
                    onLobbyLeft();
                    result = true;
                    break;
                }
                //fall thru!!!!
            default:
                AppLog.logDebug("KEYCODE", "event DOWN: " + keyCode);
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }
}
