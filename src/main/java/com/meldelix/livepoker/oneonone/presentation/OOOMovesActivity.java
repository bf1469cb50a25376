/*
 * Shows the player's one-on-one games and handles taps on them. On resume it either asks
 * OOOGameListController for a fresh list, showing a progress overlay until onLoadingFinished or
 * onGameListLoaded, or redraws the adapter from the game state already cached in the session's
 * lobby profile. Tapping an opponent shows an OOOStatsView popup, either from cached stats or
 * after an OOOPlayerStatsController request whose answer is matched in onStatsUpdated. Tapping a
 * game banner opens OOOTableActivity. The activity attaches itself as the profile's one-on-one and
 * online-friends listener in onResume and detaches only when pausing to finish; presence changes
 * re-sort the cached game state in place.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.oneonone.controller.OOOGameListController;
import com.meldelix.livepoker.oneonone.controller.OOOPlayerStatsController;
import com.meldelix.livepoker.oneonone.controller.OOONotificationListener;
import com.meldelix.livepoker.oneonone.data.GameInfo;
import com.meldelix.livepoker.oneonone.data.GameList;
import com.meldelix.livepoker.oneonone.data.PlayerStats;
import com.meldelix.livepoker.onlinefriends.OnlineFriend;
import com.meldelix.livepoker.onlinefriends.OnlineFriendsController;
import com.meldelix.livepoker.onlinefriends.OnlineFriendsListener;
import com.meldelix.livepoker.presentation.LobbyActivity;
import com.meldelix.livepoker.presentation.ScreenActivity;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.zlib.Friend;
import com.meldelix.livepoker.zlib.FriendList;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

import java.net.URL;
import java.util.Date;

public class OOOMovesActivity extends ScreenActivity implements OOONotificationListener, OnlineFriendsListener {

    private static final String TAG = "OOOMovesActivity";
    private OOOGameListController movesController;
    private ListView movesListView;
    private MovesAdapter movesAdapter;
    private FrameLayout progressContainer;
    private ProgressBar progressBar;
    private TextView lifetimeWinningsView;
    private OOOStatsView statsView;
    /**
     * Row view of the most recently tapped opponent; its absolute top decides the vertical
     * position of the stats popup.
     */
    private View anchorView;
    /**
     * Holds the game id of the most recently tapped game, not a user id; onStatsUpdated shows a
     * popup only for a response whose identity equals it, so answers for earlier taps are dropped.
     */
    private String selectedPlayerId;
    /**
     * Turn flag of the tapped game, kept so a delayed stats response can still pick the popup
     * side: left for my turn, right otherwise.
     */
    private boolean isMyTurn;
    protected ViewGroup popupFrame;
    private GameList gameList;
    /**
     * True between onPause and onResume; exposed through isPaused for code outside this class.
     */
    private boolean paused;
    /**
     * Set by showLoading and cleared by the first hideLoading after it, so each shown overlay
     * reports at most one timing event; null means no timing is pending.
     */
    private Date requestStartTime;
    /**
     * Static, so it is shared by every instance and survives activity recreation; starting at 0
     * means the first game-list load in the process always sends the active-games event.
     */
    private static long lastGameStatsTime = 0L;
    /**
     * 1000 * 60 * 60 = 3,600,000 ms, the minimum gap between two active-games events.
     */
    private static final long STATS_INTERVAL_MS = 1000L * 60L * 60L; // 60 minutes

    @Override
    protected int getLayoutResId() {
        return R.layout.ooo_moves;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relies on movesListView already being assigned, which happens in setupViews.
        movesAdapter = new MovesAdapter(getApplicationContext(), this);
        movesListView.setAdapter(movesAdapter);

        movesController = new OOOGameListController(this);
        // Clears the one-on-one first-time flag in Settings, saving only when it was still set.
        onLobbyLeft();
        Device.getInstance().setLastOooGameListUpdate(0L);
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        registerForOnlineFriends();
        registerForNotifications();
        // Either fetches a new list (showing the overlay) or redraws from the cached game state
        // without a network call.
        if (OOOGameListController.shouldRequestGameList()) {
            onBlindsIncreased();
        } else {
            refreshMovesList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressBar != null) {
            progressBar = null;
        }
        // After this, onBlindsIncreased sees a null controller and does nothing, so a late
        // notification cannot start a request.
        movesController = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        // Listeners stay attached while the activity is merely in the background, so notifications
        // still reach it; they are dropped only when it is finishing.
        if (this.isFinishing()) {
            unregisterNotifications();
        }
    }

    @Override
    protected void setupViews() {
        AppLog.logDebug(TAG, "In onInitializeUIElements");
        this.movesListView = (ListView) findViewById(R.id.moves_listview);
        this.progressContainer = (FrameLayout) findViewById(R.id.progress_bar_lo);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        this.lifetimeWinningsView = (TextView) findViewById(R.id.lifetime_winnings);
        this.lifetimeWinningsView.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
        TextView label = (TextView) findViewById(R.id.lifetime_winnings_label);
        label.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
        this.popupFrame = (ViewGroup) findViewById(R.id.ooo_popup_frame);

        movesListView.setOnScrollListener(new MovesScrollListener(this));
    }

    public void onLobbyLeft() {
        AppLog.logDebug(TAG, "disable the one on one FTU");
        Settings settings = Settings.getInstance(getApplicationContext());
        if (settings.isOneOnOneFtu()) {
            settings.setOneOnOneFtu(false);
            settings.save();
        }
    }

    /**
     * Starts a game-list request with the overlay and timer running; the overlay is later hidden
     * by onLoadingFinished or by refreshMovesList from onGameListLoaded.
     */
    private void onBlindsIncreased() {
        AppLog.logDebug(TAG, "In updateMoves");
        if (movesController != null) {
            showLoading();
            movesController.retrieveGameList();
        }
    }

    /**
     * Redraws from the profile's game state, not from the gameList field; with no session or
     * profile it only hides the overlay and leaves the list as it was.
     */
    private void refreshMovesList() {
        hideLoading();
        SessionData session = Device.getInstance().getGameSession();
        UserProfile profile = (session == null) ? null : session.getLobby();
        if (profile != null) {
            movesAdapter.setMoves(profile.getGameState());
            movesAdapter.notifyDataSetChanged();
        }
    }

    private void hideLoading() {
        if (requestStartTime != null) {
            // Milliseconds divided by 100 gives tenths of a second, truncated by integer division:
            // a 2,340 ms load is reported as "23".
            Long elapsedTime = (new Date().getTime() - requestStartTime.getTime()) / 100;
            ZTracker.getInstance().trackEvent("server_performance_tracking",
                    elapsedTime.toString(),
                    "1on1",
                    "game_load",
                    PokerUtil.getNetworkType(),
                    LivePokerApplication.getVersionName(),
                    "cold_start",
                    null,
                    "count");
            requestStartTime = null;
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        if (progressContainer != null) {
            progressContainer.setVisibility(View.GONE);
        }
    }

    private void showLoading() {
        requestStartTime = new Date();
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (progressContainer != null) {
            progressContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadingFinished() {
        super.onLoadingFinished();
        AppLog.logDebug(TAG, "In onOOORequestReturned");
        if (!isDestroying()) {
            hideLoading();
        }
    }

    @Override
    public void showConnectionLostError() {
        AppLog.logDebug(TAG, "In showConnectionLostErrorMessage");
        showServerConnectionToast();
    }

    @Override
    public void onGameListLoaded(GameList games) {
        AppLog.logDebug(TAG, "In onOOOGameList");
        // UI work is skipped during destruction, but the periodic stats event below still runs.
        if (!isDestroying()) {
            gameList = games;
            refreshMovesList();
            SessionData session = Device.getInstance().getGameSession();
            UserProfile profile = (session == null) ? null : session.getLobby();
            if (profile != null) {
                long chipsWon = profile.getCachedChipsWon();
                lifetimeWinningsView.setText(PokerUtil.formatDollars(chipsWon));
            }
        }
        // Example: with lastGameStatsTime 0 the gap exceeds 3,600,000 ms, so the event fires and
        // the timestamp resets; a second load ten minutes later sends nothing.
        if ((System.currentTimeMillis() - lastGameStatsTime) > STATS_INTERVAL_MS) {
            // Missing lists count as zero; three my-turn games and two their-turn games report
            // "5".
            int totalGames = 0;
            if (games != null) {
                if (games.getMyTurnGames() != null) {
                    totalGames += games.getMyTurnGames().size();
                }
                if (games.getTheirTurnGames() != null) {
                    totalGames += games.getTheirTurnGames().size();
                }
            }
            ZTracker.getInstance().trackEvent(
                    "game_stats",
                    "1",
                    "1on1",
                    "active_games",
                    null,
                    null,
                    null,
                    ""+totalGames,
                    "count");
            lastGameStatsTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onStatsUpdated(PlayerStats moveStats, PlayerStats profileStats, String identity) {
        if (AppLog.DEBUG_BUILD) {
            AppLog.logDebug(TAG, "In onOOOPlayerStats, identity=" + identity);
        }
        // All of these must hold: stats were returned, the activity is alive, a row was tapped,
        // and the identity matches the latest tapped game id.
        if ((profileStats != null) && !isDestroying() && (anchorView != null) && (selectedPlayerId != null) && selectedPlayerId.equals(identity)) {
            // Removes any popup already shown before adding the new one, so only one OOOStatsView
            // is in popupFrame.
            onTournamentUpdated();
            int y = getAbsoluteTop(anchorView);
            showStatsPopup(profileStats, isMyTurn, y);
        }
    }

    private void showStatsPopup(PlayerStats stats, boolean isMyMove, int y) {
        popupFrame.setVisibility(View.VISIBLE);
        statsView = new OOOStatsView(getApplication());
        // Horizontal side follows whose turn it is; vertical placement is always top plus a
        // margin.
        int gravity = isMyMove ? Gravity.LEFT : Gravity.RIGHT;
        gravity |= Gravity.TOP;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                gravity);
        // The popup is raised 151 dp above the row's absolute top; at a density of 2.0 that is 302
        // px, so a row at y = 800 gives a topMargin of 498.
        params.topMargin = y - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 151, getResources().getDisplayMetrics());
        if (AppLog.DEBUG_BUILD) {
            AppLog.logDebug(TAG, "In showStatsPopup, isMyTurn=" + isMyMove + ", y=" + y + ", params.topMargin=" + params.topMargin);
        }
        statsView.setStats(stats.getGamesWon(), stats.getGamesPlayed(), stats.getChipsWon());
        popupFrame.addView(statsView, params);
        // Tapping the popup itself is handled by MovesActivityClickListener.
        statsView.setOnClickListener(new MovesActivityClickListener(this));
        ZTracker.getInstance().trackEvent("game_action", "1", "1on1", "lobby", null, null, "view_profile", null, "count");
    }

    protected void onTournamentUpdated() {
        AppLog.logDebug(TAG, "In removeStatsPopup");
        // Does nothing when no popup is shown, so callers may invoke it freely before showing a
        // new one or leaving the screen.
        if (statsView != null) {
            popupFrame.setVisibility(View.GONE);
            popupFrame.removeView(statsView);
            statsView.recycle();
            statsView = null;
        }
    }

    @SuppressWarnings("unused")
    private int getAbsoluteLeft(View myView) {
        int left = 0;
        if (myView.getParent() == myView.getRootView())
            left = myView.getLeft();
        else
            left = myView.getLeft() + getAbsoluteLeft((View) myView.getParent());
        return left;
    }

    /**
     * Adds each view's top offset to its parent's, recursing until the parent is the root view; a
     * row at 40 inside a list at 120 whose parent is the root gives 160. A null view yields 0.
     */
    private int getAbsoluteTop(View myView) {
        int top = 0;
        if (myView == null) {
            top = 0;
        } else if (myView.getParent() == myView.getRootView())
            top = myView.getTop();
        else
            top = myView.getTop() + getAbsoluteTop((View) myView.getParent());
        return top;
    }

    @Override
    public void onOpponentClicked(GameInfo game, View anchor) {
        AppLog.logDebug(TAG, "In onMoveProfileClicked");
        if ((game != null)) {
            // A second tap on the same game while its popup is open closes the popup instead of
            // reopening it.
            if (game.getGameId().equals(selectedPlayerId) && (statsView != null)) {
                onTournamentUpdated(); // Nuke it if the same user is clicked twice in a row (or three times)
            } else {
                anchorView = anchor;
                selectedPlayerId = game.getGameId();
                isMyTurn = game.isMyTurn();
                UserProfile profile = Device.getInstance().getConnectionInfo();
                if (profile != null) {
                    // Stats are cached under the opponent uid, or under the game-id key when the
                    // game has no opponent uid.
                    PlayerStats profileStats = (game.getOpponentUid() == null) ? profile.getCachedStats(UserProfile.gameIdKey(game.getGameId())) : profile.getCachedStats(game.getOpponentUid());
                    if (profileStats != null) {
                        // With cached stats the popup is shown at once and no request is made.
                        onTournamentUpdated(); // Nuke prev stat display for other move
                        int y = getAbsoluteTop(anchorView);
                        showStatsPopup(profileStats, isMyTurn, y);
                        return;
                    }
                }
                // Cache miss: the overlay is shown and a request goes out with the opponent uid,
                // or the game id when that uid is null, so exactly one of the two arguments is
                // non-null.
                showLoading();
                OOOPlayerStatsController statsController = new OOOPlayerStatsController(this, selectedPlayerId);
                statsController.retrievePlayerStats(game.getOpponentUid(), (game.getOpponentUid() == null) ? game.getGameId() : null);
            }
        }
    }

    @Override
    public void onBannerTapped(GameInfo move) {
        String moveID = move.getGameId();
        SessionData session = Device.getInstance().getGameSession();
        UserProfile profile = (session == null) ? null : session.getLobby();
        if (profile == null) {
            AppLog.logError(TAG, "In onGameMoveClicked, get null zuser!");
        } else {
            // Closes any open stats popup before leaving for the table.
            onTournamentUpdated(); // close the profile popup if it's open
            String myUid = profile.getId();
            String myName = profile.getName();
            URL myPicUrl = profile.getPictureUrl();
            Intent intent = new Intent(getApplicationContext(), OOOTableActivity.class);
            intent.putExtra("game_id", moveID);
            intent.putExtra("my_name", myName);
            intent.putExtra("my_uid", myUid);
            intent.putExtra("my_pic_url", myPicUrl);
            // their_uid and the friend extras are added only when the game has an opponent uid;
            // their_name is always added.
            String theirUid = move.getOpponentUid();
            if (theirUid != null) {
                intent.putExtra("their_uid", theirUid);
            }
            intent.putExtra("their_name", move.getOpponentName());
            URL theirPicUrl = null;
            String friendsUid = move.getOpponentUid();
            if (friendsUid != null) {
                // The friend record comes from the session's FriendList by zid; its picture URL is
                // passed only if that friend exists and has one.
                FriendList friends = (session == null) ? null : session.getStats();
                Friend onlyFriend = (friends == null) ? null : friends.findFriendByZid(friendsUid);
                theirPicUrl = (onlyFriend == null) ? null : onlyFriend.getPicUrl();
                if (onlyFriend != null) {
                    intent.putExtra("zfriend", onlyFriend);
                }
            }
            if (friendsUid != null && theirPicUrl != null) {
                intent.putExtra("their_pic_url", theirPicUrl);
            }

            if (move.isMyTurn()) {
                // The tracking event separates my-turn from their-turn taps and sends an empty
                // string in place of a null game id.
                ZTracker.getInstance().trackEvent("game_action", "1", "1on1", "lobby", null, null, "yourturn", (moveID == null) ? "" : moveID, "count");
            } else {
                ZTracker.getInstance().trackEvent("game_action", "1", "1on1", "lobby", null, null, "theirturn", (moveID == null) ? "" : moveID, "count");
            }

            this.startActivity(intent);
        }
    }

    @Override
    public void onErrorResponse(Friend invitedFriend) {
        Intent intent = new Intent(getApplicationContext(), OOOFriendsActivity.class);
        SessionData session = Device.getInstance().getGameSession();
        UserProfile profile = (session == null) ? null : session.getLobby();
        if (profile != null) {
            // Lifetime winnings are passed only when the lobby profile is available.
            intent.putExtra("lifetime_winnings", profile.getCachedChipsWon());
        }
        ZTracker.getInstance().trackEvent("game_action", "1", "1on1", "lobby", null, null, "start", null, "count");
        this.startActivity(intent);
    }

    @Override
    public void backButtonOnClick(View v) {
        AppLog.logDebug(TAG, "In onBackButtonClicked");
        ZTracker.getInstance().trackEvent("game_action", "1", "1on1", "lobby", null, null, "back", null, "count");
        SoundManager.playOnce(getApplication(), R.raw.button_click);
        // Opens the lobby and finishes this screen, with a click sound before and a disappear
        // sound after.
        startActivity(new Intent(getApplicationContext(), LobbyActivity.class));
        finish();
        SoundManager.playOnce(getApplication(), R.raw.screen_disappear);
    }

    private void registerForOnlineFriends() {
        UserProfile profile = null;
        if (Device.getInstance().getGameSession() != null) {
            profile = Device.getInstance().getGameSession().getLobby();
            if (profile != null) {
                // Starts online-friend tracking once; if it is already running, the existing
                // controller is pointed at this activity so events reach the current instance.
                if (!profile.isOnlineFriendsActive()) {
                    AppLog.logDebug(TAG, "registerForOnlineFriends");
                    profile.startOnlineFriends(this);
                } else {
                    OnlineFriendsController ctrl = profile.getOnlineFriendsController();
                    if (ctrl != null) {
                        ctrl.setListener(this);
                    }
                }
            }
        }
    }

    private void registerForNotifications() {
        UserProfile profile = null;
        if (Device.getInstance().getGameSession() != null) {
            profile = Device.getInstance().getGameSession().getLobby();
            if (profile != null) {
                // Makes this activity the receiver of one-on-one notifications, which arrive
                // through onNotification.
                profile.setOooListener(this);
            }
        }
    }

    private void unregisterNotifications() {
        UserProfile profile = null;
        if (Device.getInstance().getGameSession() != null) {
            profile = Device.getInstance().getGameSession().getLobby();
            if (profile != null) {
                // Clears both listeners; called only from onPause when the activity is finishing.
                profile.setOooListener(null);
                OnlineFriendsController ctrl = profile.getOnlineFriendsController();
                if (ctrl != null) {
                    ctrl.setListener(null);
                }
            }
        }
    }

    @Override
    public void onBannerTapped(OnlineFriendsController controller) {
    }

    /**
     * Mark friend as online.
     *
     * @param controller OnlineFriendsController coordinating the presence notifiers
     * @param info       the friend that came online
     */
    @Override
    public void onFriendOnline(OnlineFriendsController controller, OnlineFriend info) {
        SessionData session = Device.getInstance().getGameSession();
        UserProfile profile = (session == null) ? null : session.getLobby();
        if ((profile != null) && (profile.getGameState() != null)) {
            // Only my-turn games are scanned; a game's opponent uid is compared with the part of
            // the friend's user id returned by PokerUtil.getSecondPart.
            for (GameInfo game : profile.getGameState().getMyTurnGames()) {
                if ((game.getOpponentUid() != null) && (game.getOpponentUid().equals(PokerUtil.getSecondPart(info.getUserId())))) {
                    game.setOpponentOnline(true);
                }
            }
            // Re-sorts so the presence change can reorder the list before the adapter redraws.
            profile.getGameState().sortGames();
        }
        // The adapter is told to redraw even when no profile or game state was found.
        movesAdapter.notifyDataSetChanged();
    }

    /**
     * Mark friend as offline.
     *
     * @param controller OnlineFriendsController coordinating the presence notifiers
     * @param info       the friend that went offline
     */
    @Override
    public void onFriendOffline(OnlineFriendsController controller, OnlineFriend info) {
        SessionData session = Device.getInstance().getGameSession();
        UserProfile profile = (session == null) ? null : session.getLobby();
        if ((profile != null) && (profile.getGameState() != null)) {
            // Same matching as onFriendOnline, only my-turn games, but it clears the online flag.
            for (GameInfo game : profile.getGameState().getMyTurnGames()) {
                if ((game.getOpponentUid() != null) && (game.getOpponentUid().equals(PokerUtil.getSecondPart(info.getUserId())))) {
                    game.setOpponentOnline(false);
                }
            }
            profile.getGameState().sortGames();
        }
        movesAdapter.notifyDataSetChanged();
    }

    /**
     * Friend's state updated; no action necessary
     *
     * @param controller OnlineFriendsController coordinating the presence notifiers
     * @param info       the updated friend
     */
    @Override
    public void onFriendUpdated(OnlineFriendsController controller, OnlineFriend info) {

    }

    @Override
    public void onNotification() {
        AppLog.logDebug(TAG, "In onNotification");
        // Each notification starts a new game-list request with the loading overlay.
        onBlindsIncreased();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back closes an open stats popup and consumes the key, so the screen is not left.
                if (statsView != null) {
                    onTournamentUpdated();
                    result = true;
                    break;
                }
                // no stats popup shown: falls through to the default handling
            default:
                AppLog.logDebug("KEYCODE", "event DOWN: " + keyCode);
                result = super.onKeyDown(keyCode, msg);
        }
        return result;
    }
}
