/*
 * Base activity for every screen with the bottom menu bar, holding the popups, the one loading
 * dialog and the one billing request that those screens share. Popups of all kinds are added to
 * and removed from the single popupFrame, and each popup field is nulled on dismissal so that the
 * next show creates a fresh view. Lifecycle calls run in a set order: onCreate checks push
 * notifications, setupViews finds the bar views, onStart registers the Amazon observer on Kindle
 * Fire, onResume registers this activity as the game and chip-gift listener, onPause unregisters
 * the gift listener, and onStop tears the main popups down. Purchases create a billing request
 * inside a buy popup or item flow, swap it in through setBillingRequest, and get their Google
 * result back through onActivityResult. On tablets the menus are fragments added to
 * fragmentContainerId behind the dimming closeFragmentFrame, while phones mostly start separate
 * activities.
 */
package com.meldelix.livepoker.presentation;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.meldelix.livepoker.Card;
import com.meldelix.livepoker.ChipGiftsUserData;
import com.meldelix.livepoker.ChipGiftsUserData.ChipGiftsListener;
import com.meldelix.livepoker.GameType;
import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.LivePokerListener;
import com.meldelix.livepoker.LivePokerNotificationService;
import com.meldelix.livepoker.LivePokerService;
import com.meldelix.livepoker.LoginInfo;
import com.meldelix.livepoker.PlayerIdList;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.SocialNewsFeedManager;
import com.meldelix.livepoker.Winner;
import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.LivePokerGameContext;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.listeners.ChipPurchaseListener;
import com.meldelix.livepoker.listeners.DailyDripClaimListener;
import com.meldelix.livepoker.mobileweb.DailyDripClaimRequest;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.mobileweb.ajax.FeatureRequestSender;
import com.meldelix.livepoker.oneonone.presentation.OOOFutePopupView;
import com.meldelix.livepoker.payments.AmazonPurchaseObserver;
import com.meldelix.livepoker.payments.BaseBillingRequest;
import com.meldelix.livepoker.payments.BaseBillingRequest.PopupMessage;
import com.meldelix.livepoker.payments.BuyChipsThreeItemPopupView;
import com.meldelix.livepoker.payments.ChipPackage;
import com.meldelix.livepoker.payments.GetChipProductsRequest;
import com.meldelix.livepoker.payments.GoogleBillingRequest;
import com.meldelix.livepoker.payments.IabHelper;
import com.meldelix.livepoker.payments.ChipPackage2;
import com.meldelix.livepoker.payments.ItemProductsRequest;
import com.meldelix.livepoker.payments.ItemProductsRequestListener;
import com.meldelix.livepoker.payments.PurchaseFlags;
import com.meldelix.livepoker.payments.PurchasePackageManager;
import com.meldelix.livepoker.presentation.activites.tableselection.TournamentTableSelectionActivity;
import com.meldelix.livepoker.presentation.customviews.BuyChipsMenu;
import com.meldelix.livepoker.presentation.customviews.BuyChipsPopupView;
import com.meldelix.livepoker.presentation.customviews.FBRequestsView;
import com.meldelix.livepoker.presentation.customviews.GamePopupView;
import com.meldelix.livepoker.presentation.customviews.GamePopupView.GamePopupType;
import com.meldelix.livepoker.presentation.customviews.GenericPopupView;
import com.meldelix.livepoker.presentation.customviews.HiLoDirectSellView;
import com.meldelix.livepoker.presentation.customviews.MenuBarView;
import com.meldelix.livepoker.presentation.customviews.PlayWithFBPopupView;
import com.meldelix.livepoker.presentation.customviews.PlayWithFBPopupView.FbPopupFeatureOrigin;
import com.meldelix.livepoker.presentation.customviews.PlayWithFBTablePopupView;
import com.meldelix.livepoker.presentation.customviews.PlayerStatsPopupView;
import com.meldelix.livepoker.presentation.customviews.PurchaseTwiceIsNicePopupView;
import com.meldelix.livepoker.presentation.customviews.RedesignBuyChipsPopupView;
import com.meldelix.livepoker.presentation.customviews.RtlConditionalPopupView;
import com.meldelix.livepoker.presentation.customviews.SecuredGuestCreatePopupView;
import com.meldelix.livepoker.presentation.customviews.SocialTabControl.SocialTab;
import com.meldelix.livepoker.presentation.customviews.SocialTabControl;
import com.meldelix.livepoker.presentation.customviews.SweepstakesPopupView;
import com.meldelix.livepoker.presentation.customviews.listeners.CreateSecGuestPopupListener;
import com.meldelix.livepoker.presentation.customviews.listeners.GamePopupViewListener;
import com.meldelix.livepoker.presentation.customviews.listeners.PlayWithFBPopupViewListener;
import com.meldelix.livepoker.rtl.RtlBaseConditional;
import com.meldelix.livepoker.rtl.RtlTableConditional;
import com.meldelix.livepoker.slots.presentation.SlotsGameActivity;
import com.meldelix.livepoker.smartfox.SmartFoxTableSettings;
import com.meldelix.livepoker.socialnewsfeed.SocialNewsFeedRequest;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.IntentExtras;
import com.meldelix.livepoker.util.LivePokerNotificationFriendFeed.FeedType;
import com.meldelix.livepoker.util.LivePokerNotificationFriendFeed;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.zlib.DialogInfo;
import com.meldelix.livepoker.zlib.Friend;
import com.meldelix.livepoker.zlib.FriendList;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.ShootoutData;
import com.meldelix.livepoker.zlib.TournamentData;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CounterEventBuilder;
import unnamed.FacebookClient;
import unnamed.FbViralInfo;
import unnamed.Offer;
import unnamed.OfferGroup;
import unnamed.OfferState;
import unnamed.PlayerHoleCards;

/**
 * The MenuBarActivity is the superclass for the screens that
 * display the main menu bar at the bottom of the screen. This
 * class handles setup for the menu items and the buy chips pop-up view.
 */
public abstract class MenuBarActivity extends
        ContentContainerActivity
        implements
        ChipGiftsUserData.ChipGiftsListener,
        LivePokerListener,
        DailyDripClaimListener,
        ItemProductsRequestListener,
        CreateSecGuestPopupListener,
        PlayWithFBPopupViewListener {

    /**
     * Computed as 604800 seconds times 1000L, which gives 604,800,000 milliseconds; the L suffix
     * makes the final multiplication a long one.
     */
    protected static final long ONE_WEEK_MILLIS = 7 * 24 * 3600 * 1000L;

    public static final String IS_SECURED_UPSELL_KEY = "is_secured_upsell";

    protected static boolean sLoginFlowActive;
    /**
     * Thirty minutes, held in seconds as 1800; isNewsRequestAllowed multiplies it by 1000 to
     * compare it with millisecond timestamps.
     */
    private static final int NEWS_MIN_INTERVAL_SECONDS = 30 * 60;
    private static final String TAG3 = "MenuBarActivity";

    public static float sScale = 15f;

    /**
     * Compared against ExperimentManager.getBuyPageNewThrottle() in showBuyChipsPopupFrom: 3
     * selects BuyChipsPopupViewList and 4 selects BuyPagePopupViewListFTUEScroll.
     */
    private static int BUY_CHIPS_LIST_EXPERIMENT = 3;
    private static int BUY_PAGE_FTUE_EXPERIMENT = 4;

    /**
     * One shared comparator instance; buyGoldPackage sorts with it before choosing a package by
     * index, so the order it defines decides which package an item id maps to.
     */
    public static final Comparator<ChipPackage> CHIP_PACKAGE_ORDER =
            new ChipPackageComparator();

    protected MenuBarView menuBarView;
    protected PlayerStatsPopupView playerStatsPopup;

    /**
     * Every popup in this class is added to this frame and must be removed from it, so subclasses
     * that change getPopupFrameId also change where all popups live.
     */
    public ViewGroup popupFrame;
    /**
     * Non-null exactly while a buy chips popup is attached; showBuyChipsPopupFrom does nothing
     * while it is set, and the chips button uses it to toggle the popup closed.
     */
    protected BuyChipsMenu buyChipsMenu;
    /**
     * The main message popup; showGamePopupMessage closes and replaces it, and the Twice Is Nice
     * helpers cast it to PurchaseTwiceIsNicePopupView.
     */
    protected GamePopupView gamePopup;
    /**
     * Holds the news, custom-error and table-failure popups; onStop removes it from popupFrame and
     * calls onHidden on it.
     */
    protected GamePopupView secondaryGamePopup;
    protected OOOFutePopupView oooPopup;
    protected SweepstakesPopupView sweepstakesPopup;
    protected HiLoDirectSellView hiLoSellPopup;
    /**
     * Set by showBuyChipsWithRequest and kept until clearChipPurchaseRequest nulls it; nothing
     * else in this class resets it.
     */
    protected PurchaseFlags chipPurchaseRequest;
    /**
     * A dimming overlay behind tablet menus; its click listener closes the open panel, and
     * dismissMenuPanels fades it out from 0.3 alpha.
     */
    protected View closeFragmentFrame; /* closes any fragment */
    protected PlayWithFBPopupView playWithFbPopup;
    protected SecuredGuestCreatePopupView securedGuestPopup;
    /**
     * Run once on the UI thread when the secured guest popup is closed, then cleared, so a queued
     * action fires at most once.
     */
    protected Runnable pendingUiAction;
    /**
     * Only one progress dialog is tracked; each method that shows one first dismisses the old one,
     * and buyGoldPackage hands it over to the billing request by nulling this field.
     */
    protected ProgressDialog loadingDialog;
    protected Button addFriendsButton;
    protected View socialButton;

    protected RtlConditionalPopupView rtlPopup;

    protected MenuBarActivity.MarketingLocation marketingLocation;

    private AmazonPurchaseObserver amazonPurchaseObserver = null;

    /**
     * The billing request that onActivityResult routes results to; replace it only through
     * setBillingRequest so that an old Google IAB connection gets disposed.
     */
    protected BaseBillingRequest billingRequest = null;
    protected boolean isPopupShowing = false;
    private BuyChipsThreeItemPopupView threeItemPopup = null;

    protected Fragment currentFragment = null;
    /**
     * Stays 0 unless a subclass sets it, and while it is 0 addMenuFragment adds nothing, so tablet
     * menus appear only in subclasses that provide a container.
     */
    protected int fragmentContainerId = 0;
    /**
     * onResponseReceived leaves the screen for shootout selection only while this is true, and
     * clears it before doing so.
     */
    protected boolean shootoutPending = false;

    /**
     * When true, lockedFeatureOnClick always uses the plain Facebook popup, and
     * showSecuredGuestCreatePopup shows nothing.
     */
    protected boolean fbTableMode = false;

    /**
     * ChipGiftsListener Callback methods
     */

    @Override
    public void onUnclaimedCountChanged(int unClaimed) {
        // The badge is only updated after sent gifts have loaded and a feed exists. Its value is
        // unprocessed non-gift feed items plus unclaimed gifts, e.g. 2 unread + 3 unclaimed shows 5.
        if (Device.getInstance().getChipGiftsUserData().isSentLoaded()
                && menuBarView != null
                && SocialNewsFeedManager.getInstance().getFeeds() != null) {
            menuBarView.setBadgeCount(SocialNewsFeedManager.getInstance().countUnprocessedExcludingType(LivePokerNotificationFriendFeed.FeedType.GIFT) + unClaimed);
        }
    }

    /**
     * Does nothing in this class; the badge is updated through onUnclaimedCountChanged instead.
     */
    @Override
    public void onChipGiftsLoaded() {
    }

    /**
     * Asks for the feed before marking sent gifts as loaded; until setSentLoaded(true) runs,
     * onUnclaimedCountChanged leaves the badge alone.
     */
    @Override
    public void onSentGiftsLoaded() {
        requestSocialNewsFeed();
        Device.getInstance().getChipGiftsUserData().setSentLoaded(true);
    }

    /**
     * Throttled by isNewsRequestAllowed; the request time is stored only when fetch() returns
     * without throwing, so a failed fetch keeps the old timestamp and the next call may try again
     * at once.
     */
    protected void requestSocialNewsFeed() {
        if (isNewsRequestAllowed()) {
            try {
                AppLog.logError(TAG3, "requesting social news feed information");
                new SocialNewsFeedRequest().fetch();
                Device.getInstance().setLastSocialFeedRequest(System.currentTimeMillis());
            } catch (Exception e) {
                AppLog.logError(TAG3, "There was an error requesting the social news feed");
                AppLog.logError(TAG3, e.toString(), e);
            }
        } else {
            AppLog.logDebug(TAG3, "Not requesting news as we are under the minimum interval period.");
        }
    }

    /**
     * Swaps in a new current billing request. An old Google request that does not equal the new
     * one has its IAB connection disposed first, and that includes a null argument; passing the
     * same instance again keeps its connection open. Old requests of other types are simply
     * dropped.
     */
    protected void setBillingRequest(BaseBillingRequest ibillingRequest) {
        if (billingRequest != null) {
            AppLog.logDebug(TAG3, "****In setBillingRequest. old mbillingRequest =" + billingRequest + " new billingRequest =" + ibillingRequest);
            if (billingRequest instanceof GoogleBillingRequest && !billingRequest.equals(ibillingRequest)) {
                // reset the IAB connection of the replaced billing request
                AppLog.logDebug(TAG3, "****In setBillingRequest. Dispose IAB connection for old mbillingRequest =" + billingRequest);
                ((GoogleBillingRequest) billingRequest).disposeIabConnection();
            }
        }

        billingRequest = ibillingRequest;
    }

    /**
     * A stored timestamp of 0 means no request has been made yet, so the request is allowed.
     * Otherwise the elapsed time must reach 1,800,000 ms: with the last request at 10:00 a call at
     * 10:20 has 1,200,000 elapsed and returns false, while a call at 10:31 returns true. A clock
     * that moved backwards gives a negative elapsed time and is refused.
     */
    private boolean isNewsRequestAllowed() {
        Long currentDate = System.currentTimeMillis();

        Long lastRequestDate = Device.getInstance().getLastSocialFeedRequest();

        if (lastRequestDate.longValue() != 0) {
            long elapsedDurationMillis = currentDate - lastRequestDate;

            AppLog.logDebug(TAG3, "current date: " + currentDate + " last request date: " + lastRequestDate + " elapsed duartion: " + elapsedDurationMillis + " min duration: " + (NEWS_MIN_INTERVAL_SECONDS * 1000));

            //should we make another request?
            if (elapsedDurationMillis < (NEWS_MIN_INTERVAL_SECONDS * 1000)) {
                return false;
            }
        } else {
            AppLog.logDebug(TAG3, "last request date was 0, allowing the request");
        }

        return true;

    }

    /**
     * If both push options are off, only the disabled state is tracked and nothing is started.
     * Otherwise the notification service is started when the running check fails; when the check
     * passes, a feed fetch is sent directly, which skips the isNewsRequestAllowed throttle and
     * does not update the stored request time.
     */
    private void refreshPushNotificationState() {
        Settings settings = Settings.getInstance(getApplicationContext());

        //not setting up push notifications if they are both disabled
        if (!settings.isNotifyFreeChips() && !settings.isNotifyBuddyOnline()) {
            ZTracker.getInstance().trackEvent("options", "0", "push_notif", "free_chips", null, null, "state", null, "count");
        } else {
            //should the service be running?
            if (!isSocialNewsFeedServiceRunning()) {
                ZTracker.getInstance().trackEvent("options", "1", "push_notif", "free_chips", null, null, "state", null, "count");
                AppLog.logDebug(TAG3, "starting push notification service.");
                Intent service = new Intent(getApplicationContext(), LivePokerNotificationService.class);
                startService(service);
            } else {
                AppLog.logDebug(TAG3, "service is already started, not running. sending a social news request.");
                new SocialNewsFeedRequest().fetch();
            }
        }
    }

    /**
     * Passing Integer.MAX_VALUE puts no limit on the running services returned, and each one is
     * matched against the fixed class name string exactly.
     */
    private boolean isSocialNewsFeedServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if ("com.meldelix.livepoker.LivePokerSocialNewsFeedService".equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Displays popup for locked features.
     */
    public void lockedFeatureOnClick(View v) {
        if (!Device.getInstance().isActiveFlag()) {
            lockedFeatureOnClick(PlayWithFBPopupView.FbPopupFeatureOrigin.NONE);
        }
    }

    /**
     * Works as a toggle, so a second call while the popup exists dismisses it. PLAY_NOW and
     * TOURNAMENT origins outside fbTableMode get the table variant, and every other case gets the
     * plain view.
     */
    public void lockedFeatureOnClick(PlayWithFBPopupView.FbPopupFeatureOrigin origin) {
        if (playWithFbPopup != null) {
            dismissPlayWithFbPopup();
        } else {
            if ((origin == PlayWithFBPopupView.FbPopupFeatureOrigin.PLAY_NOW ||
                    origin == PlayWithFBPopupView.FbPopupFeatureOrigin.TOURNAMENT) && !fbTableMode) {
                playWithFbPopup = new PlayWithFBTablePopupView(this, origin);
            } else {
                playWithFbPopup = new PlayWithFBPopupView(this, origin);
            }
            // Registering this activity routes onCloseClicked, onFacebookConnectClicked and
            // onCancelClicked back here, and each of them dismisses the popup.
            playWithFbPopup.setListener(this);
            popupFrame.addView(playWithFbPopup);
            // Keeps the new popup above any other children already in popupFrame before the 300 ms
            // fade-in starts.
            playWithFbPopup.bringToFront();

            Animation a = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
            a.setDuration(300);
            playWithFbPopup.startAnimation(a);
        }
    }

    /**
     * ContentContainerActivity inflates this layout into the container returned by getContainerId.
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.view_menu_bar;
    }

    @Override
    protected int getContainerId() {
        return R.id.MenuBar_baseLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation of a menu bar screen, so the service check and the state tracking
        // repeat per activity instance.
        refreshPushNotificationState();
    }


    /**
     * The dialog dismissal is wrapped because its window may already be gone at this point. The
     * IAB connection of a current Google request is disposed before super.onDestroy, and any
     * failure is only logged so teardown carries on.
     */
    @Override
    protected void onDestroy() {
        AppLog.logDebug(TAG3, "***In onDestroy");
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Throwable t) {
                AppLog.logError(TAG3, "Exception caught in mLoadingDialog.dismiss()", t);
            }
            loadingDialog = null;
        }
        if (billingRequest != null && billingRequest instanceof GoogleBillingRequest) {
            try {
                ((GoogleBillingRequest) billingRequest).disposeIabConnection();
            } catch (Throwable t) {
                AppLog.logError(TAG3, "Exception caught in disposeIABConnection", t);
            }
        }
        super.onDestroy();
    }


    /**
     * Subclasses override this to move every popup into a different frame.
     */
    protected int getPopupFrameId() {
        return R.id.popup_frame;
    }

    @Override
    protected void setupViews() {
        // Runs the superclass setup first so the content layout exists before any findViewById
        // call below.
        super.setupViews();

        // Creating the cookie sync instance here lets later CookieSyncManager.getInstance() calls
        // in these screens find one.
        CookieSyncManager.createInstance(getApplicationContext());

        popupFrame = (ViewGroup) findViewById(getPopupFrameId());

        menuBarView = (MenuBarView) findViewById(R.id.menu_bar);
        playerStatsPopup = (PlayerStatsPopupView) findViewById(R.id.player_stats_popup_view);
        // Some layouts lack this view, hence the null check; tablet code paths later use it
        // without a check, so tablet layouts need to provide it.
        closeFragmentFrame = findViewById(R.id.closefragment_frame);
        if (closeFragmentFrame != null) {
            closeFragmentFrame.setOnClickListener(new MenuBarClickListener(this));
        }

        // The burst exchange view is hidden only when the experiment disables chip exchange; a
        // layout without the view is left as it is.
        boolean bEnableBurstExchange = !ExperimentManager.getInstance().isChipExchangeDisabled();
        if (!bEnableBurstExchange) {
            View burstExchangeView = findViewById(R.id.MenuBar_burst_exchange);
            if (burstExchangeView != null) {
                burstExchangeView.setVisibility(View.GONE);
            }
        }

        this.addFriendsButton = (Button) findViewById(R.id.social_addFriendsButton);
        this.socialButton = findViewById(R.id.MenuBar_socialButton);

        // Remove leaderboard button
        if (!ExperimentManager.getInstance().isLeaderboardsEligible()) {
            View leaderboardView = findViewById(R.id.MenuBar_LeaderboardBtnFrameLayout);
            if (leaderboardView != null) {
                leaderboardView.setVisibility(View.GONE);
            }
        }

        View giftsView;
        // Tablets enter gifts through a dedicated gifts button and also record a send chips view;
        // phones use the social button for gifts. A view is tracked only when the chosen view
        // exists and is visible.
        if (TabletHelper.isTabletDevice()) {
            giftsView = findViewById(R.id.MenuBar_btnGifts);

            View sendChipsView = findViewById(R.id.MenuBar_btnSendChips);
            if (sendChipsView != null && sendChipsView.getVisibility() == View.VISIBLE) {
                ZTracker.getInstance().trackEvent("game_action", null, "send_chips", null, null, "view", null, null, "count");
            }
        } else {
            giftsView = findViewById(R.id.MenuBar_socialButton);
        }

        if (giftsView != null && giftsView.getVisibility() == View.VISIBLE) {
            ZTracker.getInstance().trackEvent("game_action", null, "gifts_tray", null, null, "view", null, null, "count");
        }

    }

    @Override
    protected void onStart() {
        AppLog.logDebug(TAG3, "In onStart");
        super.onStart();

        // A pending offer is consumed once, so it opens the buy chips flow through
        // onSweepstakesOpened on only one start.
        if (OfferState.consumePendingOffer()) {
            onSweepstakesOpened(String.valueOf(OfferState.getOfferId()));
        }

        // On Kindle Fire the observer is made once per activity and holds it only weakly, so
        // registering it does not keep the activity alive; it is registered again on each start.
        // showBuyChipsPopupFrom relies on this observer being set on Kindle Fire.
        if (TabletHelper.isKindleFire()) {

            if (amazonPurchaseObserver == null) {
                amazonPurchaseObserver = new AmazonPurchaseObserver(new WeakReference<>(this));
                AppLog.logDebug(TAG3, "In onStart. Creating new amazonPurchaseObserver: " + amazonPurchaseObserver);
            }

            PurchasingManager.registerObserver(amazonPurchaseObserver);
            AppLog.logDebug(TAG3, "In onStart. PurchasingManager registering Observer : " + amazonPurchaseObserver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null menuBarView means setupViews found no menu bar, and then no listeners are
        // registered and nothing is refreshed.
        if (menuBarView != null) {
            // We are back from another Activity, so refresh with new information
            AppLog.logDebug(TAG3, "Resuming MenuBarActivity");
            // Re-enables the buttons that addFriendsButtonOnClick and socialButtonOnClick disable
            // when tapped, so each can be used again after returning here.
            if (addFriendsButton != null) {
                addFriendsButton.setEnabled(true);
            }

            if (socialButton != null) {
                socialButton.setEnabled(true);
            }

            // This activity becomes the game context listener on each resume, taking the callbacks
            // back from any other screen that registered itself.
            LivePokerGameContext.getInstance().setActivityListener((LivePokerListener) this);

            ChipGiftsUserData userData = Device.getInstance().getChipGiftsUserData();
            if (userData != null) {
                userData.setListener(this);
            }
            menuBarView.refreshPlayerInfo();
            // Recomputes the badge straight away instead of waiting for the next count change from
            // the gift data.
            onUnclaimedCountChanged(Device.getInstance().getChipGiftsUserData().getUnclaimedCount());

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ChipGiftsUserData userData = Device.getInstance().getChipGiftsUserData();
        if (userData != null) {
            // The null is cast to choose the listener overload; once this runs, gift callbacks no
            // longer reach the paused activity until onResume registers it again.
            userData.setListener((ChipGiftsUserData.ChipGiftsListener) null);
        }
    }

    @Override
    protected void onStop() {
        /*
         * After this activity has been put in to the background,
         * the popups are completely destroyed.
         */

        super.onStop();

        // Only screens whose setupViews found a menu bar clean up here. The RTL, sweepstakes,
        // Facebook and three-item popups are not touched by this method.
        if (menuBarView != null) {
            if (loadingDialog != null) {
                try {
                    loadingDialog.dismiss();
                } catch (Throwable t) {
                    AppLog.logError(TAG3, "Exception caught in mLoadingDialog.dismiss()", t);
                }
                loadingDialog = null;
            }

            playerStatsPopup.setVisibility(View.GONE);
            if (secondaryGamePopup != null) {
                popupFrame.removeView(secondaryGamePopup);
                secondaryGamePopup.onHidden();
                secondaryGamePopup = null;
            }
            if (gamePopup != null) {
                gamePopup.onHidden();
                gamePopup.close();
                gamePopup = null;
            }

            // Dismissing the buy chips popup last also recycles its resources and nulls
            // buyChipsMenu, so the next show builds a new one.
            dismissBuyChipsPopup();
        }
    }

    /**
     * Two display modes exist. On a phone game table the image is a separate decorator shown or
     * hidden by visibility, and elsewhere the drawable is swapped. While drip is eligible, the
     * first-seen time is written once (0 means unset) and a view event is tracked on every call;
     * otherwise any running animation is cleared.
     */
    protected void updateCornerChipsImage(ImageView cornerChipsImage) {
        if (cornerChipsImage != null) {
            if (Device.getInstance().getDailyDrip().isEligibleForDrip()) {
                if (this instanceof LivePokerGameActivity && !TabletHelper.isTabletDevice()) {
                    cornerChipsImage.setVisibility(View.VISIBLE);
                } else {
                    cornerChipsImage.setImageResource(R.drawable.free_tag_lobby);
                }

                Settings settings = Settings.getInstance(getApplicationContext());
                long firstSeenFreeChips = settings.getDailyDripFirstSeenTime();
                long currentTimeMillis = System.currentTimeMillis();
                if (firstSeenFreeChips == 0) {
                    settings.setDailyDripFirstSeenTime(currentTimeMillis);
                    settings.save();
                }
                ZTracker.getInstance().trackEvent("game_action", "1", "get_chips", "view", this instanceof LobbyActivity ? "lobby" : "table", null, "daily_drip_buy_page", null, "count");
            } else {
                cornerChipsImage.clearAnimation();
                if (this instanceof LivePokerGameActivity && !TabletHelper.isTabletDevice()) {
                    cornerChipsImage.setVisibility(View.GONE);
                } else {
                    cornerChipsImage.setImageResource(R.drawable.bb_getchips_cornerchips);
                }
            }
        }
    }

    /**
     * Refreshes only the chip count; player info refreshes go through
     * menuBarView.refreshPlayerInfo elsewhere.
     */
    protected void refreshMenuBar() {
        if (menuBarView != null) {
            menuBarView.refreshChipCount();
        }
    }

    /**
     * Resets the session type and logs out of Facebook before going back to the loading screen.
     * CLEAR_TOP with SINGLE_TOP reuses a LoadingActivity already on the back stack and removes the
     * activities above it, and the Boolean extra asks it to start a Facebook login. This screen
     * then finishes.
     */
    protected void launchLoginScreen() {
        Device.getInstance().resetLastSessionType();

        // logout from facebook
        if (Device.getInstance().isFacebookLoggedIn()) {
            FacebookClient.logout(null);
        }

        Intent intent =
                new Intent(getApplicationContext(),
                        LoadingActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Sending facebook login key
        Bundle bundle = new Bundle();
        Boolean startLogin = new Boolean(true);
        bundle.putSerializable("facebook_login_intent_key", startLogin);
        intent.putExtras(bundle);

        startActivity(intent);
        finish();
    }

    /**
     * Like launchLoginScreen, but it sets no task flags and sends the LOGIN_SECURED_GUEST extra
     * instead of the Facebook login key.
     */
    protected void launchSecuredGuestLogin() {
        Device.getInstance().resetLastSessionType();

        // logout from facebook
        if (Device.getInstance().isFacebookLoggedIn()) {
            FacebookClient.logout(null);
        }

        Intent intent =
                new Intent(getApplicationContext(),
                        LoadingActivity.class);

        intent.putExtra("LOGIN_SECURED_GUEST", true);
        startActivity(intent);
        finish();
    }

    protected void refreshChipsPopupLayout() {
        if (TabletHelper.isTabletDevice()) {
        }
    }

    private void onBuyChipsPopupDismissed() {
        if (TabletHelper.isTabletDevice()) {
        }
    }


    /**
     * Starts a 'Fast 5' purchase attempt by requesting the purchase of the fast tables item.
     */
    protected void startFastFiveTablesPurchase() {
        AppLog.logDebug(TAG3, "Initiating Fast 5 tables purchase flow.");
        // The rest of the flow continues in onItemProductsLoaded once the item request answers.
        initiatePurchaseItemRequest(4);
    }

    /**
     * Brings a loading dialog to the foreground and initiates retrieving the pending item
     *
     * @param itemId Identifier for retrieving the pending item
     */
    protected void initiatePurchaseItemRequest(int itemId) {
        AppLog.logDebug(TAG3, "In initiatePurchaseItemRequest. itemId =" + String.valueOf(itemId));
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Throwable t) {
                AppLog.logError(TAG3, "Exception caught in mLoadingDialog.dismiss()", t);
            }
            loadingDialog = null;
        }
        loadingDialog = ProgressDialog.show(this,
                "",
                getString(R.string.loading),
                true, true);

        ItemProductsRequest request = new ItemProductsRequest(this, itemId);
        request.requestItemProducts();
    }

    /**
     * Request for the users available products
     *
     * @param itemId    For identifying the pending item action
     * @param productId Product identifier handed to the result listener
     */
    protected void requestChipProducts(int itemId, String productId) {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Throwable t) {
                AppLog.logError(TAG3, "Exception caught in mLoadingDialog.dismiss()", t);
            }
        }
        loadingDialog = ProgressDialog.show(this,
                "",
                getString(R.string.loading),
                true,
                true);

        GetChipProductsRequest request = new GetChipProductsRequest(new ChipProductsListener(this, itemId, productId));
        request.fetch();
    }

    /**
     * Stores the gold packages and starts buying the package picked by @p itemId
     *
     * @param items           For browsing associated products
     * @param itemId          For identifying the pending item action
     * @param productIdSearch Not used for the selection
     */
    void buyGoldPackage(ArrayList<ChipPackage> items, int itemId, String productIdSearch) {
        if ((items != null) && !items.isEmpty()) {
            // add all items
            ArrayList<ChipPackage> already = PurchasePackageManager.getInstance().getGoldPackages();
            already.addAll(items);
            PurchasePackageManager.getInstance().setGoldPackages(already);

            Collections.sort(items, CHIP_PACKAGE_ORDER);
            int goldSize = items.size();
            ChipPackage pack;
            if (itemId <= 4) {
                pack = items.get(0);
            } else if (itemId - 4 >= goldSize) {
                pack = items.get(goldSize - 1);
            } else {
                pack = items.get(itemId - 4);
            }

            if (pack != null) {
                GoldBillingListener billingListener = new GoldBillingListener(this);
                AppLog.logDebug(TAG3, "In buyGoldPackage. targetGoldPackage=" + pack.getPid());
                // The gold request is given item id 0 regardless of the itemId used to choose the
                // package.
                GoogleBillingRequest request = new GoogleBillingRequest(this,
                        billingListener,
                        0, //itemId
                        pack.getChips(),
                        pack.getPid(),
                        "",
                        false);

                AppLog.logDebug(TAG3, "New gold GoogleBillingRequest =" + request);
                // Swaps in the gold request, which disposes the IAB connection of any different
                // Google request that was current.
                setBillingRequest(request);
                if (loadingDialog != null) {
                    request.setLoadingDialog(loadingDialog);
                    // The billing request now owns the dialog; nulling the field keeps later
                    // dismiss calls in this class from closing it early.
                    loadingDialog = null; // Pass to the billing request for dismiss
                }
            }
        }
    }

    /**
     * Fetches only when the session has a lobby profile and a URL can be built. A
     * BadTokenException from showing the dialog is swallowed so the HTTP request is still sent;
     * the listener receives the response.
     */
    private void updateScratcherData() {
        AppLog.logError(TAG3, "updating scratcher data");
        ScratcherDataListener listener = new ScratcherDataListener(this);
        SessionData session = Device.getInstance().getGameSession();
        if ((session == null ? null : session.getLobby()) != null) {
            String url = UrlHelper.appendIpid("GOLDEN_SCRATCHER_GET");
            if (url != null) {

                if (loadingDialog != null) {
                    try {
                        loadingDialog.dismiss();
                    } catch (Throwable t) {
                        AppLog.logError(TAG3, "Exception caught in mLoadingDialog.dismiss()", t);
                    }
                    loadingDialog = null;
                }

                try {
                    loadingDialog = ProgressDialog.show(this,
                            "",
                            getString(R.string.loading),
                            true,
                            true);
                } catch (WindowManager.BadTokenException wf) {
                    // ignoring bad token exception
                }

                HTTPRequestForJSON httpRequester = new HTTPRequestForJSON(url, null, true);
                httpRequester.executeAsync(listener);
            }
        }
    }

    /**
     * The loading dialog is closed before any branch, so both success and failure leave none
     * showing. Only the first item is used, and any further items are ignored; a null or empty
     * list falls back to the unavailable toast.
     */
    @Override
    public void onItemProductsLoaded(ArrayList<ChipPackage2> items) {
        AppLog.logDebug(TAG3, "In notifyItemProductsRequestFinished.");

        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Throwable t) {
                AppLog.logError(TAG3, "Exception caught in mLoadingDialog.dismiss()", t);
            }
            loadingDialog = null;
        }

        if (items != null && items.size() != 0) {
            ChipPackage2 itemProduct = items.get(0);
            String amount = itemProduct.getChips();
            String pid = itemProduct.getPid();
            int itemId = itemProduct.getItemId();

            AppLog.logDebug(TAG3, "In notifyItemProductsRequestFinished. pid =" + pid + " itemId =" + String.valueOf(itemId) + " amount =" + amount);
            PurchaseItemListener billingListener = new PurchaseItemListener(this);

            // Start Google billing request for the item
            AppLog.logDebug(TAG3, "In notifyItemProductsRequestFinished. itemId=" + String.valueOf(itemId) + " pid=" + pid + " amount=" + amount);
            GoogleBillingRequest request = new GoogleBillingRequest(this,
                    billingListener,
                    itemId,
                    amount,
                    pid,
                    "",
                    false);

            AppLog.logDebug(TAG3, "New item GoogleBillingRequest =" + request);
            // No dialog is handed to this request, unlike buyGoldPackage, because the dialog was
            // already dismissed above.
            setBillingRequest(request);
        } else {
            showItemUnavailableToast();
        }
    }

    public void openTournaments(boolean skipLimitCheck) {
        openTournamentSelection(skipLimitCheck, false);
    }

    /**
     * At most one popup exists at a time, and none is shown in fbTableMode; it uses the
     * application context instead of the activity.
     */
    protected void showSecuredGuestCreatePopup(String source) {
        if (securedGuestPopup == null && !fbTableMode) {
            securedGuestPopup = new SecuredGuestCreatePopupView(getApplicationContext());
            securedGuestPopup.setZtrackerSource(source);
            securedGuestPopup.setListener(this);
            popupFrame.addView(securedGuestPopup);
            securedGuestPopup.bringToFront();
        }
    }

    /**
     * The tracking phylum is set before any check, so purchase clicks made after this call are
     * attributed to sit and go even when the popup below stops navigation.
     */
    public void openTournamentSelection(boolean skipLimitCheck, boolean forcePlayNow) {
        IabHelper.setTrackingPhylum(ZTrackEnums.Phylum.SITNGO);
        // The limit check applies only to logged-in users without the snid flag and only when a
        // poker service exists. The profile creation time is compared with loginInfo.getTimeout(),
        // which onScoresUpdated fills from gold: a creation time of 100 against a value of 150
        // shows the guest popup and returns, while 200 goes on.
        if (!skipLimitCheck) {
            SessionData session = Device.getInstance().getGameSession();
            if (session != null) {
                UserProfile userProfile = session.getLobby();
                if ((userProfile != null) && userProfile.isLoggedIn() && !userProfile.hasSnidFlag()
                        && Device.getInstance().getPokerService() != null) {
                    LoginInfo loginInfo = Device.getInstance().getPokerService().getGameInfo();
                    if (loginInfo != null) {
                        long userGold = loginInfo.getTimeout();
                        if (userProfile.getCreatedTime() <= userGold) {
                            showSecuredGuestCreatePopup("hit_limit");
                            ZTracker.getInstance().trackEvent("dialog", null, "pop_up", "guest_convert", "hit_limit", null, "view", null, null);
                            return;
                        }
                    }
                }
            }
        }
        SoundManager.playOnce(getApplication(), R.raw.button_click);

        // this is a flow change, so send this again
        ZTracker.getInstance().trackCount("page_views", "1", "tournaments", null, null);

        // A game session is required here, since it is read without a null check. With no tables
        // loaded an error popup is shown and no screen is started.
        if (Device.getInstance().getGameSession().getTables() == null) {
            showGamePopup(GamePopupView.GamePopupType.FAILED_TO_GET_TABLES, null);
        } else {
            Intent openTournamentSelection =
                    new Intent(getApplicationContext(), TournamentTableSelectionActivity.class);
            IntentExtras.putExtra(openTournamentSelection,
                    "gameType", GameType.TOURNAMENT);
            IntentExtras.putExtra(openTournamentSelection,
                    "forcePlayNow", Boolean.valueOf(forcePlayNow));
            startIntentWithTransition(openTournamentSelection, ScreenActivity.TransitionAnimationType.ANIMATION_FADE);
            overridePendingTransition(this, android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * A canceled result never reaches the superclass. If the canceled purchase came from a Twice
     * Is Nice upsell and a game popup is open, a thank-you is shown, and an open buy chips popup
     * is closed and then reopened without a listener. Other results go to the Google request first
     * and reach super only when it does not claim them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLog.logDebug(TAG3, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        AppLog.logDebug(TAG3, "this.mbillingRequest = " + billingRequest);
        if (resultCode == Activity.RESULT_CANCELED) {
            // In case the user balks after taking Twice Is Nice upsell, show small thank you
            if (billingRequest != null && billingRequest.getPaymentCallback() != null
                    && billingRequest.getPaymentCallback().twiceIsNice && gamePopup != null) {
                showTwiceIsNiceThankYou();
            }
            if (buyChipsMenu != null) {
                dismissBuyChipsPopup();
                showBuyChipsNoListener(false);
            }
        } else {
            boolean isIABResult = handleIabPurchaseResult(requestCode, resultCode, data);
            AppLog.logDebug(TAG3, "isIABresult=" + isIABResult);
            if (!isIABResult) {
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                AppLog.logDebug(TAG3, "onActivityResult handled by IABUtil.");
            }
        }
    }

    /**
     * Requires gamePopup to be a PurchaseTwiceIsNicePopupView; any other popup causes an exception
     * that is only logged. The thank-you goes through SUCCESSFUL_CHIP_PURCHASE with a single
     * parameter, so it has no replacement string.
     */
    private void showTwiceIsNiceThankYou() {
        try {
            long chipsToAwardForCurrentThanks = ((PurchaseTwiceIsNicePopupView) gamePopup).getChipsToAward();
            String chipsToAwardShort = PokerUtil.formatWholeNumber(chipsToAwardForCurrentThanks, false);
            String[] msgs = new String[]{chipsToAwardShort};
            showPurchaseMessage(GamePopupView.GamePopupType.BUY_CHIPS_ERROR, BaseBillingRequest.PopupMessage.SUCCESSFUL_CHIP_PURCHASE, msgs);
        } catch (Exception e) {
            AppLog.logError(TAG3, "Error in displaying thanks message after player balks on Twice Is Nice", e);
        }
    }

    /**
     * Returns false when the current request is not a Google request, which includes the null
     * case, so the result then falls through to the superclass.
     */
    private boolean handleIabPurchaseResult(int requestCode, int resultCode, Intent data) {
        AppLog.logDebug(TAG3, "handleIABPurchaseResult(" + requestCode + "," + resultCode + "," + data);
        boolean isIABresult = false;
        if (billingRequest instanceof GoogleBillingRequest) {
            isIABresult = ((GoogleBillingRequest) billingRequest).handleActivityResult2(requestCode, resultCode, data);
            AppLog.logDebug(TAG3, "In handleIABPurchaseResult. isIABresult=" + String.valueOf(isIABresult));
        } else {
            AppLog.logDebug(TAG3, "Skip handle IAB Purchase for non Google billing device");
        }
        return isIABresult;
    }

    /**
     * The popup is created without a listener and then given a NewsLinkPopupListener that holds
     * both this activity and the popup itself.
     */
    private void showGamePopup(GamePopupView.GamePopupType popupType, Object[] params) {
        secondaryGamePopup =
                GamePopupView.create(
                        getApplicationContext(),
                        null,
                        popupType,
                        params);
        secondaryGamePopup.setListener(new NewsLinkPopupListener(this, secondaryGamePopup));
        popupFrame.addView(secondaryGamePopup);
        secondaryGamePopup.show();
    }

    /**
     * Public so that listeners and billing callbacks can close the shared dialog; calling it when
     * no dialog is showing does nothing.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Throwable t) {
                AppLog.logError(TAG3, "Exception caught in mLoadingDialog.dismiss()", t);
            }
            loadingDialog = null;
        }
    }

    protected void showItemUnavailableToast() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Throwable t) {
                AppLog.logError(TAG3, "Exception caught in mLoadingDialog.dismiss()", t);
            }
            loadingDialog = null;
        }

        // The toast uses the application context, so it is not tied to this activity's window.
        Context cntx = LivePokerApplication.getContext();
        Toast toast = Toast.makeText(cntx, cntx.getResources().getString(R.string.Purchase_ItemUnavailable), Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Nulling the field after removal lets showThreeOptionBuyPage start over cleanly.
     */
    public void dismissThreeItemPopup() {
        if (threeItemPopup != null) {
            SoundManager.playOnce(getApplication(), R.raw.player_menu_disappear);
            popupFrame.removeView(threeItemPopup);
            threeItemPopup = null;
        }
    }

    /**
     * Resources are recycled before the view is detached; the null field is what lets the next
     * showBuyChipsPopupFrom call build a new popup.
     */
    public void dismissBuyChipsPopup() {
        if (buyChipsMenu != null) {
            buyChipsMenu.recycleResources();
            SoundManager.playOnce(getApplication(), R.raw.player_menu_disappear);
            onBuyChipsPopupDismissed();
            popupFrame.removeView(buyChipsMenu);
            buyChipsMenu = null;
        }
    }

    protected void dismissOooPopup() {
        if (oooPopup != null) {
            SoundManager.playOnce(getApplication(), R.raw.player_menu_disappear);
            onBuyChipsPopupDismissed();
            popupFrame.removeView(oooPopup);
            // The OOO popup is recycled only after it has been removed from the frame.
            oooPopup.recycle();
            oooPopup = null;
        }
    }

    protected void dismissHiLoPopup() {
        if (hiLoSellPopup != null) {
            onBuyChipsPopupDismissed();
            popupFrame.removeView(hiLoSellPopup);
            hiLoSellPopup = null;
        }
    }

    /**
     * All of these overloads lead to showBuyChipsPopupFrom; -1 as itemId means no specific item.
     */
    protected void showBuyChips(ChipPurchaseListener purchaseListener) {
        showBuyChipsPopup(null, 0, null, purchaseListener, -1, false, false);
    }

    protected void showBuyChipsWithRequest(ChipPurchaseListener listener, PurchaseFlags purchaseFlag) {
        // The flags stay stored after the popup closes until clearChipPurchaseRequest is called.
        this.chipPurchaseRequest = purchaseFlag;
        showBuyChipsPopup(null, 0, null, listener, -1, false, false);
    }

    protected void clearChipPurchaseRequest() {
        this.chipPurchaseRequest = null;
    }

    /*
     * For Tracking
     */
    protected void showBuyChipsForSource(ChipPurchaseListener listener, String source) {
        showBuyChipsPopupFrom(null, 0, null, listener, -1, false, false, source);
    }

    protected void showBuyChipsForSourceAndErase(ChipPurchaseListener listener, boolean autoCloseBuyChipsPage, String source) {
        showBuyChipsPopupFrom(null, 0, null, listener, -1, false, autoCloseBuyChipsPage, source);
    }

    protected void showBuyChipsWithErase(ChipPurchaseListener purchaseListener, boolean autoCloseBuyChipsPage) {
        showBuyChipsPopup(null, 0, null, purchaseListener, -1, false, autoCloseBuyChipsPage);
    }

    protected void showBuyChipsNoListener(boolean forceErase) {
        showBuyChipsPopup(null, 0, null, null, -1, forceErase, false);
    }

    protected void showBuyChipsForItem(int itemId) {
        showBuyChipsPopup(null, 0, null, null, itemId, false, false);
    }

    /**
     * Derives the tracking source from itemId: showBuyChipsForItem(2) reports "abandon", while
     * showBuyChips passes -1 and reports "lobby".
     */
    protected void showBuyChipsPopup(String slotName, int purchaseType, String defaultItem, ChipPurchaseListener purchaseListener, int itemId, boolean forceErase, boolean autoCloseBuyChipsPage) {
        showBuyChipsPopupFrom(slotName, purchaseType, defaultItem, purchaseListener, itemId, forceErase, autoCloseBuyChipsPage, (itemId >= 0) ? "abandon" : "lobby");
    }

    /**
     * Shows BuyChips Popup
     */
    protected void showBuyChipsPopupFrom(String slotName,
                                         int purchaseType,
                                         String defaultItem,
                                         ChipPurchaseListener purchaseListener, int itemId,
                                         boolean forceErase, boolean autoCloseBuyChipsPage,
                                         String from) {
        // Does nothing while a buy chips popup is already attached. On tablets it first closes
        // menu panels, and on API levels above 10 it fades the dim overlay in to 0.3 alpha.
        if (buyChipsMenu == null) {
            if (TabletHelper.isTabletDevice()) {
                dismissMenuPanels();
                if (Build.VERSION.SDK_INT > 10) {
                    closeFragmentFrame.setVisibility(View.VISIBLE);
                    AlphaAnimation a = new AlphaAnimation(0.0f, 0.3f);
                    a.setDuration(250);
                    closeFragmentFrame.startAnimation(a);
                }
            }


            //should this be treated as a page view?
            if (purchaseType != 0) {
                // this is a flow change, so send this again
                ZTracker.getInstance().trackCount("page_views", "1", "get_more_chips", "home_page", null);
            }

            // The listener is given the request that was current before this popup's own request
            // replaces it at setBillingRequest below.
            BaseBillingRequest billingReq = billingRequest;
            Integer variant = ExperimentManager.getInstance().getInAppBilling();
            PurchaseBillingListener chipPurchaseListener = new PurchaseBillingListener(this, purchaseListener, itemId, billingReq);


            // With an in-app billing variant set to anything but 3, the default purchase type
            // shows an error popup instead of the buy page; a null variant or a nonzero
            // purchaseType goes on.
            if (variant != null && variant.intValue() != 3 && purchaseType == 0) {
                AppLog.logDebug(TAG3, "Cannot display buyChipsPopupView because incorrect experiment");
                showPurchasePopup(GamePopupView.GamePopupType.BUY_CHIPS_ERROR, BaseBillingRequest.PopupMessage.DEFAULT_ERROR);
            } else {
                ExperimentManager.getInstance().getBuyPageNewThrottle();
                // The view is chosen in a fixed order: throttle value 3 selects the list view, 4
                // selects the FTUE scroll view, otherwise the redesign flag is checked, and the
                // classic view is the final fallback. Each one receives the same arguments.
                if (ExperimentManager.getInstance().getBuyPageNewThrottle() == BUY_CHIPS_LIST_EXPERIMENT) {
                    buyChipsMenu =
                            new BuyChipsPopupViewList(
                                    this,
                                    purchaseType,
                                    defaultItem,
                                    slotName,
                                    getApplicationContext(),
                                    itemId,
                                    autoCloseBuyChipsPage,
                                    from,
                                    chipPurchaseListener);
                } else if (ExperimentManager.getInstance().getBuyPageNewThrottle() == BUY_PAGE_FTUE_EXPERIMENT) {
                    buyChipsMenu =
                            new BuyPagePopupViewListFTUEScroll(
                                    this,
                                    purchaseType,
                                    defaultItem,
                                    slotName,
                                    getApplicationContext(),
                                    itemId,
                                    autoCloseBuyChipsPage,
                                    from,
                                    chipPurchaseListener);
                } else if (ExperimentManager.getInstance().isBuyPageRedesign()) {
                    buyChipsMenu =
                            new RedesignBuyChipsPopupView(this, purchaseType, defaultItem, slotName, getApplicationContext(), itemId, autoCloseBuyChipsPage, from, chipPurchaseListener);

                } else {
                    buyChipsMenu =
                            new BuyChipsPopupView(
                                    this,
                                    purchaseType,
                                    defaultItem,
                                    slotName,
                                    getApplicationContext(),
                                    itemId,
                                    autoCloseBuyChipsPage,
                                    from,
                                    chipPurchaseListener);
                }

                buyChipsMenu.setHiLowCallBack(new HiLoPlayCallback(this));
                // The popup's billing request becomes the current one even if the popup is dropped
                // below for unsupported Google billing.
                setBillingRequest(buyChipsMenu.getBillingRequest());
                if (TabletHelper.isKindleFire()) {
                    AppLog.logDebug(TAG3, "setBillingRequestListener buyChipsBillingRequestListener= " + chipPurchaseListener);
                    // The observer created in onStart is pointed at this popup's listener, so
                    // Amazon purchase results reach the new popup.
                    amazonPurchaseObserver.setBillingListener(chipPurchaseListener);
                }

                if (TabletHelper.isTabletDevice()) {
                    buyChipsMenu.captureViewCenter(getBuyChipsButton());
                    AnimationSet buyChipsAnimation = new AnimationSet(true);
                    // Inside this tablet-only branch the factor is always -1, so the popup slides
                    // down from 500 pixels above while fading in over 500 ms.
                    TranslateAnimation translate = new TranslateAnimation(0.0f, 0.0f, (TabletHelper.isTabletDevice() ? (-1) : 1) * 500, 0.0f);
                    AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
                    buyChipsAnimation.addAnimation(translate);
                    buyChipsAnimation.addAnimation(fade);
                    buyChipsAnimation.setDuration(500);
                    buyChipsAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                    buyChipsMenu.startAnimation(buyChipsAnimation);
                }

                if (forceErase) {
                    buyChipsMenu.setEraseLoss(true);
                }

                //if we are on google and the menu didn't open, clear the reference.
                if (!TabletHelper.isKindleFire() && !isGoogleBillingWorking()) {
                    buyChipsMenu = null;
                } else {
                    SoundManager.playOnce(getApplication(), R.raw.player_menu_appear);
                    refreshChipsPopupLayout();
                    popupFrame.addView(buyChipsMenu);
                }
            }
        }
    }

    /**
     * Requires gamePopup to be the Twice Is Nice popup and purchaseFlags to be non-null; otherwise
     * the exception is logged and no info is set.
     */
    void setTwiceIsNicePurchaseInfo(long twiceIsNiceCreditPrice,
                                            long actualCreditPurchaseGain,
                                            PurchaseFlags purchaseFlags) {
        try {
            ((PurchaseTwiceIsNicePopupView) gamePopup).setPurchaseInfo(twiceIsNiceCreditPrice,
                    actualCreditPurchaseGain,
                    purchaseFlags.twiceIsNicePrice,
                    purchaseFlags.twiceIsNiceProductId,
                    purchaseFlags.twiceIsNicePercentage);
        } catch (Exception e) {
            AppLog.logError(TAG3, "Error setting purchase info for twiceIsNice", e);
        }
    }

    /**
     * Add previously awarded amount to current amount and make total gain amount translated to a String.
     *
     * @param currentMsgs               Array of current Strings representing # chips to be awarded and # chips to be added as a gain
     * @param currentChipsToAwardAmount Amount of chip awards for when buyer took upsell offer
     * @return new chips to be awarded amount
     */
    long applyTwiceIsNiceInfo(String[] currentMsgs, long currentChipsToAwardAmount) {
        try {
            long previousChipsToAwardAmount = ((PurchaseTwiceIsNicePopupView) gamePopup).getChipsToAward();
            currentChipsToAwardAmount += previousChipsToAwardAmount;
            long currentChipsToGainAmount = currentChipsToAwardAmount - previousChipsToAwardAmount * 2;
            String chipsToGainShort = PokerUtil.abbreviateNumberLocale(currentChipsToGainAmount, false);

            if (currentMsgs.length >= 2) {
                currentMsgs[0] = PokerUtil.formatWholeNumber(currentChipsToAwardAmount, false);
                currentMsgs[1] = chipsToGainShort;
            }
        } catch (Exception e) {
            AppLog.logError(TAG3, "Error in initThankYouMessageWithTwiceIsNiceInfo ", e);
        }

        return currentChipsToAwardAmount;
    }

    /**
     * Scans the conditionals in list order and shows only the first eligible RtlTableConditional
     * before returning, so any later eligible ones are ignored. The location is stored for the
     * confirm and cancel handlers to track. A game session is required, since it is read without a
     * check.
     */
    void showNewBuyerUpsell(MenuBarActivity.MarketingLocation marketingLocation) {
        AppLog.logDebug(TAG3, "In showNewBuyerUpsell");
        List<RtlBaseConditional> conditionals = Device.getInstance().getGameSession().getRtlConditionals();
        if (conditionals != null) {
            int conditionsSize = conditionals.size();
            for (int i = 0; i < conditionsSize; i++) {
                RtlBaseConditional currentConditional = conditionals.get(i);
                AppLog.logDebug(TAG3, "condition type = " + currentConditional.toString() + " isEligible = " + String.valueOf(currentConditional.isEligible()) + "condition " + String.valueOf(i) + " of " + conditionsSize);
                if (currentConditional instanceof RtlTableConditional && currentConditional.isEligible()) {
                    AppLog.logDebug(TAG3, "Found a NewBuyerConditional and isEligible ");
                    rtlPopup = new RtlConditionalPopupView(this);
                    rtlPopup.setConditional(currentConditional);
                    this.marketingLocation = marketingLocation;
                    // The conditional is notified before the view is added, so it counts as
                    // displayed even if adding the view fails.
                    currentConditional.onDisplayed(this); // Tell the conditional that it has been displayed
                    popupFrame.addView(rtlPopup);

                    ZTracker.getInstance().trackEvent("dialog", "1", "new_buyer_pricing", "view", marketingLocation.getTrackingName(), "", "", "", "count");
                    ZTracker.getInstance().trackEvent("dialog", "1", "interstitial", "rtl",
                            Integer.toString(currentConditional.getId()),
                            "view", currentConditional.getType().toString(), null, "count");
                    return;
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves touch events to the rest of the dispatch chain instead of
        // consuming them here.
        return false;
    }

    /**
     * Runs the conditional's action and tracks the choice, then removes the popup. The screen
     * finishes unless isFinishSuppressed is true, and that happens even when no RTL popup was
     * showing.
     */
    public void rtlConfirmOnClick(View v) {
        if (rtlPopup != null) {
            RtlBaseConditional conditional = rtlPopup.getConditional();
            if (conditional != null) {
                ZTracker.getInstance().trackEvent("dialog", "1", "interstitial", "rtl",
                        Integer.toString(rtlPopup.getConditional().getId()),
                        "yes", rtlPopup.getConditional().getType().toString(), null, "count");

                rtlPopup.getConditional().execute();

                if (conditional instanceof RtlTableConditional) {
                    trackNewBuyerPricing(marketingLocation, true);
                }
            }

            if (popupFrame != null) {
                popupFrame.removeView(rtlPopup);
            }
            rtlPopup = null;
        }

        if (!isFinishSuppressed()) {
            finish();
        }

    }

    /**
     * Subclasses return true to keep the screen open after an RTL popup choice.
     */
    protected boolean isFinishSuppressed() {
        return false;
    }

    /**
     * Tracks the refusal, removes the popup, and then always opens the lobby with the
     * comingFromLoading extra before optionally finishing this screen.
     */
    public void rtlCancelOnClick(View v) {
        if (rtlPopup != null) {
            RtlBaseConditional conditional = rtlPopup.getConditional();
            if (conditional != null) {
                ZTracker.getInstance().trackEvent("dialog", "1", "interstitial", "rtl",
                        Integer.toString(rtlPopup.getConditional().getId()),
                        "no", rtlPopup.getConditional().getType().toString(), null, "count");

                if (conditional instanceof RtlTableConditional) {
                    trackNewBuyerPricing(marketingLocation, false);
                }
            }

            if (popupFrame != null) {
                popupFrame.removeView(rtlPopup);
            }
            rtlPopup = null;
        }

        Intent intent = new Intent(getApplicationContext(), LobbyActivity.class);
        intent.putExtra("comingFromLoading", true);
        startActivity(intent);
        if (!isFinishSuppressed()) {
            finish();
        }
    }

    /**
     * The location must be non-null because its tracking name is read; the RTL handlers pass the
     * value stored by showNewBuyerUpsell.
     */
    private static void trackNewBuyerPricing(MenuBarActivity.MarketingLocation location, boolean isOkClicked){
        String actionName = isOkClicked ? "open" : "close";
        ZTracker.getInstance().trackEvent("dialog", "1", "new_buyer_pricing", actionName, location.getTrackingName(), "", "", "", "count");
    }

    /** Mobile Web launch */
    protected void openMobileWebPurchase(boolean waitGold) {

        if (Device.getInstance().getDailyDrip().isFirstView()) {

            if (ExperimentManager.getInstance().getDailyDrip() == 4) {
                Device.getInstance().getDailyDrip().setFirstView(false);
                ZTracker.getInstance().trackEvent("purchases", "1", waitGold ? "gold" : "chips", "iap_package", null, "xp", "daily_drip_buy_page", null, "count");
            }

            // Daily Drip MobileWeb
            DailyDripClaimRequest r = new DailyDripClaimRequest();
            r.claim(this, true);
        }
    }

    /**
     * Tablets use this view as the centre from which the buy chips popup is animated.
     */
    protected View getBuyChipsButton() {
        return findViewById(R.id.MenuBar_btnGetChips);
    }

    /**
     * Requires buyChipsMenu to be set. It returns true only when the menu's request is a Google
     * request whose billing is supported, so an Amazon or null request gives false.
     */
    private boolean isGoogleBillingWorking() {
        AppLog.logDebug(TAG3, "In isGoogleBillingWorking. ");
        boolean googleBillingValid = false;
        if (buyChipsMenu.getBillingRequest() instanceof GoogleBillingRequest) {
            // Make sure that IAB is supported
            if (((GoogleBillingRequest) buyChipsMenu.getBillingRequest()).isBillingSupported()) {
                googleBillingValid = true;
            }
        }
        AppLog.logDebug(TAG3, "In isGoogleBillingWorking. googleBillingValid=" + String.valueOf(googleBillingValid));
        return googleBillingValid;
    }

    protected void showFastTablesPurchaseSuccess() {
        // Uses MenuPopupCloseListener instead of ChipPurchasePopupListener, unlike the other
        // purchase messages.
        showGamePopupMessage(GamePopupView.GamePopupType.BUY_CHIPS_ERROR, BaseBillingRequest.PopupMessage.SUCCESSFUL_FAST_TABLES_PURCHASE, null, new MenuPopupCloseListener(this));
    }

    protected void showPurchasePopup(GamePopupView.GamePopupType popupType, BaseBillingRequest.PopupMessage message) {
        showPurchaseMessage(popupType, message, null /* string params */);
    }

    /**
     * Each purchase message gets a ChipPurchasePopupListener holding the message, so the close
     * handling can depend on which message was shown.
     */
    void showPurchaseMessage(GamePopupView.GamePopupType popupType, BaseBillingRequest.PopupMessage message, String[] messageParameters) {
        if (AppLog.DEBUG_BUILD) {
            AppLog.logDebug(TAG3, "In displayChipGiftErrorPopup, message=" + message);
        }
        showGamePopupMessage(popupType, message, messageParameters, new ChipPurchasePopupListener(this, message));
    }

    @Override
    public void onPlayerFolded(ZPlayer player) {
    }

    /**
     * Any existing gamePopup is closed first, even when popupFrame is null and nothing new is
     * shown. Each message chooses the text and sometimes a different popup type, such as
     * BOUGHT_CHIPS for a successful chip purchase.
     */
    private void showGamePopupMessage(GamePopupView.GamePopupType popupType, BaseBillingRequest.PopupMessage message, String[] messageParameters, GamePopupViewListener gpvListener) {
        GamePopupView.GamePopupType popupTypeToSet = popupType;

        if (gamePopup != null) {
            gamePopup.close();
            gamePopup = null;
        }


        if (popupFrame != null) {
            String messageError = null;
            String replacementStringIndicator = null;

            boolean shouldSendMoreParam = false;
            switch (message) {
                case GOOGLE_ERROR:
                    messageError = getResources().getString(R.string.google_chip_products_error);
                    break;
                case PURCHASE_ERROR:
                    messageError = getResources().getString(R.string.chip_purchase_error);
                    break;
                case ZVERIFY_ERROR:
                    messageError = getResources().getString(R.string.chip_zverify_error);
                    break;
                case SUCCESSFUL_CHIP_PURCHASE:
                    popupTypeToSet = GamePopupView.GamePopupType.BOUGHT_CHIPS;
                    messageError = "";
                    // For a successful chip purchase the first parameter becomes the text and the
                    // optional second one the replacement string; missing parameters leave an
                    // empty text.
                    if (messageParameters != null) {
                        if ((messageParameters.length > 0) && (messageParameters[0] != null)) {
                            messageError = messageParameters[0];
                            replacementStringIndicator = (messageParameters.length > 1) ? messageParameters[1] : null;
                            shouldSendMoreParam = true;
                        }
                    }
                    break;

                case TWICE_IS_NICE_NOTICE:
                    popupTypeToSet = GamePopupView.GamePopupType.TWICE_IS_NICE_POPUP_NOTICE;
                    messageError = "";
                    if (messageParameters != null) {
                        if ((messageParameters.length > 0) && (messageParameters[0] != null)) {
                            messageError = messageParameters[0];
                            shouldSendMoreParam = true;
                        }
                    }
                    break;
                case SUCCESSFUL_GOLD_PURCHASE:
                    popupTypeToSet = GamePopupView.GamePopupType.BOUGHT_GOLD;
                    messageError = "";
                    if (messageParameters != null) {
                        if ((messageParameters.length > 0) && (messageParameters[0] != null)) {
                            messageError = messageParameters[0];
                            shouldSendMoreParam = true;
                        }
                    }
                    break;
                case SUCCESSFUL_HILO5_PURCHASE:
                    messageError = getResources().getString(R.string.HILO5_IAB_Complete);
                    shouldSendMoreParam = true;
                    break;
                case PENDING_TRANSACTION_ERROR:
                    messageError = getResources().getString(R.string.IAB_Pending);
                    shouldSendMoreParam = false;
                    break;
                case SUCCESSFUL_FAST_TABLES_PURCHASE:
                    messageError = getResources().getString(R.string.FAST_TABLES_IAB_Complete);
                    shouldSendMoreParam = true;
                    break;
                case SUCCESSFUL_SCRATCHERS_PURCHASE:
                    messageError = getResources().getString(R.string.Scratchers_IAB_Complete);
                    ZTracker.getInstance().trackEvent("dialog",
                            "1",
                            "iap",
                            "scratchers_paid",
                            null,
                            null,
                            "confirm",
                            null,
                            "count");
                    shouldSendMoreParam = true;
                    break;
                default:
                    ZTracker.getInstance().trackCount("page_views", "1", "get_more_chips", "no_chips_avail", null);
                    messageError = getResources().getString(R.string.get_chip_products_error);
                    break;
            }
            AppLog.logWarning(TAG3, "Displaying error message: " + messageError);

            // The parameter array takes one of three shapes: [text]; [text, true] when sharing is
            // enabled; or [text, share flag, replacement] when a replacement exists. For example,
            // a chip purchase with {"3,500", "1.5K"} gives ["3,500", share flag, "1.5K"], while a
            // failure message keeps [text] because its flag for extra parameters stays false.
            Object[] fullParams = new Object[1];
            if (messageError != null) {
                fullParams[0] = messageError;
                if (shouldSendMoreParam) {
                    if (ExperimentManager.getInstance().isShareButtonEnabled().booleanValue()) {
                        fullParams = new Object[2];
                        fullParams[0] = messageError;
                        fullParams[1] = Boolean.valueOf(true);
                    }

                    if (replacementStringIndicator != null) {
                        fullParams = new Object[3];
                        fullParams[0] = messageError;
                        fullParams[1] = ExperimentManager.getInstance().isShareButtonEnabled();
                        fullParams[2] = replacementStringIndicator;
                    }

                }
            }
            gamePopup = GamePopupView.create(getApplicationContext(), gpvListener, popupTypeToSet, fullParams);

            // The notice popup is handed the current buy chips menu, which may be null.
            if (popupTypeToSet == GamePopupView.GamePopupType.TWICE_IS_NICE_POPUP_NOTICE) {
                ((PurchaseTwiceIsNicePopupView) gamePopup).setBuyChipsMenu(buyChipsMenu);
            }

            refreshChipsPopupLayout();
            popupFrame.addView(gamePopup);
            gamePopup.show();
            // Bringing the frame forward keeps the popup above the other views of the activity.
            popupFrame.bringToFront();
            // Clears the launching intent's extras, so later reads of getIntent() in this activity
            // see none.
            getIntent().replaceExtras(new Bundle());
        }
    }

    // Gifts
    public void giftsButtonOnClick(View v) {
        UserProfile userData = null;
        AppLog.logDebug(TAG3, "In giftsButtonOnClick");
        ZTracker.getInstance().trackEvent("game_action", null, "gifts_tray", null, null, "click", null, null, "count");

        SessionData loginData = Device.getInstance().getGameSession();
        if (loginData == null) {
            AppLog.logError(TAG3, "Got null zuser in giftsButtonOnClick");
        } else {
            userData = loginData.getLobby();
        }

        if (userData != null && TabletHelper.isTabletDevice()) {
            SoundManager.playOnce(getApplication(), R.raw.button_click);
            SoundManager.playOnce(getApplication(), R.raw.player_menu_appear);
            GiftFragment giftFragment = new GiftFragment();
            giftFragment.setPendingView(getGiftsButton());
            showMenuFragment(giftFragment);
        }
    }

    View getGiftsButton() {
        return findViewById(R.id.MenuBar_btnGifts);
    }

    /**
     * dismissMenuPanels starts a hide animation without changing visibility, so a stats popup that
     * was open is still VISIBLE at the check below and is not reopened; a second tap therefore
     * closes it. It slides in from 500 pixels above on tablets and from below on phones.
     */
    public void playerButtonOnClick(View v) {
        SoundManager.playOnce(getApplication(), R.raw.button_click);

        CounterEventBuilder event = new CounterEventBuilder(ZTrackEnums.Counter.FLOW, ZTrackEnums.Kingdom.LOBBY, ZTrackEnums.Phylum.MENU);
        event.withZClass(ZTrackEnums.ZClass.PROFILE);
        event.withGenus(ZTrackEnums.Genus.CLICK);
        event.send();

        dismissMenuPanels();
        if (playerStatsPopup.getVisibility() != View.VISIBLE) {
            AnimationSet playerMenuAnimation = new AnimationSet(true);
            TranslateAnimation translate = new TranslateAnimation(0.0f, 0.0f, (TabletHelper.isTabletDevice() ? (-1) : 1) * 500, 0.0f);
            AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
            playerMenuAnimation.addAnimation(translate);
            playerMenuAnimation.addAnimation(fade);
            playerMenuAnimation.setDuration(500);
            playerMenuAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            playerStatsPopup.startAnimation(playerMenuAnimation);
            playerStatsPopup.setVisibility(View.VISIBLE);
            playerStatsPopup.bringToFront();
            SoundManager.playOnce(getApplication(), R.raw.player_menu_appear);

            // Kindle Fire tablets do not get the dimming overlay for the stats popup.
            if (TabletHelper.isTabletDevice() && !TabletHelper.isKindleFire()) {
                closeFragmentFrame.setVisibility(View.VISIBLE);
                AlphaAnimation a = new AlphaAnimation(0.0f, 0.3f);
                a.setDuration(250);
                closeFragmentFrame.startAnimation(a);
            }
        }
    }

    /**
     * Uses the current game type's URL code as the source, or "lobby" when there is none; a poker
     * service must exist.
     */
    public void chipsButtonOnClick(View v) {
        GameType gameType = Device.getInstance().getPokerService().getGameType();
        chipsButtonOnClick(v, gameType != null ? gameType.getUrlCode() : "lobby");
    }

    /**
     * Unsecured guests are sent to the guest creation screen first;
     * everyone else toggles the buy chips popup.
     */
    public void chipsButtonOnClick(View v, String from) {
        AppLog.logDebug(TAG3, "In chipsButtonOnClick");

        // Track Through IABUtil
        CounterEventBuilder event = new CounterEventBuilder(ZTrackEnums.Counter.PURCHASES, ZTrackEnums.Kingdom.STORE, IabHelper.getTrackingPhylum());
        event.withGenus(ZTrackEnums.Genus.CLICK);
        event.send();

        UserProfile userData = null;
        SessionData loginData = Device.getInstance().getGameSession();
        if (loginData != null) {
            userData = loginData.getLobby();
        }
        if (userData == null) {
            AppLog.logError(TAG3, "Got null zuser in chipsButtonOnClick");
        } else {
            SoundManager.playOnce(getApplication(), R.raw.button_click);

            // Open guest creation screen if guest can hit limit
            if (!userData.isLoggedIn() || userData.hasSnidFlag() || Device.getInstance().getAccountEmail() != null || TabletHelper.isKindleFire()) {

                if (gamePopup != null) {
                    gamePopup.onHidden();
                    gamePopup.close();
                    gamePopup = null;
                }
                if (buyChipsMenu != null) {
                    dismissBuyChipsPopup();
                } else {
                    ChipPurchaseListener purchaseListener = null;
                    String currentGameType = IabHelper.getTrackingPhylum().getValue();


                    showBuyChipsForSource(purchaseListener, currentGameType);
                }
            } else {
                try {
                    Intent intent = new Intent().setClass(this, SecuredGuestCreateActivity.class);
                    intent.putExtra("EXTRA_SOURCE", "get_chips");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    ZTracker.getInstance().trackEvent("dialog", null, "pop_up", "guest_convert", "get_chips", null, "view", null, null);
                } catch (Exception e) {
                    AppLog.logError(TAG3, "Error starting guest creation activity", e);
                }
            }
        }
    }

    /**
     * Each call creates and attaches a new three-item popup without checking for an existing one,
     * and its billing request replaces the current one.
     */
    public void showThreeOptionBuyPage(MenuBarActivity.MarketingLocation location) {
        AppLog.logDebug(TAG3, "In showThreeOptionBuyPage");
        MenuBarBillingListener buyChipsbillingListener = new MenuBarBillingListener(this);
        threeItemPopup = new BuyChipsThreeItemPopupView(this, getApplicationContext(), buyChipsbillingListener, location);
        BaseBillingRequest request = threeItemPopup.getBillingRequest();
        AppLog.logDebug(TAG3, "New buychipsThreeItem GoogleBillingRequest =" + request);
        setBillingRequest(request);
        popupFrame.addView(threeItemPopup);
    }

    public void friendsButtonOnClick(View v) {
        friendsButtonOnClick(v, false);
    }

    /**
     * Tracks a page view for every user with a profile, but opens the send chips fragment only on
     * tablets; the BuddyMissed argument is added only when asked for.
     */
    public void friendsButtonOnClick(View v, boolean showBuddyMissed) {
        AppLog.logDebug(TAG3, "In friendsButtonOnClick");

        UserProfile userData = null;
        SessionData loginData = Device.getInstance().getGameSession();
        if (loginData != null) {
            userData = loginData.getLobby();
        }

        if (userData == null) {
            AppLog.logError(TAG3, "Got null zuser in chipsButtonOnClick");
        } else {

            SoundManager.playOnce(getApplication(), R.raw.button_click);
            // this is a flow change, so send this again
            ZTracker.getInstance().trackCount("page_views", "1", "get_more_chips", "home_page", null);

            if (TabletHelper.isTabletDevice()) {
                ZTracker.getInstance().trackEvent("game_action", null, "send_chips", null, null, "click", null, null, "count");


                SoundManager.playOnce(getApplication(), R.raw.button_click);
                SoundManager.playOnce(getApplication(), R.raw.player_menu_appear);
                SendChipsFragment sendChipFragment = new SendChipsFragment();
                sendChipFragment.setPendingView(getSendChipsButton());

                if (showBuddyMissed) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("BuddyMissed", true);
                    sendChipFragment.setArguments(bundle);
                }
                showMenuFragment(sendChipFragment);
            }
        }
    }

    public View getSendChipsButton() {
        return findViewById(R.id.MenuBar_btnSendChips);
    }

    public void socialButtonOnClick(View v) {
        AppLog.logDebug(TAG3, "In socialButtonOnClick");

        // While the slots game is visible, the click is ignored before the button is disabled.
        if (SlotsGameActivity.activityVisible) {
            AppLog.logDebug(TAG3, "Disable show social feed when Slots Game is active");
            return;
        }

        UserProfile userData = null;
        SessionData loginData = Device.getInstance().getGameSession();
        if (loginData != null) {
            userData = loginData.getLobby();
        }
        // The button is disabled even if no profile is found, and stays disabled until onResume
        // enables it again.
        if (socialButton != null) {
            socialButton.setEnabled(false);
        }

        if (userData == null) {
            AppLog.logError(TAG3, "Got null zuser in socialButtonOnClick");
        } else {

            SoundManager.playOnce(getApplication(), R.raw.button_click);
            ZTracker.getInstance().trackEvent("social_news_feed", "1", "lobby", "card_click", null, null, null, null, "count");

            // Tablets open the send chips fragment here; phones start SocialActivity with a chosen
            // tab.
            if (TabletHelper.isTabletDevice()) {
                SoundManager.playOnce(getApplication(), R.raw.button_click);
                SoundManager.playOnce(getApplication(), R.raw.player_menu_appear);
                showMenuFragment(new SendChipsFragment());
            } else {
                ZTracker.getInstance().trackEvent("game_action", null, "gifts_tray", null, null, "click", null, null, "count");
                CounterEventBuilder event = new CounterEventBuilder(ZTrackEnums.Counter.FLOW, ZTrackEnums.Kingdom.LOBBY, ZTrackEnums.Phylum.MENU);
                event.withZClass(ZTrackEnums.ZClass.GIFTS);
                event.withGenus(ZTrackEnums.Genus.CLICK);
                event.send();
                Intent intent = new Intent().setClass(this, SocialActivity.class);
                // Go Leaderboard or Friend News Feed or Chips Gifts tracker
                if (SocialNewsFeedManager.getInstance().isNotRestricted() && SocialNewsFeedManager.getInstance().getFeeds() != null
                        && SocialNewsFeedManager.getInstance().countUnprocessedExcludingType(LivePokerNotificationFriendFeed.FeedType.GIFT) > 0 && !Device.getInstance().isFriendFeedSuppressed()) {
                    intent.putExtra("tab_to_show", SocialTabControl.SocialTab.TAB_FRIEND_FEEDS.getValue());
                } else if (Device.getInstance().getChipGiftsUserData().getUnclaimedCount() > 0 || !ExperimentManager.getInstance().isLeaderboardsEligible()) {
                    intent.putExtra("tab_to_show", SocialTabControl.SocialTab.TAB_GIFTS.getValue());
                    // tracker point
                    CounterEventBuilder giftTrayEvents = new CounterEventBuilder(ZTrackEnums.Counter.SOCIAL, ZTrackEnums.Kingdom.GIFT_CHIPS, ZTrackEnums.Phylum.GIFTS_TRAY);
                    giftTrayEvents.withGenus(ZTrackEnums.Genus.VIEW);
                    giftTrayEvents.send();
                } else {
                    intent.putExtra("tab_to_show", SocialTabControl.SocialTab.TAB_LEADERBOARD.getValue());
                }

                intent.putExtra("overrideAnimation", ScreenActivity.TransitionAnimationType.ANIMATION_NORMAL.toString());
                startActivity(intent);
                applyEnterAnimation(ScreenActivity.TransitionAnimationType.ANIMATION_NORMAL);
            }
        }
    }

    public void settingsButtonOnClick(View v) {
        SoundManager.playOnce(getApplication(), R.raw.button_click);

        // this is a flow change, so send this again
        ZTracker.getInstance().trackCount("page_views", "1", "gifts", null, null);

        CounterEventBuilder settingsEvent = new CounterEventBuilder(ZTrackEnums.Counter.FLOW, ZTrackEnums.Kingdom.LOBBY, ZTrackEnums.Phylum.MENU);
        settingsEvent.withZClass(ZTrackEnums.ZClass.SETTINGS);
        settingsEvent.withGenus(ZTrackEnums.Genus.CLICK);
        settingsEvent.send();

        // Checks isTablet with a context rather than isTabletDevice. The fragment's three callback
        // sets are given this activity before the fragment is shown.
        if (TabletHelper.isTablet(getApplicationContext())) {
            SoundManager.playOnce(getApplication(), R.raw.player_menu_appear);

            SettingsFragment settingsFragment = new SettingsFragment();
            settingsFragment.setPendingView(getSettingsButton());

            settingsFragment.defaultCallbacks.setActivity(this);
            settingsFragment.guestCallbacks.setActivity(this);
            settingsFragment.securedCallbacks.setActivity(this);
            showMenuFragment(settingsFragment);
        } else {
            Intent intent =
                    new Intent().setClass(this, SettingsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    View getSettingsButton() {
        return findViewById(R.id.settingsButton);
    }

    /**
     * Opens guest creation with the "corner" source; a failure to start it is only logged.
     */
    public void guestCreateButtonOnClick(View v) {
        SoundManager.playOnce(getApplication(), R.raw.button_click);
        try {
            Intent intent = new Intent().setClass(this, SecuredGuestCreateActivity.class);
            intent.putExtra("EXTRA_SOURCE", "corner");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            ZTracker.getInstance().trackEvent("dialog", null, "pop_up", "guest_convert", "corner", null, "view", null, null);
        } catch (Exception e) {
            AppLog.logError(TAG3, "Error starting guest creation activity", e);
        }
    }

    /**
     * The button stays disabled until onResume. Tablets show the Facebook requests view in
     * popupFrame with a weak reference to this activity; phones start the invite screen, sending
     * "0" as the referral target when no settings are available.
     */
    public void addFriendsButtonOnClick(View v) {
        if (addFriendsButton != null) {
            addFriendsButton.setEnabled(false);
        }
        if (TabletHelper.isTablet(getApplicationContext())) {
            dismissMenuPanels();

            SoundManager.playOnce(getApplication(), R.raw.button_click);
            SoundManager.playOnce(getApplication(), R.raw.player_menu_appear);

            FBRequestsView requestsView = new FBRequestsView(this);
            requestsView.setParentContex(new WeakReference<>(this));
            popupFrame.addView(requestsView);
        } else {
            SoundManager.playOnce(LivePokerApplication.getContext(), R.raw.button_click);
            ZTracker.getInstance().trackCount("invites", "1", "gifts", null, null);
            FbViralInfo firstVisit = Device.getInstance().getPokerService().getGameSettings();
            Intent intent = new Intent(getApplicationContext(), FbFriendInviteActivity.class);
            intent.putExtra("bonusamount", getResources().getString(R.string.FBVirals_Reward_Amount));
            intent.putExtra("bonustarget", firstVisit == null ? "0" : String.valueOf(firstVisit.getMinimumReferralCount()));
            startActivity(intent);
        }
    }

    /**
     * Only tablets with a lobby profile get the leaderboard fragment; on phones this handler just
     * plays the click sound.
     */
    public void leaderboardsButtonOnClick(View v) {
        AppLog.logDebug(TAG3, "In leaderboardsButtonOnClick");

        UserProfile userData = null;
        SessionData loginData = Device.getInstance().getGameSession();
        if (loginData != null) {
            userData = loginData.getLobby();
        }

        if (userData == null) {
            AppLog.logError(TAG3, "Got null zuser in leaderboardsButtonOnClick");
        } else {
            SoundManager.playOnce(getApplication(), R.raw.button_click);

            if (TabletHelper.isTabletDevice()) {
                SoundManager.playOnce(getApplication(), R.raw.player_menu_appear);
                LeaderboardFragment leaderboardFragment = new LeaderboardFragment();
                leaderboardFragment.setPendingView(getLeaderboardButton());
                showMenuFragment(leaderboardFragment);
            }
        }
    }

    protected View getLeaderboardButton() {
        return findViewById(R.id.MenuBar_btnLeaderboard);
    }

    public void backgroundOnClick(View v) {
        dismissMenuPanels();
    }

    /**
     * The fragment is removed with commit(), which can throw after state is saved; that is caught
     * and the field then stays set. The stats and buy popups only get hide animations here, and
     * their listeners finish the work when the animations end, so buyChipsMenu is not nulled by
     * this method. The stats popup must exist, since its visibility is read without a check.
     */
    protected void dismissMenuPanels() {
        if (currentFragment != null) {

            try {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.menu_fragment_in, R.anim.menu_fragment_out);
                transaction.remove(currentFragment);
                transaction.commit();
                currentFragment = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (playerStatsPopup.getVisibility() == View.VISIBLE) {
            AnimationSet playerMenuAnimation = new AnimationSet(true);
            TranslateAnimation translate = new TranslateAnimation(0.0f,
                    0.0f,
                    0.0f,
                    (TabletHelper.isTabletDevice() ? (-1) : 1 ) * 500);
            AlphaAnimation fade = new AlphaAnimation(1.0f, 0.0f);
            playerMenuAnimation.addAnimation(translate);
            playerMenuAnimation.addAnimation(fade);
            playerMenuAnimation.setDuration(500);
            playerMenuAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            playerMenuAnimation.setAnimationListener(new MenuBarShowHideListener(this));

            playerStatsPopup.startAnimation(playerMenuAnimation);
            SoundManager.playOnce(getApplication(), R.raw.player_menu_disappear);
        }

        if (buyChipsMenu != null) {

            AnimationSet buyChipsMenuAnimation = new AnimationSet(true);
            TranslateAnimation translate =
                    new TranslateAnimation(
                            0.0f,
                            0.0f,
                            0.0f,
                            (TabletHelper.isTabletDevice() ? (-1) : 1) * 500
                    );
            AlphaAnimation fade = new AlphaAnimation(1.0f, 0.0f);
            buyChipsMenuAnimation.addAnimation(translate);
            buyChipsMenuAnimation.addAnimation(fade);
            buyChipsMenuAnimation.setDuration(500);
            buyChipsMenuAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            buyChipsMenuAnimation.setAnimationListener(new MenuBarAnimationEndListener(this));

            buyChipsMenu.startAnimation(buyChipsMenuAnimation);
            onBuyChipsPopupDismissed();
        }

        // Only a visible overlay is faded out, and its listener acts when the fade ends.
        if (closeFragmentFrame != null) {
            if (closeFragmentFrame.getVisibility() == View.VISIBLE) {
                AlphaAnimation a = new AlphaAnimation(0.3f, 0.0f);
                a.setDuration(250);
                closeFragmentFrame.startAnimation(a);
                a.setAnimationListener(new CloseFragmentFadeListener(this));
            }
        }
    }

    /**
     * If the stats popup or buy popup is open, everything is closed and the new fragment added.
     * Otherwise the menu toggles: with a SettingsFragment open, another SettingsFragment only
     * closes it, while a GiftFragment replaces it.
     */
    protected void showMenuFragment(Fragment fragment) {
        if (playerStatsPopup.getVisibility() != View.VISIBLE && buyChipsMenu == null) {
            if (currentFragment == null) {
                addMenuFragment(fragment);
            } else {
                // a second click on the same kind of menu only closes it
                boolean isOtherFragmentType = !(currentFragment.getClass().equals(fragment.getClass()));
                dismissMenuPanels();
                if (isOtherFragmentType) {
                    addMenuFragment(fragment);
                }
            }
        } else {
            this.dismissMenuPanels();
            addMenuFragment(fragment);
        }
    }

    /**
     * commitAllowingStateLoss lets a fragment be added after the state has been saved without
     * throwing. Nothing happens while fragmentContainerId is 0, and a successful add dims the
     * background on API levels above 10.
     */
    protected void addMenuFragment(Fragment fragment) {
        try {
            if (fragmentContainerId != 0) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.menu_fragment_in,
                        R.anim.menu_fragment_out);
                transaction.add(fragmentContainerId, fragment);
                transaction.commitAllowingStateLoss();
                currentFragment = fragment;
                if (Build.VERSION.SDK_INT > 10) {
                    closeFragmentFrame.setVisibility(View.VISIBLE);
                    AlphaAnimation a = new AlphaAnimation(0.0f, 0.3f);
                    a.setDuration(250);
                    closeFragmentFrame.startAnimation(a);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only closes the current fragment on tablets; no new fragment is opened here.
     */
    public void sendChipsButtonOnClick(View v) {
        if (TabletHelper.isTablet(getApplicationContext())) {
            ZTracker.getInstance().trackEvent("game_action", null, "send_chips", null, null, "click", null, null, "count");
            if (currentFragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.menu_fragment_in, R.anim.menu_fragment_out);
                transaction.remove(currentFragment);
                transaction.commit();
                currentFragment = null;
            }
        }
    }

    /**
     * Refreshes the player info once friends load, since the menu bar shows player data.
     */
    public void onFriendsLoaded(FriendList friendList,
                                Collection<Friend> ptFriends) {
        if (menuBarView != null) {
            menuBarView.refreshPlayerInfo();
        }
    }

    @Override
    public void onCloseClicked() {
        dismissPlayWithFbPopup();
    }

    /**
     * Closes the popup before leaving for the login screen, which also finishes this activity.
     */
    @Override
    public void onFacebookConnectClicked() {
        dismissPlayWithFbPopup();
        launchLoginScreen();
        ZTracker.getInstance().trackEvent("fb_prompt", "1", "shoot_outs", null, null, null, "clicked", null, "count");
    }

    @Override
    public void onCancelClicked() {
        dismissPlayWithFbPopup();
    }

    @Override
    public void onFbPopupDismissed(PlayWithFBPopupView.FbPopupFeatureOrigin origin) {
    }

    /**
     * The fade-out is started but the view is removed straight away; the listener is cleared so
     * the removed popup no longer calls back here.
     */
    protected void dismissPlayWithFbPopup() {
        if (playWithFbPopup != null) {
            Animation a = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
            a.setDuration(300);
            playWithFbPopup.startAnimation(a);
            popupFrame.removeView(playWithFbPopup);
            playWithFbPopup.setListener(null);
            playWithFbPopup = null;
        }
    }

    @Override
    public void onFacebookLoginSelected() {
        dismissSecuredGuestPopup();
        launchLoginScreen();
    }

    @Override
    public void onSecuredGuestLoginSelected() {
        dismissSecuredGuestPopup();
        startActivity(new Intent().setClass(getApplicationContext(), SecuredGuestLoginActivity.class));
    }

    /**
     * Runs any queued UI action only after the popup is gone, then clears it so it cannot run
     * twice.
     */
    @Override
    public void onSecuredGuestPopupClosed() {
        dismissSecuredGuestPopup();
        if (pendingUiAction != null) {
            runOnUiThread(pendingUiAction);
            pendingUiAction = null;
        }
    }

    protected void dismissSecuredGuestPopup() {
        if (securedGuestPopup != null) {
            popupFrame.removeView(securedGuestPopup);
            securedGuestPopup = null;
        }
    }

    /**
     * The message text is applied only when the created popup is a GenericPopupView; any earlier
     * secondary popup reference is overwritten.
     */
    @Override
    public void onErrorMessage(String message) {
        secondaryGamePopup =
                GamePopupView.create(
                        getApplicationContext(),
                        null,
                        GamePopupView.GamePopupType.CUSTOM_ERROR,
                        (Object[]) null);
        if (secondaryGamePopup instanceof GenericPopupView) {
            ((GenericPopupView) secondaryGamePopup).setMessage(message);
        }
        secondaryGamePopup.setListener(new NewsLinkPopupListener(this, secondaryGamePopup));
        popupFrame.addView(secondaryGamePopup);
        secondaryGamePopup.show();
    }

    /**
     * Shows the received news as a NEWS popup in the secondary slot, replacing the reference kept
     * there.
     */
    @Override
    public void onNewsReceived(DialogInfo dialog) {
        secondaryGamePopup =
                GamePopupView.create(
                        getApplicationContext(),
                        null,
                        GamePopupView.GamePopupType.NEWS,
                        dialog);
        secondaryGamePopup.setListener(new NewsLinkPopupListener(this, secondaryGamePopup));
        popupFrame.addView(secondaryGamePopup);
        secondaryGamePopup.show();
    }

    @Override
    public void onSecuredGuestCreated() {
        launchSecuredGuestLogin();
    }

    public void onFriendsLoadFailed(FriendList result, Exception e) {
    }

    /**
     * Opens the game screen only when the login info carries a room to rejoin.
     */
    @Override
    public void onTableStateChanged(LoginInfo loginInfo) {
        if (loginInfo.hasRejoinRoom()) {
            startActivity(new Intent(getApplicationContext(), LivePokerGameActivity.class));
        }
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onStarted() {
        // A start event from the game service shows the login failure message through the override
        // below.
        showLoginFailErrorMessage();
    }

    /**
     * The table callbacks that follow have empty bodies in this class; a subclass overrides the
     * ones it needs.
     */
    @Override
    public void onSeatChanged(int seatId, int avatarId) {
    }

    @Override
    public void onLobbyEntered() {
    }

    @Override
    public void onHandEnded() {
    }

    @Override
    public void onLobbyLeft() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onBetUpdated(int value) {
    }

    @Override
    public void onPlayerJoined(ZPlayer player) {
    }

    @Override
    public void onPlayerLeft(ZPlayer player) {
    }

    @Override
    public void onUpdateFinished() {
    }

    @Override
    public void onPotUpdated(long amount, long potsplit) {
    }

    @Override
    public void onTurnChanged(int seatId) {
    }

    @Override
    public void onPlayerChipsChanged(ZPlayer player, long value) {
    }

    @Override
    public void onPlayerWon(ZPlayer player) {
    }

    @Override
    public void onPlayerSatOut(ZPlayer player) {
    }

    @Override
    public void onPlayerAllIn(ZPlayer player, long allInBet) {
    }

    @Override
    public void onPlayerCalled(ZPlayer player, long call) {
    }

    @Override
    public void onPlayerBetChanged(ZPlayer player, long bet) {
    }

    @Override
    public void onBoardUpdated(Collection<Card> board) {
    }

    @Override
    public void onHoleCardsUpdated(Collection<Card> holeCards) {
    }

    @Override
    public void onCommunityCardsUpdated(Collection<Card> cards) {
    }

    @Override
    public void onCardDealt(Card card) {
    }

    @Override
    public void onCardRemoved(Card card) {
    }

    @Override
    public void onTimerTick(long time) {
    }

    @Override
    public void onAnteUpdated(long antes, long blinds) {
    }

    @Override
    public void onPlayerSatIn(ZPlayer player) {
    }

    @Override
    public void onPlayerRaised(ZPlayer player, long raise) {
    }

    @Override
    public void onRoomChanged(PlayerIdList players) {
    }

    @Override
    public void onWinnersUpdated(Collection<Winner> winners) {
    }

    @Override
    public void onPlayersUpdated(Collection<PlayerHoleCards> players) {
    }

    @Override
    public void onChatMessage(int seatId, String message) {
    }

    @Override
    public void onPlayerChecked(ZPlayer player) {
    }

    @Override
    public void onRoundsUpdated(Collection<OfferGroup> rounds) {
    }

    @Override
    public void onRoundUpdated(OfferGroup offerGroup, Collection<Offer> offers) {
    }

    @Override
    public void onHandResult(Offer offer, ZPlayer sender, ZPlayer receiver) {
    }

    @Override
    public void onNotificationReceived(int seatId, String property, String notificationType) {
    }

    /**
     * Each time update only refreshes the player info shown on the menu bar.
     */
    @Override
    public void onTimeUpdated(Long time) {
        if (menuBarView != null) {
            menuBarView.refreshPlayerInfo();
        }
    }

    /**
     * A gold value of 0 or more is stored through setTimeout, which is the same value
     * openTournamentSelection compares against; a negative value such as -1 is ignored, but the
     * menu is still refreshed. The gold argument must be non-null.
     */
    @Override
    public void onScoresUpdated(Integer player, Integer wins, Integer netWinnings, Integer threeJokers, Integer heartsQ, Integer gold) {
        LivePokerService ls = Device.getInstance().getPokerService();
        LoginInfo loginInfo = (ls == null) ? null : ls.getGameInfo();
        if (loginInfo != null && gold.intValue() >= 0) {
            loginInfo.setTimeout((long) gold.intValue());
            AppLog.logDebug(TAG3, "In notifyGetUserInfo. Update Gold to " + Integer.toString(gold.intValue()));
        }
        if (menuBarView != null) {
            menuBarView.refreshPlayerInfo();
        }
        AppLog.logDebug(TAG3, "In notifyGetUserInfo");
    }

    @Override
    public void onTournamentUpdated() {
    }

    @Override
    public void onBlindsIncreased() {
    }

    @Override
    public void onHandStarted() {
    }

    /**
     * When Facebook is logged in, the cached session is reopened each time this callback arrives.
     */
    @Override
    public void onDealerChanged() {
        if (Device.getInstance().isFacebookLoggedIn()) {
            refreshFacebookSession();
        }
    }

    protected void refreshFacebookSession() {
        // Reopens the cached Facebook session; the Facebook app id is kept as the device uuid.
        FacebookClient.loginFromCache(this, Device.getUuid(), null);
    }

    @Override
    public void onTableClosed() {
    }

    @Override
    public void onTableOpened() {
    }

    @Override
    public void onCasinoLoggedIn() {
    }

    @Override
    public void onSeatsUpdated(int[] seats) {
    }

    @Override
    public void onMessageUpdated(String property, String messageKey) {
    }

    @Override
    public void onPropertyUpdated(String property, String propertyKey) {
    }

    @Override
    public void onErrorReceived(TournamentData tournament) {
    }

    /**
     * Acts only while a shootout is pending and clears the flag first, so a second response does
     * nothing. This screen finishes before the selection screen starts with a fade.
     */
    @Override
    public void onResponseReceived(ShootoutData response) {
        if (shootoutPending) {
            // shootout pending, we can go now
            this.shootoutPending = false;

            finish();
            SoundManager.playOnce(getApplication(), R.raw.button_click);

            Intent openGame = new Intent(getApplicationContext(), ShootoutSelectionActivity.class);
            startIntentWithTransition(openGame, ScreenActivity.TransitionAnimationType.ANIMATION_FADE);
            overridePendingTransition(this, android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onCountUpdated(Integer countUpdate) {
    }

    @Override
    public void onStackUpdated(int seat, int status) {
    }

    @Override
    public void onTableSettingsUpdated(SmartFoxTableSettings table) {
    }

    @Override
    public void onTableUpdated(int gameName,
                               long tableId, int smallBlind, long entryFee, long prizePool) {
    }

    /**
     * Adds a debug log before calling the superclass message.
     */
    @Override
    public void showLoginFailErrorMessage() {
        AppLog.logDebug(TAG3, "In showLoginFailErrorMessage");
        super.showLoginFailErrorMessage();
    }

    /**
     * Shows the same failure message, but calls the superclass method directly rather than going
     * through the override above.
     */
    @Override
    public void onTimeout() {
        AppLog.logDebug(TAG3, "In notifyOauthFail");
        super.showLoginFailErrorMessage();
    }

    @Override
    public void onReconnected() {
    }

    public void scratchersButtonOnClick(View v) {
    }

    /**
     * Removes the popup and tracks the close with the given source.
     */
    public void onSweepstakesClosed(String from) {
        dismissSweepstakesPopup();

        ZTracker.getInstance().trackEvent("dialog", null, "sweepstakes", from, "click", null, "close", null, "count");
    }

    protected void dismissSweepstakesPopup() {
        if (sweepstakesPopup != null) {
            popupFrame.removeView(sweepstakesPopup);
            sweepstakesPopup = null;
        }
    }

    /**
     * Removes the popup and then runs the chips button flow with a null view and the given source;
     * if a buy popup is already open, that flow closes it instead of opening one.
     */
    public void onSweepstakesOpened(String from) {
        dismissSweepstakesPopup();
        chipsButtonOnClick(null, from);
        ZTracker.getInstance().trackEvent("dialog", null, "sweepstakes", from, "click", null, "open", null, "count");
    }

    /**
     * Any existing sweepstakes popup is removed first, so only one is attached at a time.
     */
    protected void showSweepstakesPopup(String from) {
        dismissSweepstakesPopup();
        sweepstakesPopup = new SweepstakesPopupView(this, from);
        popupFrame.addView(sweepstakesPopup);
        ZTracker.getInstance().trackEvent("dialog", null, "sweepstakes", from, "view", null, null, null, "count");
    }

    public MenuBarView getMenuBarView() {
        return menuBarView;
    }

    /**
     * Resets the corner image to its non-drip look. Phone game tables use the decorator view,
     * which is hidden, and elsewhere the default drawable is restored.
     */
    public void updateCornerChipsIcon() {
        ImageView cornerChipsImage = (ImageView) findViewById(R.id.menuBar_cornerChips_image);

        if (this instanceof LivePokerGameActivity && !TabletHelper.isTabletDevice()) {
            cornerChipsImage = (ImageView) findViewById(R.id.LivePokerGame_buyChipsButton_dripDecorator);
        }

        if (cornerChipsImage != null) {

            cornerChipsImage.clearAnimation();

            if (this instanceof LivePokerGameActivity && !TabletHelper.isTabletDevice()) {
                cornerChipsImage.setVisibility(View.GONE);
            } else {
                cornerChipsImage.setImageResource(R.drawable.bb_getchips_cornerchips);
            }
        }
    }


    /**
     * Only a successful claim changes anything. A positive chip amount is stored through setPoints
     * when game info exists, which assumes a poker service is present. The icon is reset and the
     * menu refreshed.
     */
    @Override
    public void onClaimResult(boolean claimed, long chips) {
        if (claimed) {
            updateCornerChipsIcon();

            MenuBarView menuBar = getMenuBarView();
            if (chips > 0 && Device.getInstance().getPokerService().getGameInfo() != null) {
                Device.getInstance().getPokerService().getGameInfo().setPoints(chips);
            }
            if (menuBar != null) {
                menuBar.refreshPlayerInfo();
            }
        }
    }

    @Override
    public void onBlindUpdated(long seconds) {
    }

    @Override
    public void onRoundEnded(int turnTime) {
    }

    public void onClaimStarted() {
    }

    public void onClaimFinished() {
    }

    /**
     * The banner resolution is 1 for densities of 160 dpi or less and 3 for anything higher, so a
     * 240 dpi screen sends 3. A JSONException is only printed, and the request is still sent with
     * whatever the object holds; ClaimResultListener gets the reply.
     */
    public void claimTimedIncentReward() {

        JSONObject postData = new JSONObject();
        try {
            int dpi = this.getResources().getDisplayMetrics().densityDpi;
            int offerSize = dpi <= 160 ? 1 : 3;
            postData.put("bannerResolution", offerSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        FeatureRequestSender requestSender = new FeatureRequestSender("TimedIncentPN_ClaimReward.php", postData);
        requestSender.sendWithListener(new ClaimResultListener(this));
    }

/**
 * Locations that choose the tracking label for new buyer pricing events; showNewBuyerUpsell stores
 * one for the RTL handlers.
 */
public enum MarketingLocation {
        ABANDON,
        RTL;

        /**
         * ABANDON maps to "buy_abandon" and RTL to "rtl"; the empty string is returned only for a
         * value that matches neither.
         */
        public String getTrackingName() {
            return equals(ABANDON) ?
                    "buy_abandon" :
                    equals(RTL) ?
                            "rtl" :
                            "";
        }
    }
}
