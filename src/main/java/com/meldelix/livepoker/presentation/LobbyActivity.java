/*
 * Runs the app's main lobby screen. It builds the smart-lobby card layout, sends card, banner,
 * notification and beam-invite taps to the game screens, and decides on each start which popups,
 * promos and auto-launched games the player sees. onCreate builds the layout and controllers,
 * onStart re-reads the session held by Device and runs the startup popup chain, and onResume
 * refreshes badges and replays intent extras through checkExtras. Most decisions read the shared
 * singletons Device, Settings and ExperimentManager, plus static flags that outlive any one
 * instance. Timers, delayed runnables and popups started here are cancelled or removed in onStop
 * and onDestroy.
 */
package com.meldelix.livepoker.presentation;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelix.casino.slots.CasinoSlotsLobbyActivity;
import com.meldelix.casino.slots.SlotMachineData;
import com.meldelix.casino.slots.SlotsGame;
import com.meldelix.livepoker.LoginInfo;
import com.meldelix.livepoker.RatingPrompt;
import com.meldelix.livepoker.ChipGiftsUserData;
import com.meldelix.livepoker.GiftEducation;
import com.meldelix.livepoker.GameType;
import com.meldelix.livepoker.HomeShortcutPrompt;
import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.LivePokerListener;
import com.meldelix.livepoker.LivePokerService;
import com.meldelix.livepoker.LivePokerService.JoinMethod;
import com.meldelix.livepoker.LoginType;
import com.meldelix.livepoker.TableJoinRequest;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.ZPokerService;
import com.meldelix.livepoker.application.GameConfig;
import com.meldelix.livepoker.application.LivePokerGameContext;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.happyhours.HappyHourEvent;
import com.meldelix.livepoker.happyhours.HappyHourActivity;
import com.meldelix.livepoker.happyhours.HappyHourDailyTracker;
import com.meldelix.livepoker.happyhours.HappyHourData;
import com.meldelix.livepoker.leaderboard.LeaderboardManager;
import com.meldelix.livepoker.leaderboard.LeaderboardTrayView;
import com.meldelix.livepoker.listeners.FBViralsRequestListener;
import com.meldelix.livepoker.listeners.ChipPurchaseListener;
import com.meldelix.livepoker.marketbanners.FriendMarketingBanner;
import com.meldelix.livepoker.marketbanners.MarketingBanner;
import com.meldelix.livepoker.marketbanners.MarketingBannerManager;
import com.meldelix.livepoker.marketbanners.listeners.MarketingBannerActionListener;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.mobileweb.FacebookViralsRequest;
import com.meldelix.livepoker.mobileweb.MWNotifications;
import com.meldelix.livepoker.mobileweb.MWNotifications.MWNotificationObserver;
import com.meldelix.livepoker.mobileweb.MobileWebMessage;
import com.meldelix.livepoker.mobileweb.MobileWebRequests;
import com.meldelix.livepoker.mobileweb.ajax.FeatureRequestSender;
import com.meldelix.livepoker.mobileweb.ajax.FeatureResponse;
import com.meldelix.livepoker.mobileweb.ajax.OnFeatureRequestResponseListener;
import com.meldelix.livepoker.oneonone.controller.OOOGameListController;
import com.meldelix.livepoker.oneonone.data.GameList;
import com.meldelix.livepoker.oneonone.presentation.OOOFutePopupView;
import com.meldelix.livepoker.oneonone.presentation.OOOMovesActivity;
import com.meldelix.livepoker.onlinefriends.FriendRoom;
import com.meldelix.livepoker.onlinefriends.OnlineFriend;
import com.meldelix.livepoker.onlinefriends.OnlineFriendsController;
import com.meldelix.livepoker.onlinefriends.OnlineFriendsListener;
import com.meldelix.livepoker.payments.GoogleBillingRequest;
import com.meldelix.livepoker.payments.IabHelper;
import com.meldelix.livepoker.payments.ItemProductsRequestListener;
import com.meldelix.livepoker.presentation.MenuBarActivity.MarketingLocation;
import com.meldelix.livepoker.presentation.ScreenActivity.TransitionAnimationType;
import com.meldelix.livepoker.presentation.activites.tableselection.BuyIntoTableSelectionActivity;
import com.meldelix.livepoker.presentation.activites.tableselection.ChallengeTableSelectionActivity;
import com.meldelix.livepoker.presentation.customviews.LobbyFocusWaitTask;
import com.meldelix.livepoker.presentation.customviews.FastTournamentsTooltip;
import com.meldelix.livepoker.presentation.customviews.FriendsTabControl.FriendsTab;
import com.meldelix.livepoker.presentation.customviews.FtueTutorialTextView;
import com.meldelix.livepoker.presentation.customviews.FtueTutorialTextView.ViewLocationOption;
import com.meldelix.livepoker.presentation.customviews.GamePopupView;
import com.meldelix.livepoker.presentation.customviews.GamePopupView.GamePopupType;
import com.meldelix.livepoker.presentation.customviews.HiLoDirectSellView;
import com.meldelix.livepoker.presentation.customviews.HiLoDirectSellView.OfferType;
import com.meldelix.livepoker.presentation.customviews.listeners.HiLoDirectSellListener;
import com.meldelix.livepoker.presentation.customviews.HomeShortCutPopupView;
import com.meldelix.livepoker.presentation.customviews.IncentPnPopupView;
import com.meldelix.livepoker.presentation.customviews.LobbyBadgeCounterView;
import com.meldelix.livepoker.presentation.customviews.MessagePopupFactory;
import com.meldelix.livepoker.presentation.customviews.MessagePopupTextButtonView.ButtonListener;
import com.meldelix.livepoker.presentation.customviews.OfferWallRewardPopupView;
import com.meldelix.livepoker.presentation.customviews.OfferWallRtlPopupView;
import com.meldelix.livepoker.presentation.customviews.PlayWithFBPopupView.FbPopupFeatureOrigin;
import com.meldelix.livepoker.presentation.customviews.RatingPopupView;
import com.meldelix.livepoker.presentation.customviews.SocialTabControl.SocialTab;
import com.meldelix.livepoker.scratchers.presentation.ScratchersGameActivity;
import com.meldelix.livepoker.slots.customviews.listeners.SlotsLobbyListener;
import com.meldelix.livepoker.slots.presentation.SlotsGameActivity;
import com.meldelix.livepoker.smartlobby.SmartLobbyItem;
import com.meldelix.livepoker.smartlobby.SmartLobbyConfig;
import com.meldelix.livepoker.smartlobby.SmartLobbyName;
import com.meldelix.livepoker.smartlobby.SmartLobbies;
import com.meldelix.livepoker.smartlobby.views.LobbyLayout;
import com.meldelix.livepoker.smartlobby.views.LobbyLayout.LobbyCardType;
import com.meldelix.livepoker.smartlobby.views.SmartLobbyCardView;
import com.meldelix.livepoker.util.TabletHelper;
import unnamed.FeatureFlags;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.IntentExtras;
import com.meldelix.livepoker.util.LivePokerNotification.NotificationType;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.NotificationFlags;
import com.meldelix.livepoker.util.BackgroundExecutor;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.xpromo.XPromoManager;
import com.meldelix.livepoker.zlib.FacebookData;
import com.meldelix.livepoker.zlib.Friend;
import com.meldelix.livepoker.zlib.FriendList;
import com.meldelix.livepoker.zlib.DialogInfo;
import com.meldelix.livepoker.zlib.BuddyNotify;
import com.meldelix.livepoker.zlib.ScratcherData;
import com.meldelix.livepoker.zlib.ShootoutData;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.ZIncentive;
import com.meldelix.livepoker.zlib.ZIncentive.IncentiveType;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.util.ServerConfig;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Family;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;
import com.meldelix.livepoker.zlib.ztrack.util.ZTrackUtil;
import com.meldelix.livepoker.zlib.ztrack.util.ZTrackUtil.ZTrackTimeKey;
import com.meldelix.livepokerclassic.R;
import com.meldelix.sdk.installtracker.InstallTracker;
import com.meldelix.sdk.promotions.PromoRequest.PromoDAPIServer;
import com.meldelix.sdk.promotions.ui.PromoUIManager;

import java.net.URI;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Timer;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONObject;

import unnamed.FacebookClient;
import unnamed.HiLoStatus;
import unnamed.LobbyCardController;
import unnamed.SurveyController;
import unnamed.FbViralInfo;
import unnamed.SlotsFreeEligibilityChecker;
import unnamed.CounterEventBuilder;

public class LobbyActivity extends MenuBarActivity implements FBViralsRequestListener, MarketingBannerActionListener, MWNotificationObserver, OnFeatureRequestResponseListener, OnlineFriendsListener, ItemProductsRequestListener, SlotsLobbyListener
{
    /**
     * Error key that showPlayNowError matches case-insensitively, used when the balance has not
     * arrived yet. NO_CHIPS is the other key that method accepts; any other string shows nothing.
     */
    private static final String LOADING_CHIPS = "loading_chips";
    /**
     * Smallest balance holdEmTablesButtonOnClick accepts. With 19 chips the out-of-chips popup
     * opens instead of the table list, and with 20 the flow goes on.
     */
    private static final int MIN_BUY_IN = 20;
    /**
     * Smallest balance for play now. It is checked only after hasNoChips, so exactly 0 chips gets
     * the no-chips popup, while 1 to 19 chips gets the out-of-chips popup.
     */
    private static final int MIN_PLAY_CHIPS = 20;
    /**
     * Built in onCreate. refreshOooState asks it for the game list, and onGameListLoaded then
     * recounts the pending moves.
     */
    private OOOGameListController oneOnOneController;
    /**
     * Sends the free-slots eligibility request for startSlotsEligibilityCheck. It is built with
     * this activity as its argument.
     */
    private SlotsFreeEligibilityChecker lobbyLayoutController;
    private LobbyCardController lobbyCardController;
    private SurveyController surveyController;
    private static final int MAX_DEGREES = 360;
    /**
     * A 900,000 ms window used by checkExtras. A launch no later than this after the last local
     * notification is tracked as an indirect click on that notification.
     */
    private static final long FIFTEEN_MINUTES_MS = 15L * 60L * 1000L;
    /**
     * SharedPreferences file and key that record a tap on the incented slots promo.
     * slotsIncentedPromoButtonOnClick writes the key, and checkSlotsXPromoIncentive reads it
     * before asking for the grant.
     */
    private static final String SLOTS_XPROMO_PREF = "slotIncentedXPromoPref";
    private static final String SLOTS_XPROMO_CLICK_KEY = "slotIncentedXPromoClick";
    /**
     * 7 × 86,400 × 1,000 = 604,800,000, computed in int arithmetic, which still fits below
     * Integer.MAX_VALUE. It is used for the weekly chip-gift reset and for the leaderboard week
     * bounds in onCreate.
     */
    private static final long ONE_WEEK_MS = 7 * 86400 * 1000;
    /**
     * 86,400,000 ms. It gates the reset of the offer wall daily counter and the once-a-day sweeps
     * app-entry placement.
     */
    private static final long ONE_DAY_MILLIS = 24L * 60L * 60L * 1000L;
    /**
     * Hour of day at which onCreate anchors this week's Sunday for the leaderboard comeback
     * notification.
     */
    private static final int COMEBACK_CHECK_HOUR = 18;
    /**
     * Declared but not read by any method in this class.
     */
    private static final long CHIP_GIFT_START_DELAY_MS = 6000;
    /**
     * showOfferWall compares the show count with MAX_OFFER_WALL_SHOWS - 1. With 3 here, the popup
     * appears at most 2 times per window.
     */
    private static final int MAX_OFFER_WALL_SHOWS = 3;
    /**
     * Set only on the back-key close path in onKeyDown. onDestroy then stops the poker service,
     * tells the install tracker the app closed and ends the process.
     */
    private boolean exitOnDestroy;
    /**
     * Cleared in every onResume, so showFbInviteDialog opens the invite screen at most once per
     * resume.
     */
    private boolean inviteScreenShown;
    /**
     * Its shouldShowForExperiment decides whether showFastTournamentsTooltip schedules the tooltip
     * task.
     */
    private GiftEducation facebookInviteHelper;
    private TextView playersOnlineText;
    /**
     * Popups that showGamePopup adds to popupFrame, one field per kind. onStop, and for chipsPopup
     * also the back key, remove them and call onHidden.
     */
    GamePopupView chipsPopup;
    GamePopupView newsPopup;
    GamePopupView upgradeBonusPopup;
    GamePopupView slotsXPromoPopup;
    IncentPnPopupView incentPnPopup;
    private FastTournamentsTooltip fastTournamentsTooltip;
    /**
     * Dismissed and nulled in both onStop and onDestroy, so no dialog outlives the screen.
     */
    private ProgressDialog progressDialog;
    private View fbLoginButton;
    /**
     * Polling task and its Timer, created together by startChipGiftTimer. A cancelled Timer cannot
     * take new tasks, so each start creates a new Timer.
     */
    private LobbyPollingTimerTask chipGiftTask;
    private Timer chipGiftTimer;
    /**
     * Created lazily by initAdManager. The friend banner methods declare a local variable of the
     * same name, which hides this field inside them.
     */
    RatingPrompt bannerManager;
    private LobbyBadgeCounterView oooMovesBadge;
    /**
     * Created on first use by showHomeShortcutPrompt and reused after that.
     */
    HomeShortcutPrompt homeShortcutHelper;
    boolean finishing2; // Set to true if lobby is closing.
    /**
     * Read by shouldShowInviteBonus to allow the invite bonus once per instance.
     */
    private boolean inviteBonusShown;
    private LobbyLayout lobbyLayout;
    /**
     * Card configuration loaded in onCreate. showSmartLobbyCard searches it to open a bucket.
     */
    private SmartLobbyConfig smartLobbyModel;
    private OfferWallRewardPopupView offerWallRewardPopup;
    private OfferWallRtlPopupView offerWallRtlPopup;
    private LeaderboardTrayView leaderboardTray;
    /**
     * FriendsAtTablesTracker posted 2 s after a non-guest onStart. onDestroy removes it from the
     * handler before dropping both references.
     */
    private Runnable delayedTask = null;
    /**
     * Set to null in onDestroy, after any pending callback has been removed.
     */
    private Handler handler = new Handler();
    /**
     * Pending one-on-one moves. getBadgeCount shows it on the ONE_ON_ONE card, and the launch
     * tracking event sends it. It is forced to 1 when isSettingsFlagSet is true.
     */
    private int oooMovesCount = 0;
    /**
     * Set when the back key closes the lobby. onStop unregisters online friends and tracks the
     * session end only in that case.
     */
    boolean sessionEnding = false;
    /**
     * Computed in onStart. maybeShowHappyHourScratchers may auto-open scratchers only while it is
     * true.
     */
    private boolean shouldPopSilver = false;
    public static final int LIST_LIMIT = 50;
    public static final long THIRTY_DAYS_MS = 30l * 86400 * 1000;
    public static final long ONE_DAY_MS = 86400 * 1000;
    /**
     * Set when a chip gift prompt is tracked or opened. It blocks a second prompt from this
     * instance until a chip gift card button clears it.
     */
    private boolean chipGiftShown = false;
    /**
     * Set by showGamePopup for UPGRADE_BONUS, so maybeShowUpgradeBonus shows that popup once per
     * instance.
     */
    private boolean upgradeBonusShown = false; 
    public static boolean lobbyVisible;
    public static boolean scratchersVisible;
    /**
     * Guards scratchersButtonOnClick against a second launch. It is cleared in onResume and after
     * a golden scratchers purchase starts.
     */
    private boolean goldenScratchersPending = false;
    /**
     * True when the next positive eligibility result should auto-open the slots game.
     * startSlotsEligibilityCheck sets it, and maybeLaunchSlots clears it once it acts.
     */
    private boolean slotsFreeEligiblePending = false;
    /**
     * Latest eligibility answer received in onLobbyVisibilityChanged.
     */
    private boolean slotsFreeEligible = false;
    /**
     * Set when maybeShowSweeps shows the sweeps popup. onSweepstakesClosed uses it to go on with
     * lottery or slots, then clears it.
     */
    private boolean sweepsPending = false;
    private static final String TAG = "LobbyActivity";
    /**
     * Delay in ms before startDelayedTask runs FriendsAtTablesTracker.
     */
    private static final long DELAY_MS = 2000;
    /**
     * onActivityResult answers this request code by starting LoadingActivity again.
     */
    private static final int REQUEST_LOADING = 15;
    /**
     * Intent extra holding a NotificationType. handleNotification sets it for chip gifts on
     * tablets, and checkExtras turns CHIP_GIFT into giftsButtonOnClick.
     */
    private static final String LOBBY_OPEN_FRAGMENT = "lobby_open_fragment";
    private static final String NO_CHIPS = "no_chips";
    /**
     * These are static, so they outlive any one LobbyActivity. chipsInitialized limits
     * trackChipsPageView to once per process, playNowPending carries a play-now request into the
     * next onResume, and chipGiftEnabled turns chip gift prompts off for the process once a chip
     * gift card button is pressed.
     */
    private static boolean chipsInitialized = false;
    private static boolean playNowPending = false;
    private static boolean chipGiftEnabled = true;
    /**
     * Button listeners for the beam invite popups that handleBeamIntent shows when login types do
     * not match.
     */
    private ButtonListener beamNoAccountListener = new LobbyPrimaryButtonListener(this);
    private ButtonListener beamChangeSettingsListener = new LobbyPlayerMenuButtonListener(this);
    
    @Override
	protected int getLayoutResId() {
		// No layout resource is used; inflateContentView builds the view tree in code.
		return 0;
	}

	@Override
    protected void playScreenAppearSound()
    {
        // sound fx managed manually.
    }
    
    @Override
    protected ViewGroup inflateContentView()
    {
    	// create the lobby layout
		lobbyLayout = new LobbyLayout(this);
    	// The same instance stays in lobbyLayout. onCreate fills it right after super.onCreate
    	// returns, and most lobby methods use it.
    	return lobbyLayout;
    }
    
    @Override
    protected int getPopupFrameId()
    {
    	// Id of the frame that holds the lobby popups. showGamePopup and the popup builders look
    	// it up again when popupFrame is null.
    	return R.id.lobby_popup_frame;
    }

    //**********************************
    // private methods
    //**********************************
    
    // Expands the sub buckets of the given smart lobby bucket.
    private void showSmartLobbyCard(View v, SmartLobbyName name)
    {
    	// Closes any open bucket and popups first, then opens the first card whose name maps to
    	// the requested SmartLobbyName. If no card matches, nothing is opened and nothing is
    	// tracked.
    	resetLobbyState();
    	for (SmartLobbyItem card : smartLobbyModel.getCards())
    	{
    		if (SmartLobbies.findName(card.getName()) == name)
    		{
    			trackSmartLobbyCardClick(card);
    			lobbyLayout.showBucket(v, card);
    			break;
    		}
    	}
    }
    
    public void refreshLobbyLayout()
    {
    	lobbyLayout.updateBadgeNumbers();
    }
    
    private void refreshOooState()
    {
    	// There are three cases. The game list is fetched when the controller says it is due and
    	// isSettingsFlagSet is false. When isSettingsFlagSet is true, the badge is forced to 1
    	// without fetching. Otherwise the count is read again from getPendingOooCount.
    	if (OOOGameListController.shouldRequestGameList() && !isSettingsFlagSet())
    	{
			oneOnOneController.retrieveGameList();
    	}
		else if (isSettingsFlagSet())
		{
			if (oooMovesBadge != null)
			{
				oooMovesBadge.setVisibility(View.VISIBLE);
				oooMovesBadge.setNumber(1);
			}
			// Set to match the forced badge, so getBadgeCount and the one-on-one tracking event
			// report the same 1.
			oooMovesCount = 1;
		}
    	else
    	{
			updateOooMovesBadge();
    	}
    }
    
	private void updateOooMovesBadge()
	{
		AppLog.logDebug(TAG, "In updateOOOMoves");
		// The count is stored even when the badge view is null, so the card badge from
		// getBadgeCount stays current. A count of 0 makes the badge INVISIBLE, which keeps its
		// space in the layout, unlike GONE.
		int count = getPendingOooCount();
		if (oooMovesBadge != null)
		{
			if (count > 0)
			{
				oooMovesBadge.setVisibility(View.VISIBLE);
				oooMovesBadge.setNumber(count);
			}
			else
			{
				oooMovesBadge.setVisibility(View.INVISIBLE);
			}
		}
		oooMovesCount = count;
	}
    
    // Incomplete games list callback
    @Override
    public void onGameListLoaded(GameList result)
    {
		AppLog.logDebug(TAG, "In onOOOGameList");
    	// The loaded result is not read here. The badge is recounted from getPendingOooCount, then
    	// the card badges are redrawn.
    	updateOooMovesBadge();
    	lobbyLayout.updateBadgeNumbers();        	 
	}
	
	// Track join lobby
    private void trackJoinLobby() {
		// Every onStart sends the overall join-lobby counter, with the app version as the family.
		CounterEventBuilder userData = new CounterEventBuilder(Counter.FLOW, Kingdom.LOGIN, Phylum.JOIN_LOBBY_OVERALL);
		userData.withZClass(ZClass.LOGIN);
		userData.withFamily(Family.ofCustom(LivePokerApplication.getAppVersion()));
		userData.withGenus(Genus.VIEW);
		userData.send();
		
		// If it is users first time ever joining the lobby
		if(Device.getInstance().isAutoBuyInFlag())
		{
			// The flag is cleared before the event is sent, so the initial-join counter fires only
			// on the first lobby entry after the flag was set.
			Device.getInstance().setAutoBuyInFlag(false);
			userData = new CounterEventBuilder(Counter.FLOW, Kingdom.LOGIN, Phylum.JOIN_LOBBY_INITIAL);
			userData.withZClass(ZClass.LOGIN);
			userData.withFamily(Family.ofCustom(LivePokerApplication.getAppVersion()));
			userData.withGenus(Genus.VIEW);
			userData.send();
		}
	}

	//**********************************
    // Event handlers
    //**********************************
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        AppLog.logDebug(TAG, "In onCreate");
        // Base setup comes first. lobbyLayout is assigned only in inflateContentView, so
        // populateCards below relies on super.onCreate having built the view.
        super.onCreate(savedInstanceState);
        LoadingActivity.clearLoadingState();
        
        // The card model is loaded and given to the layout before the restart check, so the cards
        // are filled in even when this instance goes on to restart.
        smartLobbyModel = new SmartLobbyConfig();
        smartLobbyModel.loadCards();
        lobbyLayout.populateCards(smartLobbyModel);

        // Get a reference to the settings object.
        Settings settings = Settings.getInstance(getApplicationContext());
        
        // Creates one billing request per activity, skipped where TabletHelper.isKindleFire is
        // true. The empty string and -1 arguments are passed as they stand.
        if (!TabletHelper.isKindleFire() && this.billingRequest == null) {
        	AppLog.logDebug(TAG, "Create new GoogleBillingRequest");
        	this.billingRequest = new GoogleBillingRequest(this, null, -1, null, null, "", true);
        } 

        // Returns true if needs to restart.
        if (needsRestart()) {
            // Don't continue further flows of this activity
            return;
        } else if (LivePokerGameActivity.isTableActive) {
            // An active table means the player belongs on the game screen. The lobby switches
            // there instead of running the rest of its setup.
            AppLog.logError(TAG, "In onCreate, the app is in invalid lobby state");
            switchTo(LivePokerGameActivity.class, TransitionAnimationType.NONE);
        } else {

            // Initialize UI controls.
            refreshLobbyLayout();          
            
            // Helper whose experiment check later decides whether the fast tournaments tooltip is
            // shown.
            facebookInviteHelper = new GiftEducation(this);
            
            playersOnlineText = (TextView) findViewById(R.id.players_online);
            
            fbLoginButton = findViewById(R.id.lobby_fb_login_button);
            
            oneOnOneController = new OOOGameListController(this);
            
            lobbyLayoutController = new SlotsFreeEligibilityChecker(this);
            
            lobbyCardController = new LobbyCardController(); 

            // Registers this lobby as the current activity in the shared game context.
            LivePokerGameContext.getInstance().setActivity((Activity) this);

            // Creates the rating prompt and, when it says so, starts the idle check task.
            initAdManager();
            
            // Register for happy hour updates
            SessionData sessionData2 = Device.getInstance().getGameSession();
            // Local happy hour notifications are scheduled only when the player has game alerts on
            // and the session carries happy hour data.
            if (sessionData2 != null && sessionData2.getLobby() != null)
            {
                HappyHourData happyHours = sessionData2.getLobby().getHappyHours();
         		if (settings.isGameAlerts() && happyHours != null)
         		{
        	 		happyHours.scheduleNotifications(this);
                }
            }
            
            showHomeShortcutPrompt();
            showHomeShortcutPopup();
            // Fragments opened with showMenuFragment go into the lobby container.
            fragmentContainerId = R.id.lobby;


            // When Device.isActiveFlag is set, the lobby entry is tracked with the label direct or
            // cached, depending on whether the tutorial was shown, and the alternate background is
            // switched on.
            if (Device.getInstance().isActiveFlag()) {
                // record the state as a Sina Weibo login
                ZTracker.getInstance().trackEvent(
                        "login", "1", "sina",
                        "enter_lobby",
                        Device.getInstance().isTutorialShown() ? "direct" : "cached",
                        "view",
                        null, null, "count"
                );

                lobbyLayout.setWeiboBackground(true);
            }
        
            // Install track
            trackInstall();

            // Register for HH notifications again
            SessionData sessionData = Device.getInstance().getGameSession();
            if (sessionData != null)
            {
                UserProfile userProfile = sessionData.getLobby();
                if (userProfile != null)
                {
                    HappyHourData happyHours = userProfile.getHappyHours();
                    if (settings.isGameAlerts() && happyHours != null)
                    {
                        happyHours.scheduleNotifications(this);
                    }
                }
            }
            
            //set the listeners for mobile web notifications
            MWNotifications.getInstance().addObserver(MobileWebRequests.happyHourStatusCommand, this);
            
            // schedule the leaderboard notification relative to this week's Sunday
            String lastNotifTime = Settings.getInstance(this).getTimeInteractedWithLeaderboard();
            // Runs only when a leaderboard interaction time is stored (non-empty text) and the
            // experiment variant is 3. The stored text is parsed as epoch milliseconds.
            if(lastNotifTime.length() != 0 && ExperimentManager.getInstance().getLeaderboardsOneNHalf() == 3)
            {
            	// Stays in the current week and moves to its Sunday (DAY_OF_WEEK 1 is
            	// Calendar.SUNDAY) at 18:00:00. Milliseconds are left as they are.
            	Calendar sundayTime = java.util.Calendar.getInstance();
            	sundayTime.set(Calendar.DAY_OF_WEEK, 1);
            	sundayTime.set(Calendar.HOUR_OF_DAY, COMEBACK_CHECK_HOUR);
            	sundayTime.set(Calendar.MINUTE, 0);
            	sundayTime.set(Calendar.SECOND, 0);
            	
            	long sundayTimeInMS = sundayTime.getTimeInMillis();
            	long lastWeekTimeInMS = Long.valueOf(lastNotifTime);
            	// Worked example: with this week's Sunday 18:00 at S, an interaction in [S − 1
            	// week, S] schedules the comeback at S + 3 days, and one in [S, S + 1 week]
            	// schedules it at S + 1 week + 3 days. Any other time schedules nothing. An
            	// interaction exactly at S matches the first range.
            	long sundayLaterTimeInMS = sundayTimeInMS + ONE_WEEK_MS; 
            
            	// in case if sent it at the previous Sunday
            	if(lastWeekTimeInMS >= sundayTimeInMS - ONE_WEEK_MS && lastWeekTimeInMS <= sundayTimeInMS)
            	{
            		LeaderboardManager.scheduleComeBackNotification(this, sundayTimeInMS + DateUtils.DAY_IN_MILLIS * 3);
            	}
            	else if (lastWeekTimeInMS >= sundayTimeInMS && lastWeekTimeInMS <= sundayLaterTimeInMS)
            	{
            		LeaderboardManager.scheduleComeBackNotification(this, sundayLaterTimeInMS + DateUtils.DAY_IN_MILLIS * 3);
            	}
            }
            
            // Track how long it took (in ms) to get to the lobby
            trackLoadingTime();

            // The loaded survey is shown later, when a marketing banner with the NO_CODE_TEST
            // action is tapped.
            surveyController = new SurveyController();
            surveyController.loadSurvey();
        }
    }
    
    // Track how long it took to get to the lobby.
    private void trackLoadingTime()
    {
    	// All three stopSeconds calls run in this order, so when more than one timer has a value
    	// the later check wins. A Facebook time overrides a guest time, which overrides a secure
    	// guest time. Example: guest 4 s and Facebook 7 s report 7000 ms under Phylum.FACEBOOK.
    	Phylum loginPhylum = null;
    	long sessionTimeMs = 0;
    	
    	// Secure guest
    	long secureTimeSec = ZTrackUtil.stopSeconds(ZTrackTimeKey.GUEST_SECURE_LOGIN);
    	if(secureTimeSec > 0)
    	{
    		sessionTimeMs = secureTimeSec * 1000;
    		loginPhylum = Phylum.GUEST_SECURE;
    	}

    	// Guest
    	long guestTimeSec = ZTrackUtil.stopSeconds(ZTrackTimeKey.GUEST_LOGIN);
    	if(guestTimeSec > 0)
    	{
    		sessionTimeMs = guestTimeSec * 1000;
    		loginPhylum = Phylum.GUEST;
    	}

    	// Facebook
    	long fbTimeSec = ZTrackUtil.stopSeconds(ZTrackTimeKey.FACEBOOK_LOGIN);
    	if(fbTimeSec > 0)
    	{
    		sessionTimeMs = fbTimeSec * 1000;
    		loginPhylum = Phylum.FACEBOOK;
    	}
    	
    	// No login time to report
    	if(loginPhylum == null || sessionTimeMs <= 0) 
    		return;
    	
    	// The chosen time is sent as the event value, in milliseconds, with the app version as the
    	// family.
    	CounterEventBuilder userData = new CounterEventBuilder(Counter.FLOW, Kingdom.LOGIN, loginPhylum);
		userData.withZClass(ZClass.LOADING_TIME);
		userData.withFamily(Family.ofCustom(LivePokerApplication.getAppVersion()));
		userData.withGenus(Genus.SUCCESS);
		userData.withValue(sessionTimeMs);
		userData.send();
    }
    

	private void trackInstall()
	{
		// Without connection info nothing is reported. Otherwise the default server id, as text,
		// and the session user id go to both install tracker calls.
		UserProfile connectionInfo = Device.getInstance().getConnectionInfo();
		if (connectionInfo != null)
		{
			String networkId = Integer.toString(connectionInfo.getDefaultServerId());
			String userId = Device.getInstance().getSessionUserId();
			InstallTracker installTracker = InstallTracker.getInstance(getApplicationContext());
			installTracker.ftueComplete("1", networkId, userId);
			installTracker.networkMap("1", networkId, userId);
		}
	}

	@Override
    public void onPause()
    {
    	// isFinishing is checked after super.onPause, so finishing2 records a real close rather
    	// than a plain pause. The minigames badge is hidden on every pause.
    	super.onPause();

        if (this.isFinishing()) {
            finishing2 = true;
        }
    	hideMinigamesBadge();
    }

    @Override
    public void onDestroy()
    {
		// The chip gift timer is cancelled, purged and dropped here, so its background polling
		// cannot reach the destroyed activity.
		if (chipGiftTimer != null) {
			chipGiftTimer.cancel();
			chipGiftTimer.purge();
			chipGiftTimer = null;
		}
		if (progressDialog != null)
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
		chipGiftTask = null;
		// Releases the marketing banner held by the layout before the base class tears the
		// activity down.
		lobbyLayout.releaseMarketingBanner();
        super.onDestroy();
        // The pending FriendsAtTablesTracker must be removed before handler is nulled, because no
        // reference would remain to cancel it afterwards.
        if (delayedTask != null)
        	handler.removeCallbacks(delayedTask);
        delayedTask = null;
        handler = null;
        
    	finishing2 = true;

    	// Only the back-key close path sets exitOnDestroy. In that case the poker service is
    	// stopped, the install tracker is told the app closed, and System.exit ends the process. A
    	// SecurityException is printed and the activity simply ends.
    	if (exitOnDestroy) 
        {
        	AppLog.logDebug(TAG, "Exiting the app NOW.");            
            stopService(new Intent(this, ZPokerService.class));
            try {
                // Forces close of install tracker thread
                InstallTracker.getInstance(getApplicationContext()).appClose("1");

				System.exit(0);
			} catch (SecurityException e) {
				e.printStackTrace();
			}
        }
    }

    @Override
    public void onResume()
    {
        // Runs on every return to the lobby. It resets the guards kept per resume, replays intent
        // extras through checkExtras, refreshes badges and promos, and, if the static play-now
        // flag was set, opens the hold'em flow.
        super.onResume();
        
        SoundManager.setEnabled(true);
        inviteScreenShown = false;
        // Allows scratchers to be opened again after the player comes back from them.
        goldenScratchersPending = false;
        refreshOooState();
        // get the notification type from the intent
        checkExtras(getIntent());            
        // Redraws card badges after checkExtras, because extras may have changed state.
        lobbyLayout.updateBadgeNumbers();

		// getPendingTime is compared with the chip balance. When the balance already covers it,
		// the login button is hidden. Example: pending 500 with 800 chips hides the button; with
		// 300 chips it stays.
		if (Device.getInstance().getPendingTime() > 0) {
			LivePokerService service = Device.getInstance().getPokerService();
			final LoginInfo accountBalance = (service == null) ? null : service.getGameInfo();
			final long chipsPending = Device.getInstance().getPendingTime();
			if (accountBalance != null && chipsPending > 0 && accountBalance.getPoints() >= chipsPending && fbLoginButton != null) {
				fbLoginButton.setVisibility(View.GONE);
			}
		}

	    refreshPromoUI();
        ImageView cornerChipsImage = (ImageView)findViewById(R.id.menuBar_cornerChips_image);
        updateCornerChipsImage(cornerChipsImage);
        refreshSmartLobbyCard();
        refreshChipGiftCardState();
        // playNowPending is static and set through markPlayNowPending. It is cleared before the
        // call, so the hold'em flow runs only once per request.
        if (playNowPending)
        { //come back from the play now popup
            clearPlayNowPending();
            holdEmTablesButtonOnClick(null); 
        }
        refreshMenuBar();
    }
    
    private void refreshSmartLobbyCard()
    {
    	// Expects getGameSession() to be non-null here. The mini_games card is hidden whenever no
    	// happy hour is active. During an active one it is also hidden when silver scratchers are
    	// on for a profile whose isLoggedIn is true and hasSnidFlag is false.
    	UserProfile userProfile = Device.getInstance().getGameSession().getLobby();
    	Boolean happyHourActive = false;
    	if (userProfile != null)
    	{
    		HappyHourData happyHours = userProfile.getHappyHours();
    		if (happyHours != null)
    		{
    			happyHourActive = happyHours.hasActiveEvent();
    		}
    	}
    	if (!happyHourActive)
    	{
    		lobbyLayout.hideCard("mini_games");
    	}
    	else
    	{
        	Boolean silverActive = Device.getInstance().getGameSession().getLobby().getHappyHours().isActive(HappyHourActivity.SilverScratchers);
        	Boolean hhBonusAvailable = (Device.getInstance().getGameSession().getLobby().isLoggedIn() && !Device.getInstance().getGameSession().getLobby().hasSnidFlag());
        	if(hhBonusAvailable && silverActive)
        	{
				lobbyLayout.hideCard("mini_games");
        	}
    	}
    }
    
    private void refreshPromoUI()
    {
	    // Skipped while the app is backgrounded, when the UMS experiment is off, or when there is
	    // no profile.
	    if(!Device.getInstance().isBackgrounded() && ExperimentManager.getInstance().isUmsEnabled())
	    {
		    SessionData sessionData = Device.getInstance().getGameSession();
		    UserProfile userProfile = null;
		    if (sessionData != null)
		    {
		    	userProfile = sessionData.getLobby();
		    }
		    if (userProfile != null)
		    {
			    // The server follows ServerConfig: the default config uses the production promo
			    // server, and any other config uses staging.
			    final PromoUIManager promoUIManager = PromoUIManager.getInstance(LivePokerApplication.getContext(), userProfile.getId(), userProfile.getDefaultServerId(), Long.parseLong("1"), Integer.parseInt("3"));
		            	
			   	if (ServerConfig.getCurrent().isDefault())
			   	{
		            promoUIManager.setPromoDAPIServer(PromoDAPIServer.promoServerProd);
		        }
		        else
		        {
		        	promoUIManager.setPromoDAPIServer(PromoDAPIServer.promoServerStaging);
		        }
		           	
		       	// The promo work goes to BackgroundExecutor, so it stays off the UI thread.
		       	BackgroundExecutor.execute(new LobbyPromoRunnable(this, promoUIManager));
		    }
	    } 
    }

    @Override
    protected void onStart()
    {
        AppLog.logDebug(TAG, "In onStart");
        super.onStart();
        if (Device.getInstance().getPokerService() != null)
        {
            // Tells the poker service the player is now in the lobby.
            Device.getInstance().getPokerService().setGameType(GameType.LOBBY);
        }
        trackJoinLobby();
        // Silver scratchers may auto-open only in an app session after the one in which they were
        // last popped.
        shouldPopSilver = Device.getAppSessionCount() > Device.getInstance().getSilverScratcherSession();
        AppLog.logDebug(TAG, "shouldPopSilver " + shouldPopSilver);
        if (GameConfig.debugMode)
        {
            TextView serverInfo = (TextView) findViewById(R.id.lobby_server_info);
            if (serverInfo != null)
            {
                serverInfo.setText("Connected to: " + ServerConfig.getCurrent());
                serverInfo.setVisibility(View.VISIBLE);
            }
        }
        // The stored shootout and tourney values are set back to -1 every time the lobby starts.
        Device.getInstance().setLastShootoutRoomId(-1);
        Device.getInstance().setLastTourneyServer(-1);
        Device.getInstance().setLastShootoutRound(-1);
        Device.getInstance().setLastShootoutTime(-1L);
        // isGuest holds user.isLoggedIn(). Throughout this class a profile with isLoggedIn true is
        // handled as a guest, as getUserTypeName shows.
        Boolean isGuest = false;
        SessionData sessionData = Device.getInstance().getGameSession();
        UserProfile user = null;
        if (sessionData != null)
        {
            user = sessionData.getLobby();
            if (user != null)
            {
                isGuest = user.isLoggedIn();
            }
        }
        // Everything below needs both a session and a profile. Without them the else branch resets
        // Device and goes back to loading.
        if (sessionData != null && user != null)
        {
            // The login button is visible only for guests, and setFacebookButtonVisible may fade
            // it to half opacity.
            setFacebookButtonVisible(isGuest.booleanValue());
            // Guests who already have hasSnidFlag, or who are outside the aggressive upsell
            // experiment, do not see the secured guest promo.
            if (isGuest && (user.hasSnidFlag() || !ExperimentManager.getInstance().isGuestAggressiveUpsell()))
            {
                hideSecuredGuestPromo();
            }
            if (!user.isLoggedIn() || user.hasSnidFlag())
            {
                View guestLoginButton = findViewById(R.id.lobby_guest_login_button);
                if (guestLoginButton != null)
                {
                    guestLoginButton.setVisibility(View.INVISIBLE);
                }
                hideSecuredGuestPromo();
            }
            // hasSnidFlag profiles lose the login button entirely; GONE frees its space.
            if (user.hasSnidFlag())
            {
                fbLoginButton.setVisibility(View.GONE);
            }
            // Requests that go out on each start: the slots promo grant check, the happy hour
            // status request, pending news popups, the leaderboard tray, the online count and
            // online-friend registration.
            checkSlotsXPromoIncentive();
            sendMobileWebStartupRequest();
            showNewsPopups();
            refreshLeaderboardTray();
            updatePlayersOnline();
            registerForOnlineFriends();
            // A non-empty getFriendList is treated as incentive notifications. Slots eligibility
            // is fetched without auto-open and the incentive popups are shown. Otherwise the chain
            // runs sweeps first, then happy hour scratchers only if sweeps did not show, then
            // lottery or slots only if neither showed.
            List<BuddyNotify> incentives = user.getFriendList();
            if (incentives != null && !incentives.isEmpty() && !TabletHelper.isKindleFire())
            {
                startSlotsEligibilityCheck(false);
                showUserIncentives(user);
            }
            else if (!maybeShowSweeps() && !maybeShowHappyHourScratchers())
            {
                showSweepsOrLottery();
            }
            refreshLobbyCards();
            // Only non-guests get the delayed friends-at-tables check.
            if (!isGuest)
            {
                startDelayedTask();
            }
            checkChipGiftCard();
            // Until the sent gifts are loaded, refreshSentGifts is requested instead of starting
            // the poll timer. Once they are loaded, the timer starts and polls at once.
            ChipGiftsUserData chipGifts = Device.getInstance().getChipGiftsUserData();
            if (!chipGifts.isSentLoaded())
            {
                chipGifts.refreshSentGifts();
            }
            else
            {
                startChipGiftTimer();
            }
            // Unclaimed gifts trigger the loaded callback straight away, so the UI reflects them
            // without waiting for a poll.
            if (chipGifts.getUnclaimedCount() > 0)
            {
                onChipGiftsLoaded();
            }
            if (isGuest)
            {
                handleGuestFtue(user);
            }
            trackChipsPageView();
            recordFirstLaunchVersion();
            if (!isGuest)
            {
                showFastTournamentsTooltip();
            }
            // For non-guest profiles without isAdFlag, any FacebookData extra is parsed once and
            // then blanked, so a later onStart does not parse it again.
            if (!user.isLoggedIn() && !user.isAdFlag())
            {
                Intent intent = getIntent();
                if (intent != null && intent.getExtras() != null)
                {
                    String facebookData = intent.getExtras().getString("FacebookData");
                    new FacebookData().parse(facebookData);
                    intent.putExtra("FacebookData", "");
                }
                // When the service asks for it, pending install app requests under the install
                // request key are cleared.
                if (Device.getInstance().getPokerService().shouldSendInstallRequest())
                {
                    FacebookClient.clearAppRequests(LivePokerApplication.getContext().getResources()
                            .getString(R.string.FBVirals_InstallRequestKey, ""));
                }
            }
            // Referral info is requested only for non-guest, non-secured phone users without
            // isAdFlag who have referrals left, or no info yet. It also needs 1,800,000 ms (30
            // minutes) since the last SMS invite.
            if (!user.isLoggedIn() && !user.hasSnidFlag() && !TabletHelper.isTabletDevice() && !user.isAdFlag())
            {
                FbViralInfo mgmInfo = Device.getInstance().getPokerService().getGameSettings();
                if ((mgmInfo == null || mgmInfo.getRemainingReferrals() > 0)
                        && System.currentTimeMillis() - Settings.getInstance(getApplicationContext()).getSmsInviteLastTime() >= 1800000L)
                {
                    new FacebookViralsRequest().requestInfo(this);
                }
            }
            // Link tracking and the beam invite both read getIntent(), and each clears what it
            // used.
            trackAppLaunchLink();
            handleBeamIntent(getIntent());
            maybeShowHiLoUpsell();
            checkOfferWallReward();
            // Banner images are loaded only when a banner manager exists, after it is initialized
            // with the application context.
            MarketingBannerManager marketingBanners = MarketingBannerManager.getCurrent();
            if (marketingBanners != null)
            {
                marketingBanners.initialize(getApplicationContext());
                marketingBanners.loadAllImages();
            }
            XPromoManager.showPromo(this);
        }
        else
        {
            // No session or profile means the lobby cannot run, so it restarts loading.
            returnToLoading();
        }
    }

    private void refreshLeaderboardTray()
    {
        // The tray is added once, the first time leaderboards are available. After that it is
        // refreshed on each call and marked as not at a table.
        if (LeaderboardManager.isLeaderboardAvailable() && leaderboardTray == null)
        {
            leaderboardTray = new LeaderboardTrayView(this);
            lobbyLayout.addView(leaderboardTray);
        }
        if (leaderboardTray != null)
        {
            leaderboardTray.refresh();
            leaderboardTray.setIsAtTable(false);
        }
    }

    @Override
    public void onScoresUpdated(Integer value1, Integer value2, Integer value3, Integer value4, Integer value5,
            Integer value6)
    {
        // New scores refresh the tray after the base class handles them.
        super.onScoresUpdated(value1, value2, value3, value4, value5, value6);
        refreshLeaderboardTray();
    }
    
    final void cleanUpForClosing()
    {
        AppLog.logDebug(TAG, "In cleanUpForClosing");
    	
        if (Device.getInstance().isOnlineFlag())
        {
        	Device.getInstance().setOnlineFlag(false); 
        }
    }
    
    
    private void registerForOnlineFriends()
    {
    	// Starts online friends for the profile the first time. Later calls point the existing
    	// controller at this activity, so callbacks reach the current lobby instance. A shared
    	// controller that is disconnected is then reconnected.
    	if (Device.getInstance().getGameSession() != null)
		{
			UserProfile user = Device.getInstance().getGameSession().getLobby();
			if (user != null)
			{
				if (!user.isOnlineFriendsActive())
				{
					AppLog.logDebug(TAG, "registerForOnlineFriends");
					user.startOnlineFriends(this);
				}
		    	else
		    	{
		    		// Update the online friends list instance to point to the current activity
		        	OnlineFriendsController controller = user.getOnlineFriendsController();
		        	if (controller != null)
		        	{
		        		controller.setListener(this);
		        	}
		    	}
			}

			if (Device.getOnlineFriends() != null && !Device.getOnlineFriends().isConnected()) {
	            Device.getOnlineFriends().reconnect();
	        }
		}
    }
    
    private void unregisterForOnlineFriends()
    {
    	// Expects getGameSession() to be non-null. It runs on logout and, through onStop, on the
    	// back-key session end.
    	UserProfile user = Device.getInstance().getGameSession().getLobby();
		if (user != null)
		{
			if (user.isOnlineFriendsActive())
			{
				AppLog.logDebug(TAG, "unregisterForOnlineFriends");
		    	user.stopOnlineFriends();
			}
		}
    }

    public static void markPlayNowPending()
    { //start the Play Now process
        // The flag is static and read by onResume, so the request survives leaving and re-creating
        // the lobby.
        playNowPending=true;
    }

    public static void clearPlayNowPending()
    { //Reset the Play Now process variable
        playNowPending=false;
    }
    
    public static Boolean isPlayNowPending()
    { //Get the Play Now process variable
        return playNowPending;
    }
    
    public void maybeShowChipGiftPrompt()
    {
    	// Runs only when the free-slots game is not about to show, no prompt has been shown yet
    	// and chip gifts are enabled. Variants 1 and 2 only track and mark the prompt shown.
    	// Variant 3 opens send chips, as a fragment on tablets or an activity on phones. 0 or any
    	// other value does nothing.
    	if(!isSlotsPopupShowing() && !chipGiftShown)
    	{
    		if (chipGiftEnabled)
    		{
    			switch (ExperimentManager.getInstance().getCgPromptOptimize())
    			{
    				case 1:
    				case 2:
    					ZTracker.getInstance().trackEvent("dialog", "1", "lobbycard", "chip_gift", null, null, null, null, "count");
    					chipGiftShown = true;
		    			break;
		    		case 3:
		    			if(TabletHelper.isTabletDevice()){
		    				showMenuFragment(new SendChipsFragment());		
		    			}
		    			else{
		    				startWithTransition(SendChipsPopUpActivity.class, TransitionAnimationType.ANIMATION_NORMAL);	
		    			}
		    			ZTracker.getInstance().trackEvent("prompt", "1", "chip_gift_mfs", "lobby", null, null, null, null, "count");
		    			chipGiftShown = true;
						break;

		    		case 0:
					default:
						break;
    			}
    		}
		}
    }
    
    private void checkChipGiftCard()
    {
    	// Needs the chip gift data, a non-zero prompt variant, chip gifts enabled, and more app
    	// sessions than the data's threshold. sessionCount stays 0 without a game session, so
    	// nothing is scheduled then.
    	int sessionCount = 0;
    	if(Device.getInstance().getGameSession() != null){
    		sessionCount = (int) Device.getAppSessionCount();
    	}
    	if(Device.getInstance().getChipGiftsUserData() != null && ExperimentManager.getInstance().getCgPromptOptimize() != 0 
    		&& chipGiftEnabled && sessionCount > Device.getInstance().getChipGiftsUserData().getSessionThreshold())
    	{
    		Long lastChipGiftDate = Settings.getInstance(getApplicationContext()).getChipGiftCloseDate();
    		Long now = new Date().getTime();
    		// Weekly reset: once a week has passed since the last close, the close date moves to
    		// now and the close count starts again at 0. Example: three closes, then eight days
    		// later the count is 0 again.
    		if(now - lastChipGiftDate >= ONE_WEEK_MS){
    			Settings.getInstance(getApplicationContext()).setChipGiftCloseDate(now);
    			Settings.getInstance(getApplicationContext()).setChipGiftCloseCount(0);
    			Settings.getInstance(getApplicationContext()).save();
    		}
    		// At most three closes per week; with a count of 3 the prompt waits for the reset.
    		// Prompt time 0 waits 10 s, 1 waits 30 s, 2 waits 60 s, and any other value schedules
    		// nothing.
    		if(!chipGiftShown && Settings.getInstance(getApplicationContext()).getChipGiftCloseCount() < 3)
    		{
    			switch (ExperimentManager.getInstance().getLobbyPromptTime()) {
    			case 0:
    				showChipGiftPopupAfter(10000);
    				break;

    			case 1:
    				showChipGiftPopupAfter(30000);
    				break;

    			case 2:
    				showChipGiftPopupAfter(60000);
    				break;

    			default:
    				break;
    			}
    		}
    	}
    }

	// Show the chip gift popup with a delay.
	private void showChipGiftPopupAfter(int delayMs) {
		// LobbyFocusWaitTask gets the delay and this activity and runs as an asynchronous task.
		new LobbyFocusWaitTask(delayMs, this).execute(new Void[0]);
	}

	public void chipGiftCardButtonOnClick(View v)
	{
		// chipGiftEnabled is static, so after this tap no chip gift prompt or card check runs
		// again until the process restarts. chipGiftShown is reset for this instance.
		chipGiftEnabled = false;
		chipGiftShown = false;
		// Variant 1 opens the leaderboard tab. Every other variant opens send chips, as a fragment
		// on tablets and an activity on phones.
		if(ExperimentManager.getInstance().getCgPromptOptimize() == 1)
		{
			if(TabletHelper.isTabletDevice()){
				showMenuFragment(new LeaderboardFragment());
			}
			else {
				Intent intent = new Intent(getApplicationContext(), SocialActivity.class);
				intent.putExtra("tab_to_show", FriendsTab.TAB_LEADERBOARD.getTabValue());
				startActivity(intent);			
			}

		}
		else
		{
			if(TabletHelper.isTabletDevice()){
				showMenuFragment(new SendChipsFragment());		
			}
			else{
				startWithTransition(SendChipsPopUpActivity.class, TransitionAnimationType.ANIMATION_NORMAL);	
			}
		}
		ZTracker.getInstance().trackEvent("dialog", "1", "lobbycard", "chip_gift", null, null, "click", null, "count");
	}
	
	public void chipGiftCardCloseButtonOnClick(View v)
	{
		// Besides turning prompts off, this records the close: the count goes up by 1 and the date
		// becomes now. checkChipGiftCard uses both for its three-per-week limit.
		chipGiftEnabled = false;
		chipGiftShown = false;
		Settings.getInstance(getApplicationContext()).setChipGiftCloseCount(Settings.getInstance(getApplicationContext()).getChipGiftCloseCount() + 1);
		Settings.getInstance(getApplicationContext()).setChipGiftCloseDate(Long.valueOf(new Date().getTime()));
		Settings.getInstance(getApplicationContext()).save();
		ZTracker.getInstance().trackEvent("dialog", "1", "lobbycard", "chip_gift", null, null, "opt_out", null, "count");
	}
	
	private void showNewsPopups() 
    {
    	// Expects a game session. The pending list is cast to LinkedList. Each item gets its own
    	// NEWS popup, then the pending list is set to null so the same news is not shown on the
    	// next start.
    	LinkedList<DialogInfo> newsItems = (LinkedList<DialogInfo>)Device.getInstance().getGameSession().getPendingItems();
		
		if (newsItems != null)
		{
	    	for(DialogInfo newsItem : newsItems) 
	    	{
	    		showGamePopup(GamePopupType.NEWS, (Object)newsItem);
	    	}
	    	Device.getInstance().getGameSession().setPendingItems((List<DialogInfo>)null);
		}
    }
    
	private void maybeShowUpgradeBonus(){
		// Shows only for a positive bonus and only once per instance, because showGamePopup sets
		// upgradeBonusShown.
		Double bonus = Device.getInstance().getGameSession().getUpgradeBonus();
		if(bonus != null && bonus > 0 && !upgradeBonusShown){
			showGamePopup(GamePopupType.UPGRADE_BONUS, bonus);
		}
	}
    
    private void updatePlayersOnline()
    {
    	// Defaults to 0 when the session has no settings. Grouping is forced on, so 1234567 prints
    	// as 1,234,567 in a US locale.
    	long onlineCount = 0;

    	if (Device.getInstance().getGameSession().getSettings() != null) {
    		onlineCount = Device.getInstance().getGameSession().getSettings().getCount();
    	}
		NumberFormat nf = NumberFormat.getInstance();
		nf.setGroupingUsed(true);
		final String formattedCount = nf.format(onlineCount);
	    playersOnlineText.setText( getString( R.string.players_online, formattedCount ));

    }
       
    /**
	 * Initializes LobbyActivity's ad manager.
	 */
	private void initAdManager()
	{
		// The prompt object is created once and reused on later calls.
		if (bannerManager == null)
		{
			bannerManager = new RatingPrompt( this );
		}

		// If ads are enabled, trigger the async fetching of the first ad.
		if ( bannerManager.maybeShowPrompt() )
		{
			// The idle check task runs only when maybeShowPrompt returns true.
			new LobbyIdleCheckTask( this ).execute(new Void[0]);
		}
	}
    
    final void showRatingPopup()
    {
        // Experiment variant 3 selects the alternate text. The popup is added on top of
        // popupFrame, which must already be bound here.
        RatingPopupView p = new RatingPopupView(getApplicationContext());
        int ratingGroup = ExperimentManager.getInstance().getIncentivizedRating();
        p.setText(ratingGroup == 3);
        p.setListener(new RatingPopupHandler(this, p));

        popupFrame.addView(p);
        p.bringToFront();
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		AppLog.logDebug(TAG, "In onActivityResult. requestCode =" + String.valueOf(requestCode) + " resultCode =" + String.valueOf(resultCode) + " IntentData=" + data);
		// Only REQUEST_LOADING is handled here; every other request code goes to the base class.
		if (requestCode == REQUEST_LOADING)
		{
			startWithTransition(LoadingActivity.class, TransitionAnimationType.NONE);
		}
		else
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
    
    private void showIncentPnPopups( final List<BuddyNotify> incentives )
    {
    	// IncentPnPopupManager gets the whole list and starts the sequence with showNextPopup.
    	IncentPnPopupManager task = new IncentPnPopupManager( this, incentives );
    	task.showNextPopup();
    }

    private void showGamePopup(GamePopupType type, Object... args)
    {
        // Each kind is kept in its own field so onStop and the back key can remove it. Every type
        // without its own case, including errors and alerts, goes into chipsPopup and replaces the
        // reference to any earlier one.
        GamePopupView p = GamePopupView.create(getApplicationContext(), null, type, args);

        switch( type )
        {
        case NEWS:
            newsPopup = p;
            break;

        case SLOT_XPROMO_BONUS:
            slotsXPromoPopup = p;
            break;

         case UPGRADE_BONUS:
        	 upgradeBonusShown = true;
        	 upgradeBonusPopup = p;
            break;

        default:
            chipsPopup = p;
            break;
        }

        // Register listener
        if (type.equals(GamePopupType.NEWS)) {
            // A NEWS popup's listener gets the DialogInfo passed as the first vararg, so args must
            // then hold at least one element.
            p.setListener(new LobbyPopupListener(this, p, (DialogInfo) args[0]));
        }
        else {
        	p.setListener(new LobbyPopupListener(this, p, null));
        }

        // popupFrame may not be bound yet, so it is looked up. If it is still missing, show() runs
        // without the popup being attached.
        if (popupFrame == null) {
            popupFrame = (FrameLayout) findViewById(R.id.lobby_popup_frame);
        }
        if (popupFrame != null)
            popupFrame.addView(p);
        p.show();
    }
    
    public boolean collapseLobbyLayout()
    {
		// Returns dismissBucket's result. onKeyDown treats true as "back was used to collapse a
		// bucket".
		return lobbyLayout.dismissBucket();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is handled in this order: collapse an open bucket, then close chipsPopup, the
        // player stats menu, the sweepstakes popup, the HiLo sell popup, the one-on-one popup and
        // the open leaderboard drawer. Only when none applies does the lobby close and mark the
        // process for exit. Each handled case returns true without the base class.
        boolean doBaseOnKeyDown = true;
        
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
            {
                if ( !collapseLobbyLayout() )
                {
                    // Hide chips popup if it is showing.
                    if (chipsPopup != null)
                    {
                        popupFrame.removeView(chipsPopup);
                        popupFrame.setClickable(false);
                        chipsPopup.onHidden();
                        chipsPopup = null;
                        doBaseOnKeyDown = false;
                    }
                    else if (playerStatsPopup != null && playerStatsPopup.getVisibility() == View.VISIBLE)
                    {
                    	// Dismiss the player menu instead of leaving the lobby.
                    	playerButtonOnClick( playerStatsPopup );
                    	doBaseOnKeyDown = false;
                    }
                    else if (sweepstakesPopup != null)
                    { 
                    	// Go back to the challenge panel if it is on.
                        dismissSweepstakesPopup();
                        doBaseOnKeyDown = false;
                    }
                    else if (hiLoSellPopup != null)
                    { 
                    	// Go back from the Direct Sell.
                    	dismissHiLoPopup();
                    	doBaseOnKeyDown = false;
                    }
                    else if (oooPopup != null) {
                    	dismissOooPopup();
                    	doBaseOnKeyDown = false;
                    }
                    else if (leaderboardTray != null && leaderboardTray.isDrawerOpen())
                    {
                    	leaderboardTray.animateCloseDrawer();
                    	doBaseOnKeyDown = false;
                    }
                    else
                    {
                        // Order matters here. sessionEnding must be set before finish so the
                        // coming onStop sees it, and exitOnDestroy is read later in onDestroy.
                        sessionEnding = true;
            			cleanUpForClosing();
            			finish();

                        exitOnDestroy = true;
                    }
                }
                else
                {
                	//do nothing, just consume the event
                	doBaseOnKeyDown = false;
                }
                break;
            } // end scope for KEYCODE_BACK
            default:
            	// Every other key goes to the base class unchanged.
            	doBaseOnKeyDown = true;
            	break;
        } // end switch (keyCode)
        
        if (doBaseOnKeyDown)
        {
        	return super.onKeyDown(keyCode, event);
        }

		return true;
    }
	
////////////////////////////////////////////////////////////////////////////////////////////////
    //Entry play functions --Separate out for maintainability
////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Click handler to start the Scratchers game.
     * @param foo
     */
    @Override
    public void scratchersButtonOnClick(View foo)
    {
    	// nobody can play scratchers during the restart spread.
    	if (!this.goldenScratchersPending && (!Device.getInstance().isRestartSpreadActive() || Device.getInstance().isRestartSpreadPlayable())) {    		
    		// The flag is set before launching, so a quick second tap does nothing until onResume
    		// or a golden scratchers purchase clears it.
    		this.goldenScratchersPending = true;
    		startScratchersGame();
    	}
    }
    
    private void startScratchersGame() {
		startActivity(new Intent(getApplicationContext(), ScratchersGameActivity.class));    	
    }

    /**
     * Click handler to open the store page of the Slots free game.
     * @param foo
     */
    public void slotsPromoButtonOnClick(View foo) {

    	// Track click
    	ZTracker.getInstance().trackEvent("game_action", "1", "lobbycard", "lobby", "open", "click", "no_incentive", null, "count");
		// Opens the store listing through a market URI. It is tracked as no_incentive, unlike
		// slotsIncentedPromoButtonOnClick.
		Uri marketUri = Uri.parse("market://details?id=com.example.slots.free");
		startActivity(new Intent(Intent.ACTION_VIEW, marketUri));
    }
    
    public void slotsIncentedPromoButtonOnClick(View foo) {
    	
		// Set a persistant preference that the user has invoked the intent to download the free slots game
		SharedPreferences.Editor editor = LivePokerApplication.getContext().getSharedPreferences(SLOTS_XPROMO_PREF, 0).edit();
		
		// commit writes synchronously, so the tap is stored before the store opens.
		// checkSlotsXPromoIncentive needs this key later to ask for the grant.
		editor.putBoolean(SLOTS_XPROMO_CLICK_KEY, true);
		editor.commit();
		
    	// Track click
    	ZTracker.getInstance().trackEvent("game_action", "1", "lobbycard", "lobby", "open", "click", "incented", null, "count");
		Uri marketUri = Uri.parse("market://details?id=com.example.slots.free");
		startActivity(new Intent(Intent.ACTION_VIEW, marketUri));

    }
    
    /**
     * Click handler to start the Slots game.
     * @param foo
     */
    public void slotsButtonOnClick(View foo) 
    {
        // The slots game starts only when it is not already visible, but the click is tracked
        // either way, as free or paid according to the session's isFreeSpin.
        if (!SlotsGameActivity.activityVisible)
		{
			Intent intent = new Intent(getApplicationContext(), SlotsGameActivity.class);
			intent.putExtra("slotLobbyMode", true);
			startActivity(intent);
		}

        if (Device.getInstance().getGameSession().isFreeSpin())
        {
        	ZTracker.getInstance().trackEvent("dialog", "1", "lobbycard", "lucky_bonus_free", null, null, "click", null, "count");
        }
        else
        {
        	ZTracker.getInstance().trackEvent("dialog", "1", "lobbycard", "lucky_bonus_paid", null, null, "click", null, "count");
        }
    }

    public void onCasinoRoomJoined() {
        // Drops the service's reference to this lobby, which connectCasinoLobby set, then opens
        // the casino lobby unless it is already resumed.
        Device.getInstance().getPokerService().setLobbyActivity((LobbyActivity)null);

        if (!CasinoSlotsLobbyActivity.resumed)
        {
            startActivity(new Intent(getApplicationContext(), CasinoSlotsLobbyActivity.class));
        }
        else
        {
            AppLog.logError(TAG, "startCasinoSlotsLobbyActivity: activity is already active!");
        }
    }

    public void connectCasinoLobby() {

        // Registers this lobby with the service and marks the casino as joined before connecting.
        Device.getInstance().getPokerService().setLobbyActivity(this);
        Device.getInstance().getPokerService().setCasinoJoined(true);
        Device.getInstance().getPokerService().connectCasinoSlots();

    }

    /**
     * Requests the casino slots machine list.
     * @param foo
     */
    public void casinoSlotsButtonOnClick(View foo) {
        // The reply arrives in onBannerTapped(FeatureResponse) named "CasinoSlots_GetMachineList",
        // without the .php suffix.
        new FeatureRequestSender("CasinoSlots_GetMachineList.php", null).sendWithListener(this);
    }

    /**
     * Response handling for feature requests
     */
    @Override
    public void onBannerTapped(FeatureResponse response)
    {
    	// Dispatches on the action name. A machine list is stored and starts the casino
    	// connection. Machine info is stored and opens the casino lobby unless it is already
    	// resumed. Any other action is only logged.
    	if (response.isSuccess())
    	{
    		if (response.getAction().equals("CasinoSlots_GetMachineList"))
    		{
                Device.getInstance().getGameSession().setSlotsGame(new SlotsGame(response.getData()));

                connectCasinoLobby();

    		}
    		else if (response.getAction().equals("CasinoSlots_GetMachineInfo"))
    		{
                try {
                    // SlotMachineData throws IllegalStateException for a machine without bets. The
                    // response is then dropped and no screen opens.
                    Device.getInstance().getGameSession().setSlotMachine(new SlotMachineData(response.getData()));
                } catch (IllegalStateException e) {
                    AppLog.logError(TAG, "onBannerTapped: slot machine without bets. ", e);
                    return;
                }

                if (!CasinoSlotsLobbyActivity.resumed)
                {
	    			startActivity(new Intent(getApplicationContext(), CasinoSlotsLobbyActivity.class));
                }
    		}
    		else
    		{
    			AppLog.logDebug(TAG, "Unknown Feature Request Response:" + response.getAction());
    		}
    	}
    	else
    	{
    		// A failed response is logged under "Unknown" when its action name is empty.
    		String name = response.getAction();
    		if (name.length() == 0)
    		{
    			name = "Unknown";
    		}
    		AppLog.logError(TAG, name + " feature request failed! code:" + response.getCode() + " message:" + response.getMessage() + " data:" + response.getData());
    	}
    }

    private void startDelayedTask()
    {
    	// Runs FriendsAtTablesTracker after 2000 ms. The runnable is kept in delayedTask so
    	// onDestroy can remove it if it is still pending.
    	delayedTask = new FriendsAtTablesTracker(this);
		handler.postDelayed(delayedTask, DELAY_MS);
    }
    
    public void buyChipsCardOnClick(View v)
    {
    	this.chipsButtonOnClick(v);
    }
    
    // Launch Given buy chip section in cashier activity
    @Override
    public void chipsButtonOnClick(View v)
    {
    	//Set the CorrelatedPhylum for this activity's session to get_chips	
        IabHelper.setTrackingPhylum(Phylum.LOBBY);
       	// Sends an extra tracking event when the daily drip would show.
       	if (Device.getInstance().getDailyDrip().shouldShowDrip())
       	{
       		 ZTracker.getInstance().trackEvent("game_action", "1", "get_chips", "click", "lobby", null, "daily_drip_buy_page", null, "count");
       	}
        // Stop showing incentPn popups on subsequent clicks.
        while (incentPnPopup != null)
        	incentPnPopup.notifyClosed();

        // The base class opens the buy page. The loop above runs first and repeats notifyClosed
        // while incentPnPopup is set.
        super.chipsButtonOnClick(v);
    }

    public void openOneOnOneLobby(View v)
    {
    	// First-time users in the auto-pop experiment get the intro popup. Everyone else goes
    	// straight to the moves screen, and the tracked launch carries the pending move count.
    	if (Settings.getInstance(this.getApplicationContext()).isOneOnOneFtu() && ExperimentManager.getInstance().isOneOnOneFtueAutoPop())
    	{
    		ZTracker.getInstance().trackEvent("game_action", "1", "1on1", "ftue", "open", null, "lobbycard", null, "count");
    		showOooFuteePopup();
    	}
    	else
    	{
			ZTracker.getInstance().trackEvent("game_action", "1", "1on1", "launch", "play", "" + oooMovesCount, "lobbycard", null, "count");
    		openOneOnOne();
    	}
    }
    
    // Open 1 on 1
    public void openOneOnOne()
    {
    	// Clears the game context listener before leaving, then finishes the lobby.
    	LivePokerGameContext.getInstance().setActivityListener((LivePokerListener)null);
		Intent intent = new Intent(this, OOOMovesActivity.class);
		startActivity(intent);
		finish();
    }
    
    public void playNowButtonOnClick(View v) 
    {
    	playNowButtonOnClick(v, false);
    }
    
    public void playNowButtonOnClick(View v, boolean fromFbPopup)
    {
        IabHelper.setTrackingPhylum(Phylum.PLAY_NOW);

    	// hasNoChips is true both while chips load and at exactly 0 chips, and isChipsLoading then
    	// picks the error popup. Example: no service yet gives LOADING_CHIPS, and a loaded balance
    	// of 0 gives NO_CHIPS.
    	if(hasNoChips())
    	{
    		// Handle two specific error cases for the play now button - loading chips, and no chips

    		if(isChipsLoading())
    		{
    			//loading chips error
    			showPlayNowError(LOADING_CHIPS);
    		}
    		else 
    		{
    			//player has no chips error
    			showPlayNowError(NO_CHIPS);
    		}
    	}
    	else if (hasFewerChipsThan( MIN_PLAY_CHIPS ))
    	{
    		// Reached with 1 to 19 chips. An unknown balance never gets here, because hasNoChips
    		// already caught it.
    		MessagePopupFactory.createOutOfChipsPopup( this ).show();
    	}
    	else
    	{      
    		// A return from the Facebook popup skips the limit check, so the player is not asked
    		// twice.
    		boolean isNal = false;
        	// Check if the hit limit prompt needs to be shown and set up the pending action if so.
        	if (!fromFbPopup)
        	{
        		SessionData sessionData = Device.getInstance().getGameSession();
        		UserProfile userProfile = null;
        		if (sessionData != null)
        		{
           	 		userProfile = sessionData.getLobby();
           	 		if (userProfile != null)
        	 		{
        		 		if (userProfile.isLoggedIn() && !userProfile.hasSnidFlag())
        		 		{
        		 			if (Device.getInstance().getPokerService() != null)
        		 			{
    							LoginInfo accountBalance = Device.getInstance().getPokerService().getGameInfo();
    							if (accountBalance != null)
    							{
    								long chips = accountBalance.getPoints();
	        		 				// An unsecured guest at or above the guest chip limit sees the
	        		 				// convert prompt, once per isPopupShowing.
	        		 				if (userProfile.getCreatedTime() <= chips && !isPopupShowing)
	        		 				{
	        		 					showSecuredGuestCreatePopup("hit_limit");
	        		 					ZTracker.getInstance().trackEvent("dialog", null, "pop_up", "guest_convert", "hit_limit", null, "view", null, null);
	        		 					isNal = true;
	        		 				}
    							}
        		 			}
        		 		}
        	 		}
        	 	}
        	}
        	
        	// The same PlayNowRunnable either waits in pendingUiAction behind the convert popup or
        	// runs at once on the UI thread.
        	PlayNowRunnable task = new PlayNowRunnable(this);
        	if (isNal)
        	{
        		// Launch hit limit popup, not now, later
        		pendingUiAction = task;
        	}
        	else {
        		// Not hitting limit, just launch now 
    			runOnUiThread(task);
        	}
    	}
    }
        
    public void finishPlayNow()
    {
    	// Starts the game screen with a PLAYNOW join request as a CHALLENGE game, then finishes
    	// the lobby so back does not return to it.
    	AppLog.logDebug(TAG, "In finishPlayNow");
		SoundManager.playOnce(getApplication(), R.raw.button_click);
		
		// Track click
		ZTracker.getInstance().trackEvent("game_action", "1", "table", "play_now", null, null, null, null, "count");
		
		Intent intent = new Intent( getApplicationContext(), LivePokerGameActivity.class);
		IntentExtras.putExtra(intent, "pendingRoomJoin", TableJoinRequest.create(JoinMethod.PLAYNOW));
		IntentExtras.putExtra(intent, "gameType", GameType.CHALLENGE);
		startActivity(intent);
		finish();
    }
    
    private void showPlayNowError(String error)
    {
    	// An unknown key leaves p null and nothing is shown. popupFrame must already be bound for
    	// the popup to be added.
    	GamePopupView p = null;
    	
    	if(error.equalsIgnoreCase(LOADING_CHIPS))
    	{
    		//Show the message: "Can't play right now. Loading your chips"
    		p = GamePopupView.create(getApplicationContext(), null, GamePopupType.SIMPLE_ALERT, 
                    getResources().getString( R.string.GamePopupView_Cant_Play_Loading_Chips_Text ));

    	}
    	else if(error.equalsIgnoreCase(NO_CHIPS))
    	{
    		p = GamePopupView.create(getApplicationContext(), null, GamePopupType.LOBBY_NO_CHIPS, (Object[]) null);
    	}
    	
    	//populate the listener, the view, and display
    	if (p != null)
        {
    		p.setListener( new LobbyPopupListener(this, p, null) );

    		popupFrame.addView(p);

            p.show();
        }
    }
    
    private boolean hasNoChips()
	{
		// Example: a service with a balance of 0 gives true, and a balance of 50 gives false. A
		// missing service or balance gives true through isChipsLoading.
		boolean result = false;
		LivePokerService gameService = Device.getInstance().getPokerService();
		LoginInfo accountBalance = (gameService==null)?null:gameService.getGameInfo();
		result = (isChipsLoading() || ((accountBalance!=null)?(accountBalance.getPoints() == 0):false));
		
		return result;

	}
	
	private boolean isChipsLoading()
	{
		LivePokerService gameService = Device.getInstance().getPokerService();
		// Chips count as loading until both the poker service and its game info exist.
		return gameService == null || gameService.getGameInfo() == null;
	}

    private boolean hasFewerChipsThan(int minBuyInAmount)
    {
    	// An unknown balance returns false, so callers do not show the out-of-chips popup before
    	// chips load. Example: 19 < 20 is true; 20 is false.
    	LivePokerService gameService = Device.getInstance().getPokerService();
    	LoginInfo accountBalance = (gameService==null)?null:gameService.getGameInfo();

    	return accountBalance != null && accountBalance.getPoints() < minBuyInAmount;
    }

    @Override
    public void onFbPopupDismissed(FbPopupFeatureOrigin fbPopupFeatureOrigin)
    {
    	// Closes the popup, then resumes the action that raised it with fromFbPopup true. Other
    	// origins are only closed.
    	dismissPlayWithFbPopup();
    	switch (fbPopupFeatureOrigin)
    	{
	    	case PLAY_NOW:
	    		playNowButtonOnClick(null, true);
	    		break;
	    		
	    	case TOURNAMENT:
	    		openTournamentTable(null, true);
	    		break;
	    		
	    	default:
	    		break;
    	}
    }
    
    public void changeAvatarCardOnClick(View v)
    {
    	// Does nothing without a session and a profile.
    	if (Device.getInstance().getGameSession() == null || Device.getInstance().getGameSession().getLobby() == null)
    	{
    		return;
    	}
    	
         SoundManager.playOnce(getApplication(), R.raw.button_click);
         ZTracker.getInstance().trackEvent("guest_mode", "1", "avatar_lobby_card", null, null, null, "click", null, "count");	
         
       	 // Tablets show settings as a fragment wired to this activity through its three callback
       	 // sets. Phones start SettingsActivity with FLAG_ACTIVITY_CLEAR_TOP, so an existing
       	 // instance is brought forward instead of a new one being stacked on top.
       	 if (TabletHelper.isTablet(getApplicationContext()))
    	 {
        	 	SoundManager.playOnce(getApplication(), R.raw.player_menu_appear);

        	 	SettingsFragment fragment = new SettingsFragment();
        	 	fragment.setPendingView(getSettingsButton());

        	 	fragment.defaultCallbacks.setActivity(this);
	        	fragment.guestCallbacks.setActivity(this);
	        	fragment.securedCallbacks.setActivity(this);	        	 	
	        	showMenuFragment(fragment);
    	 }
    	 else
    	 {
			Intent intent = new Intent().setClass(getApplicationContext(), SettingsActivity.class);
			intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
		    startActivity(intent);
    	 }     	 
    }
    
    
    
    public void holdEmTablesButtonOnClick(View view)
    {		
        IabHelper.setTrackingPhylum(Phylum.HOLDEM);
    	if (Device.getInstance().getGameSession() == null || Device.getInstance().getGameSession().getLobby() == null)
    	{
    		return;
    	}
    	
    	// Fewer than 20 chips opens the out-of-chips popup. An unknown balance passes this check.
    	if (hasFewerChipsThan( MIN_BUY_IN ))
    	{
    		MessagePopupFactory.createOutOfChipsPopup( this ).show();
    	}
    	else
    	{    	
            // Same convert-prompt check as playNowButtonOnClick, applied on every call.
            boolean isNal = false;
			SessionData sessionData = Device.getInstance().getGameSession();
			UserProfile userProfile = null;
			if (sessionData != null)
			{
					userProfile = sessionData.getLobby();
				if (userProfile != null)
				{
					if (userProfile.isLoggedIn() && !userProfile.hasSnidFlag())
					{
						if (Device.getInstance().getPokerService() != null)
						{
							LoginInfo accountBalance = Device.getInstance().getPokerService().getGameInfo();
							if (accountBalance != null)
							{
								long chips = accountBalance.getPoints();
								if (userProfile.getCreatedTime() <= chips && !isPopupShowing)
								{
									showSecuredGuestCreatePopup("hit_limit");
				        		 	ZTracker.getInstance().trackEvent("dialog", null, "pop_up", "guest_convert", "hit_limit", null, "view", null, null);							
				        		 	isNal = true;
								}
							}
						}
					}
				}
			}
    		
    		// HoldEmRunnable waits behind the convert popup or runs at once.
    		HoldEmRunnable task = new HoldEmRunnable(this);
    		if (isNal)
    		{
    			pendingUiAction = task;
    		}
    		else
    		{
        		runOnUiThread( task );
    		}
    	}
    }

    public void openHoldEmTables()
    {
		// Without a table list the failure popup shows. Otherwise the experiment picks the full
		// buy-in screen or the challenge selection screen, passing CHALLENGE and forcePlayNow
		// false.
		SoundManager.playOnce(getApplication(), R.raw.button_click);
		ZTracker.getInstance().trackEvent("game_action", "1", "table", "holdem", null, null, null, null, "count");

		if( Device.getInstance().getGameSession().getTables() == null )
		{
			showGamePopup( GamePopupType.FAILED_TO_GET_TABLES, (Object[]) null );
		}
		else
		{    
	        Intent intent;
	        if( ExperimentManager.getInstance().isHoldemFlowFull() )
	        {
	        	intent = new Intent(getApplicationContext(), BuyIntoTableSelectionActivity.class);
	        }
	        else
	        {
	        	intent = new Intent(getApplicationContext(), ChallengeTableSelectionActivity.class);
	        }

	        IntentExtras.putExtra(intent, "gameType", GameType.CHALLENGE);
	        IntentExtras.putExtra(intent, "forcePlayNow", Boolean.valueOf(false));
			this.startIntentWithTransition(intent, TransitionAnimationType.ANIMATION_FADE );
		}

    }
    
    public void shootoutTournamentButtonOnClick(View v)
    {
    	// Does nothing while Device.isActiveFlag is set, or without a service, session or profile.
    	if (Device.getInstance().isActiveFlag())
    	{
    		return;
    	}
    	
        if (Device.getInstance().getPokerService() == null 
        		|| Device.getInstance().getGameSession() == null
        		|| Device.getInstance().getGameSession().getLobby() == null)
        {
            return;
        }
        
        // Guests without hasSnidFlag get the locked-feature popup instead of shootouts.
        if (Device.getInstance().getGameSession().getLobby().isLoggedIn() && !Device.getInstance().getGameSession().getLobby().hasSnidFlag())
        {
        	this.lockedFeatureOnClick(FbPopupFeatureOrigin.SHOOT_OUT);
        }
        else
        {
	        // With entries left the selection screen opens. Otherwise tickets are requested and
	        // shootoutPending records the request.
	        if (Device.getInstance().getGameSession().getLobby().getSession() != null && Device.getInstance().getGameSession().getLobby().getSession().getRound().intValue() > 0)
	        {
	            SoundManager.playOnce(getApplication(), R.raw.button_click);
                this.startIntentWithTransition(new Intent(getApplicationContext(), ShootoutSelectionActivity.class),
    	                TransitionAnimationType.ANIMATION_FADE);
                overridePendingTransition(this, android.R.anim.fade_in, android.R.anim.fade_out);
	        }
	        else
	        {
	        	Device.getInstance().getPokerService().sendGetShootoutState();
	        	shootoutPending = true;
	        }
	
	        // Both the open path and the request path count as a lobby click.
	        ZTracker.getInstance().trackEvent("game_action", "1", "tournament", "shootout", null, null, "lobby_click", null, "count");
        }
    }
    
    public void sitNGoTournamentButtonOnClick(View v)
    {
    	openTournamentTable(v, false);
    }
    
    public void openTournamentTable(View v, boolean fromFbPopup)
    {
    	 // Check if the hit limit prompt needs to be shown and set up the pending action if so.
		boolean isNal = false;
		// Same convert-prompt check as the other table entry points.
		SessionData sessionData = Device.getInstance().getGameSession();
		UserProfile userProfile = null;
		if (sessionData != null)
		{
            userProfile = sessionData.getLobby();
            if (userProfile != null)
            {
            	if (userProfile.isLoggedIn() && !userProfile.hasSnidFlag())
            	{
            		if (Device.getInstance().getPokerService() != null)
            		{
            			LoginInfo accountBalance = Device.getInstance().getPokerService().getGameInfo();
            			if (accountBalance != null)
            			{
            				long chips = accountBalance.getPoints();
            				if (userProfile.getCreatedTime() <= chips && !isPopupShowing)
            				{
            					showSecuredGuestCreatePopup("hit_limit");
            					ZTracker.getInstance().trackEvent("dialog", null, "pop_up", "guest_convert", "hit_limit", null, "view", null, null);
            					isNal = true;
            				}
            			}
            		}
            	}
            }
		}
        
        // SitNGoRunnable waits behind the convert popup or runs at once.
        SitNGoRunnable task = new SitNGoRunnable(this);
    	if (isNal)
    	{
    		pendingUiAction = task;
    	}
    	else {
    			this.runOnUiThread( task );
    	}
    }
    
    public void hiLoButtonOnClick(View v)
    {
    	// The tutorial flag takes precedence. Otherwise zero available games shows the MEGA upsell
    	// instead of the game. getRewardState() is expected to be non-null here.
    	if (Settings.getInstance(this.getApplicationContext()).isHiloFtue())
    	{
    		startHiLoFtue();
    	} else {
            if (Device.getInstance().getPokerService().getRewardState().getAvailableGames() == 0)
            {
            	showDirectUpsell();
            }
            else
            {
            	startActivity(new Intent().setClass(getApplicationContext(), HiLoGameActivity.class));
            }
        }
    }

	protected void startHiLoFtue()
	{
		Intent intent = new Intent().setClass(getApplicationContext(), HiLoFTUEActivity.class);
		startActivity(intent);
	}
    
	private void openFriendRoom(OnlineFriend onlineFriend)
	{
		// Builds a live-join request from the friend's room: the table id, the room's getSeatCount
		// as the second value, and the friend's user id.
		ZTracker.getInstance().trackEvent("notif", null, "buddy", "buddy_active", null, null, null, null, "count");
		
		FriendRoom onlineFriendRoom = onlineFriend.getRoom();

		int tableId = onlineFriendRoom.getTableId();
		int gameId = onlineFriendRoom.getSeatCount();
		String userId = onlineFriend.getUserId();
		
		Intent intent = new Intent(getApplicationContext(), LivePokerGameActivity.class);
		IntentExtras.putExtra(intent, "pendingRoomJoin", TableJoinRequest.createLiveJoin(tableId, gameId, userId));
		startActivity(intent);
	}

	private boolean isFriendMatching(String buddyName, OnlineFriend friend)
	{
		// Names are trimmed and compared ignoring case, so " Alex " matches "alex". A match also
		// opens that friend's room as a side effect. A null buddyName never matches.
		if(buddyName != null && friend.getName().toString().trim().equalsIgnoreCase(buddyName.trim()))
		{	
			openFriendRoom(friend);
			return true;
		}
		return false;
	}


	/**
	 * Shows buddy is missed popup
	 * @param buddyName 
	 */
	private void showMissedBuddyPopup(String buddyName)
	{
		// Tablets open the friends panel; phones open SendChipsActivity with BuddyMissed set to
		// true.
		ZTracker.getInstance().trackEvent("notif", null, "buddy", "missed_buddy", null, null, null, null, "count");
		if (TabletHelper.isTabletDevice())
    	{
    		friendsButtonOnClick(null, true);
		}
		else
		{
			Intent sendChipsIntent = new Intent(getApplicationContext(), SendChipsActivity.class);
			sendChipsIntent.putExtra("BuddyMissed", true);
			startActivity(sendChipsIntent);
		}		
	}
    
    public void cancelStatusNotification() {
        NotificationManager notificationManager = (NotificationManager)
        this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels the status notification with id 1.
        notificationManager.cancel(1);
    }
    
    @Override
    public void onBannerTapped(OnlineFriendsController controller)
    {
    }
    
    @Override
    public void onFriendOnline(OnlineFriendsController controller, final OnlineFriend friend)
	{
    	// Friends in solo rooms get no banner.
    	if (!friend.getRoom().isSolo())
    	{
    		showFriendBanner( friend );
    	}
	}
    
    @Override
    public void onFriendOffline(OnlineFriendsController controller, final OnlineFriend friend)
	{
    	hideFriendBanner( friend );
	}
    
    @Override
    public void onFriendUpdated(OnlineFriendsController controller, final OnlineFriend friend)
	{
    	// An update brings the banner in line with the room. For a non-solo room the banner is
    	// updated if present or added if not. For a solo room a present banner is removed.
    	if (!friend.getRoom().isSolo())
    	{
    		if (hasFriendView( friend ))
    		{
    			updateFriendBanner( friend );
    		}
    		else
    		{
    			showFriendBanner( friend );
    		}
    	}
    	else if (hasFriendView( friend ))
    	{
    		hideFriendBanner( friend );
    	}
	}
    
    private boolean hasFriendView(OnlineFriend friend)
    {
    	return lobbyLayout.hasFriendView(friend);
    }
    
    private void showFriendBanner(OnlineFriend friend)
    {
    	// This local bannerManager hides the RatingPrompt field of the same name. Without a
    	// current MarketingBannerManager the friend is not shown.
    	MarketingBannerManager bannerManager = MarketingBannerManager.getCurrent();
        if (bannerManager != null)
        {
            MarketingBanner[] newBanners = 
            {
    	        new FriendMarketingBanner( friend )
            };

            bannerManager.addBanners(newBanners);
        }
    }
    
    private void hideFriendBanner(OnlineFriend friend)
    {
    	MarketingBannerManager bannerManager = MarketingBannerManager.getCurrent();
        if (bannerManager != null)
        {
        	// A new FriendMarketingBanner for the same friend is what dismissBanner is given to
        	// find the banner.
        	FriendMarketingBanner banner = new FriendMarketingBanner( friend );
            bannerManager.dismissBanner(banner);
        }
    }
    
    private void updateFriendBanner(OnlineFriend friend)
    {
    	MarketingBannerManager bannerManager = MarketingBannerManager.getCurrent();
        if (bannerManager != null)
        {
            bannerManager.updateFriendBanner( friend );
        }
    }
    
    public void trackAppLaunchLink()
    {
    	// Skipped unless link incentives are on. The launch URI is read and then cleared from the
    	// intent, so a later onStart does not track the same link again.
    	if (!ExperimentManager.getInstance().isLinkIncentivesEnabled())
    	{
    		return;
    	}
    	
    	Uri data = getIntent().getData();
    	getIntent().setData(null);
    	if (data != null && data.getPath() != null)
    	{
    		// There are three link kinds, told apart by path. liveChromeHTML.php tracks its raw
    		// query. open_graph.php tracks the type and an ACTION_TYPE from the JSON in
    		// extraParams. Any other path tracks source parameters and may request marketing
    		// banners.
    		if (data.getPath().contains("liveChromeHTML.php")) {
    			String app_home = data.getQuery();
    			if (app_home != null)
    			{
    				ZTracker.getInstance().trackEvent("fb_app", "1", "app_launch", "open_graph", app_home, null, null, null, null);
    			}
    		} else if (data.getPath().contains("open_graph.php"))
    		{
    			String open_graph = data.getQueryParameter("type");
    			if (open_graph != null)
    			{
    				String action_type = null;
    				String extraParams = data.getQueryParameter("extraParams");
    				if (extraParams != null)
    				{
    					// Malformed extraParams JSON is ignored; the event is still sent, with a
    					// null action type.
    					try
    					{
    						JSONObject extraParamJson = new JSONObject(extraParams);
    						if (extraParamJson != null && extraParamJson.has("ACTION_TYPE"))
    						{
    							action_type = extraParamJson.getString("ACTION_TYPE"); 
    						}
    					}
    					catch(Exception e)
    					{
    						
    					}
    				}
    				ZTracker.getInstance().trackEvent("fb_app", "1", "app_launch", "open_graph", action_type, null, open_graph, null, null);
    			}
    		}
    		else
    		{
    	    	// An src_track_str containing "email" in any case sets the source type to email.
    	    	// The event is sent when either parameter is present.
    	    	String src_track_str = data.getQueryParameter("src_track_str");
    	    	String zySendKey = data.getQueryParameter("zysendkey");
    	    	if (src_track_str != null || zySendKey != null)
    	    	{
    	    		String src_type = null; 
    	    		if (src_track_str != null && src_track_str.toLowerCase().contains("email"))
    	    		{
    	    			src_type = "email";
    	    		}
    	    		ZTracker.getInstance().trackEventWithParams("external_link", "1", "app_launch", src_type, null, null, src_track_str, null, null, null, zySendKey, null);
    	    	}

    	    	// Gathers the query pairs, including those nested inside parameter values. With
    	    	// none, nothing more happens.
    	    	List <NameValuePair>requestParams = extractMarketingParams(data.toString());
    	    	
    	    	if (requestParams.size()==0) /* no params to be set, return */
    	    		return;

		    	SessionData sessionData = Device.getInstance().getGameSession();
		    	if (sessionData != null && sessionData.getLobby() != null)
		    	{
		    		// The pairs are URL-encoded in UTF-8 and appended to the banner request. The
		    		// request is sent asynchronously, and LobbyMarketingBannerListener handles the
		    		// reply.
		    		String baseUrl = UrlHelper.appendIpid("GET_MARKETING_BANNERS_EXTRA&banner_resolution=1&"
		    				+ URLEncodedUtils.format(requestParams, "UTF-8"));
		    		if(baseUrl!=null)
					{
		            	StringBuilder sb = new StringBuilder(baseUrl);            		
		            	final HTTPRequestForJSON requestTask = new HTTPRequestForJSON(sb.toString(), null, true);
		            	requestTask.executeAsync(new LobbyMarketingBannerListener(this));
		    		}
		    	}	
    		}
    	}
    }
    
    // Collects the query parameters of the URL, also those nested in parameter values.
    private List <NameValuePair> extractMarketingParams(String in)
    {
    	List<NameValuePair> result = new ArrayList<NameValuePair>();  
    	
    	try
    	{
    	    java.net.URI uri = URI.create(in);
	    	
	    	List<NameValuePair> resultPairs = URLEncodedUtils.parse(uri, "UTF-8");
	    	int size = resultPairs.size();
	    	
	    	if (size > 0) 
	    	{
		        for (NameValuePair pair:resultPairs) 
		        {
		        	String value = pair.getValue();
		        	
		        	List<NameValuePair> resultPairs2 = extractMarketingParams(value);
		        	size = resultPairs2.size();
		        	
		        	if (size > 0) 
		        	{
			        	result.addAll(resultPairs2);		        		
		        	}
		        	else 
		        	{
		        		// If the pair still has valid values than is a MKT param.
		        		if (value != null) 
		        		{
			        		result.add(pair);
		        		}
		        	}
		        }
	    	}
    	} catch(Exception e){}    	    
    	// Any parse failure is swallowed, and the pairs gathered so far are returned. A null value
    	// makes the inner call fail and return an empty list, so the outer loop drops that pair.
    	return result;
    }
    

	// Joins the room of the friend who sent a beam invite, if the login types match.
	public void handleBeamIntent(Intent intent) {
		if(intent != null){
			// Acts only when the room, server, inviter login type and friend id are all present.
			// For the two numbers, -1 means absent.
			int beamRoomId = intent.getIntExtra("beamRoomId", -1);
			int beamServer = intent.getIntExtra("beamServer",-1);
			LoginType invitorLoginType = (LoginType)intent.getSerializableExtra("loginType");
			String invitorFriendId = intent.getStringExtra("beamFriendId");
			AppLog.logDebug(TAG, "beam intent values roomId: " + beamRoomId + " serverId: " + beamServer);
			if(beamRoomId != -1 && beamServer != -1 && invitorLoginType != null && invitorFriendId != null){
				// Reset beam data from intent
				intent.putExtra("beamRoomId", -1);
				// The beam values are overwritten so a later onStart does not repeat the join.
				intent.putExtra("beamServer", -1);
				intent.putExtra("beamFriendId", -1);
				
				SessionData sessionData = Device.getInstance().getGameSession();
				UserProfile userProfile = null;
				if (sessionData != null)
				{
					userProfile = sessionData.getLobby();
				}
				
				// Maps the profile to a login type. isLoggedIn without hasSnidFlag is GUEST,
				// hasSnidFlag is SECURED_GUEST, and anything else is FACEBOOK.
				LoginType currUserLoginType = null;
				if(userProfile!=null){
					if(userProfile.isLoggedIn() && !userProfile.hasSnidFlag()){
						currUserLoginType = LoginType.GUEST; 
					}else if(userProfile.hasSnidFlag()){
						currUserLoginType = LoginType.SECURED_GUEST;
					}else{
						currUserLoginType = LoginType.FACEBOOK;
					}
				}
				
				// A guest never joins; which popup appears depends on whether the inviter was a
				// secured guest. Secured guests and Facebook players join only when the inviter
				// has the same login type. A mismatch shows a change-settings popup.
				switch(currUserLoginType){
				case GUEST:
					if(invitorLoginType == LoginType.SECURED_GUEST){
						// launch no account popup
						MessagePopupFactory.createSecuredGuestPopup(this, beamNoAccountListener).show();
					}else{
						// launch no account on fb popup
						MessagePopupFactory.createBeamInviteFailPopup(this, beamNoAccountListener).show();
					}
					ZTracker.getInstance().trackEvent("game_action", "1", "nfc_invite", "receive_invite", null, "fail", "login", null, "count");
					break;
				case SECURED_GUEST:
					if(invitorLoginType != LoginType.SECURED_GUEST){
						// launch change account info popup
						MessagePopupFactory.createFacebookMismatchPopup(this, beamChangeSettingsListener).show();
						ZTracker.getInstance().trackEvent("game_action", "1", "nfc_invite", "receive_invite", null, "fail", "change_settings", null, "count");
					}else{
						// launch friend's room
						joinFriendAtRoom(beamRoomId, beamServer, invitorFriendId);
					}
					break;
				case FACEBOOK:
					if(invitorLoginType != LoginType.FACEBOOK){
						// launch change account info popup
						MessagePopupFactory.createAccountMismatchPopup(this, beamChangeSettingsListener).show();
						ZTracker.getInstance().trackEvent("game_action", "1", "nfc_invite", "receive_invite", null, "fail", "change_settings", null, "count");
					}else{
						// launch friend's room
						joinFriendAtRoom(beamRoomId, beamServer, invitorFriendId);
					}
					break;
				default:
					break;
				}
			}else{
				AppLog.logDebug(TAG, "no beam data in the lobby intent");
			}
		}
	}
	
	public void joinFriendAtRoom(int beamRoomId, int beamServer, String beamFriendId)
	{
		// Starts the game screen with a live-join request and the CHALLENGE game type, then
		// finishes the lobby.
		AppLog.logDebug(TAG, "Joining friend at room ID: " + beamRoomId + " server ID: " + beamServer);
		Intent intent = new Intent(getApplicationContext(), LivePokerGameActivity.class);
		intent.putExtra("loginType", true);
		TableJoinRequest pendingRoomJoin = TableJoinRequest.createLiveJoin(beamRoomId, beamServer, beamFriendId);
		IntentExtras.putExtra(intent, "gameType", GameType.CHALLENGE);
		IntentExtras.putExtra(intent, "pendingRoomJoin", pendingRoomJoin);
		startActivity(intent);
		finish();
	}
	
	@Override
	public void onFriendsLoaded(FriendList fblib, Collection<Friend> selections)
	{
		super.onFriendsLoaded(fblib, selections);
		
	}
	
	@Override
	public void onLogoutStarted()
	{
		// After the base logout work, stops online friends so their callbacks no longer reach this
		// lobby.
		super.onLogoutStarted();

		unregisterForOnlineFriends();
	}
	
	private void trackChipsPageView()
	{
		// Sends the balance as a page view once per process, because chipsInitialized is static.
		// With no balance yet nothing is sent, and a later call can still send it.
		LoginInfo accountBalance;
		if (Device.getInstance().getPokerService() != null)
		{
			accountBalance = Device.getInstance().getPokerService().getGameInfo();
		}
		else
		{
			accountBalance = null;
		}
	    if (accountBalance != null) {
	    	Long chips = accountBalance.getPoints();
	    	if(!chipsInitialized)
	    	{
	    		ZTracker.getInstance().trackCount("page_views", chips.toString(), "get_more_chips", null, null);
	    		chipsInitialized = true;
	    	}
	    }
	}
	
	private boolean shouldShowInviteBonus()
	{
		// True only for referral variants above 2, with virals enabled, referral info holding a
		// positive minimum count, and the bonus not yet shown here.
		FbViralInfo mgmInfo = Device.getInstance().getPokerService().getGameSettings();
		return ExperimentManager.getInstance().getFacebookReferral() > 2 && FeatureFlags.isFbViralsEnabled() && mgmInfo != null && mgmInfo.getMinimumReferralCount() > 0 && !inviteBonusShown;
	}
	
	/**
	 * Shows the invite dialog from fb virals.
	 */
	public void showFbInviteDialog()
	{
		// The bonus target is "0" when referral info is absent.
		if (!inviteScreenShown)
		{
			this.inviteScreenShown = true;

	        FbViralInfo mgmInfo = Device.getInstance().getPokerService().getGameSettings();
	        Intent intent = new Intent(getApplicationContext(), FbFriendInviteActivity.class);
	        intent.putExtra("bonusamount", getResources().getString( R.string.FBVirals_Reward_Amount ));
			intent.putExtra("bonustarget", (mgmInfo==null)?"0":(String.valueOf(mgmInfo.getMinimumReferralCount())));
			startActivity(intent);
		}
	}

	@Override
	public void onRequestSucceeded()
	{
        // Claims the bonus only when the game settings say it can be collected. getGameSettings()
        // is expected to be non-null here.
        if(Device.getInstance().getPokerService().getGameSettings().isCollect())
        {
			new FacebookViralsRequest().claimBonus(this);
        }
	}
    
    @Override
    public void onRequestSent(long totalChips)
    {
    	if (AppLog.DEBUG_BUILD)
    	{	        	
    		AppLog.logDebug(TAG, "In bonusRequestSuccess, totalChips=" + totalChips);
    	}
    	
    	// Nothing happens while the free-slots game is about to show. A total of 0 or less leaves
    	// the balance as it is, but the reward popup still shows.
    	if (!isSlotsPopupShowing())
    	{
            // Set the chips in the LivePokerService.
    		LivePokerService service = Device.getInstance().getPokerService();
    		LoginInfo accountBalance = (service == null)? null:service.getGameInfo();
            if (accountBalance != null && totalChips > 0)
            {
                accountBalance.setPoints(totalChips);
                refreshMenuBar();
                
            }
    	
            MessagePopupFactory.createFbRewardPopup( LobbyActivity.this,
	        	new LobbyEmptyButtonListener(this) ).show();            	
    	}
	}
	
	public void removeOfferWallRewardPopup()
	{
		// Removes the view but keeps the reference; showOfferWallRewardPopup replaces it.
		if (offerWallRewardPopup != null)
		{
			popupFrame.removeView(offerWallRewardPopup);
		}
	}
	
	private void showOfferWallRewardPopup(long reward)
	{
		// Any earlier reward popup is removed first, so only one is on screen. The popup is
		// centered at its own size.
		removeOfferWallRewardPopup();
		offerWallRewardPopup = new OfferWallRewardPopupView(this);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER );
        
        offerWallRewardPopup.setUp(this, reward);
        popupFrame.addView(offerWallRewardPopup, lp);
	}
	
	public void removeOfferWallRtlPopup()
	{
		if (offerWallRtlPopup != null)
		{
			popupFrame.removeView(offerWallRtlPopup);
		}
	}
	
	// Show the pending offer wall reward, if any
	private void checkOfferWallReward()
	{
		// Device.getLastSmartfoxTime holds the reward amount here. It is set to zero after
		// showing, so the same reward appears once.
		long offerTpAmt = Device.getInstance().getLastSmartfoxTime();
		if (offerTpAmt > 0) {
			showOfferWallRewardPopup(offerTpAmt);
			Device.getInstance().setLastSmartfoxTime(0L);
		}
	}
	
	private void showOfferWallRtl()
	{
		// Full-frame popup that replaces any earlier one. Each show is tracked as a view.
		removeOfferWallRtlPopup();
		offerWallRtlPopup = new OfferWallRtlPopupView(this);
		
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT,
				Gravity.CENTER);
	
		offerWallRtlPopup.setUp(this);
		popupFrame.addView(offerWallRtlPopup, lp);
		ZTracker.getInstance().trackEvent("dialog", "1", "pop_up", "offer_wall", "", "", "view", "", "count");
	}
	
	private void refreshLobbyCards()
	{
		lobbyCardController.refresh();
	}
	
	private void showSweepsOrLottery()
	{
		// With the slots toggle off, the daily lottery is requested. With it on, the free-slots
		// check runs with auto-open armed.
		if(!ExperimentManager.getInstance().isSlotsToggleOn())
		{
			requestDailyLottery();
		}
		else
		{
			startSlotsEligibilityCheck(true);
		}
	}
	
	protected void maybeShowHiLoUpsell()
	{
		// Shows only when the service allows direct sell and the variant is non-zero, which also
		// keeps the modulo from dividing by zero. Then every variant-th exit counter value
		// qualifies. Example: variant 3 with a counter of 0, 3 or 6 shows it, and 4 does not.
		// Players still in the tutorial get the BREAK offer, others MEGA.
		int hiLoCount = Settings.getInstance(this).getHiloDirectSellGameExitCounter();
		int hiLoDirectSellId = ExperimentManager.getInstance().getHiloDirectSell();
		
		if (Device.getInstance().getPokerService().isHiLoDirectSellAvailable() && hiLoDirectSellId != 0 && 
				hiLoCount % hiLoDirectSellId == 0)
		{
			if (Settings.getInstance(this).isHiloFtue())
			{
				showFtueUpsell();
			}
			else
			{
				showDirectUpsell();
			}
		}
	}
	
	private void hideSecuredGuestPromo()
	{
		// INVISIBLE hides the promo but keeps its space in the layout.
		View secGuestPromo = findViewById(R.id.lobby_sec_guest_promo_text);
		if (secGuestPromo!= null)
			secGuestPromo.setVisibility(View.INVISIBLE);	
	}
	
	private void showFastTournamentsTooltip()
	{				
		// show the FT tooltip if applicable
		if (facebookInviteHelper.shouldShowForExperiment())
		{
			new TooltipDelayTask(fastTournamentsTooltip).execute(new Void[0]);
		}
	}

	@Override
	public void onResponseReceived(ShootoutData responseType) {
		super.onResponseReceived(responseType);
	}

	private void recordFirstLaunchVersion() {
		// If the package lookup fails, versionCode stays 0. Install time and version are recorded
		// on first run (install time 0) and whenever the running version is higher than the stored
		// one. Example: stored 40 and running 41 updates both; running 40 keeps them.
		int versionCode = 0;
		Settings settings = Settings.getInstance(this.getApplicationContext());
		try {
			 versionCode = getPackageManager().getPackageInfo(LivePokerApplication.getContext().getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
    	if (settings.getInstallTime() == 0 || versionCode > settings.getInstalledVersionCode())
    	{
    		settings.setInstallTime(System.currentTimeMillis());
    		settings.setInstalledVersionCode(versionCode);
    		settings.save();
    	}
	}

	final void returnToLoading() {
        // Device is reset before LoadingActivity starts, so loading begins from empty state. Then
        // the lobby finishes.
        Device.getInstance().reset();
		startWithTransition(LoadingActivity.class, TransitionAnimationType.NONE);
		this.finish();
	}
	
	private void handleGuestFtue(UserProfile user)
	{
		// Applies to guests with the meter enabled and no hasSnidFlag.
		if(user!=null &&
			user.isLoggedIn() && 
			user.isMeterEnabled() && 
			!user.hasSnidFlag())
		{	
	      	int ftueGroup = ExperimentManager.getInstance().getFtueOptimization();
	      	// Groups below 3 get the new-guest popup. The meter is then switched off, so it shows
	      	// once.
	      	if (ftueGroup >= 3)
	      	{
	      		switch(ftueGroup)
	      		{
		      		// Case 4 has no break. After possibly opening hold'em on the very first start
		      		// and resume of this class, it also runs the block for 3, 5, 6 and 7 and marks
		      		// the FTUE active. Groups of 8 or more do nothing here.
		      		case 4:
		      		{
		      			if (startCounts.get(this.getClass().getSimpleName()) == 1 && resumeCounts.get(this.getClass().getSimpleName()) == 1)
		      			{
		      				holdEmTablesButtonOnClick(null);
		      			}	      			
		      		}
		      		case 3:
		      		case 5:
		      		case 6:
		      		case 7:
		      		{
			      		Settings.getInstance(this.getApplicationContext()).setFtueExperienceActive(true);
			      		Settings.getInstance(this.getApplicationContext()).save();
		      		}
	      		}
	      	}
	      	else
	      	{
	      		showGamePopup(GamePopupType.NEW_GUEST_USER, (Object[]) null);
	      		user.setMeterEnabled(false);
	      	}
		}
		else if (Settings.getInstance(this.getApplicationContext()).isFtueExperienceActive())
		{
			// Any other profile clears an FTUE flag left active from before.
			Settings.getInstance(this.getApplicationContext()).setFtueExperienceActive(false);
      		Settings.getInstance(this.getApplicationContext()).save();
		}
	}
	
	@Override
	public void onWindowFocusChanged( boolean hasFocus )
	{
		super.onWindowFocusChanged(hasFocus);
		// Runs on every focus change, gained or lost. returnToLobbyFtue limits the tooltips to the
		// first start and resume.
		if (ExperimentManager.getInstance().getFtueOptimization() >= 6 && Settings.getInstance(this.getApplicationContext()).isFtueExperienceActive())
		{
			returnToLobbyFtue();
		}
	}
	
	private void returnToLobbyFtue()
	{

		// Runs only on the first start and first resume of this class, as counted in the
		// startCounts and resumeCounts maps.
		if (startCounts.get(this.getClass().getSimpleName()) == 1 && resumeCounts.get(this.getClass().getSimpleName()) == 1)
		{
			FtueTutorialTextView ftue1 = new FtueTutorialTextView(getApplicationContext(), TabletHelper.isTabletDevice() ? ViewLocationOption.BOTTOM : ViewLocationOption.TOP, ViewLocationOption.CENTER, ViewLocationOption.LEFT);
			FtueTutorialTextView ftue2 = new FtueTutorialTextView(getApplicationContext(), ViewLocationOption.RIGHT, ViewLocationOption.CENTER, ViewLocationOption.CENTER);
			View chipsView = (View)findViewById(R.id.MenuBar_btnGetChips); 
			View joinTableView = findViewById(R.id.lobbyCard_backgroundImage);
			
			// All content clicks are turned off except the join-table card, which the second
			// tooltip points at.
			this.disableContentClicks();
			joinTableView.setClickable(true);
						
			ftue1.show(getString(R.string.FtueFlow_Tutorial_YourChips), popupFrame, chipsView, 0, 0);
			ftue2.show(getString(R.string.FtueFlow_Tutorial_JoinTable), popupFrame, joinTableView, 0, 0);
			
			// The tooltips appear one after the other: the chips tip after 1000 ms, the join-table
			// tip after 2000 ms.
			ftue1.showAfter(1000);
			ftue2.showAfter(2000);			
		}
	}
	
	private void showUserIncentives(UserProfile user)
	{
		// The popups get the current list before loadFriendList is called with null JSON.
		if(user.getFriendList() != null){
      		showIncentPnPopups( user.getFriendList() );
      		user.loadFriendList( (JSONObject) null );
		}
	}
    
    private void showHomeShortcutPopup()
    {
    	//Show home shortcut reminder only for guest users.
		SessionData sessionData = Device.getInstance().getGameSession();
		UserProfile user;
		if (sessionData != null &&
			(user = sessionData.getLobby()) != null &&
			user.isLoggedIn())
    	{
			return;
    	}
		
		int shortcutVisits = Device.getInstance().getBonusCounter();
		// A shortcut launch carries its variant (3 or more); shown only once.
		if (shortcutVisits >= 3)
		{
			// show the popup only once
			if (!Settings.getInstance(getApplicationContext()).isHomeShortCutAwarded())
			{
				String shortcutText;
				// Variant 3 gives the incentivised text, a higher one the plain text.
				if (shortcutVisits == 3)
				{
					shortcutText = getResources().getString(R.string.GamePopupView_HomeShourtCut_Incentivized_Text);
				}
				else
				{
					shortcutText = getResources().getString(R.string.GamePopupView_HomeShourtCut_Text);
				}
				showGamePopup(GamePopupType.HOME_SHORTCUT, shortcutText);
				Settings.getInstance(getApplicationContext()).setHomeShortCutAwarded(true);
				Settings.getInstance(getApplicationContext()).save();
				
				// The home button incentive is requested only for variant 3.
				if (shortcutVisits == 3)
				{
					Map<String, String> params = MobileWebRequests.incentiveGrantRequest(IncentiveType.INCENTIVE_TYPE_HOME_BUTTON);
					new MobileWebMessage(params).send();
				}
			}
			
			// Tracked on every shortcut launch, even after the popup was shown.
			ZTracker.getInstance().trackEvent("page_views", "1", "homescreen_shorcut", null, null, null, "launch", null, null); 
		}

    }
	
	private void showHomeShortcutPrompt()
	{
		//Show home shortcut reminder only for guest users.
		SessionData sessionData = Device.getInstance().getGameSession();
		UserProfile user;
		if (sessionData != null &&
			(user = sessionData.getLobby()) != null &&
			user.isLoggedIn())
    	{
			return;
    	}

		// Created on the first call and reused after that.
		if (homeShortcutHelper == null)
		{
			homeShortcutHelper = new HomeShortcutPrompt( this );
		}
    	// Needs both the stored eligibility and the helper's own check. Variant 3 of the
    	// incentivized shortcut experiment picks the incentivized text, and the tracking label
    	// matches it.
    	if( Settings.getInstance(this.getApplicationContext()).isHomeShortCutEligible()
        	&& homeShortcutHelper.shouldShowPrompt())
        {
        	ZTracker.getInstance().trackEvent("prompt", "1", "homescreen_shorcut", ExperimentManager.getInstance().getIncentivizedShortcut()==3?"incentivized":"non_incentivized", null, null, null, null, null);
			HomeShortCutPopupView create = new HomeShortCutPopupView(getApplicationContext());
			create.setText(ExperimentManager.getInstance().getIncentivizedShortcut() == 3);
			create.setListener(new HomeShortCutPopupHandler(this, create));
			popupFrame.addView(create);
			create.bringToFront();
        }
	}
	
	private void showOooFuteePopup()
	{
		AppLog.logDebug(TAG, "In showOooFutePopup");
		
        // Built only when no popup exists, so repeated taps do not stack popups. Open buckets and
        // the Facebook popup are closed before it is added full-frame.
        if (oooPopup == null)
        {
            oooPopup = new OOOFutePopupView( this );
            oooPopup.setCloseOnClickListener( new LobbyNavigateClickListener(
                    this));
            oooPopup.getPlayButton().setOnClickListener( new LobbyOneOnOneClickListener(this));

            if( popupFrame == null )
            {
                popupFrame = (FrameLayout)findViewById(R.id.lobby_popup_frame);
            }

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER );

            hideOpenPopups();
            if( popupFrame != null )
            {
                popupFrame.addView(oooPopup, lp);
            }
        }		
	}
	
	private void showHiLoDirectSell(OfferType offerType)
	{
		// Phones only. Each call creates a new view and listener and closes an open bucket and the
		// Facebook popup before adding it centered.
		if (!TabletHelper.isTabletDevice())
		{
			hiLoSellPopup = new HiLoDirectSellView(this, null, offerType);
			HiLoDirectSellListener listener = new HiLoDirectSellHandler(this);
			hiLoSellPopup.setListener(listener);
	
	        if( popupFrame == null )
	        {
	            popupFrame = (FrameLayout)findViewById(R.id.lobby_popup_frame);
	        }
	
	        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
	                ViewGroup.LayoutParams.WRAP_CONTENT,
	                ViewGroup.LayoutParams.WRAP_CONTENT,
	                Gravity.CENTER );
	
	        hideOpenPopups();
	        if( popupFrame != null )
	        {
	            popupFrame.addView(hiLoSellPopup, lp);
	        }
		}
	}
	
	private void showDirectUpsell()
	{
		// The two upsell paths differ only in tracking label and offer: direct upsell shows MEGA,
		// the tutorial upsell BREAK.
		ZTracker.getInstance().trackEvent("game_action", null, "hi_lo", "upsell", null, "view", "direct_upsell", null, "count");
		showHiLoDirectSell(OfferType.MEGA);
	}
	
	void showFtueUpsell()
	{
		ZTracker.getInstance().trackEvent("game_action", null, "hi_lo", "upsell", null, "view", "ftue_upsell", null, "count");
		showHiLoDirectSell(OfferType.BREAK);
	}
   

	@Override
	protected void onStop() {
		// Cancelling stops polling while the lobby is hidden. A cancelled Timer cannot be reused,
		// so onStart's startChipGiftTimer creates a new one. The reference is kept, and the second
		// cancel in onDestroy then has no effect.
		if (chipGiftTimer != null) {
			chipGiftTimer.cancel();
			chipGiftTimer.purge();
		}
		super.onStop();
		// Only when the lobby is being closed from the back key
		if(sessionEnding)
		{
			// Runs only after a back-key close, set through sessionEnding.
			unregisterForOnlineFriends(); 
			ZTracker.getInstance().trackCount("user_info", "1", "session_end", null, null);
		}
		if (progressDialog != null)
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
		// Lobby popups are removed from the frame and told they are hidden, so none outlive a
		// stop.
		if (chipsPopup != null)
		{
			popupFrame.removeView(chipsPopup);
			chipsPopup.onHidden();
			chipsPopup = null;
		}
		if (newsPopup != null)
		{
			popupFrame.removeView(newsPopup);
			newsPopup.onHidden();
			newsPopup = null;
		}
		if (upgradeBonusPopup != null){
			popupFrame.removeView(upgradeBonusPopup);
			upgradeBonusPopup.onHidden();
			upgradeBonusPopup = null;
		}
		if (incentPnPopup != null)
		{
			popupFrame.removeView(incentPnPopup);
			incentPnPopup.releaseViews();
			incentPnPopup = null;
		}
		XPromoManager.dismissPromo();
	}
       	
    private void setFacebookButtonVisible(boolean visible)
    {
    	if (fbLoginButton != null)
    	{
    		// Hiding uses GONE, so the button frees its space.
    		fbLoginButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    	}
        
    	if (visible && FeatureFlags.isButtonFadeEnabled())
        {
        	// A zero-length animation with fillAfter leaves the button at half opacity (alpha 1.0
        	// to 0.5) at once.
        	final AlphaAnimation fade = new AlphaAnimation(1.0f, 0.5f);
        	fade.setDuration(0);
        	fade.setFillAfter(true);
        	if (fbLoginButton != null)
        	{
        		fbLoginButton.startAnimation(fade);
        	}
        }
    	
    }
	
	public void facebookLoginButtonOnClick(View fooHamper)
    {
    	lockedFeatureOnClick(FbPopupFeatureOrigin.FB_LOGIN);
        ZTracker.getInstance().trackEvent("dialog", null, "pop_up", "guest_convert",
                "corner", "fb", "convert", null, null);
    }
    
    @Override
    public void lockedFeatureOnClick(View fooHamper)
    {
        // Ignored while Device.isActiveFlag is set.
        if (!Device.getInstance().isActiveFlag())
        {
            lockedFeatureOnClick(FbPopupFeatureOrigin.NONE);
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
    	// Processes the new intent's extras directly. The later checkExtras in onResume reads
    	// getIntent(), which this method does not change.
    	checkExtras(intent);
    }
    
    public void checkExtras(Intent intent) {
    	AppLog.logDebug(TAG, "In checkExtras");
		// Get a reference to the settings object.
		Settings settings = Settings.getInstance(this.getApplicationContext());		
		SessionData sessionData = Device.getInstance().getGameSession();
		// Runs when there is no session at all or when the session has a profile. Without extras
		// nothing happens. The push and local open flags are reset first.
		if (sessionData == null || sessionData.getLobby() != null) {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				NotificationFlags.openedFromPush = false;
				NotificationFlags.openedFromLocal = false;

				NotificationType notifType = (NotificationType) extras
						.getSerializable("notificationType");
				AppLog.logDebug(TAG, "In checkExtras, notifType=" + notifType);
				// A LOBBY_OPEN_FRAGMENT extra takes precedence over everything else: CHIP_GIFT
				// opens gifts and other types do nothing. The extras are not cleared in this
				// branch.
				if (extras.getSerializable(LOBBY_OPEN_FRAGMENT) != null) {
					NotificationType type = (NotificationType) extras
							.getSerializable(LOBBY_OPEN_FRAGMENT);
					switch (type) {
					case CHIP_GIFT:
						this.giftsButtonOnClick(null);
						break;								
					default:
						break;
					}
				} else {
					// Track a local notification click if the user
					// starts the app within 15 mins after the local notification is sent.
					long lastLocalNotifTime = settings.getLastLocalNotifTime();
					long now = System.currentTimeMillis();
					
					long msSinceLastLocalNotif = now - lastLocalNotifTime;
					String lastNotifType;
					
					// A notification type in the extras is handled directly. Without one, a launch
					// within 15 minutes of the last local notification is tracked as an indirect
					// click. Example: a notification sent 10 minutes ago gives 600,000 ≤ 900,000,
					// so it is tracked.
					if (notifType != null) {
						handleNotification(notifType, extras);
					} else if (lastLocalNotifTime > 0 && msSinceLastLocalNotif <= FIFTEEN_MINUTES_MS) {											
						lastNotifType = settings.getLastLocalNotif();
						
		                SimpleDateFormat formatter = new SimpleDateFormat("mm:ss", Locale.US);
		                String minutes = formatter.format(msSinceLastLocalNotif);
			            AppLog.logDebug(
			                TAG,
			                "In checkExtras. User launched app " +
			                minutes +
			                " after last local notification (notifType=" + lastNotifType + "). Sending track call."
			                );
			            
						CounterEventBuilder userData = new CounterEventBuilder(Counter.NOTIFICATION, Kingdom.LOCAL, Phylum.CLICK);
						userData.withZClass(ZClass.ofCustom(lastNotifType));
						userData.withFamily(Family.INDIRECT);
						userData.send();
					}
					// The stored local notification is cleared in every case, so it is credited at
					// most once.
					settings.setLastLocalNotifTime(0);
					settings.setLastLocalNotif("");
					
					// Each remaining key triggers its own action, so several can fire from one
					// intent, in the order written.
					if (extras.containsKey("showBuyChips")) {
						String zTrackSource = "lobby";
						if (extras.getString("zTrackSource") != null) {
							zTrackSource = extras.getString("zTrackSource");
						}
						showBuyChipsForSourceAndErase((ChipPurchaseListener) null, extras.getBoolean("showBuyChips"), zTrackSource);
					}
					
					if (extras.containsKey("showBuyChipsThreeOption")) {
						showThreeOptionBuyPage(MarketingLocation.RTL);
					}
					
					if (extras.containsKey("goldPurchase")) {
						String zTrackSource = "lobby";
						if (extras.getString("zTrackSource") != null) {
							zTrackSource = extras.getString("zTrackSource");
						}
						// goldPurchase is turned into text and must be numeric, because
						// buyGoldDirect parses it as an int.
						buyGoldDirect(extras.get("goldPurchase").toString(), zTrackSource);
					}
					
					if (extras.containsKey("showBuyChipsEraseLoss")) {
						showBuyChipsNoListener(true);
					}

					if (extras.containsKey("hiLo5Purchase")) {
						startHiLo5Purchase();
					}
					
					if (extras.containsKey("goldenScratchersPurchase")) {
						startGoldenScratchersPurchase();
					}
                    
                    if(extras.containsKey("playOneOnOne")){
                    	openOneOnOne();
                    }
					
					if (extras.containsKey("showSmsInviteError")) {
						showGamePopup(GamePopupType.SIMPLE_ALERT, getResources().getString(R.string.unhandled_error_message_text));	                
					}

					if (extras.containsKey("returnFromLobby")) {
						showOfferWall();
					}
					
					if (extras.containsKey("errorJoiningTable")) {
						showGamePopup(GamePopupType.LOG_KO, (Object[])null);

					}
					
					// Clears the activity's current extras so the next onResume does not replay
					// these actions.
					getIntent().replaceExtras(new Bundle());
				}
			}
		}
	}
    
    // Randomly shows the offer wall popup, at most twice a day.
    private void showOfferWall()
    {
    	// Needs offer wall variant 3 or more and Device.isSyncPending. Then a 25% roll (a random
    	// float ≤ 0.25) decides whether to try at all.
    	if (ExperimentManager.getInstance().getOfferWall() < 3 || !Device.getInstance().isSyncPending()) {
    		return;
    	}
    	
    	float randomVal = (new Random()).nextFloat();
    	AppLog.logDebug(TAG, "OfferWall Chance: " + randomVal);
    	
    	if (randomVal <= 0.25F)
    	{
    		Settings settings = Settings.getInstance(getApplicationContext());
    		long lastTime = settings.getOfferWallLastTime();
    		long currentTime = new Date().getTime();

    		long timeDiff = currentTime - lastTime;
			AppLog.logDebug(TAG, "OfferWall timeDiff: " + timeDiff);
    		// More than a day since the last show resets the daily count. Example: last shown 25 h
    		// ago gives a count of 0, so this show becomes 1.
    		if (timeDiff > ONE_DAY_MILLIS)
    		{
    			settings.setOfferWallDailyImpressions(0);
    			settings.save();
    		}
    		
    		if (settings.getOfferWallDailyImpressions() < MAX_OFFER_WALL_SHOWS - 1)
    		{
    			// The count and time are saved before the popup is added.
    			settings.setOfferWallDailyImpressions(settings.getOfferWallDailyImpressions() + 1);
    			settings.setOfferWallLastTime(currentTime);
    			settings.save();

				showOfferWallRtl();
    		}
    	}
    	
    }
    
    public void openOfferWall(String source)
    {
    	// Variants above 3 open the buy page instead of the offer wall activity.
    	if (ExperimentManager.getInstance().getOfferWall() > 3)
    	{
    		showBuyChipsNoListener(false);
    	}
    	else
    	{
			Intent intent = new Intent(getApplicationContext(), OfferWallActivity.class);
			intent.putExtra("source", source);
			startActivity(intent);
    	}
    }

	
	private void buyGoldDirect(String bundleId, String source) {
		AppLog.logDebug(TAG, "Initiating gold direct purchase flow");

		// bundleId must be numeric text. The parsed amount goes to requestChipProducts together
		// with the tracking source.
		int amount = Integer.parseInt(bundleId);
		requestChipProducts(amount, source);
	}
    
    private void startHiLo5Purchase()
    {
		AppLog.logDebug(TAG, "Initiating HiLo5 purchase flow.");
		initiatePurchaseItemRequest(6);
    }
    
	private void startGoldenScratchersPurchase() {
		AppLog.logDebug(TAG, "Initiating Golden Scratchers purchase flow.");
		initiatePurchaseItemRequest(7);
		// Clears the scratchers guard once the purchase starts, so scratchers can be opened again.
		this.goldenScratchersPending = false;
	}    
    
    private void startChipGiftTimer()
    {
    	// The initial delay is 0, so the first poll runs at once. After that it repeats at a fixed
    	// rate of pollIntervalMs on the Timer's own thread, not the UI thread.
    	chipGiftTask = new LobbyPollingTimerTask(this);
    	chipGiftTimer = new Timer();
    	chipGiftTimer.scheduleAtFixedRate(chipGiftTask, 0, ChipGiftsUserData.pollIntervalMs);
    }

	@Override
	protected boolean isFinishSuppressed()
	{
		return true;
	}
	
	private void refreshChipGiftCardState()
	{
		// Position 3 in the layout is read as the chip gift card. If there is no card there,
		// nothing happens.
		SmartLobbyCardView chipGiftCard = lobbyLayout.getCardAt(3);
		if(chipGiftCard != null){
			chipGiftCard.updateBadgeNumber();
		}
	}
	
	private void hideMinigamesBadge()
	{
		// Hides the badge even when the card has no bucket; the bucket is read only for logging.
		SmartLobbyCardView lobbyCard = lobbyLayout.getCard(LobbyCardType.MINIGAMES);
		if (lobbyCard != null)
		{
			lobbyCard.hideBadge();
			if (lobbyCard.getBucket() != null)
			{
			AppLog.logDebug(TAG, "hide Badge " + lobbyCard.getBucket().getBadgeNumber(this));
			}
		}
	}
	
	////////////////////////////////////////////////////
	// new smartLobby API's
	////////////////////////////////////////////////////
	
	/**
	 * Called when a smart lobby card is clicked. Tracks the click and opens the bucket or the feature.
	 * 
	 * @param v the view that was clicked
	 * @param name the name of the card that was clicked
	 * @param model the model that was bound to the view that was clicked
	 */
	public void onSmartLobbyCardClicked(View v, SmartLobbyName name, SmartLobbyItem model, boolean isBucket, boolean isFeatured, boolean subBucketsAvailable)
	{
		// Every click is tracked and resets the lobby first, closing popups and collapsing the
		// bucket, then scrolls the card into view. Featured buckets expand; every other card goes
		// to its feature's own click handler. Unknown names are only logged.
		trackLobbyCardClick(name.getResourceName(), isBucket, subBucketsAvailable);
			
		resetLobbyState();
		
		lobbyLayout.scrollCardIntoView(v);
		
		if (isBucket && isFeatured)
		{
			SoundManager.playOnce(getApplication(), R.raw.button_click);
			showSmartLobbyCard(v, name);
		}
		else
		{
			switch(name)
			{
			  case SHOOTOUTS:
				shootoutTournamentButtonOnClick(v);
				break;
				
			  case SCRATCHERS:
				// Only scratchers also send the smart-lobby tracking and hide the minigames badge.
				trackSmartLobbyCardClick(model);
				scratchersButtonOnClick(v);
				hideMinigamesBadge();
				break;
				
			  case ONE_ON_ONE:
				openOneOnOneLobby(v);
				break;
				
			  case HILO:
				hiLoButtonOnClick(v);
				break;
				
			  case SLOTS:
				slotsButtonOnClick(v);
				break;
				
			  case PLAY_NOW:
				playNowButtonOnClick(v);
				break;
				
			  case HOLDEM:
			  // Each of the hold'em and sit-n-go handlers serves two card names.
			  case POKER_WITH_PURPLE_BACKGROUND_CARD:
				holdEmTablesButtonOnClick(v);
				break;
				
			  case SITNGO:
			  case SITNGO_WITH_PURPLE_BACKGROUND_CARD:
				sitNGoTournamentButtonOnClick(v);
				break;
			  
			  case CASINO_SLOTS:
				  casinoSlotsButtonOnClick(v);
				  break;
				  
			  default:
	        	AppLog.logWarning("LobbyActivity", "Unknown smartLobby name=" + name);
				break;
			}
		}
	}
	
	private void trackLobbyCardClick(String cardName, boolean isMainBucket, boolean isPoppedOut)
	{
		// Get user type
		String userType = getUserTypeName(Device.getInstance().getGameSession().getLobby());
		
		// surface
		String surface = isMainBucket ? "bucket" : "sub_bucket";
		
		// ftype
		String actionInfo = isPoppedOut ? "featured" : null; 
		
		// The click is sent twice: as an event with surface bucket or sub_bucket, the featured
		// flag and the user type, and as a flow counter with the card name as its class.
		ZTracker.getInstance().trackEvent("game_action", "1", surface, cardName, actionInfo, "click", userType, null, "count");
			
		CounterEventBuilder userData = new CounterEventBuilder(Counter.FLOW, Kingdom.LOBBY, isMainBucket ? Phylum.MAIN_BUCKET : Phylum.SUB_BUCKET);
		userData.withZClass(ZClass.ofCustom(cardName));
		userData.withGenus(Genus.CLICK);
		userData.send();
	}
	
	
	private String getUserTypeName(UserProfile user)
	{
		String userType;
		
		// Checks run in order, so isAdFlag takes precedence over hasSnidFlag. Example: a profile
		// with isLoggedIn false and no flags is "facebook", isLoggedIn true with no flags is
		// "guest", and a null profile is also "guest".
		if (user == null )
		{
			userType = "guest";
		}
		else
		{
			if (user.isAdFlag())
			{
				userType= "weibo";
			}
			else if (user.hasSnidFlag())
			{
				userType = "secured_guest";
			}
			else if (!user.isLoggedIn())
			{
				userType = "facebook";
			}
			else
			{
				userType = "guest";
			}
		}
		
		return userType;
	}
	
	
	/**
	 * Closes an open bucket and the Facebook popup, so a full-frame popup can take their place.
	 */
	private void hideOpenPopups()
	{
		lobbyLayout.dismissBucket();
		dismissPlayWithFbPopup();
	}

	/**
	 * Opens the room of the online buddy whose notification opened the lobby, or the missed-buddy
	 * screen when that buddy is no longer online.
	 */
	final void inspectFirstDepositContent(String buddyName)
	{
		// The first matching friend opens their room and ends the search. With no controller or no
		// match, the missed-buddy screen opens.
		OnlineFriendsController controller = Device.getOnlineFriends();
		if (controller != null)
		{
			for (OnlineFriend friend : controller.getFriends())
			{
				if (isFriendMatching(buddyName, friend))
				{
					return;
				}
			}
		}
		showMissedBuddyPopup(buddyName);
	}

	private void resetLobbyState()
	{
		// reset the state of the views
		dismissOooPopup();
		lobbyLayout.dismissBucket();
		dismissPlayWithFbPopup();
	}
	
	private void setLoginFlowActive(int loginFlowActive)
	{
		// Maps a card count to the shared MenuBarActivity flag: 0 sets it true, and any other
		// value sets it false.
		if (loginFlowActive == 0)
		{
			MenuBarActivity.sLoginFlowActive = true;
		}
		else
		{
			MenuBarActivity.sLoginFlowActive = false;
		}
	}
	
	public int getBadgeCount(SmartLobbyName name)
	{
		// Hidden cards always show 0. One-on-one uses the stored move count, HiLo the available
		// games, and scratchers the card count. Other cards have no badge.
		int badgeCount = 0;
		
		if( isCardAvailable(name) )
		{
			switch(name)
			{
				case ONE_ON_ONE:
					badgeCount = oooMovesCount;
					break;
				case HILO:
					Device device = Device.getInstance();
					if (device != null)
					{
						LivePokerService pokerService = device.getPokerService();
						if (pokerService != null)
						{
						    HiLoStatus hiloStatus = pokerService.getRewardState();
						    if (hiloStatus != null)
						    {
								badgeCount = hiloStatus.getAvailableGames();
						    }
						}
					}
					break;
				case SCRATCHERS:
					device = Device.getInstance();
					if (device != null)
					{
						SessionData sessionData = device.getGameSession();
						if (sessionData != null)
						{
							ScratcherData scratcherData = sessionData.getSessionHandler();
							if (scratcherData != null)
							{
								// Side effect: reading the scratchers badge also sets
								// MenuBarActivity.sLoginFlowActive, which becomes true when the
								// count is 0.
								setLoginFlowActive(scratcherData.getCardNum().intValue());
								badgeCount = scratcherData.getCardNum();
							}
						}
					}
					break;
				default:
					break;
			}
		}
		
		return badgeCount;
	}
	
	/**
	 * Determines if the SmartLobbyName card should be visible in the lobby for the current user.
	 * 
	 * @param name the name of the card in question
	 * @return true if the card should be shown, false otherwise
	 */
	public boolean isCardAvailable(SmartLobbyName name)
	{
		// A card starts visible and can only be turned off. Without connection info every card is
		// hidden. Example: the HiLo card on a tablet is hidden even when HiLo is enabled in
		// settings.
		boolean cardVisible = true;
		
		UserProfile userData = Device.getInstance().getConnectionInfo();
		if( userData == null )
		{
			cardVisible = false;
		}
		else
		{
			switch(name)
			{
				case SHOOTOUTS:
					// Shootouts are hidden for isLoggedIn profiles and for isAdFlag profiles.
					if( userData.isLoggedIn() || userData.isAdFlag() )
					{
						cardVisible = false;
					}
					break;
				
				case SCRATCHERS:
					// Scratchers are hidden for isLoggedIn profiles that have neither hasSnidFlag
					// nor isAdFlag, and for everyone when the scratcher toggle is off.
					if( ( userData.isLoggedIn() && !userData.hasSnidFlag() && !userData.isAdFlag() ) || !ExperimentManager.getInstance().isScratcherToggleEnabled() )
					{
						cardVisible = false;
					}
					break;
					
				case HILO:
					if( TabletHelper.isTabletDevice() )
					{
						cardVisible = false;
					}
					
					boolean isHiLoButtonEnabled = Settings.getInstance( LivePokerApplication.getContext() ).isHiloEnabled();
					if (!isHiLoButtonEnabled ) {
						cardVisible = false;
					}
					break;
					
				case SLOTS:
					if( TabletHelper.isKindleFire() )
					{
						cardVisible = false;
					}
					
					if(!ExperimentManager.getInstance().isSlotsToggleOn()) {
						cardVisible = false;
					}
					break;
					
				case ONE_ON_ONE:
					if( TabletHelper.isTabletDevice() )
					{
						cardVisible = false;
					}
					break;
					
				case NONE:
					cardVisible = false;
					break;
					
				default:
					break;
			}
		}
		
		return cardVisible;
	}
	
	public boolean maybeShowSweeps()
	{
		// Placement order: a day since the last app-entry show gives sweeps_app_entry. Otherwise
		// an eligible player with an RTL session count of 0 gives sweeps_rtl. Anything else
		// returns false. Example: last shown 20 h ago with an RTL count of 2 shows no sweeps.
		boolean sweepsShown = false;
		
		if( ExperimentManager.getInstance().isSweepstakesEnabled())
		{
			String placement;
			long currentTime = System.currentTimeMillis();
			long lastSweepTime = Settings.getInstance(getApplicationContext()).getSweepstakesLastAppEntryTime();
			if (currentTime - lastSweepTime >= ONE_DAY_MILLIS)
			{
				placement = "sweeps_app_entry";
			}
			else if (ExperimentManager.getInstance().isSweepstakesEligible(true))
			{
				if (Settings.getInstance(getApplicationContext()).getRtlSessionCount() == 0)
				{
					placement = "sweeps_rtl";
				}
				else
				{
					Settings.getInstance(getApplicationContext()).save();
					return false;
				}
			}
			else
			{
				return false;
			}
			
			// The show time is saved for both placements, which starts the one-day wait again.
			Settings.getInstance(getApplicationContext()).setSweepstakesLastAppEntryTime(currentTime);
			Settings.getInstance(getApplicationContext()).save();

			showSweepstakesPopup(placement);
			// sweepsPending makes onSweepstakesClosed go on with lottery or slots.
			sweepsPending = true;
			sweepsShown = true;
		}
		
		return sweepsShown;
	}
		
	public boolean maybeShowHappyHourScratchers() 
	{
		// Auto-opens scratchers only while the silver scratchers happy hour is active, the
		// scratcher data is happy-hour silver and shouldPopSilver allows it. Saving the session
		// then stops further auto-opens in this app session.
		SessionData sessionData = Device.getInstance().getGameSession();
		if (sessionData != null)
		{
			UserProfile user = sessionData.getLobby();

			if (user != null && user.getHappyHours() != null && user.getHappyHours().isActive(HappyHourActivity.SilverScratchers)) {
		    	ScratcherData scratcherData = sessionData.getSessionHandler();
		    	AppLog.logDebug(TAG, "conditionallyShowHappyHourScratchers " + shouldPopSilver);
		    	if (scratcherData != null && scratcherData.isHappyHourSilver() && this.shouldPopSilver) {
					this.startScratchersGame();
					Device.getInstance().saveSilverScratcherSession();	    		
					return true;
				}			
			}
		}
		
		return false;
	}
	
	@Override
	public void onSweepstakesClosed(String result)
	{
		super.onSweepstakesClosed(result);
		
		// Only a sweeps popup opened by maybeShowSweeps goes on to lottery or slots. The flag is
		// cleared afterwards.
		if(sweepsPending)
		{
			showSweepsOrLottery();
			sweepsPending = false;
		}
	}

	protected boolean isLobbyActivity()
	{
		return true;
	}
	
	private void trackSmartLobbyCardClick(SmartLobbyItem card)
	{
		// Expects the session, profile and happy hour data to exist for these card names. A
		// scratchers click during the silver happy hour also marks the active event's activity as
		// shown today for this card.
		String cardName = card.getName();
		if (cardName.equals("mini_games"))
		{
			if (Boolean.valueOf(Device.getInstance().getGameSession().getLobby().getHappyHours().isActive(HappyHourActivity.SilverScratchers)))
			{
				ZTracker.getInstance().trackEvent("game_action", "1", "hh_scratchers", "hh_lobby_mini_game", null, "click", null, null, "count");
			}
		}
		else if (cardName.equals("scratchers")
				&& Boolean.valueOf(Device.getInstance().getGameSession().getLobby().getHappyHours().isActive(HappyHourActivity.SilverScratchers)))
		{
			ZTracker.getInstance().trackEvent("game_action", "1", "hh_scratchers", "hh_lobby_scratcher", null, "click", null, null, "count");
			HappyHourDailyTracker.markShownToday(Device.getInstance().getGameSession().getLobby().getHappyHours().findActiveEvent().getActivity().activityId, card);
		}
	}

	private void handleNotification(NotificationType type, Bundle extras)
	{
		// A sendKey is tracked as a message click before the handling for each type.
		String sendKey = extras.getString("sendKey");
		if (sendKey != null)
		{
			ZTracker.getInstance().trackMessageClick(sendKey);
		}
		Device.getInstance().getConnectionInfo();
		// The counter event is built here for the types that use it. Lucky bonus, weekly
		// leaderboard and happy hour send it with the type value as the class.
		CounterEventBuilder userData = new CounterEventBuilder(Counter.PLAYER, Kingdom.LOCAL, Phylum.CLICK);
		switch (type)
		{
			case CHIP_GIFT:
			{
				ZTracker.getInstance().trackEvent("notif", null, "chip_gift", "accepted", null, null, null, null, "count");
				// On tablets the chip gift is routed through a new LobbyActivity intent with
				// LOBBY_OPEN_FRAGMENT, which checkExtras turns into the gifts panel. Phones open
				// the requests tab.
				if (TabletHelper.isTabletDevice())
				{
					Intent intent = new Intent(getApplicationContext(), LobbyActivity.class);
					intent.putExtra(LOBBY_OPEN_FRAGMENT, type);
					startActivity(intent);
					break;
				}
				Intent intent = new Intent(getApplicationContext(), SocialActivity.class);
				intent.putExtra("tab_to_show", FriendsTab.TAB_REQUESTS.getTabValue());
				startActivity(intent);
				break;
			}
			case DAILY_BONUS:
				// With the slots toggle on, and TabletHelper.isKindleFire false, the daily bonus
				// notification does nothing, because startup then runs the slots check instead of
				// the lottery.
				if (ExperimentManager.getInstance().isSlotsToggleOn() && !TabletHelper.isKindleFire())
				{
					break;
				}
				ZTracker.getInstance().trackEvent("notif", null, "daily_lottery", "accepted", null, null, null, null, "count");
				requestDailyLottery();
				break;
			case BUDDY_ONLINE:
			{
				ZTracker.getInstance().trackEvent("notif", null, "buddy", "click", null, null, null, null, "count");
				String buddyName = extras.getString("buddyName");
				// The buddy lookup runs in LobbyLoadTask, with the name as its only argument.
				new LobbyLoadTask(this).execute(new String[]{buddyName});
				break;
			}
			case LUCKY_BONUS:
			{
				userData.withZClass(ZClass.ofCustom(type.getValue()));
				userData.send();
				break;
			}
			case ONE_ON_ONE:
				try
				{
					ZTracker.getInstance().trackEvent("notification", "1", "1on1", "game", type.name(), "app_launch", "push_notif", null, "count");
					// Phones open one-on-one directly. Any exception is printed and the handling
					// ends.
					if (!TabletHelper.isTabletDevice())
					{
						openOneOnOne();
					}
					break;
				}
				catch (Exception e)
				{
					e.printStackTrace();
					break;
				}
			case WEEKLY_LEADERBOARD:
			{
				ZTracker.getInstance().trackEvent("notification", "1", "leaderboard", "game", type.name(), "app_launch", "local_notif", null, "count");
				userData.withZClass(ZClass.ofCustom(type.getValue()));
				userData.send();
				break;
			}
			case HAPPY_HOUR:
			{
				userData.withZClass(ZClass.ofCustom(type.getValue()));
				userData.send();
				break;
			}
			default:
				break;
		}
	}

	private void requestDailyLottery()
	{
		// Needs a session and a profile. The URL depends on the login kind. Profiles with
		// isLoggedIn false use the session nonce when isAdFlag is set, otherwise the encoded
		// Facebook token. hasSnidFlag profiles use the stored secured-guest token, and the rest
		// use the ipid and session key. A missing value leaves url null and nothing is sent, but
		// the profile stays flagged.
		SessionData sessionData = Device.getInstance().getGameSession();
		if (sessionData != null)
		{
			UserProfile user = sessionData.getLobby();
			// request at most every 6 hours
			if (user != null && (!user.isFlagged() || System.currentTimeMillis() - Device.getInstance().getPokerService().getLastEventTime() >= 21600000L))
			{
				// Marked before the request is sent. Later requests need 21,600,000 ms (6 h) since
				// getLastEventTime.
				user.setFlagged(true);
				DailyLotteryResponseListener listener = new DailyLotteryResponseListener(this, this);
				String url;
				if (!user.isLoggedIn())
				{
					String accessToken;
					if (user.isAdFlag())
					{
						accessToken = Device.getInstance().getSessionNonce();
					}
					else
					{
						accessToken = FacebookClient.getEncodedAccessToken();
					}
					if (accessToken != null)
					{
						if (user.isAdFlag())
						{
							url = UrlHelper.getScriptUrl("DAILY_LOTTERY") + "&wb_access_token=" + accessToken;
						}
						else
						{
							url = UrlHelper.getScriptUrl("DAILY_LOTTERY") + "&access_token=" + accessToken;
						}
					}
					else
					{
						url = null;
					}
				}
				else if (user.hasSnidFlag())
				{
					String accessToken = Settings.getInstance(LivePokerApplication.getContext()).getSguestToken();
					if (accessToken != null && !accessToken.equals(""))
					{
						url = UrlHelper.getScriptUrl("DAILY_LOTTERY") + "&sg_access_token=" + accessToken;
					}
					else
					{
						url = null;
					}
				}
				else
				{
					String ipid = Device.getInstance().getIpid();
					if (ipid != null)
					{
						url = UrlHelper.getScriptUrl("DAILY_LOTTERY") + "&ipid=" + ipid + "&ug_access_token="
								+ Device.getInstance().getSessionKey();
					}
					else
					{
						url = null;
					}
				}
				// DailyLotteryResponseListener handles the asynchronous reply.
				if (url != null)
				{
					new HTTPRequestForJSON(url, null, true).executeAsync(listener);
				}
			}
		}
	}

	private void sendMobileWebStartupRequest()
	{
		// The reply arrives as happyHourStatusCommand in onNotificationReceived, because onCreate
		// registered this activity as its observer.
		if (ExperimentManager.getInstance().isHappyHours())
		{
			Map<String, String> params = MobileWebRequests.happyHourStatusRequest();
			new MobileWebMessage(params).send();
		}
	}

	// Returns to loading when a happy hour started while the app was running.
	@Override
	public void onNotificationReceived(MobileWebMessage request, String key, JSONObject data)
	{
		// Compares times of day in seconds since UTC midnight. If the active event starts after
		// the session's start time and no later than now, the app goes back to loading. Example:
		// session start 3600, event 7200 and now 7300 reload; with now at 7100 the lobby stays.
		if (key.equals(MobileWebRequests.happyHourStatusCommand))
		{
			long sessionStartSec = Device.startTimestamp / 1000L;
			long nowSec = System.currentTimeMillis() / 1000L;
			HappyHourEvent happyHour = null;
			SessionData sessionData = Device.getInstance().getGameSession();
			if (sessionData != null)
			{
				UserProfile user = sessionData.getLobby();
				if (user != null)
				{
					HappyHourData happyHours = user.getHappyHours();
					if (happyHours != null)
					{
						happyHour = happyHours.findActiveEvent();
					}
				}
			}
			if (happyHour != null)
			{
				long startSec = happyHour.getStartSeconds();
				if (startSec % 86400L > sessionStartSec % 86400L && startSec % 86400L <= nowSec % 86400L)
				{
					returnToLoading();
				}
			}
		}
	}

	@Override
	public void onNotificationError(MobileWebMessage request, String key, Exception e)
	{
		e.printStackTrace();
	}

	@Override
	public void onPlayerFolded(ZPlayer player)
	{
	}
	
	 // ***************************************************
	// Slots Free game
	// **************************************************

	@Override
	public void onLobbyVisibilityChanged(final boolean isEligible) {

		// Stores the answer in the session as isFreeSpin and in this activity, then lets
		// maybeLaunchSlots decide whether to auto-open.
		if(Device.getInstance().getGameSession() != null) {
			Device.getInstance().getGameSession().setFreeSpin(isEligible);
			AppLog.logDebug("SLOT", "In onSlotsFreeEligibleStatus. isEligible=" + isEligible);
		}
		slotsFreeEligible = isEligible;
		maybeLaunchSlots();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// A rotation to landscape can complete a pending slots auto-open.
		maybeLaunchSlots();
	}
	
	private void maybeLaunchSlots() {
		// All of these must hold: an armed request, a positive answer, slots not visible, and
		// landscape orientation. During an active FTUE (optimization 3 or more) the request is
		// dropped without launching. Otherwise the game opens and the request is cleared.
		if (slotsFreeEligiblePending && slotsFreeEligible && !SlotsGameActivity.activityVisible && this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			if(ExperimentManager.getInstance().getFtueOptimization() >= 3 && Settings.getInstance(this.getApplicationContext()).isFtueExperienceActive())
			{
				slotsFreeEligiblePending = false;
			}
			else
			{
				startActivity(new Intent(getApplicationContext(), SlotsGameActivity.class));
				ZTracker.getInstance().trackEvent("dialog", "1", "lobbycard", "lucky_bonus_free", null, null, "view", null, "count");
				slotsFreeEligiblePending = false;
			}
		}
	}
	
	/**
	 * Whether the free slots game would be shown now.
	 */
	private Boolean isSlotsPopupShowing()
	{
		// Same test as maybeLaunchSlots, plus the session's free-spin flag when a session exists.
		// Any child view in popupFrame makes it false, because another popup is already showing.
		Boolean result = slotsFreeEligiblePending && !SlotsGameActivity.activityVisible && this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		if(Device.getInstance().getGameSession() != null)
		{
			result = result && Device.getInstance().getGameSession().isFreeSpin();
		}
		if (result && popupFrame != null && popupFrame.getChildCount() > 0)
		{
			result = false;		
		}
		return result;
	}
	
	////////////////////////////////////////////////////
	// End new smartLobby API's
	////////////////////////////////////////////////////
	
	@Override
	public void onBannerTapped(MarketingBanner banner) {
		
		// Each banner action maps to one lobby entry point. Unknown actions are ignored.
		switch(banner.getAction())
		{
		case URL:
        {
     	    Intent intent = new Intent(Intent.ACTION_VIEW);
    	    intent.setData(banner.getTargetUri());
    	    startActivity(intent);
		
        }
        break;
		case FRIEND:
			openFriendRoom(((FriendMarketingBanner)banner).getFriend());
			break;
		case GET_CHIPS:
			chipsButtonOnClick(null);
			break;
		case LEADERBOARD:
	        if (TabletHelper.isTabletDevice())
			{
	        	leaderboardsButtonOnClick(null);
			}
	        else
			{
		        Intent sendChipsIntent = new Intent().setClass( this, SocialActivity.class );
		        // Phones open the social screen on the leaderboard tab, or on the gifts tab when
		        // the player is not eligible for leaderboards, with the normal transition.
		        int DEFAULT_TAB = SocialTab.TAB_LEADERBOARD.getValue();
				sendChipsIntent.putExtra("tab_to_show", (!ExperimentManager.getInstance().isLeaderboardsEligible()?SocialTab.TAB_GIFTS.getValue():DEFAULT_TAB));
				sendChipsIntent.putExtra("overrideAnimation", TransitionAnimationType.ANIMATION_NORMAL.toString() );
				startActivity(sendChipsIntent);
				
				this.applyEnterAnimation(TransitionAnimationType.ANIMATION_NORMAL);
			}
	        break;
		case PROFILE_PAGE:
			playerButtonOnClick(null);
			break;
		case TRIALPAY:
			openOfferWall("market_banner");
			break;
		case NO_CODE_TEST:
			// Resets the lobby cards, closes any open bucket or popup and opens the survey.
			lobbyCardController.reset();
			resetLobbyState();
			surveyController.showSurveyPopup();
		break;
		case SWEEPSTAKES:
			onSweepstakesOpened("sweeps_marketing_banner");
			break;
		default:
			break;
		}
	
	}

	@Override
	public void onBannerDismissed(MarketingBanner banner) {
	}

	private void startSlotsEligibilityCheck(boolean show)
	{
		// The pending flag is set before the request, so an early answer already sees it.
		slotsFreeEligiblePending = show;
		lobbyLayoutController.requestFreeSlotsEligibility();
	}
    
    public void showSlotsXPromoBonus(int slotsBonusTimeMs)
    {
		ZTracker.getInstance().trackEvent("game_action", "1", "interstitial", "lobby", "open", "view", "incented", null, "count");
        // Milliseconds become whole seconds by integer division, so 90,500 ms shows 90.
        showGamePopup( GamePopupType.SLOT_XPROMO_BONUS, (Object)Integer.valueOf(slotsBonusTimeMs/1000));
    }
    
    public void checkSlotsXPromoIncentive()
	{
    	if(!TabletHelper.isTabletDevice())
    	{
    		// Phones only. The variant and install check are read before the gate below.
    		int slotsXpromoVariant = ExperimentManager.getInstance().getIncentedSlotsTest(); 
    		AppLog.logDebug(TAG, "Slots xPromo variant: " + slotsXpromoVariant);
    		
    		boolean isLaunchable = Device.isAppInstalled("com.example.slots.free", getPackageManager());
    
    		// Taken together, the conditions pass only for variants 3, 4 and 5.
    		if((slotsXpromoVariant <= 0 || slotsXpromoVariant >= 3) 
    		    && slotsXpromoVariant >= 3 && slotsXpromoVariant <= 5)
    		{
    			UserProfile user = Device.getInstance().getGameSession().getLobby();
    			// The grant request needs a profile that lacks the incentive, a stored promo tap
    			// and the slots app installed. This activity then observes incentiveGrantCommand
    			// for the reply.
    			if(user != null && user.lacksSlotXpromoIncentive())
    			{
        			SharedPreferences sharedPref = LivePokerApplication.getContext().getSharedPreferences(SLOTS_XPROMO_PREF, 0);
        			boolean hasClicked = sharedPref.getBoolean(SLOTS_XPROMO_CLICK_KEY, false);
        		    
    				if(hasClicked && isLaunchable)
    				{
    					Map<String, String> params = MobileWebRequests.incentiveGrantRequest(IncentiveType.INCENTIVE_TYPE_SLOT_XPROMO);
	    				MWNotifications.getInstance().addObserver(MobileWebRequests.incentiveGrantCommand, this);
						new MobileWebMessage(params).send();
    				}
    			}
    			else
    			{
    				AppLog.logDebug(TAG, "Disable Slots xPromo lobbycard. Bonus already claimed");
    			}
    		}
    	}
	}
    
    final void maybeLaunchScratchers()
    {
    	// Phones with scratchers enabled only. tryConsumePop decides whether this call may
    	// auto-open scratchers, and the open then goes through the normal click guard.
    	if (!TabletHelper.isTabletDevice() && ExperimentManager.getInstance().isScratcherToggleEnabled())
    	{
    	   	ScratcherData scratcherConfig = null;
    		if( Device.getInstance().getGameSession().getSessionHandler() != null )
    		{
    			scratcherConfig = Device.getInstance().getGameSession().getSessionHandler();
    			if (scratcherConfig.tryConsumePop(true, getApplicationContext()))
    			{
    				this.scratchersButtonOnClick(null);
    			}
    		}
    	}
    }
}
