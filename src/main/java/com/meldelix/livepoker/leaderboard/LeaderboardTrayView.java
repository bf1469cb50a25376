/*
 * Shows the leaderboard in a sliding drawer, with a buddies tab, a regional tab and an
 * end-of-period summary with a claim button. initViews looks up the views, wires the tab and
 * drawer listeners, creates the repeating refresh timer, selects the stored tab and decodes the
 * chip bitmaps for the reward animation. loadLeaderboard either asks LeaderboardManager to fetch
 * data or, at a table, goes straight to refreshFromData. refreshFromData fills the UI from stored
 * LeaderboardData and starts the countdown, which calls refresh once the data expires. Both timers
 * report back through onTick and onFinish, which tell them apart by identity. addChipsToBuddy
 * edits the stored data and reorders the buddies list in place.
 */
package com.meldelix.livepoker.leaderboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.presentation.LivePokerGameActivity;
import com.meldelix.livepoker.presentation.LobbyActivity;
import com.meldelix.livepoker.presentation.customviews.CustomView;
import com.meldelix.livepoker.presentation.customviews.SocialTabButton;
import com.meldelix.livepoker.scratchers.customviews.SpriteSurfaceView;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepoker.util.JsonUtils;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepoker.util.WeakReferenceCountDownTimer;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Leaderboard Tray widget
 */
public class LeaderboardTrayView extends CustomView implements WeakReferenceCountDownTimer.CountDownTimerListener {
    public static final String TAG = "LeaderboardTrayView";

    /**
     * Compared in showExperimentFtue with the experiment value from ExperimentManager.
     */
    private static int EXPERIMENT_VARIANT = 3;
    /**
     * JSON keys and the match value that addChipsToBuddy uses to find the user's row in the raw
     * friends array. It reads the "user" and "value" fields as strings.
     */
    private static String FRIENDS_KEY = "friends";
    private static String USER_KEY = "user";
    private static String VALUE_KEY = "value";
    private static String TRUE_VALUE = "true";

    /**
     * Used both as the sprite surface's thread delay and as the tick interval of the chip
     * animation timer.
     */
    private static final int THREAD_DELAY = 16;
    
    /**
     * Mode strings serve as the label in tracking events; currentMode holds the one for the
     * visible state.
     */
    public static final String MODE_BUDDY = "buddy";
    public static final String MODE_REGIONAL = "regional";
    public static final String MODE_CLAIM = "claim";
    public static final String MODE_REFRESH = "refresh";
    public static final String MODE_AUTOMATIC = "automatic";
    public static final String MODE_MANUAL = "manual";
    public static final String MODE_FRAME = "frame";
    public static final String MODE_FTUE = "ftue";
    
    /**
     * When true, loadLeaderboard skips the fetch and only redraws from stored data.
     */
    private boolean atTable;
    
    View background;
    private ViewGroup rootView;
    private View progressView;
    private LeaderboardTrayAdapter listAdapter;
    private ListView listView;
    private View errorView;
    private SlidingDrawer drawer;
    private View ftueSwipeView;
    private View contentView;
    /**
     * ftueTimer drives the chip animation and refreshTimer drives the countdown text. The
     * callbacks tell them apart by reference, and both timers hold this view through a
     * WeakReference.
     */
    private WeakReferenceCountDownTimer ftueTimer;
    private WeakReferenceCountDownTimer refreshTimer;
    /**
     * Absolute expiry in seconds, copied from the data in refreshFromData. While it is 0,
     * updateTimeLeft does nothing.
     */
    private long expireTime;

    SocialTabButton buddiesTab;
    SocialTabButton regionalTab;

    Button claimButton;

    private View weeklySummaryView;

    /**
     * On phones this points at a banner inflated in initViews and used as a list header, not at
     * the layout's own footer view.
     */
    private View listFooter;

    private View glowView;

    private SpriteSurfaceView chipSurface;
    private ArrayList<Bitmap> chipBitmaps;
    private SocialTabButton selectedTab;

    private String currentMode;
    private final String screenName = "leaderboard";
    /**
     * Tracking source: "lobby", "table", or the simple name of the host class.
     */
    final String sourceName;

    private ArrayList<LeaderboardEntry> cachedEntries;

    public LeaderboardTrayView(Context context) {
        super(context);
        expireTime = 0L;
        atTable = false;

        // Each host shows its own bottom spacer views in both the frame layer and the glow layer.
        if (context instanceof LobbyActivity) {
            sourceName = "lobby";
            findViewById(R.id.leaderboard_tray_frame_lobby_padding_bottom).setVisibility(View.VISIBLE);
            findViewById(R.id.leaderboard_tray_frame_glow_lobby_padding_bottom).setVisibility(View.VISIBLE);
        } else if (context instanceof LivePokerGameActivity) {
            sourceName = "table";
            findViewById(R.id.leaderboard_tray_frame_table_padding_bottom).setVisibility(View.VISIBLE);
            findViewById(R.id.leaderboard_tray_frame_glow_table_padding_bottom).setVisibility(View.VISIBLE);
        } else {
            sourceName = context.getClass().getSimpleName();
        }
        findViewById(R.id.leaderboard_tray_title).setOnClickListener(new TrayIgnoreClickListener(this));
    }

    /**
     * Schedules the come-back alarm only when the experiment value equals EXPERIMENT_VARIANT.
     */
    final void showExperimentFtue() {
        // if the experiment is enabled, schedule the notification alarm
        if (ExperimentManager.getInstance().getLeaderboards() == EXPERIMENT_VARIANT) {
            LeaderboardManager.scheduleComeBackChangeAlarm(getContext());
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        //various views and buttons
        weeklySummaryView = findViewById(R.id.leaderboard_tray_weekly_summary);
        weeklySummaryView.setVisibility(View.GONE);
        claimButton = (Button) findViewById(R.id.leaderboard_tray_weekly_reward_claim_button);
        rootView = (ViewGroup) findViewById(R.id.leaderboard_tray_root);
        progressView = findViewById(R.id.leaderboard_tray_progress);
        errorView = findViewById(R.id.leaderboard_tray_error);
        buddiesTab = (SocialTabButton) findViewById(R.id.leaderboard_tray_button_buddies);
        regionalTab = (SocialTabButton) findViewById(R.id.leaderboard_tray_button_regional);
        //background
        background = findViewById(R.id.leaderboard_tray_background);
        //drawer
        drawer = (SlidingDrawer) findViewById(R.id.leaderboard_tray);
        contentView = findViewById(R.id.leaderboard_tray_content);

        listView = (ListView) findViewById(R.id.leaderboard_tray_listView);
        glowView = findViewById(R.id.leaderboard_tray_glow);
        LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The listFooter is the banner that displays on the regional tab.
        // On phones the layout's footer is hidden and a newly inflated banner is added to the list as a header.
        listFooter = findViewById(R.id.leaderboard_tray_listView_footer);
        // The header is added before setAdapter below, the same order that setSelectedTab restores
        // when switching tabs.
        if (!TabletHelper.isXLargeScreen()) {
            listFooter.setVisibility(View.GONE);
            listFooter = vi.inflate(R.layout.leaderboard_tray_list_banner, null);
            listView.addHeaderView(listFooter);
        }

        // set up our list adapter
        listAdapter = new LeaderboardTrayAdapter(LivePokerApplication.getContext(), R.layout.leaderboard_tray_list_item);
        listView.setAdapter(listAdapter);

        //add listeners
        buddiesTab.setOnClickListener(new TrayBuddiesTabClickListener(this));
        regionalTab.setOnClickListener(new TrayRegionalTabClickListener(this));
        drawer.setOnDrawerOpenListener(new TrayDrawerOpenListener(this));
        drawer.setOnDrawerScrollListener(new TrayDrawerScrollListener(this));
        drawer.setOnDrawerCloseListener(new TrayDrawerCloseListener(this));
        background.setOnClickListener(new TrayCollapseClickListener(this));

        // onFinish restarts this timer every time it finishes, so it repeats and keeps calling
        // updateTimeLeft.
        refreshTimer = new WeakReferenceCountDownTimer(new WeakReference<WeakReferenceCountDownTimer.CountDownTimerListener>(this), 200, 200);

        // set the default tab to show
        switch (LeaderboardManager.getListType(getContext())) {
            case REGIONAL:
                setSelectedTab(regionalTab);
                break;
            case BUDDIES:
                setSelectedTab(buddiesTab);
                break;
            default:
                setSelectedTab(buddiesTab);
        }
        // The wide tab art replaces the normal tab only on non-xlarge screens at API 14 or later
        // that have no hardware menu key.
        boolean isDisplayingFrame = !TabletHelper.isXLargeScreen() &&
                                    Build.VERSION.SDK_INT >= 14 &&
                                    !ViewConfiguration.get(getContext()).hasPermanentMenuKey();
        int tabVisibility = isDisplayingFrame ? View.GONE : View.VISIBLE;
        int tabWideVisibility = isDisplayingFrame ? View.VISIBLE : View.GONE;

        findViewById(R.id.leaderboard_tray_tab).setVisibility(tabVisibility);
        findViewById(R.id.leaderboard_tray_tab_glow).setVisibility(tabVisibility);
        findViewById(R.id.leaderboard_tray_tab_wide).setVisibility(tabWideVisibility);
        findViewById(R.id.leaderboard_tray_tab_glow_wide).setVisibility(tabWideVisibility);

        // Determine if we need to show the FTUE.
        showFtue();

        chipSurface = (SpriteSurfaceView) findViewById(R.id.leaderboard_tray_winning_chips);
        chipBitmaps = new ArrayList<Bitmap>();
        final int[] chipSrcs = { R.drawable.chip_1, R.drawable.chip_2, R.drawable.chip_5, R.drawable.chip_10 };
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        // Four bitmaps are decoded. Each stream is closed in finally, and a failed close is
        // ignored.
        for (int i = 0; i < chipSrcs.length; i++) {
            InputStream chipStream = getResources().openRawResource(chipSrcs[i]);
            try {
                chipBitmaps.add(BitmapFactory.decodeStream(chipStream, null, opts));
            } finally {
                try {
                    chipStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.leaderboard_tray;
    }

    /**
     * On phones the header and the adapter are detached first, because older ListView versions
     * accept addHeaderView only while no adapter is set. The adapter is reattached at the end. A
     * tab that is neither known button leaves the mode unchanged.
     */
    public void setSelectedTab(SocialTabButton tab) {
        selectedTab = tab;
        if (!TabletHelper.isXLargeScreen()) {
            // remove the footer before removing the adapter
            listView.removeHeaderView(listFooter);
            listView.setAdapter(null);
        }
        if (selectedTab == buddiesTab) {
            currentMode = MODE_BUDDY;
            buddiesTab.setSelected(true);
            regionalTab.setSelected(false);
            listFooter.setVisibility(View.GONE);
            // Persisting the choice lets initViews select the same tab next time.
            LeaderboardManager.setListType(getContext(), LeaderboardData.ListType.BUDDIES);
        } else if (selectedTab == regionalTab) {
            currentMode = MODE_REGIONAL;
            regionalTab.setSelected(true);
            buddiesTab.setSelected(false);
            listFooter.setVisibility(View.VISIBLE);
            if (!TabletHelper.isXLargeScreen()) {
                listView.addHeaderView(listFooter);
            }
            LeaderboardManager.setListType(getContext(), LeaderboardData.ListType.REGIONAL);
        }

        if (!TabletHelper.isXLargeScreen()) {
            listView.setAdapter(listAdapter);
        }
    }

    /**
     * trackClick and trackView send the same event shape and differ only in the action word.
     */
    final void trackClick() {
        ZTracker.getInstance().trackEvent("game_action", null, "leaderboard", currentMode, null,
                                          "click", sourceName, null, null);
    }

    final void trackView() {
        ZTracker.getInstance().trackEvent("game_action", null, "leaderboard", currentMode, null,
                                          "view", sourceName, null, null);
    }

    // Shows the FTUE if the leaderboard manager says it should be shown
    public void showFtue() {
        boolean shouldShowFtue = LeaderboardManager.shouldShowInLobby(getContext());
        if (shouldShowFtue) {
            ZTracker.getInstance().trackEvent("game_action", null, "leaderboard", MODE_FTUE, null,
                                              "view", sourceName, null, null);
            Animation slideInAnimation;
            // In the buddies experiment the drawer opens at once with the alternate swipe hint.
            // Otherwise the closed tray glows and shows the standard hint.
            if (LeaderboardManager.isBuddiesExperiment()) {
                openDrawer();
                ftueSwipeView = findViewById(R.id.leaderboard_tray_ftue_alt_swipe_in);
                slideInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.leaderboard_ftue_alt_swipe_in);
            } else {
                inflateLayout();
                ftueSwipeView = findViewById(R.id.leaderboard_tray_ftue_swipe_in);
                slideInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.leaderboard_ftue_swipe_in);
            }
            ftueSwipeView.setVisibility(View.VISIBLE);
            ftueSwipeView.startAnimation(slideInAnimation);
        }
    }

    // Hides the FTUE and marks it as seen
    public void hideFtue() {
        // Acts only while the FTUE is still due, then calls markSeen on the manager.
        if (LeaderboardManager.shouldShowInLobby(getContext())) {
            if (ftueSwipeView != null) {
                ftueSwipeView.clearAnimation();
                ftueSwipeView.setVisibility(View.GONE);
                ftueSwipeView = null;
            }
            LeaderboardManager.markSeen(getContext());
        }
    }

    /**
     * Restarts the glow animation, and only while the drawer is closed. The earlier glow is
     * stopped first, so a second call does not stack animations.
     */
    public void inflateLayout() {
        stopGlowAnimation();
        if (!isDrawerOpen()) {
            Animation glowAnim = AnimationUtils.loadAnimation(getContext(), R.anim.leaderboard_glow);
            glowView.setVisibility(View.VISIBLE);
            glowView.startAnimation(glowAnim);
        }
    }

    public void stopGlowAnimation() {
        glowView.clearAnimation();
        glowView.setVisibility(View.GONE);
    }

    final void showError() {
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    public void refresh() {
        loadLeaderboard(false);
    }

    public void setIsAtTable(boolean atTable) {
        this.atTable = atTable;
    }

    public boolean isAtTable() {
        return atTable;
    }

    /** fetch the leaderboard data, or refresh the UI from the stored data when at a table */
    boolean loadLeaderboard(boolean forClaim) {
        // Any earlier error view is hidden before the new attempt.
        hideError();
        boolean result;
        // Off a table the result is whatever fetchData returns. At a table it is always true, even
        // when refreshFromData found no usable data.
        if (!isAtTable()) {
            // usual case -- refresh the data
            result = LeaderboardManager.fetchData(getContext(), forClaim, new TrayRefreshListener(this));
        } else {
            // if at a table, instead of refreshing the data, just do a UI refresh
            refreshFromData();
            result = true;
        }

        return result;
    }

    private void notifyAdapterChanged() {
        BaseAdapter adapter = ((BaseAdapter) listView.getAdapter());
        adapter.notifyDataSetChanged();
    }

    public void addChipsToBuddy(long chipsToAdd) {
        // Zero or negative amounts change nothing.
        if (chipsToAdd > 0) {
            LeaderboardData leaderboardData = Settings.getInstance(getContext()).getLeaderboardData();
            if (leaderboardData != null) {
                try {
                    JSONArray jsonFriendsArray = JsonUtils.getJSONArray(leaderboardData, FRIENDS_KEY);
                    for (int index = 0; index < jsonFriendsArray.length(); index++) {
                        JSONObject object = jsonFriendsArray.getJSONObject(index);
                        // The first friend whose "user" is "true" in any letter case is the user;
                        // the loop stops after updating that row.
                        if (object.has(USER_KEY) && object.getString(USER_KEY).equalsIgnoreCase(TRUE_VALUE)) {
                            // The value is stored as a string: "1500" plus 200 chips is written
                            // back as "1700".
                            long chipValue = Long.valueOf(object.getString(VALUE_KEY));
                            chipValue += chipsToAdd;
                            object.put(VALUE_KEY, String.valueOf(chipValue));
                            // The parsed entries are separate from the raw JSON, so the matching
                            // entry is updated as well and then moved.
                            ArrayList<LeaderboardEntry> buddyList = leaderboardData.getList(LeaderboardData.ListType.BUDDIES);
                            //Now find the buddy and update the value
                            for (LeaderboardEntry entry : buddyList) {
                                if (entry.isUser()) {
                                    entry.setValue(chipValue);
                                    // reorder buddy list based on new value
                                    reorderBuddyList(entry, buddyList);
                                    break;
                                }
                            }
                            // The edited object is saved back through Settings before the UI
                            // redraws.
                            Settings.getInstance(getContext()).setLeaderboardData(leaderboardData);
                            refreshFromData();
                            break;
                        }
                    }
                } catch (Exception ex) {
                    // Any failure, such as a missing key or a non-numeric value, is only logged,
                    // and the UI is not refreshed.
                    AppLog.logError("LeaderBoardTrayView", "error parsing the leaderboard data");
                }
            }
        }
    }

    /**
     * Moves the user's entry up past every buddy it now out-scores. Precondition: the entry sits
     * at index rank - 1, which the 1-based ranks from LeaderboardData give.
     */
    private void reorderBuddyList(LeaderboardEntry buddyEntry, ArrayList<LeaderboardEntry> buddyList) {
        // ranks are 1-based
        int row = buddyEntry.getRank();
        // Only rows above the user and the user's own slot are scanned, capped at the list size.
        int lastIndex = row;
        if (lastIndex > buddyList.size()) {
            lastIndex = buddyList.size();
        }

        // When no row is worth less than the user, nothing is reordered or saved.
        for (int i = 0; i < lastIndex; i++) {
            // The first row worth less than the user becomes the new slot. Example: with values
            // 5000, 3000, 2000, 1000 and the user at rank 4 now on 2500, index 2 is the first
            // lower row, so the user moves from index 3 to index 2.
            if (buddyList.get(i).getValue() < buddyEntry.getValue()) {
                inflateLayout();
                // Stage 1 - Reorder Buddies list data
                buddyList.remove(row - 1);
                buddyList.add(i, buddyEntry);

                // Stage 2 - Save the old (previous) rank
                Settings.getInstance(getContext()).setLeaderboardPrevRank(row);

                // Stage 3 - Save the players that really passed the user
                JSONObject passedPlayers = new JSONObject();
                // Ranks i + 1 through the old rank are rewritten. In the example, rows 2 and 3
                // become ranks 3 and 4, and both zids, the user's included, go into passedPlayers.
                for (int j = i; j < row && j < buddyList.size(); j++) {
                    buddyList.get(j).setRank(j + 1);
                    try {
                        passedPlayers.put(buddyList.get(j).getZid(), 1);
                    } catch (JSONException ex) {
                        AppLog.logError(TAG, "Error when adding players on leaderboards at the table");
                    }
                }

                listAdapter.setEntries(buddyList);
                Settings.getInstance(getContext()).setLeaderboardsPlayersPassedAtTable(passedPlayers.toString());
                break;
            }
        }
    }

    /** Refresh the UI from data which is already loaded.
     * @return true if data was loaded and not expired */
    public boolean refreshFromData() {
        // Returns false and leaves the UI untouched when there is no data or the data has expired.
        boolean result = false;
        LeaderboardData leaderboardData = LeaderboardManager.getLeaderboardData(getContext());
        if (leaderboardData == null) {
            // no data yet
        } else if (leaderboardData.isExpired()) {
            // do nothing
        } else {
            progressView.setVisibility(View.GONE);
            // Win state means the period has ended, so the summary and the claim button replace
            // the countdown and the lists.
            if (leaderboardData.isWinState()) {
                //Week is over
                weeklySummaryView.setVisibility(View.VISIBLE);
                claimButton.setVisibility(View.VISIBLE);
                currentMode = MODE_CLAIM;
                inflateLayout();
                int yourWinnings = leaderboardData.getLbWinnings();
                int buddyRank = leaderboardData.getBuddyRank();
                int regionalRank = leaderboardData.getRegionalRank();
                int chipsWonLastPeriod = leaderboardData.getChipsWonLastPeriod();
                String topWinnerPic = leaderboardData.getTopWinnerPic();
                long topChipsWon = leaderboardData.getTopWinnerChips();
                String topFirstName = leaderboardData.getTopWinnerFirstName();
                String claimTitle = leaderboardData.getClaimTitle();
                int xpWinnings = leaderboardData.getXpWinnings();

                ImageView picView = (ImageView) findViewById(R.id.leaderboard_tray_weekly_summary_winner_pic);
                // A picture string that is not a valid URL leaves the image view unchanged.
                try {
                    URL url = new URL(topWinnerPic);
                    BitmapHelper.displayImageWithPlaceholder(picView, url, R.drawable.profilepic);
                } catch (MalformedURLException e) {
                }
                TextView topWinnerTextView = (TextView) findViewById(R.id.leaderboard_tray_weekly_winner_amount);
                TextView topWinnerNameTextView = (TextView) findViewById(R.id.leaderboard_tray_weekly_winner_name);
                TextView claimTitleTextView = (TextView) findViewById(R.id.leaderboard_tray_weekly_winner_title);
                TextView yourWinningsTextView = (TextView) findViewById(R.id.leaderboard_tray_weekly_summary_your_winnings);
                TextView yourBuddyRankTextView = (TextView) findViewById(R.id.leaderboard_tray_weekly_summary_buddies_rank);
                TextView yourRegionalRankTextView = (TextView) findViewById(R.id.leaderboard_tray_weekly_summary_regional_rank);
                TextView yourChipsWonTextView = (TextView) findViewById(R.id.leaderboard_tray_weekly_summary_chips_won);
                TextView xpBonus = (TextView) findViewById(R.id.xp_bonus);

                // Each text view is null-checked, so any view the layout lacks is skipped.
                if (topWinnerTextView != null) {
                    topWinnerTextView.setText(PokerUtil.formatWholeNumberUs(topChipsWon));
                }
                if (topWinnerNameTextView != null) {
                    topWinnerNameTextView.setText(topFirstName);
                }
                if (claimTitleTextView != null) {
                    claimTitleTextView.setText(claimTitle);
                }
                if (yourWinningsTextView != null) {
                    yourWinningsTextView.setText(PokerUtil.formatWholeNumberUs(yourWinnings));
                }
                if (yourBuddyRankTextView != null) {
                    String rank = PokerUtil.formatWholeNumber(buddyRank, false);
                    yourBuddyRankTextView.setText(rank);
                }
                if (yourRegionalRankTextView != null) {
                    String rank = PokerUtil.formatWholeNumber(regionalRank, false);
                    yourRegionalRankTextView.setText(rank);
                }
                if (yourChipsWonTextView != null) {
                    yourChipsWonTextView.setText(PokerUtil.formatWholeNumberUs(chipsWonLastPeriod));
                }
                // display the XP won.
                if (xpBonus != null && xpWinnings > 0) {
                    xpBonus.setText(" + " + xpWinnings + getResources().getString(R.string.XP));
                }

                // The claim listener receives the regional rank at the moment it is built.
                claimButton.setOnClickListener(new TrayClaimClickListener(this, regionalRank));
            } else {
                weeklySummaryView.setVisibility(View.GONE);
                // The countdown targets the data's absolute expiry, and updateTimeLeft calls
                // refresh once that time has passed.
                expireTime = leaderboardData.getExpireTime();
                refreshTimer.start();
                updateTimeLeft();
                // compare the friend list rank with the stored one
                int resultsNumRow = leaderboardData.getMyFriendListRank();
                int currentNumRows = LeaderboardManager.getStoredRank(getContext());
                // A stored rank of 0 means there is nothing to compare. A different non-zero value
                // makes the tray glow and switches to buddies; for example, a stored 5 against a
                // new 3 shows the buddies tab.
                if (currentNumRows != 0) {
                    if (currentNumRows != resultsNumRow) {
                        inflateLayout();
                        setSelectedTab(buddiesTab);
                    }
                }
                if (selectedTab == buddiesTab) {
                    listAdapter.setEntries(leaderboardData.getList(LeaderboardData.ListType.BUDDIES));
                    // The stored rank is handed to the adapter and then cleared, so the rank
                    // change is shown only once.
                    listAdapter.setPendingRankDelta(LeaderboardManager.getStoredRank(getContext()));
                    LeaderboardManager.clearStoredRank(getContext());
                } else if (selectedTab == regionalTab) {
                    listAdapter.setEntries(leaderboardData.getList(LeaderboardData.ListType.REGIONAL));
                }

                TextView winAmount = (TextView) findViewById(R.id.leaderboard_tray_banner_win_amount);
                if (winAmount != null) {
                    winAmount.setText(getResources().getString(R.string.LeaderboardTray_bannerWinAmount,
                                                               PokerUtil.formatWholeNumberUs(leaderboardData.getRegionalChampionWinning())));
                }
            }
            result = true;
        }
        return result;
    }

    protected void updateTimeLeft() {
        TextView timeLeft = (TextView) findViewById(R.id.leaderboard_tray_time_left);
        if (timeLeft != null && expireTime > 0) {
            long secondsLeft = expireTime - (System.currentTimeMillis() / 1000);
            // More than a day left shows whole days rounded up: 90000 seconds is 1.04 days, shown
            // as 2.
            if (secondsLeft > 86400) {
                int days = (int) Math.ceil(secondsLeft / 86400.0);
                timeLeft.setText(getResources().getString(R.string.LeaderboardTray_timeLeft_days, days));
            } else if (secondsLeft >= 0) {
                timeLeft.setText(getResources().getString(R.string.LeaderboardTray_timeLeft, DateUtils.formatElapsedTime(secondsLeft)));
            } else {
                // Past expiry, a fresh load is started.
                refresh();
            }
        }
    }

    @Override
    public void onTick(WeakReferenceCountDownTimer timer, long millisUntilFinished) {
        // Chips spawn only from the animation timer and stop during its last second, while the
        // sprites already falling finish.
        if (timer == ftueTimer && millisUntilFinished > 1000) {
            Random rand = new Random();

            float rand_x;
            if (chipSurface != null && chipSurface.getWidth() > 0) {
                // x is random in [0, width), and falls back to 0 before the surface is laid out.
                rand_x = rand.nextInt(chipSurface.getWidth());
            } else {
                rand_x = 0f;
            }

            // The bitmap follows the remaining time modulo four: 2850 ms left picks index 2, the
            // third chip. Both chips in one tick use the same bitmap.
            Bitmap bitmap = chipBitmaps.get((int) (millisUntilFinished % chipBitmaps.size()));
            int speed = 50;
            chipSurface.spawnSprite(rand_x, 0, bitmap, speed, false, false);

            if (chipSurface != null && chipSurface.getWidth() > 0) {
                rand_x = rand.nextInt(chipSurface.getWidth());
            } else {
                rand_x = 0f;
            }

            bitmap = chipBitmaps.get((int) (millisUntilFinished % chipBitmaps.size()));
            chipSurface.spawnSprite(rand_x, 0, bitmap, speed, false, false);
        }
    }

    @Override
    public void onFinish(WeakReferenceCountDownTimer timer) {
        // The refresh timer restarts itself, which makes the countdown repeat.
        if (timer == refreshTimer) {
            updateTimeLeft();

            timer.start();
        }
        // When the chip animation ends, the surface is hidden and stopped, then the UI is redrawn
        // from data.
        if (timer == ftueTimer) {
            if (chipSurface != null) {
                chipSurface.setVisibility(View.GONE);
                chipSurface.stop();
            }

            refreshFromData();
        }
    }

    public void openDrawer() {
        drawer.open();
    }

    public void animateOpenDrawer() {
        drawer.animateOpen();
    }

    public void closeDrawer() {
        // Closing is skipped while the chip animation surface is running.
        if (chipSurface == null || !chipSurface.isRunning()) {
            drawer.close();
        }
    }

    public void animateCloseDrawer() {
        if (chipSurface == null || !chipSurface.isRunning()) {
            drawer.animateClose();
        }
    }

    public boolean isDrawerOpen() {
        return drawer.isOpened();
    }

    /**
     * Each call starts the sprite surface and then creates and starts a new timer with a total of
     * 3000 and a tick of THREAD_DELAY.
     */
    final void startChipAnimation() {
        if (chipSurface != null) {
            chipSurface.setThreadDelay(THREAD_DELAY);

            chipSurface.setVisibility(View.VISIBLE);
            chipSurface.start();

            ftueTimer = new WeakReferenceCountDownTimer(new WeakReference<WeakReferenceCountDownTimer.CountDownTimerListener>(this), 3000, THREAD_DELAY);
            ftueTimer.start();
        }
    }

}
