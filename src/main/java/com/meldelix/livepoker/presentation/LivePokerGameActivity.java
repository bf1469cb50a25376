/*
 * Runs the live multiplayer poker table screen. onCreate either replays state for a room the
 * service already holds, or resolves a TableJoinRequest and asks the service to join;
 * onTableOpened then builds the seat views and restores room state. Seat views are rotated so the
 * local player sits at screen index 0, and getSeatIndex maps a player back to that index. Service
 * callbacks write shared fields such as callAmount, hsmCards, pendingWinnings and the seat offset,
 * and later callbacks read them, so their order matters. After each change refreshActionButtons
 * recomputes the visible buttons, and onDestroy drops listeners and view references.
 */
package com.meldelix.livepoker.presentation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieSyncManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import com.meldelix.livepoker.Card;
import com.meldelix.livepoker.GameType;
import com.meldelix.livepoker.LazyDownloadConnection;
import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.LivePokerContentManagementService;
import com.meldelix.livepoker.LivePokerListener;
import com.meldelix.livepoker.LivePokerService;
import com.meldelix.livepoker.LoginInfo;
import com.meldelix.livepoker.LoginType;
import com.meldelix.livepoker.PlayerAction;
import com.meldelix.livepoker.PlayerIdList;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.TableInfo;
import com.meldelix.livepoker.TableJoinRequest;
import com.meldelix.livepoker.Winner;
import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.ZPlayer.Status;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.LivePokerGameContext;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.handstrengthmeter.HsmCard;
import com.meldelix.livepoker.handstrengthmeter.HsmHand;
import com.meldelix.livepoker.leaderboard.LeaderboardManager;
import com.meldelix.livepoker.leaderboard.LeaderboardTrayView;
import com.meldelix.livepoker.listeners.BustOutModalBuyChipsListener;
import com.meldelix.livepoker.listeners.ChipPurchaseListener;
import com.meldelix.livepoker.marketbanners.BadBeatBanner;
import com.meldelix.livepoker.marketbanners.BadBeatBanner.BadBeatBannerType;
import com.meldelix.livepoker.marketbanners.FriendMarketingBanner;
import com.meldelix.livepoker.marketbanners.MarketingBanner;
import com.meldelix.livepoker.marketbanners.MarketingBannerManager;
import com.meldelix.livepoker.marketbanners.customviews.MarketingBannerViewFlipperController;
import com.meldelix.livepoker.marketbanners.customviews.MarketingBannerViewFlipperController.MarketingBannerFlipDirection;
import com.meldelix.livepoker.marketbanners.listeners.MarketingBannerActionListener;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.mobileweb.ExperimentManager.NewBuyerMarketing;
import com.meldelix.livepoker.mobileweb.MobileWebMessage;
import com.meldelix.livepoker.mobileweb.MobileWebRequests;
import com.meldelix.livepoker.mobileweb.ajax.FeatureRequestSender;
import com.meldelix.livepoker.oneonone.controller.OOOGameListController;
import com.meldelix.livepoker.oneonone.data.GameList;
import com.meldelix.livepoker.oneonone.presentation.OOOFutePopupView;
import com.meldelix.livepoker.onlinefriends.FriendRoom;
import com.meldelix.livepoker.payments.IabHelper;
import com.meldelix.livepoker.payments.PurchaseFlags;
import com.meldelix.livepoker.presentation.customviews.AddBudyPopupView;
import com.meldelix.livepoker.presentation.customviews.AutoScaleFrameLayout;
import com.meldelix.livepoker.presentation.customviews.BeamInfoPopupView;
import com.meldelix.livepoker.presentation.customviews.BuyGiftView;
import com.meldelix.livepoker.presentation.customviews.BuyIntoGameView;
import com.meldelix.livepoker.presentation.customviews.CardView;
import com.meldelix.livepoker.presentation.customviews.ChatBubbleView;
import com.meldelix.livepoker.presentation.customviews.ChatMessageView;
import com.meldelix.livepoker.presentation.customviews.ChatMessageView.ChatMessageType;
import com.meldelix.livepoker.presentation.customviews.ChatView;
import com.meldelix.livepoker.presentation.customviews.ChipRainAnimator;
import com.meldelix.livepoker.presentation.customviews.DealerChatBubbleView;
import com.meldelix.livepoker.presentation.customviews.FtueFbPopupView;
import com.meldelix.livepoker.presentation.customviews.FtueTutorialTextView;
import com.meldelix.livepoker.presentation.customviews.GameDpPopupView;
import com.meldelix.livepoker.presentation.customviews.GamePopupView;
import com.meldelix.livepoker.presentation.customviews.GamePopupView.GamePopupType;
import com.meldelix.livepoker.presentation.customviews.HSMInfoPopupView;
import com.meldelix.livepoker.presentation.customviews.HSMPopupView;
import com.meldelix.livepoker.presentation.customviews.HSMPromptArrowView;
import com.meldelix.livepoker.presentation.customviews.HSMView;
import com.meldelix.livepoker.presentation.customviews.InfoPopupView;
import com.meldelix.livepoker.presentation.customviews.LoadingView;
import com.meldelix.livepoker.presentation.customviews.MessagePopupFactory;
import com.meldelix.livepoker.presentation.customviews.MyPlayerView;
import com.meldelix.livepoker.presentation.customviews.NumberBadgeView;
import com.meldelix.livepoker.presentation.customviews.PlayButtonView;
import com.meldelix.livepoker.presentation.customviews.PlayWithFBTablePopupView;
import com.meldelix.livepoker.presentation.customviews.PlayerPotView;
import com.meldelix.livepoker.presentation.customviews.PlayerView;
import com.meldelix.livepoker.presentation.customviews.PotView;
import com.meldelix.livepoker.presentation.customviews.RaiseSelectorView;
import com.meldelix.livepoker.presentation.customviews.RaiseSelectorViewOld;
import com.meldelix.livepoker.presentation.customviews.RtlConditionalPopupView;
import com.meldelix.livepoker.presentation.customviews.TipTheDealerTooltipView;
import com.meldelix.livepoker.presentation.customviews.ToolTipView;
import com.meldelix.livepoker.presentation.customviews.listeners.BeamInfoPopupListener;
import com.meldelix.livepoker.presentation.customviews.listeners.MailAnimationListener;
import com.meldelix.livepoker.rtl.RtlBaseConditional;
import com.meldelix.livepoker.rtl.RtlTableConditional;
import com.meldelix.livepoker.scratchers.customviews.SpriteSurfaceView;
import com.meldelix.livepoker.slots.presentation.SlotsGameActivity;
import com.meldelix.livepoker.slots.presentation.customviews.SlotsBannerView;
import com.meldelix.livepoker.smartfox.SmartFoxTableSettings;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BackgroundExecutor;
import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepoker.util.DialogHelper;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.IntentExtras;
import com.meldelix.livepoker.util.JsonUtils;
import com.meldelix.livepoker.util.NetworkStatusChecker;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepoker.util.UiHandler;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.zlib.Friend;
import com.meldelix.livepoker.zlib.FriendList;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.ShootoutData;
import com.meldelix.livepoker.zlib.Taxonomy;
import com.meldelix.livepoker.zlib.Taxonomy.FastTournamentGenus;
import com.meldelix.livepoker.zlib.TournamentData;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.ZIncentive;
import com.meldelix.livepoker.zlib.ZTable;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Family;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Milestone;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;
import com.meldelix.livepoker.zlib.ztrack.util.ZTrackUtil;
import com.meldelix.livepoker.zlib.ztrack.util.ZTrackUtil.ZTrackTimeKey;
import com.meldelix.livepokerclassic.R;
import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.BaseCard;
import unnamed.BeamHandler;
import unnamed.CounterEventBuilder;
import unnamed.FacebookClient;
import unnamed.GamePokerListener;
import unnamed.Offer;
import unnamed.OfferGroup;
import unnamed.OfferManager;
import unnamed.PlayerHoleCards;
import unnamed.TextAnimationFactory;

/******************************************************************************
 * LivePokerGameActivity.java
 * 
 * Implements the activity for the live multiplayer games.
 * 
 *****************************************************************************/
public class LivePokerGameActivity extends MenuBarActivity implements BustOutModalBuyChipsListener, MarketingBannerActionListener, PlayerView.CardsVisibilityListener, HTTPRequestForJSON.HTTPRequestForJSONListener
{
    private static final long actionDelayMillis = 6000L;
    private static final String ageFilteredFriendsKey = "ageFilteredFriends";
    private static final String logTag = "LivePokerGameActivity";
    private static final int maxWaitMillis = 10000;
    private static final int maxRetryCount = 11;
    private static final long minAnimationMillis = 250L;

    /**
     * Variant number read from ExperimentManager in setupLeaderboardTray. animateChips compares it
     * with maxRaiseCountA and maxRaiseCountB (3 and 4) to decide whether the local player's net
     * winnings are added to the leaderboard tray.
     */
    private static int leaderboardExperiment;

    // Set when the table is joined through play-now.
	/**
	 * Flag indicating if full room exclusion in effect.
	 */
	public static boolean noFullRoom;

  /**
   * Process-wide flag. onCreate sets it true once a session exists; it goes false on restart, on
   * the null-service recovery path, when a finishing activity pauses, in cleanupOnFinish and in
   * onDestroy.
   */
  public static boolean isTableActive;
    /**
     * Static, so the slow-connection dialog in isGoogleBillingWorking is shown once per process
     * and not again for every new table.
     */
    public static boolean connectionSlowWarned = false;
    public static int joinTimeoutMillis = 7000;
    public static int arrowDelayMs = 5000;
    static boolean defaultFlagEnabled = true;

    /**
     * These two values are used only as leaderboard experiment variants in animateChips: variant 3
     * or 4 lets net winnings feed the leaderboard tray.
     */
    private static int maxRaiseCountA = 3;
    private static int maxRaiseCountB = 4;

    /**
     * Weak references keyed by hashCode(), so a registered activity can still be collected.
     * onCreate adds the entry; onPause when finishing, cleanupOnFinish and onDestroy remove it.
     */
    protected static Map<Integer, WeakReference<LivePokerGameActivity>> instancesByHash = new HashMap<Integer, WeakReference<LivePokerGameActivity>>();

    /**
     * Set when the local player posts exactly the big blind. While set, other posts do not raise
     * callAmount and the check button keeps its label instead of switching to Call. Raises,
     * all-ins and new streets clear it.
     */
    boolean blindPostedByMe;

    boolean isSeatSelected;
    /**
     * Set true at the start of each hand in onTurnChanged. onPlayerSatOut clears it after the
     * first turn change, so only the local player's first turn of a hand skips the PLAYING status.
     */
    boolean handStarted;

  /**
   * True while the local player is dealt into the current hand. When false,
   * computeAvailableActions returns null, which hides every action button, and the hand strength
   * meter is hidden.
   */
  boolean isPlayingThisHand;

  /**
   * Set in onPlayerChecked when the local player folds, and cleared at hand start. trackHandPlayed
   * still counts a hand in which the player folded.
   */
  boolean chatEnabled;

	ChipPurchaseListener chipPurchaseListener;

  /**
   * Created in onCreate and bound to the lazy download service. onResume resumes it; onPause
   * pauses it and unbinds it.
   */
  private LazyDownloadConnection contentListener;
    private Button backButton;
    private ImageView backgroundImage;
    FrameLayout loadingContainer;

    /**
     * Opponent seat frames from the layout. initSeatViews copies a subset into seatFrames
     * according to the table size, so not every frame is used at every table.
     */
    private FrameLayout seatFrame1;
    private FrameLayout seatFrame2;
    private FrameLayout seatFrame3;
    private FrameLayout seatFrame4;
    private FrameLayout seatFrame5;
    private FrameLayout seatFrame6;
    private FrameLayout seatFrame7;
    private FrameLayout seatFrame8;

	/**
	 * Frame at the local player's screen position; initSeatViews adds myPlayerView to it as screen
	 * index 0.
	 */
	private FrameLayout mainSeatFrame;
    /**
     * Dealer area that holds the tip button and dealer text. It is shown only while the
     * tip-the-dealer experiment is active.
     */
    private FrameLayout dealer;
    /**
     * Frames the dealer token image is moved into. initSeatViews copies them into playerCardFrames
     * by screen index, and onTurnChanged moves the token between them.
     */
    private FrameLayout player1TokenLoc;
    private FrameLayout player2TokenLoc;
    private FrameLayout player3TokenLoc;
    private FrameLayout player4TokenLoc;
    private FrameLayout player5TokenLoc;
    private FrameLayout player6TokenLoc;
    private FrameLayout player8TokenLoc;

	/**
	 * Token frame at the local seat; it becomes playerCardFrames[0].
	 */
	private FrameLayout mainSeatOverlay;

    private ChatBubbleView player8ChatBubble;

	/**
	 * Bubble over the dealer that animateTipChips uses to show the name of the player who tipped.
	 */
	private DealerChatBubbleView dealerChatBubble;

	/** Sit and invite buttons, on each of the player seats */
	// sit-in buttons, one per screen seat
	private View playerMainSitOnButton;
    private View player2SitOnButton;
    private View player3SitOnButton;
    private View player6SitOnButton;
    private View player7SitOnButton;
    private View player2InviteButton;
    private View player4InviteButton;
    private View player6InviteButton;
    private View player3InviteButton;

	private View player1SitOnButton;

	// NFC invite buttons, one per screen seat
	private View playerMainInviteButton;

	private View player5InviteButton;

	private View player7InviteButton;

	private View player8InviteButton;

    private View player1InviteButton;
    private View player5SitOnButton;
  /**
   * Holds the chat-macros frame only when the chat2 experiment is on; otherwise it stays null.
   * toggleChatMacros then toggles the macro list and its buttons directly instead of the whole
   * tray.
   */
  View bettingWheelView;
    private View player8SitOnButton;
	private View player4SitOnButton;
    private Button chatButton;
    View chatPanel;
    /**
     * Tracking family for the tip size (SBx1, BBx1 or BBx2), chosen in tipDealer and cleared once
     * the tip event has been sent.
     */
    ZTrackEnums.Family trackFamily;
    /** Timer started while the chat tray is open. **/
	private CountDownTimer autoActionTimer;

    /**
     * Bet views for layout seats 1 to 8; initSeatViews copies the ones used at this table size
     * into betLocs.
     */
    private PlayerPotView player1BetLoc;
    private PlayerPotView player2BetLoc;
    private PlayerPotView player3BetLoc;

	private PlayerPotView player4BetLoc;
    private PlayerPotView player5BetLoc;
    private PlayerPotView player6BetLoc;
    private PlayerPotView player7BetLoc;

    /** The player pot view . */
    private PlayerPotView mainPlayerPot;

    /** The player avatar ImageViews. */
    private ImageView playerImage1;
    private ImageView playerImage2;
    private ImageView playerImage3;
    private ImageView playerImage4;
    private ImageView playerImage5;
    private ImageView playerImage6;
    private ImageView playerImage7;
    private ImageView playerImage8;

	private ImageView mainPlayerImage;

    private ChatBubbleView playerMainChatBubble;
    private ChatBubbleView player1ChatBubble;
    private ChatBubbleView player2ChatBubble;
    private ChatBubbleView player3ChatBubble;
    private ChatBubbleView player4ChatBubble;

    private ChatBubbleView player5ChatBubble;
    private ChatBubbleView player6ChatBubble;
    private ChatBubbleView player7ChatBubble;

    private boolean chatOpen;
    private int dealerSeat;
    private int mySeat;

	/** Community card views: three flop cards, street and river */
	private CardView[] communityCardViews;

	/** Offset between displayed seat positions and server seat numbers. */
	private int communityCardCount;
    private int dealtCardCount;
    /**
     * Pot display in the table centre. Chip animations start from its screen position, and
     * onRoomChanged sets its amount to the pot total.
     */
    private PotView potView;
    private long[] sidePots;

	/**
	 * Built in initSeatViews with one button per screen index. Each button's tag is its screen
	 * index, which updateSeatTapViews and onSeatClicked turn into a server seat.
	 */
	private View[] sitOnButtons;
    private View[] inviteViews;

	/**
	 * Centre frame that holds the chip views flying from the pot to a winner; they are added here
	 * so they draw above the seats.
	 */
	FrameLayout animationLayer;

    /** The pot view . */
    PotView pot;
    /**
     * Present only while the raise slider is open. onRaisePressed creates it, and resetRaiseState
     * removes it and sets it back to null.
     */
    private RaiseSelectorView raiseSelector;
    private FrameLayout raiseFrame;
    private NetworkStatusChecker networkChecker;
    private ActivityNetworkListener networkListener;

	/** The number of players dealt into the current hand, used by the hand strength meter. */
	private int activePlayerCount;
    private int gameListType;
    private int currentRound;
    private long potTotal;

	private ImageView dealerImage;

    //Popup views
    GamePopupView gamePopup;

	private InfoPopupView infoPopup;

	BuyGiftView buyGiftView;

    ProgressDialog progressDialog;
    /**
     * Set in onCreate when a game session exists. onDestroy and getElapsedSecondsText use it as
     * the start point for seconds played.
     */
    private Date lastActionTime;
    private Button sitOutButton;

	/**
	 * Number of seats at the table, copied from the room's max players in setUpPlayers.
	 * initSeatViews sizes every per-seat array from it. onTurnChanged has a parameter with the
	 * same name that shadows it.
	 */
	private int activeSeat;
    private long timerStart;

    //Loading data view when the game starts
	/** The loading view overlay. */
    /** The loading view. */
    private LoadingView loadingView;

	/**
	 * The NFC adapter present in the device
	 */
	private NfcAdapter nfcAdapter;

	/**
	 * Token frame per screen index. onTurnChanged adds the dealer token image to the dealer's
	 * entry.
	 */
	private FrameLayout[] playerCardFrames;

	/**
	 * Seat frame per screen index; index 0 is the local frame, and each later index receives one
	 * opponent PlayerView.
	 */
	private FrameLayout[] seatFrames;
    private PlayerPotView[] playerPots;

    /** The avatar ImageViews. */
    ImageView[] seatImages;

    /** Array to represent the hole card views. */
    CardView[][] holeCardViews;

	/** Views used to display chat messages on the table. */
	private ChatBubbleView[] chatBubbles;
    private TextView chatText;

	/** The scroll view that contains the chat view. */
	ScrollView chatScroll;

	// PlayerView players
    /** List of player views. */
    List<PlayerView> playerViews;

	/**
	 * Local player's view, always at screen index 0 and always the first entry of playerViews.
	 */
	MyPlayerView myPlayerView;

    /** The dealer button tip. */
    private ImageView dealerTipButton;
    /**
     * Tooltip over the table. Board callbacks set street names on it, turn changes set the call
     * amount, and it is hidden after the player acts.
     */
    private ToolTipView toolTipView;

	/**
	 * Frame that animates up or down in setTipVisible to reveal or hide the tip button.
	 */
	private View dealerButtonTipFrame;

	/**
	 * Text view that receives player chat lines in onNotificationReceived. Tablets accumulate the
	 * lines; phones show only the latest one.
	 */
	private TextView statusText;
    NumberBadgeView badgeView;
    /**
     * First-time popup that invites the player to connect to Facebook. onLeaveTable shows it for
     * one FTUE variant, and back or close dismisses it.
     */
    private FtueFbPopupView ftueFbPopup;

	/**
	 * This stores the smartfox table settings for jackpot broadcasts.
	 */
	private SmartFoxTableSettings smartFoxData;
    /**
     * Chip rain effect on the table surface. showJackpotBanner starts it; onResume, onPause and
     * onDestroy stop it.
     */
    private ChipRainAnimator chipsAreaView;

    /**
     * Disconnect popup currently shown, or null. showDisconnectPopup replaces any previous one.
     */
    GameDpPopupView disconnectPopup;

	/** Determines whether the game activity hsm popup has been shown. */
	boolean hsmPopupShown = false;
    /**
     * Marketing banner view, hidden when the banner experiment is off or on Kindle Fire devices.
     */
    private View marketingBanner;
    private MarketingBannerViewFlipperController marketingBannerController; // held: the banner manager keeps listeners weakly

    /**
     * Lucky bonus banner. It is non-null only while shown, which keeps showLuckyBonusBanner from
     * adding a second one.
     */
    private SlotsBannerView slotsBanner;
    /**
     * Container that setupLeaderboardTray adds the leaderboard tray to.
     */
    private FrameLayout leaderboardFrame;

    /**
     * Leaderboard tray.
     */
    private LeaderboardTrayView leaderboardTray;
    /**
     * Frame holding the XP gain labels; onDestroy empties it.
     */
    private FrameLayout bannerFrame;

	/**
	 * Single label for XP gains when the daily drip is not awarded; it animates with
	 * chipAnimation.
	 */
	private TextView xpText;

	/**
	 * XP animation loaded from xp_anim and replayed on xpText for each gain.
	 */
	private AnimationSet chipAnimation;
	//the 4 animated text views
	private ArrayList<TextView> xpTexts;
	/**
	 * One animation sequence per label in xpTexts, matched by index.
	 */
	private ArrayList<AnimationSet> animationSets;

	/** True if the user requested a specific table. */
	private boolean hasTableRequest;
    private long lastUpdateTime;
    /**
     * Check-or-fold button; off-turn it is a pre-selection checkbox that onPlayerSatOut resolves
     * when the turn arrives.
     */
    private PlayButtonView checkOrFoldButton;
    private PlayButtonView checkButton;

	// Action buttons
	private PlayButtonView foldButton;
    private long lastChipCount;
	private int seatCount;
    private long handStartTime;

	/** The type for the table, based on the speed of the dealer. */
	ZTable.TableSpeed tableSpeed;

	/** The popup which explains how to use the Hand Strength Meter. */
	HSMPopupView hsmPopup;
    /**
     * Meter info popup; onDestroy clears its listener and recycles it.
     */
    HSMInfoPopupView hsmInfoPopup;

	/**
	 * Beam info popup. It is created once in showBeamInfo while null.
	 */
	BeamInfoPopupView beamInfoPopup;

	/* Hand Strength Meter widget */
	/** The hand strength meter. */
	HSMView hsmView;

	// Cards for the hand strength meter
	/** The cards used to calculate the hand strength. */
	private List<HsmCard> hsmCards;

	/** The number of players still in the current hand, used by the hand strength meter. */
	private int hsmLevel;
    private int hsmCardCount;

	private GameType gameType;
    /**
     * Controller for one-on-one game lists. onResume asks it to refresh, and its result arrives in
     * onGameListLoaded.
     */
    private OOOGameListController oneOnOneController;
    private BeamInfoPopupListener beamInfoPopupListener;

	ZTrackEnums.Phylum trackPhylum;
    ZTrackEnums.Family secondaryTrackFamily;
    long trackValue;
    long trackStartTime;

	/**
	 * Despite its name, this is the call-any pre-selection button (PRE_CALL_ANY).
	 */
	private PlayButtonView allInButton;
    /**
     * Bet/raise button. Its click handler switches between opening the raise selector and
     * confirming the selected amount.
     */
    private PlayButtonView betButton;
    private long pendingChips;
    private long pendingChipsMin;
    private long pendingChipsMax;
	/**
	 * When true, onPlayerLeft skips the bust-out modal request for the local player. initSeatViews
	 * sets it for a limited guest whose balance has reached the profile threshold.
	 */
	private boolean bustOutShown = false;
    private long bustOutStartTime;

	/**
	 * The popup to show Beam leaderboard on game end.
	 */
	private BustOutModalView bustOutModal;

	/**
	 * The view to show behind Beam leaderboard popup.
	 */
	private FrameLayout bustOutOverlay;
    String pendingMessage;
    int tableIndex;
    /**
     * Screen-bright wake lock created in onCreate, acquired in onResume and released in onPause,
     * so the screen stays on only while the table is in front.
     */
    protected PowerManager.WakeLock wakeLock;
    private int[] seatFlags = {1, 1, 1, 1};
    private boolean fromSlots = false;
  /**
   * Set when opening the raise selector had to close the chat macros tray; resetRaiseState reopens
   * the tray and clears the flag.
   */
  private boolean hasPendingDeal = false;

  // Whether alone at the table.
	private boolean aloneAtTable = false;

	/**
	 * Used to avoid reentrancy using buttons.
	 */
	public boolean busy = false;
    /**
     * True between onPause and onResume. While it is true, onPlayerSatOut does not vibrate for the
     * local turn.
     */
    public boolean isFirstLaunch = false;

    /**
     * Set by showEliminationPopup. recordTableExit then skips the tournament quit-early record.
     */
    private boolean bustOutPending = false;
    private long lastDealTime = 0L;

	/**
	 * Set once the buy-in popup has been shown; onRefresh then does not show the disconnect popup.
	 */
	boolean buyInShown;
    /**
     * Counted in onPlayerChecked when the table was opened from slots; onResume resets it.
     */
    private int reconnectAttempts = 0;
    /**
     * Counts local folds. At 100 or more, with slots enabled, the lucky bonus banner appears;
     * onResume resets it to 0.
     */
    private int luckyBonusCounter = 0;
    /**
     * While true, sit-in buttons stay hidden and profile buttons are not disabled for tournaments.
     * onTurnChanged sets it for tournament and shootout hands, and tournament or shootout joins
     * clear it.
     */
    private boolean isSitOutPending = false;
    /**
     * Set when the activity replays state for a room it was already in, or on a dealer change. It
     * stops initSeatViews from forcing cards visible on tournament tables.
     */
    private boolean cardsRevealed = false;
    /**
     * Written in onPause, onResume, showHoleCards and onLobbyEntered. It is volatile because it
     * may be read from other threads.
     */
    volatile boolean activityClosing = false;
    /**
     * Winners collected for the current hand. onSeatsUpdated deals their cards again, and
     * onTurnChanged clears the list.
     */
    private List<Winner> winners = new ArrayList<Winner>();
    /**
     * Cleared at each new hand, and dropped in onDestroy.
     */
    private List<PlayerHoleCards> actionLog = new ArrayList<PlayerHoleCards>();

	/**
	 * The beam handler for the table model
	 */
	private BeamHandler beamHandler = null;
    private boolean isLoginType = false;
  /**
   * Set when leaving a tournament or shootout. onDestroy then logs a quit-early event for that
   * game type.
   */
  private boolean hasActedThisGame = false;
    boolean popupPending = false;
    private long lastPopupTime = 0L;
    private boolean firstHand = true;
    boolean isLeaving = false;
    long lastBustOutCheck = 0L;

	/** The container within which popups are displayed. */
    //Container the popups are added to
    FrameLayout popupContainer;
  private FrameLayout seatContainer1;
  private FrameLayout seatContainer2;
  private FrameLayout seatContainer3;
  private FrameLayout seatContainer4;
  private FrameLayout seatContainer5;
  private FrameLayout seatContainer6;
  private FrameLayout seatContainer7;
  private FrameLayout seatContainer8;
  private FrameLayout seatContainer9;
  private FrameLayout seatOverlay1;
  private FrameLayout seatOverlay2;
  private FrameLayout seatOverlay3;
  private FrameLayout seatOverlay4;
  private FrameLayout seatOverlay5;
  private FrameLayout seatOverlay6;
  private FrameLayout seatOverlay7;
  private FrameLayout seatOverlay8;
  private FrameLayout seatOverlay9;

	/**
	 * Chat panel, created in initViews and added hidden to popupContainer. Back, Menu and Enter
	 * key handling all depend on it.
	 */
	private ChatView chatView;
	/**
	 * Invite buttons per screen index with the same tags as sitOnButtons; updateNfcInviteButton
	 * shows at most one of them.
	 */
	private View[] inviteButtons;

	/** The requested amount compared against the table's buy-in or entry fee. */
	private long tableId;
	/** Button for playing one-on-one */
	private Button oneOnOneButton;
  private FrameLayout[] tableFrames;
  TextView infoTextView;
  NumberBadgeView numberBadge;
  private OOOGameListController oooController;
  /**
   * Set when a finishing activity pauses; updateTipButton then returns without touching the views.
   */
  volatile boolean shutdownStarted = false;

	/**
	 * Upper bound for raise values, set by onAnteUpdated and reset to 0 by onTimerTick. Zero means
	 * buildRaiseValues uses the player's chips on table.
	 */
	private long lastChipUpdate;

	// Bet views
	private PlayerPotView[] betLocs;

	/**
	 * One entry per pot from onRoomChanged. getWinningsAmount takes from the first non-zero entry
	 * for each winner.
	 */
	private long[] pendingWinnings;

	private int pendingCallCount;

	private OOOGameListController oooGameListController;
  /**
   * Cleared at each hand start. When true, computeAvailableActions omits RAISE once and then
   * clears the flag.
   */
  boolean gameStarted = false;

    boolean gameStateFlag;

    boolean uiStateFlag;

    /** Start offsets of the card deal animations. */
    private int[] dealOrigin = new int[]{1, 1, 1, 1};

	/**
	 * Where the chat view was opened from. sendChatMessage tags its event with it, and closeChat
	 * resets it.
	 */
	ZTrackEnums.Family chatSource;
    static boolean isAnimationEnabled = true;

    boolean handActive;
    boolean aloneAtTableHideInfo;

    //Seat of the current user at the table
    private int userSeatIndex;
    private Date lastUpdateDate;
    private int pendingCount;

	/** The number of players at the table. */
	int playerCount;
    /**
     * Last tip amount computed by tipDealer; it is reused when that call cannot recompute it.
     */
    long tipAmount;
	private FrameLayout player7TokenLoc;
	private PlayerPotView player8BetLoc;

	/**
	 * Dealer message text that setTipVisible hides.
	 */
	TextView dealerText;

	/**
	 * Holds the table's big blind (or the request's entry fee) and is reported as a milestone in
	 * table-unavailable tracking.
	 */
	private long bestHand;
    public static final String LOGGING_CONTEXT = "LivePokerGameActivity";
    /**
     * Small blind copied from the join request or the table; kept alongside the other table
     * values.
     */
    private long roomId;
    public static final String RTL = "RTL";

	/** The time at which the room was joined. */
	private long animationStart;
    /**
     * Table size from the pending join request. A positive value selects shootout felts in
     * updateTableFelt, and onTableStateChanged uses it as the key for shootout counts.
     */
    private int pollLimit;
    private boolean fastTable;

	/** The user's chip amount when the room was first joined. */
	private long chipAmountAtStart = 0L;

	int selectedSeat;

	boolean buyingGift;

	/** Logged with the requested table and tournament dialogs. */
	private long requestedAmount;

	private View hsmArrowOverlayView;

	/** The seat chosen by the player. */
	int chosenSeat;

	/** Cleared when a player sits in. */
	private boolean sitInPending = false;

	/** Whether the beam invite popup is shown once the room state is restored. */
	private boolean showBeamInvitePopup = false;
	boolean tableReady;
	/**
	 * Screen index where the dealer token currently sits. onTurnChanged removes the token from
	 * here before adding it to the new dealer seat.
	 */
	private int buyInSeat;
	/**
	 * Buy-in recorded on local sit-in: the min buy-in for cash tables, the entry fee for
	 * tournaments.
	 */
	private long buyInAmount;
	private Date lastActionDate;

	private BeamInfoPopupListener beamInfoListener;

	/**
	 * Time of the last tip by someone other than the local player, stamped in onSeatChanged.
	 */
	long lastSeatChangeMillis;

	/**
	 * Amount the local player must add to stay in the hand. Blind, raise and all-in callbacks
	 * raise it, local actions and new streets zero it, and computeAvailableActions reads it to
	 * choose check, call or all-in.
	 */
	private long callAmount;

	// bet amount and pot/chips values
	private long lastBetAmount;
  /**
   * Holds the latest big blind from onPotUpdated; a positive value replaces the room's big blind
   * as the raise step.
   */
  private long blindLevelSeconds = 0;
	/**
	 * Starts true. The first local big-blind post only clears it; later posts while
	 * blindPostedByMe is set add to the accumulated bet value.
	 */
	private boolean isChatEnabled = true;
	// set when the server supplied the call amount; then posted bets are not subtracted again
	boolean callAmountFromServer = false;
	/**
	 * Lower bound for raise values, set by onAnteUpdated and reset to 0 by onTimerTick.
	 */
	private long lastPotUpdate;

	/**
	 * Whether the most recent turn change went to the local player.
	 */
	boolean isMyTurn;

	/**
	 * Keeps the winner applause to one play per activity.
	 */
	private boolean winnerApplausePlayed;
	/**
	 * Set when another player's raise or all-in increases callAmount.
	 */
	private boolean callAmountRaised;
	/**
	 * When true, the next onSeatsUpdated that lists the local player restores the local cards and
	 * marks the player as in the hand.
	 */
	private boolean isRejoin = false;
	/**
	 * All-in showdown hands collected in onPlayersUpdated; onSeatsUpdated deals them again so
	 * their cards stay visible.
	 */
	private List<PlayerHoleCards> allInWarHands = new ArrayList<PlayerHoleCards>();
	/**
	 * Set after any local action or auto action. It suppresses the turn signal and makes
	 * onRaisePressed ignore taps; onPlayerSatOut clears it after each turn change.
	 */
	boolean autoActionTaken;
	boolean receiverRegistered;
	private FrameLayout contentFrame;

	/**
	 * Seat saved when a guest hits the chip limit in onPlayerWon; onCancelClicked and
	 * onCloseClicked sit back down there.
	 */
	private int savedSeatId;
	/**
	 * Chips saved together with savedSeatId and used as the buy-in for the re-sit.
	 */
	private long savedChips;

	/**
	 * Ensures the guest-limit stand-up in onPlayerWon happens only once per activity.
	 */
	private boolean guestLimitReached = false;
	/**
	 * Set once the guest convert popup has shown; showPlayWithFacebookPopup does nothing after
	 * that.
	 */
	private boolean guestConvertShown;
	/**
	 * Full-screen frame used by the FTUE tutorial. ClearViewsClickListener and FadeOutRunnable
	 * receive it to remove it.
	 */
	FrameLayout clearableContainer;

	/** Tag used by AppLog */
  private static final String TAG = "LivePokerGameActivity";
  private static final long MILISECONDS_IN_SECOND = 1000;
  boolean showCards;
  private boolean requestPending;
  private int pendingPointsHintSeat;
  private boolean isTournamentLobby;
  private long lastActionTimestamp;

	boolean autoNewHandRunning;

	boolean autoToggleRunning;

	private PlayerPotView playerPotView;

	private boolean mIsDipMenuHiddenByActivity;

	private long[] seatStacks;

	private View[] playerBOTImageArray;

	FrameLayout tableLayout;


	long lastEventTime = 0L;

    /**
     * Inflates the layout named by getLayoutResId with no parent, so the base class decides where
     * the returned view is attached.
     */
    @Override
    protected ViewGroup inflateContentView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return (ViewGroup) inflater.inflate(getLayoutResId(), null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.live_poker_game;
    }

    /**
     * Creates the leaderboard tray once, only when the leaderboard is available; later calls find
     * it non-null and do nothing. Tournament and shootout tables mark it as not at a table. It
     * runs from both onStart and onResume, so the tray appears as soon as the leaderboard becomes
     * available.
     */
    public void setupLeaderboardTray() {
        GameType gameType = getService().getGameType();
        if (LeaderboardManager.isLeaderboardAvailable()) {
            if (leaderboardTray == null) {
                leaderboardTray = new LeaderboardTrayView(this);
                leaderboardFrame.addView(leaderboardTray);
                leaderboardTray.refresh();
                if (gameType.compareTo(GameType.TOURNAMENT) == 0 || gameType.compareTo(GameType.SHOOTOUT) == 0) {
                    leaderboardTray.setIsAtTable(false);
                } else {
                    leaderboardTray.setIsAtTable(true);
                }
                leaderboardExperiment = ExperimentManager.getInstance().getLeaderboards();
            }
        }
    }

    /**
     * Logs whether the screen layout is long, then after the base start runs the deal animation,
     * sets up the leaderboard tray and starts the table-session timer. dealCards returns early
     * when seat views or hole-card views do not exist yet.
     */
    @Override
    public void onStart() {
        if (getResources().getConfiguration() != null) {
            if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_LONG_YES) > 0) {
                AppLog.logVerbose(logTag, "Screen layout long");
            } else {
                AppLog.logVerbose(logTag, "Screen Layout: " + getResources().getConfiguration().screenLayout);
            }
        }

        super.onStart();
        dealCards();
        setupLeaderboardTray();
        ZTrackUtil.start(ZTrackUtil.ZTrackTimeKey.TABLE_SESSION);
    }

    @Override
    public void onStop() {
        AppLog.logDebug(logTag, "onStop");
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class asks for a restart, the table is marked inactive and nothing else is
        // built.
        if (needsRestart()) {
            isTableActive = false;
            return;
        }

        // Lazy content download starts with this listener, which onResume resumes and onPause
        // pauses and unbinds.
        contentListener = new LazyDownloadConnection();

        LivePokerContentManagementService.startLazyDownloadWithCallback(this, contentListener);

        isTableActive = true;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // All table setup needs a created game session; without one the activity keeps only its
        // inflated layout.
        if (Device.getInstance().isGameSessionCreated()) {
            lastActionTime = new Date();
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // The wake lock is only created here; onResume acquires it and onPause releases it.
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "Example Cards");

            initViews();
            Intent intent = getIntent();

            // Cleared for every new activity. resolveAndJoinRoom sets it again for play-now joins,
            // and onTableOpened then leaves a full room instead of showing the seats-full popup.
            noFullRoom = false;

            oneOnOneController = new OOOGameListController(this);
            animationLayer = (FrameLayout)findViewById(R.id.LivePokerGame_CenterFrame);
            getWindow().setBackgroundDrawableResource(R.drawable.bg_table);
            pot = new PotView(this);
            ViewGroup potChipsView = (ViewGroup)findViewById(R.id.PokerGame_potChipsFrame);
            potChipsView.addView(pot);
            pot.setVisibility(View.INVISIBLE);
            loadingView = new LoadingView(getApplicationContext());
            popupContainer.addView(loadingView);

            AppLog.logDebug("SoundManager", "onCreate 1");
            // Sound stays off until the room state is replayed or onResume turns it on.
            SoundManager.setEnabled(false);
            // Routes service callbacks to this activity. cleanupOnFinish, recordTableExit and
            // onLeaveTable detach it again.
            LivePokerGameContext.getInstance().setActivityListener(new GamePokerListener(this));
            networkListener = new ActivityNetworkListener(this);
            networkChecker = new NetworkStatusChecker(networkListener);
            isLoginType = intent.getBooleanExtra("loginType", false);
            hasTableRequest = intent.getBooleanExtra("autoBuyInForMax", false);
            try {
                // A room already present means the service is joined, for example after the
                // activity was recreated. State is replayed instead of joining again, and
                // cardsRevealed stops initSeatViews from forcing cards visible on tournament
                // tables.
                if (getTableInfo() != null) {
                    cardsRevealed = true;
                    AppLog.logDebug(logTag, "onCreate, already joined to a room. Replaying room state");
                    setUpPlayers();
                    getService().sendReplayState();
                    removeLoadingView();

                    AppLog.logDebug("SoundManager", "onCreate 2");
                    SoundManager.setEnabled(true);
                    chatButton.setEnabled(true);
                    backButton.setEnabled(true);

                    getService().sendBadBeat();
                } else {
                    resolveAndJoinRoom();
                }

            } catch (NullPointerException e) {
                AppLog.logError(logTag, "Found a null reference to the service", e);
                isTableActive = false;
                Device.getInstance().init();
                startActivity(getIntent());
                finish();
                return;
            }

            // Fragments shown by the base class go into the table background frame, which is also
            // popupContainer.
            fragmentContainerId = R.id.LivePokerGame_TableBackground;

            // Cards that feed the hand strength meter: cleared when hole cards arrive, then
            // extended by each board callback.
            hsmCards = new ArrayList<HsmCard>();

            getService().markStopped();
            if (!ExperimentManager.getInstance().isOneOnOneToggleOn()) {
                View oneOnOnePanel = findViewById(R.id.LivePokerGame_oneOnOnePanel);
                if (oneOnOnePanel != null) {
                    oneOnOnePanel.setVisibility(View.GONE);
                }
            }

            SpriteSurfaceView chipsArea = (SpriteSurfaceView) findViewById(R.id.Table_chipsArea);
            chipsAreaView = new ChipRainAnimator(this, chipsArea, 1);

            // Registered only after a full setup; every teardown path removes the same hashCode()
            // key.
            instancesByHash.put(hashCode(), new WeakReference<LivePokerGameActivity>(this));
        }
    }

    /**
     * Check if currently active activity/service and pending room can be used to join a room.
     * This method might invoke methods to set service's state into a particular state that can allow joining.
     *
     * @return true if pending room and current activity match. False if otherwise.
     */
    private boolean isPendingRoomValid(TableJoinRequest pendingRoom) {
        // Both checks run even when the first fails, because each may start a reconnect. A null
        // request aborts the activity and returns false. pollLimit is copied from the request's
        // table size here.
        boolean pendingRoomValid = false;
        if (pendingRoom != null) {
            LivePokerService.JoinMethod joinMethod = pendingRoom.getJoinMethod();
            pollLimit = pendingRoom.getTableSize();
            boolean joinSettingsMatch = matchesJoinSettings(joinMethod, pendingRoom.getSeatIndex());
            boolean gameTypeMatch = checkGameTypeMatch(joinMethod, pendingRoom.getTableSize());
            if (joinSettingsMatch && gameTypeMatch) {
                pendingRoomValid = true;
            }
        } else {
            abortWithError("Corrupted pending room object.");
        }

        return pendingRoomValid;
    }

    /**
     * Match the session's server settings to the requested settings id. If they differ, the settings are switched and the
     * game context reconnects; in such case it returns false, otherwise true.
     *
     * @return true if the current settings already match. false otherwise.
     */
    private boolean matchesJoinSettings(LivePokerService.JoinMethod joinMethod, int joinSettingsId) {
        // For tournaments the current id is the sit-n-go id, for challenge tables the server port;
        // other game types keep 0. Example: a challenge request with id 7 while the port is 5
        // rewrites count id, host and port, reconnects, and returns false so the caller does not
        // join yet.
        boolean joinSettingsMatch = false;
        SessionData session = Device.getInstance().getGameSession();
        UserProfile clientConfig = session.getLobby();
        GameType joinMethodGameType = toGameType(joinMethod);
        int currentSettingsId = 0; //not set
        if (clientConfig != null) {
            switch (joinMethodGameType) {
                case TOURNAMENT:
                    currentSettingsId = clientConfig.getSitNGoId();
                    break;
                case CHALLENGE:
                    currentSettingsId = clientConfig.getServerPort();
                    break;
            }
        }

        // An id of 0 or less, or one equal to the current id, counts as a match with nothing
        // changed.
        if (joinSettingsId > 0 && joinSettingsId != currentSettingsId) {
            // The host name is looked up in the profile JSON under the id written as a string.
            String hostName = JsonUtils.getString(session.getProfileJson(), String.valueOf(joinSettingsId));
            switch (joinMethodGameType) {
                case CHALLENGE:
                    clientConfig.setCountId(joinSettingsId);
                    clientConfig.setServerHost(hostName);
                    //set new server port also
                    JSONObject configJson = session.getLobbyJson();
                    String currentGamePort = String.valueOf(currentSettingsId);
                    if (configJson != null) {
                        // The new port comes from the lobby JSON under the same key, falling back
                        // to the current port when the key is missing.
                        clientConfig.setServerPort(configJson.optString(String.valueOf(joinSettingsId), currentGamePort));
                    }
                    LivePokerGameContext.getInstance().connect(joinMethodGameType, false);
                    break;
                case TOURNAMENT:
                    clientConfig.setSitNGoId(joinSettingsId);
                    clientConfig.setSitNGoHost(hostName);
                    LivePokerGameContext.getInstance().connect(joinMethodGameType, false);
                    break;
                default:
                    abortWithError("Trouble connecting to server.");
                    break;
            }
        } else {
            joinSettingsMatch = true;
        }


        return joinSettingsMatch;
    }

    /**
     * Set service into correct gametype for join method. If set to a wrong game variant, this method instructs the service to actions
     * that will bring it to the correct game variant.
     *
     * @return true if service game type matches Join Method, false otherwise.
     */
    private boolean checkGameTypeMatch(LivePokerService.JoinMethod joinMethod, int tableId) {
        // Shootout also needs the service's shootout server id to equal the given id. On any
        // mismatch the game context reconnects (shootout by id, the others by mapped game type)
        // and false is returned so nothing is joined now; an unmapped method aborts.
        boolean gameTypeMatch = false;
        LivePokerService service = getService();
        GameType joinMethodGameType = toGameType(joinMethod);
        GameType currentGameType = getService().getGameType();
        int currentShootoutId = service.getShootoutServerId();
        if (currentGameType != joinMethodGameType || (joinMethodGameType == GameType.SHOOTOUT && currentShootoutId != tableId)) {
            switch (joinMethod) {
                case SHOOTOUT:
                    LivePokerGameContext.getInstance().connectShootout(tableId, false);
                    break;
                case LIVEJOIN:
                    LivePokerGameContext.getInstance().connect(joinMethodGameType, false);
                    break;
                case CHALLENGE:
                    LivePokerGameContext.getInstance().connect(joinMethodGameType, false);
                    break;
                case PLAYNOW:
                    LivePokerGameContext.getInstance().connect(joinMethodGameType, false);
                    break;
                case TOURNEY:
                    LivePokerGameContext.getInstance().connect(joinMethodGameType, false);
                    break;
                default:
                    abortWithError("Trouble connecting to correct game type");
                    break;
            }
        } else {
            gameTypeMatch = true;
        }

        return gameTypeMatch;
    }

    /**
     * Sends a TABLE_JOIN error counter tagged with the message and app version, then goes back to
     * LoadingActivity and finishes. A failing tracking call is only logged, so the return to
     * loading always happens.
     */
    private void abortWithError(String s) {
        try {
            ZTrackEnums.Phylum phylum =
                    ZTrackEnums.Phylum.fromGameType(Device.getInstance().getPokerService().getGameType());
            new CounterEventBuilder(ZTrackEnums.Counter.ERROR,
                    ZTrackEnums.Kingdom.TABLE_JOIN, phylum).withZClass(ZTrackEnums.ZClass.ofCustom(LivePokerApplication.getAppVersion())).withFamily(ZTrackEnums.Family.ofCustom(s)).send();
        } catch (Exception e) {
            AppLog.logError(logTag, "Error making ztrack call. Exception: " + e.getMessage());
        }

        startWithTransition(LoadingActivity.class, ScreenActivity.TransitionAnimationType.NONE);
        finish();
    }

    /**
     * Play-now, live-join and challenge map to CHALLENGE, tourney to TOURNAMENT and shootout to
     * SHOOTOUT. Any other method gives null, which the two check methods then compare against the
     * service's game type.
     */
    private GameType toGameType(LivePokerService.JoinMethod joinMethod) {
        GameType gameType = null;
        switch (joinMethod) {

            case PLAYNOW:
                gameType = GameType.CHALLENGE;
                break;
            case LIVEJOIN:
                gameType = GameType.CHALLENGE;
                break;
            case TOURNEY:
                gameType = GameType.TOURNAMENT;
                break;
            case CHALLENGE:
                gameType = GameType.CHALLENGE;
                break;
            case SHOOTOUT:
                gameType = GameType.SHOOTOUT;
                break;
        }

        return gameType;
    }

    /**
     * Picks the join request in this order: the intent extra (which is copied into the service),
     * the service's current request, and finally a new play-now request. A request with full
     * rejoin details joins its room directly; otherwise each join method uses its own lookup path
     * below.
     */
    private void resolveAndJoinRoom() {
        LivePokerService service = getService();
        Intent intent = getIntent();
        TableJoinRequest pendingRoom = (TableJoinRequest) IntentExtras.get(intent, "pendingRoomJoin");
        if (pendingRoom == null) {
            //was not provided, get current room from service
            pendingRoom = service.getJoinRequest();
        } else {
            service.setJoinRequest(pendingRoom);
        }


        // With no request from either source the table defaults to play-now.
        if (pendingRoom == null) {
            pendingRoom = TableJoinRequest.create(LivePokerService.JoinMethod.PLAYNOW);
            service.setJoinRequest(pendingRoom);
        }

        LivePokerService.JoinMethod joinMethod = pendingRoom.getJoinMethod();
        if (joinMethod == LivePokerService.JoinMethod.PLAYNOW) {
            noFullRoom = true;
        }
        // When validation starts a reconnect it returns false, and no join is sent from this call.
        if (isPendingRoomValid(pendingRoom)) {
            int tableSize = pendingRoom.getMaxPlayers();
            String password = pendingRoom.getPassword();
            long chips = pendingRoom.getBuyIn();
            int seat = pendingRoom.getSeatIndex();
            int tableId = pendingRoom.getTableId();

            // All five rejoin fields must be set, as onTableStateChanged fills them. Hyper-join
            // sends all of them; otherwise only the table id is used.
            if (tableSize > 0 && password != null && chips > 0 && seat > 0 && tableId > 0) {
                if (!ExperimentManager.getInstance().isHyperJoinEnabled()) {
                    service.joinRoom(tableId);
                } else {
                    service.sendHyperJoinFinalRequest(tableSize, password, chips, seat, tableId);
                }
            } else {
                // Without rejoin details the service is marked not joined. Play-now then marks it
                // joined again before leaveTable asks for a room.
                service.setJoined(false);
                switch (joinMethod) {

                    case PLAYNOW:
                        service.setJoined(true);
                        leaveTable();
                        break;
                    case LIVEJOIN:
                        joinFriendTable(pendingRoom);
                        break;
                    case TOURNEY:
                        // Cleared so sit buttons can show at the new tournament table until the
                        // next hand sets it again.
                        isSitOutPending = false;
                        //applies table request to service
                        applyTableSettings(service, pendingRoom);
                        joinTournamentTable(pendingRoom);
                        break;
                    case CHALLENGE:
                        joinChallengeTable(pendingRoom);
                        break;
                    case SHOOTOUT:
                        isSitOutPending = false;
                        resumeTable(pendingRoom);
                        break;
                    default:
                        leaveTable();
                        break;
                }
            }
        }
    }

  /**
   * Two sit-n-go experiments decide the service's joined flag and the request's speed: FAST only
   * under the alternate variant, NORMAL otherwise.
   */
  private void applyTableSettings(LivePokerService ps, TableJoinRequest request) {
    // seat preference
    ExperimentManager em = ExperimentManager.getInstance();
    if (em.isSitngoImprovementsEnabled())
      ps.setJoined(true);
    else
      ps.setJoined(false);
    // table speed
    if (em.isSitngoImprovementsAlt())
      request.setTableSpeed(ZTable.TableSpeed.FAST);
    else
      request.setTableSpeed(ZTable.TableSpeed.NORMAL);
  }

  /**
   * Reads min players, the small-blind value (used as buyin), entry fee, big blind and speed from
   * the request. Any missing or non-positive value aborts the activity. The hyper-join path sends
   * player cap, buyin, big blind and speed, without the fee.
   */
  private void joinChallengeTable(TableJoinRequest request){
    long buyin = 0;
    long bigBlindAmount = 0;
    long fee = 0;
    int playerCap = 0;
    ZTable.TableSpeed tableSpeed = null;


    LivePokerService ps = this.getService();
    if(request != null) {
      playerCap = request.getMinPlayers();
      buyin = request.getSmallBlind();
      fee = request.getEntryFee();
      bigBlindAmount = request.getBigBlind();
      tableSpeed    = request.getTableSpeed();
    }
    if(ps == null || playerCap <= 0 || buyin <= 0 || fee <= 0 ||
      bigBlindAmount <= 0 ||
      tableSpeed == null)
    {
      this.abortWithError("Trouble joining challenge table.");
    } else {
      // challenge join
      if(!ExperimentManager.getInstance().isHyperJoinEnabled())
      {
        ps.sendFindRoom(playerCap, bigBlindAmount, buyin, fee, tableSpeed);
      } else
      {
        ps.sendHyperFindRoomChallenge(playerCap, buyin, bigBlindAmount, tableSpeed);
      }
    }
  }

  /**
   * Needs a positive table id, a positive seat-index value (used as player cap) and a non-null
   * table name (used as password); anything less aborts. Without hyper-join only the table id is
   * sent.
   */
  private void joinFriendTable(TableJoinRequest request){

    int playerCap = 0;
    String tablePassword = null;
    int tableId = 0;

    LivePokerService ps = this.getService();
    if(request != null)
    {

      tableId = request.getTableId();
      playerCap = request.getSeatIndex();
      tablePassword = request.getTableName();
    }
    if(ps != null && tableId > 0 && playerCap > 0 && tablePassword != null)
    {
      // friend join
      if(!ExperimentManager.getInstance().isHyperJoinEnabled())
      {
        this.getService().joinRoom(tableId);
      } else
      {
        ps.sendHyperLiveJoinRequest(tableId, playerCap, tablePassword);
      }
    } else
    {
      this.abortWithError("Trouble live joining friend");
    }
  }

  /**
   * Asks the service for a fresh room. Without hyper-join it clears the current room and calls
   * joinOrRejoinRoom; with it, it sends a hyper play-now. A null service does nothing.
   */
  private void leaveTable(){
    LivePokerService ps = this.getService();
    if(ps != null)
    {
      if(!ExperimentManager.getInstance().isHyperJoinEnabled())
      {
        this.getService().setRoom((TableInfo) null);
        this.getService().joinOrRejoinRoom();
      } else
      {
        ps.sendHyperPlayNow();
      }
    }
  }

  /**
   * The turn-timeout value is used as the tournament type and may be 0; all other fields must be
   * positive. The hyper tournament request needs both the secure room list and the hyper-join
   * experiments.
   */
  private void joinTournamentTable(TableJoinRequest request){
    int playerCap = 0;
    int tournType = 0;
    long fee = 0;
    long buyin = 0;
    long bigBlindAmount = 0;
    ZTable.TableSpeed tableSpeed = null;

    LivePokerService ps = this.getService();
    if(request != null)
    {
      playerCap = request.getMinPlayers();
      buyin = request.getSmallBlind();
      fee = request.getEntryFee();
      bigBlindAmount = request.getBigBlind();
      tournType = request.getTurnTimeout();
      tableSpeed    = request.getTableSpeed();
    }
    if(ps == null || playerCap <= 0 || bigBlindAmount <= 0 || buyin <= 0  ||
       fee <= 0 || tournType < 0 || tableSpeed == null)
    {
      this.abortWithError("Trouble joining tournament");
    } else
    {
      // start tournament
      if(ExperimentManager.getInstance().isSecureRoomListSitngo() && ExperimentManager.getInstance().isHyperJoinEnabled())
      {
        ps.sendHyperFindRoomTournament(playerCap, tournType, tableSpeed);
      } else
      {
        ps.sendFindRoom(playerCap, bigBlindAmount, buyin, fee, tableSpeed);
      }
    }
  }

  /**
   * The request is not read; the service is asked to pick a room. Used for shootout joins.
   */
  private void resumeTable(TableJoinRequest request){
    LivePokerService ps = this.getService();
    if(ps != null)
    {
      ps.sendPickRoom();
    }
  }

  /**
   * A finishing activity only detaches from service events. Otherwise it resets per-visit
   * counters, reacquires the wake lock and re-evaluates the hand strength meter, dealer, banner,
   * pot and one-on-one badge.
   */
  @Override
  protected void onResume() {
    super.onResume();

    if (isFinishing()) {
      AppLog.logDebug("LivePokerGameActivity", "[onResume] Activity is Finishing");
      cleanupOnFinish();
    } else {
      findViewById(R.id.LivePokerGame_tableContainer).invalidate();
      setupLeaderboardTray();

      // Paired with contentListener.pause() in onPause.
      contentListener.resume();

      AppLog.logDebug("SoundManager", "onResume");

      SoundManager.setEnabled(true);
      isFirstLaunch = false;
      Device.getInstance().forceSync = false;

      activityClosing = false;
      // Reset so the fold-based lucky bonus count and the slots exit count start over on each
      // visit.
      reconnectAttempts = 0;
      luckyBonusCounter = 0;
      updateTableFelt();

      // Matches the release in onPause.
      if (wakeLock != null) {
        wakeLock.acquire();
      }

      //hand strength meter
      if (Settings.getInstance(this.getApplicationContext()).isHideHandStrengthMeter() ||
        TabletHelper.isTabletDevice() ||
        (this.getService() != null && (this.getService().getGameType() == GameType.TOURNAMENT
          || this.getService().getGameType() == GameType.SHOOTOUT))) {
        // Tablets, users who hid the meter, and tournament or shootout tables get a disabled,
        // hidden meter. A seated player (or a missing service) gets it shown, enabled per
        // settings; a spectator gets it hidden.
        hsmView.disable();
        hsmView.hide();
        clearHsmPopup();
      } else if (this.getService() == null || this.getService().getPlayer() != null) {
        if (Settings.getInstance(this.getApplicationContext()).isHsmEnabled()) {
          hsmView.enable();
        } else {
          hsmView.disable();
        }
        hsmView.show();
      } else {
        hsmView.hide();
      }


      boolean showDealer = ExperimentManager.getInstance().isTipTheDealerActive();

      if (showDealer) {
        // Only ever shown here; updateTipButton hides it again when the experiment is off.
        dealer.setVisibility(View.VISIBLE);
      }

      if (!ExperimentManager.getInstance().isMarketingBannerEnabled() || TabletHelper.isKindleFire()) {
        if (marketingBanner != null) {
          marketingBanner.setVisibility(View.GONE);
        }
      }

      // The pot resets to 0 but stays visible.
      if(potView != null){
        potView.setAmount(0);
        potView.setVisibility(View.VISIBLE);
      }

      chipsAreaView.stop();

      updateOneOnOneState();

      claimTimedIncentReward();
    }
  }

  private void updateOneOnOneState(){
    // A game-list refresh ends in onGameListLoaded, which updates the badge, so the badge is not set
    // directly on that path.
    if (OOOGameListController.shouldRequestGameList() && !isSettingsFlagSet()) {
      // The settings flag blocks the game-list request and shows a fixed badge of 1 instead.
      oneOnOneController.retrieveGameList();
    } else if (isSettingsFlagSet()) {
      if (numberBadge != null) {
        numberBadge.setVisibility(View.VISIBLE);
        numberBadge.setNumber(1);
      }
    } else {
      refreshOOOMovesBadge();
    }
  }

  /**
   * Shows the pending one-on-one count when positive. At zero the badge becomes INVISIBLE, keeping
   * its layout space.
   */
  private void refreshOOOMovesBadge(){

    AppLog.logDebug("LivePokerGameActivity", "In updateOOOMoves");
    if(numberBadge != null){
          int numMoves = getPendingOooCount();
      if(numMoves>0){
        numberBadge.setVisibility(View.VISIBLE);
        numberBadge.setNumber(numMoves);
      }else{
        numberBadge.setVisibility(View.INVISIBLE);
      }
    }

  }

  /**
   * Reached after retrieveGameList completes, so the badge updates from the freshly loaded list.
   */
  @Override
  public void onGameListLoaded(GameList gameList) {
    AppLog.logDebug("LivePokerGameActivity", "In onGameListLoaded");
    this.refreshOOOMovesBadge();
  }

  /**
   * Volumes of 10 percent or more are logged with their value and "on"; lower ones are logged as 1
   * and "off". Tracking exceptions are logged and not thrown, so pausing continues.
   */
  private void trackGameVolume() {
    int volume = Device.getInstance().getVolumePercent();

    AppLog.logDebug("LivePokerGameActivity", "in game volume: " + volume);

    try {
      if(volume >= 10) {
        ZTracker.getInstance().trackEvent("volume_level", Integer.toString(volume), null, null, null, "on", null, null, "count");
      } else {
        ZTracker.getInstance().trackEvent("volume_level", "1", null, null, null, "off", null, null, "count");
      }
    } catch(Exception e){
      AppLog.logError("LivePokerGameActivity", "exception tracking volume level: " + e);
    }
  }

  /**
   * When a user state changes from active to inactive, for example when another activity
   * has taken focus (including putting the device to sleep) this is method is called and the
   * activity usually ends up in a paused state.
   */
  @Override
  protected void onPause() {
    // Pauses sound, the wake lock, chip rain, content download and the turn timer. When the
    // activity is finishing it also tears down the table state.
    super.onPause();

    AppLog.logDebug("SoundManager", "onPause");

    trackGameVolume();
    SoundManager.setEnabled(false);

    // Release the wake lock so the device can go to sleep
    if (wakeLock != null) {
      // Released only if onCreate created the lock.
      wakeLock.release();
    }


    chipsAreaView.stop();

    //remove content listener

    if (contentListener != null) {
      // Pause and unbind sit in a try because unbindService throws when the connection is not
      // bound.
      try {
        contentListener.pause();
        unbindService(contentListener);
      } catch (Exception e) {
        AppLog.logError("LivePokerGameActivity", "Exception in ldServiceConnection: " + e, e);
      }
    }

    // Reset states of booleans
    activityClosing = true;

    // isFirstLaunch suppresses the turn vibration until onResume clears it; forceSync is set the
    // opposite way from onResume.
    isFirstLaunch = true;
    Device.getInstance().forceSync = true;

    // stop spin wheel timers
    if(myPlayerView != null) {
      // Stops the turn countdown while the screen is away.
      myPlayerView.pauseTimeout();
    }
    // remove tooltip callbacks
    toolTipView.removeCallbacks(toolTipView);


    // Only a finishing pause tears down. The table is marked inactive, updateTipButton stops
    // touching views, the join request is dropped so the next table starts fresh, and seat views
    // lose their listener.
    if (this.isFinishing()) {
      AppLog.logDebug("LivePokerGameActivity", "[onPause] Activity is Finishing");
      isTableActive = false;
      shutdownStarted = true;
      getService().clearJoinRequest();
      // memory clean
      if (playerViews != null) {
        for (PlayerView player : playerViews) {
          player.setListener(null);
        }
      }
      if (myPlayerView != null) {
        myPlayerView.setListener(null);
      }
      instancesByHash.remove(this.hashCode());
    }
  }

  /**
   * A finishing table stops taking service events and leaves the instance list.
   */
  private void cleanupOnFinish() {
    // Called from onResume when the activity resumes while already finishing.
    isTableActive = false;
    LivePokerGameContext.getInstance().setActivityListener((LivePokerListener) null);
    instancesByHash.remove(this.hashCode());
  }

  /**
   * This is the final life cycle method that should clean up the activity and pass it to memory maintenance.
   */
  @Override
  protected void onDestroy() {
    // The cleanup below runs only when a game session exists, matching the setup in onCreate.
    // Listener removals and nulls drop references from views back to this activity. It ends by
    // logging seconds played from lastActionTime and, if the player acted in a tournament or
    // shootout, a quit-early event.
    super.onDestroy();

    isTableActive = false;

    instancesByHash.remove(this.hashCode());

    Settings.getInstance(this).incrementHiloDirectSellGameExitCounter();

    Device.getInstance().getPokerService().setHsmActive(true);

    if(chipsAreaView != null){
      chipsAreaView.stop();
    }

    if (marketingBannerController != null) {
      marketingBannerController.release();
    }

    AppLog.logDebug("SoundManager", "onDestroy");

    SoundManager.setEnabled(true);

    if (Device.getInstance().isGameSessionCreated()) {

      AppLog.logDebug("LivePokerGameActivity", "onDestroy");

      //Cookie Manger
      CookieSyncManager.getInstance().startSync();
      CookieSyncManager.getInstance().stopSync();
      networkListener = null;
      networkChecker = null;

      //Chat
      if(chatView != null){
        chatView.clearListeners();
        chatView.clearKeyListener();
        chatView = null;
      }

      if(bettingWheelView != null){
        bettingWheelView = null;
      }

      // clear auto action timers
      if(autoActionTimer != null) {
        autoActionTimer.cancel();
        autoActionTimer = null;
      }

      // Clean up caches
      if (infoPopup != null) {
        infoPopup.setPlayerImage(null);
        infoPopup.clearListeners();
        infoPopup = null;
      }

      if(buyGiftView != null){
        buyGiftView.clearListeners();
        buyGiftView = null;
      }

      if (gamePopup != null) {
        gamePopup.onHidden();
        gamePopup = null;
      }
      clearHsmPopup();

      if (raiseSelector != null) {
        if (raiseSelector.getSlider() != null) {
          raiseSelector.getSlider().setListener(null);
        }
        raiseSelector.removeAllViews();

        raiseSelector = null;
      }

      if (raiseFrame != null) {
        if (raiseFrame.getBackground() != null) {
          raiseFrame.getBackground().setCallback(null);
        }
        raiseFrame.removeAllViews();

        raiseFrame = null;
      }

      // Activity Buttons
      if (backButton != null) {
        backButton.setOnClickListener(null);
        backButton = null;
      }
      if (foldButton  != null) {
        foldButton.setOnClickListener(null);
        foldButton = null;
      }
      if (checkButton != null) {
        checkButton.setOnClickListener(null);
        checkButton = null;
      }
      if (betButton   != null) {
        betButton.setOnClickListener(null);
        betButton = null;
      }
      if (checkOrFoldButton != null) {
        checkOrFoldButton.setOnClickListener(null);
        checkOrFoldButton = null;
      }
      if (allInButton != null) {
        allInButton.setOnClickListener(null);
        allInButton = null;
      }
      if (chatButton  != null) {
        chatButton = null;
      }

      if (oneOnOneButton != null) {
        oneOnOneButton.setOnClickListener(null);
        oneOnOneButton = null;
      }

      if (popupContainer != null) {
        if (popupContainer.getBackground() != null) {
          popupContainer.getBackground().setCallback(null);
        }
        popupContainer.removeAllViews();
        popupContainer = null;
      }

      if (backgroundImage != null) {
        if (backgroundImage.getDrawable() != null) {
          backgroundImage.getDrawable().setCallback(null);
        }
        backgroundImage = null;

      }

      //Remove common cards
      if (communityCardViews != null) {
        for (CardView cv : communityCardViews) {
          cv.recycle();
        }
        communityCardViews = null;
      }

      //Remove seat views
      releaseSeatViews();


      //Hole Cards
      if (actionLog != null) {
        for (PlayerHoleCards phc : actionLog) {
        }
        actionLog = null;
      }

      if (winners != null) {
        for (Winner w : winners) {
        }
        winners = null;
      }

      //Seat Views
      if (sitOnButtons != null) {
        for (View v : sitOnButtons) {
          if (v.getBackground() != null) {
            v.getBackground().setCallback(null);
          }
          v.setOnClickListener(null);

        }
        sitOnButtons = null;
      }

      if (inviteButtons != null) {
        for (View v : inviteButtons) {
          if (v.getBackground() != null) {
            v.getBackground().setCallback(null);
          }
          v.setOnClickListener(null);

        }
        inviteButtons = null;
      }

      // Loading View
      if (loadingView != null) {
        loadingView.setOnClickListener(null);
        loadingView = null;
      }

      if (animationLayer != null) {
        animationLayer = null;
      }

      if (holeCardViews != null) {
        // Both rows of deck card views (first and second card) are recycled.
        for (int i = 0; i <= 1; i++) {
          CardView[] cvs = holeCardViews[i];
          for (CardView cv : cvs) {
            cv.recycle();
          }
        }
        holeCardViews = null;
      }

      if (potView != null) {
        potView.reset();
        potView.removeAllViews();
        potView = null;
      }

      if (rtlPopup != null) {
        rtlPopup.recycle();
        rtlPopup = null;
      }

      if (xpText != null) {
        xpText.clearAnimation();
        xpText = null;
      }

      if (animationSets != null) {
        for (AnimationSet as : animationSets) {
          // AnimationSet.cancel needs API level 8.
          if (Build.VERSION.SDK_INT >= 8)
            as.cancel();
        }
        animationSets = null;
      }

      if (xpTexts != null) {
        for (TextView tv : xpTexts) {
          tv.clearAnimation();
        }
        xpTexts = null;
      }

      if (bannerFrame != null) {
        bannerFrame.removeAllViews();
        bannerFrame = null;
      }

      //objects with reference to activity
      seatContainer1 = null;
      seatContainer2 = null;
      seatContainer3 = null;
      seatContainer4 = null;
      seatContainer5 = null;
      seatContainer6 = null;
      seatContainer7 = null;
      seatContainer8 = null;
      seatContainer9 = null;
      seatOverlay1 = null;
      seatOverlay2 = null;
      seatOverlay3 = null;
      seatOverlay4 = null;
      seatOverlay5 = null;
      seatOverlay6 = null;
      seatOverlay7 = null;
      seatOverlay8 = null;
      seatOverlay9 = null;

      player1BetLoc = null;
      player2BetLoc = null;
      player3BetLoc = null;
      player4BetLoc = null;
      player5BetLoc = null;
      player6BetLoc = null;
      player7BetLoc = null;
      player8BetLoc = null;
      mainPlayerPot = null;
      playerImage1 = null;
      playerImage2 = null;
      playerImage3 = null;
      playerImage4 = null;
      playerImage5 = null;
      playerImage6 = null;
      playerImage7 = null;
      playerImage8 = null;
      mainPlayerImage = null;
      playerMainChatBubble = null;
      player1ChatBubble = null;
      player2ChatBubble = null;
      player3ChatBubble = null;
      player4ChatBubble = null;
      player5ChatBubble = null;
      player6ChatBubble = null;
      player7ChatBubble = null;
      player8ChatBubble = null;
      dealerChatBubble = null;
      playerMainSitOnButton = null;
      player1SitOnButton = null;
      player2SitOnButton = null;
      player3SitOnButton = null;
      player4SitOnButton = null;
      player5SitOnButton = null;
      player6SitOnButton = null;
      player7SitOnButton = null;
      player8SitOnButton = null;
      player1InviteButton = null;
      player2InviteButton = null;
      player3InviteButton = null;
      player4InviteButton = null;
      player5InviteButton = null;
      player6InviteButton = null;
      player7InviteButton = null;
      player8InviteButton = null;
      if ( dealerImage != null ) {
        if ( dealerImage.getDrawable() != null ) {
          dealerImage.getDrawable().setCallback(null);
        }
        dealerImage = null;
      }

      progressDialog = null;

      if (toolTipView != null) {
        if (toolTipView.getBackground() != null) {
          toolTipView.getBackground().setCallback(null);
        }
        toolTipView.removeAllViews();

        toolTipView = null;
      }

      if (hsmCards != null) {
        hsmCards.clear();
        hsmCards = null;
      }

      if (hsmInfoPopup != null) {
        hsmInfoPopup.setListener(null);
        hsmInfoPopup.recycle();
        hsmInfoPopup = null;
      }

      if (hsmPopup != null) {
        hsmPopup.setListener(null);
        hsmPopup.recycle();
        hsmPopup = null;
      }

      if (hsmView != null) {
        hsmView.setListener(null);
        hsmView.recycle();
        hsmView = null;
      }

      if (beamInfoPopup != null) {
        beamInfoPopup.setListener(null);
        beamInfoPopup.recycle();
        beamInfoPopup = null;
      }

      if (slotsBanner != null) {
        slotsBanner.release();
        slotsBanner = null;
      }

      if (ftueFbPopup != null) {
        ftueFbPopup.recycle();
        ftueFbPopup = null;
      }

      new DynamicLayout("base", new TextPaint(), 0, Layout.Alignment.ALIGN_NORMAL, 0, 0, false);
      System.gc();

      if (this.getService() != null) {
        if (lastActionTime != null) {
          Date currentTime = new Date();
          // The millisecond difference is divided by 1000, so 95,400 ms gives 95 seconds.
          Long secondsPlayed = (currentTime.getTime() - lastActionTime.getTime()) / 1000L;
          if (this.getService() != null) {
            if (this.getService().getGameType() == GameType.TOURNAMENT) {
              ZTracker.getInstance().trackCount("tournament", secondsPlayed.toString(), "sit_and_go", ZTracker.buyInKeyForAmount(tableId), "seconds_played");
            } else if (this.getService().getGameType() == GameType.CHALLENGE) {
              ZTracker.getInstance().trackCount("table", secondsPlayed.toString(), ZTracker.buyInKeyForAmount(tableId), "seconds_played", null);
            }
          }

        }

        // Set only when leaving a tournament or shootout, so cash tables never log this.
        if (hasActedThisGame && this.getService() != null) {
          if (this.getService().getGameType() == GameType.TOURNAMENT) {
            if (getService() != null && getService().getTable() != null)
              ZTracker.getInstance().trackEvent("game_action", NumberFormat.getNumberInstance().format(getService().getTable().getBuyIn()), "tournament", "sit_and_go", "quit_early", null, "play", null, "count");
          } else if (this.getService().getGameType() == GameType.SHOOTOUT) {
            ZTracker.getInstance().trackEvent("game_action", "1", "tournament", "shootout", String.valueOf(getService().getShootoutServerId()), null, "quit_early", null, "count");
          }
        }
      }
    }
  }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Volume keys use default handling. Back closes the topmost layer in this order: chat view,
	 * game popup, RTL popup, one-on-one popup, open leaderboard drawer, Facebook first-time popup;
	 * only then does it offer to leave the table. Other keys are moved into the chat input when it
	 * is not focused yet.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
			case KeyEvent.KEYCODE_VOLUME_UP:
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				result = super.onKeyDown(keyCode, event);
				break;

			// Remove any in-game popup views before leaving the live poker game
			case KeyEvent.KEYCODE_BACK:
				if (chatView.getVisibility() == View.VISIBLE) {
					chatView.getCancelButton().performClick();
				} else if (gamePopup != null) {
					popupContainer.removeView(gamePopup);
					gamePopup.onHidden();
					gamePopup = null;
				} else if (rtlPopup != null) {
					rtlCancelOnClick(null);
				} else if (oooPopup != null) {
					dismissOooPopup();
				} else if (leaderboardTray != null && leaderboardTray.isDrawerOpen()) {
					leaderboardTray.animateCloseDrawer();
				} else if (ftueFbPopup != null) {
					ftueFbPopup.onCloseClicked();
				} else {
					onLeaveTableClicked();
				}
				break;
			default:
				if (chatView != null) {
					View chatInput = chatView.getChatInput();
					if (chatInput != null) {
						if (!chatInput.hasFocus()) {
							chatInput.requestFocus();
							chatView.dispatchKeyEvent(event);
							// The break skips the base handler and the method returns true, so the
							// forwarded key counts as handled.
							break;
						}
					}
				}
				AppLog.logDebug("KEYCODE", "event DOWN: " + keyCode);
				result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Every service access goes through the device singleton, so the result can be null before the
	 * service exists.
	 */
	LivePokerService getService() {
		return Device.getInstance().getPokerService();
	}

	LoginInfo getLoginInfo() {
		return getService() == null ? null : getService().getGameInfo();
	}

	/**
	 * Shows a warning toast and returns null when the service is missing; otherwise it returns the
	 * service's room, which is null until one is joined.
	 */
	public TableInfo getTableInfo() {
		final TableInfo table;
		if (getService() == null) {
			Toast.makeText(this, "Warning, invalid state: service is null", Toast.LENGTH_SHORT).show();
			table = null;
		} else {
			table = getService().getRoom();
		}
		return table;
	}

	ZPlayer getPlayer() {
		return getService() == null ? null : getService().getPlayer();
	}

	private void setUpPlayers() {
		if (getTableInfo() != null) {
			// activeSeat must be set before initSeatViews, which sizes every per-seat array from
			// it. updateSeatTapViews then relies on the sitOnButtons built there.
			activeSeat = getTableInfo().getMaxPlayers();
			AppLog.logVerbose("LivePokerGameActivity", "Setting up players");
			initSeatViews();
			updateSeatTapViews();
		}
	}

	/**
	 * Each button's tag is its screen index. Adding the seat offset and taking modulo max players
	 * gives the server seat. Example: 9 seats with the local player at seat 6 turns screen index 4
	 * into seat (4+6)%9 = 1.
	 */
	final void updateSeatTapViews() {
		if (sitOnButtons == null) return;
		if (getTableInfo() == null) return;
		for (final View view : sitOnButtons) {
			if (view == null) continue;
			if (view.getTag() == null) continue;
			int index = ((Integer)view.getTag()) + communityCardCount;
			index %= getTableInfo().getMaxPlayers();
			final ZPlayer playerInSeat = getTableInfo().getPlayerAt(index);
			// show the sit-in button only when there is no local player and the seat is empty
			view.setVisibility(getPlayer() == null && playerInSeat == null
					&& !isSitOutPending ? View.VISIBLE: View.GONE);

			// Keeps the button above player views that initSeatViews adds afterwards.
			view.bringToFront();
		}

		updateNfcInviteButton();
	}

	/**
	 * Shows an NFC invite button on one vacant seat when the device can beam and the
	 * lobby profile is either not logged in or has the SNID flag.
	 */
	private void updateNfcInviteButton() {
		// Besides the beam check, a logged-in profile needs the SNID flag; guests pass straight
		// through.
		final SessionData session = Device.getInstance().getGameSession();
		final UserProfile lobbyProfile = session != null ? session.getLobby() : null;
		if (!Device.canBeam() || lobbyProfile == null || lobbyProfile.isLoggedIn() && !lobbyProfile.hasSnidFlag()) {
			return;
		}
		boolean isOneButtonShown = false;		// only show one NFC button at a time
		if (inviteButtons == null) return;
		if (getTableInfo() == null) return;
		for (final View view : inviteButtons) {
			if (view == null) continue;
			if (view.getTag() == null) continue;
			// Same screen-to-server mapping as in updateSeatTapViews.
			int index = ((Integer)view.getTag()) + communityCardCount;
			index %= getTableInfo().getMaxPlayers();
			final ZPlayer playerInSeat = getTableInfo().getPlayerAt(index);
			// show the NFC button if the player is local and there are vacant seats.
			if (getPlayer() != null && playerInSeat == null && !isOneButtonShown &&
					gameType != GameType.TOURNAMENT && gameType != GameType.SHOOTOUT)  {
				view.setVisibility(View.VISIBLE);
				isOneButtonShown = true;

				ZTracker.getInstance().trackEvent("game_action", "1", "nfc_invite",
						"button", null, "view", null, null, "count");
			} else {
				view.setVisibility(View.GONE);
			}
			view.bringToFront();
		}
	}

	/**
	 * Rebuilds all per-seat arrays sized by activeSeat. Index 0 is always the local frame; the
	 * rest come from layout frames chosen by table size (5 seats use 2,4,5,7; 9 seats use 1 to 8;
	 * any other size uses 3 and 6). It then creates one PlayerView per screen index and assigns
	 * server seats in increasing order after the local seat.
	 */
	private void initSeatViews() {
		// Old views are released first, so repeated calls on each sit-in or replay do not stack
		// views.
		releaseSeatViews();
		
		SessionData gameSession = Device.getInstance().getGameSession();
		UserProfile lobbyUserProfile = gameSession != null ? gameSession.getLobby() : null;

		// seat positions as set in the xml
		seatFrames = new FrameLayout[activeSeat];
		
		playerCardFrames = new FrameLayout[activeSeat];
		betLocs = new PlayerPotView[activeSeat];
		seatImages = new ImageView[activeSeat];
		chatBubbles = new ChatBubbleView[activeSeat];
		playerViews = new ArrayList<PlayerView>();
		
		seatFrames[0] = mainSeatFrame;
		playerCardFrames[0] = mainSeatOverlay;
		betLocs[0] = mainPlayerPot;
		seatImages[0] = mainPlayerImage;
		chatBubbles[0] = playerMainChatBubble;
		
		AppLog.logVerbose("LivePokerGameActivity", "Number of players: " + activeSeat);
		
		int[] seatNumbers;
		if (activeSeat == 5) {
			seatFrames[1] = seatFrame2;
			seatFrames[2] = seatFrame4;
			seatFrames[3] = seatFrame5;
			seatFrames[4] = seatFrame7;
			
			playerCardFrames[1] = player2TokenLoc;
			playerCardFrames[2] = player4TokenLoc;
			playerCardFrames[3] = player5TokenLoc;
			playerCardFrames[4] = player7TokenLoc;
			
			betLocs[1] = player2BetLoc;
			betLocs[2] = player4BetLoc;
			betLocs[3] = player5BetLoc;
			betLocs[4] = player7BetLoc;
			
			seatImages[1] = playerImage2;
			seatImages[2] = playerImage4;
			seatImages[3] = playerImage5;
			seatImages[4] = playerImage7;
			
			// Layout images not used at a 5-seat table are hidden.
			playerImage1.setVisibility(View.INVISIBLE);
			playerImage3.setVisibility(View.INVISIBLE);
			playerImage6.setVisibility(View.INVISIBLE);
			playerImage8.setVisibility(View.INVISIBLE);
			
			chatBubbles[1] = player2ChatBubble;
			chatBubbles[2] = player4ChatBubble;
			chatBubbles[3] = player5ChatBubble;
			chatBubbles[4] = player7ChatBubble;
			
			seatNumbers = new int[]{2, 4, 5, 7};
			sitOnButtons = new View[] {playerMainSitOnButton, player2SitOnButton, player4SitOnButton, player5SitOnButton, player7SitOnButton};
			inviteButtons = new View[] {playerMainInviteButton, player2InviteButton, player4InviteButton, player5InviteButton, player7InviteButton};
		} else if (activeSeat == 9) {
			seatFrames[1] = seatFrame1;
			seatFrames[2] = seatFrame2;
			seatFrames[3] = seatFrame3;
			seatFrames[4] = seatFrame4;
			seatFrames[5] = seatFrame5;
			seatFrames[6] = seatFrame6;
			seatFrames[7] = seatFrame7;
			seatFrames[8] = seatFrame8;
			
			playerCardFrames[1] = player1TokenLoc;
			playerCardFrames[2] = player2TokenLoc;
			playerCardFrames[3] = player3TokenLoc;
			playerCardFrames[4] = player4TokenLoc;
			playerCardFrames[5] = player5TokenLoc;
			playerCardFrames[6] = player6TokenLoc;
			playerCardFrames[7] = player7TokenLoc;
			playerCardFrames[8] = player8TokenLoc;
			
			betLocs[1] = player1BetLoc;
			betLocs[2] = player2BetLoc;
			betLocs[3] = player3BetLoc;
			betLocs[4] = player4BetLoc;
			betLocs[5] = player5BetLoc;
			betLocs[6] = player6BetLoc;
			betLocs[7] = player7BetLoc;
			betLocs[8] = player8BetLoc;
			
			seatImages[1] = playerImage1;
			seatImages[2] = playerImage2;
			seatImages[3] = playerImage3;
			seatImages[4] = playerImage4;
			seatImages[5] = playerImage5;
			seatImages[6] = playerImage6;
			seatImages[7] = playerImage7;
			seatImages[8] = playerImage8;
			
			chatBubbles[1] = player1ChatBubble;
			chatBubbles[2] = player2ChatBubble;
			chatBubbles[3] = player3ChatBubble;
			chatBubbles[4] = player4ChatBubble;
			chatBubbles[5] = player5ChatBubble;
			chatBubbles[6] = player6ChatBubble;
			chatBubbles[7] = player7ChatBubble;
			chatBubbles[8] = player8ChatBubble;
			
			seatNumbers = new int[]{1, 2, 3, 4, 5, 6, 7, 8};
			sitOnButtons = new View[] {playerMainSitOnButton, player1SitOnButton, player2SitOnButton, player3SitOnButton, player4SitOnButton, player5SitOnButton, player6SitOnButton, player7SitOnButton, player8SitOnButton};
			inviteButtons = new View[] {playerMainInviteButton, player1InviteButton, player2InviteButton, player3InviteButton, player4InviteButton, player5InviteButton, player6InviteButton, player7InviteButton, player8InviteButton};
		} else {
			// Any size other than 5 or 9 uses the three-seat layout.
			seatFrames[1] = seatFrame3;
			seatFrames[2] = seatFrame6;
			
			playerCardFrames[1] = player3TokenLoc;
			playerCardFrames[2] = player6TokenLoc;
			
			betLocs[1] = player3BetLoc;
			betLocs[2] = player6BetLoc;
			
			seatImages[1] = playerImage3;
			seatImages[2] = playerImage6;
			
			playerImage1.setVisibility(View.INVISIBLE);
			playerImage2.setVisibility(View.INVISIBLE);
			playerImage4.setVisibility(View.INVISIBLE);
			playerImage5.setVisibility(View.INVISIBLE);
			playerImage7.setVisibility(View.INVISIBLE);
			playerImage8.setVisibility(View.INVISIBLE);
			
			chatBubbles[1] = player3ChatBubble;
			chatBubbles[2] = player6ChatBubble;
			
			seatNumbers = new int[]{3, 6};
			sitOnButtons = new View[] {playerMainSitOnButton, player3SitOnButton, player6SitOnButton};
			inviteButtons = new View[] {playerMainInviteButton, player3InviteButton, player6InviteButton};
		}
		
		// Tags are screen indices; onSeatClicked and updateSeatTapViews turn them into server
		// seats.
		for (int index = 0; index < sitOnButtons.length; index++) {
			final View view = sitOnButtons[index];
			view.setTag(index);
			view.setOnClickListener(new LivePokerViewClickListener(this, view));
		}

		for (int index = 0; index < inviteButtons.length; index++) {
			final View view = inviteButtons[index];
			view.setTag(index);
			view.setOnClickListener(new NfcInviteListener(this, view));
		}

		myPlayerView = new MyPlayerView(getApplication(), getTableInfo());
		myPlayerView.setListener(LivePokerGameActivity.this);
		myPlayerView.setScreenSeat(0);
		
		// The offset is the local player's server seat, or 0 for a spectator, so a spectator sees
		// server seat 0 at the local position. Screen index plus offset, modulo seats, gives the
		// server seat, and getSeatIndex reverses that.
		if (getPlayer() == null) {
			communityCardCount = 0;
		} else {
			communityCardCount = getPlayer().getSeatIndex();
		}
		myPlayerView.setSeat(communityCardCount);
		userSeatIndex = communityCardCount;

		myPlayerView.getPlayerImage().setOnClickListener(new TableSelectListener(this));
		myPlayerView.getGiftImage().setOnClickListener(new GiftClickListener(this));
		myPlayerView.setTag("main-player-tag");
		// A player view left from an earlier call is removed by tag before the new one is added.
		removeTaggedView(mainSeatFrame, "main-player-tag");
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		myPlayerView.setLayoutParams(params);
		mainSeatFrame.addView(myPlayerView);

		// Tell the autoscale layout that we have a new view to worry about
		AutoScaleFrameLayout container = (AutoScaleFrameLayout) findViewById(R.id.LivePokerGame_tableContainer);
		// The auto-scaling table container must know about each new view so it is scaled with the
		// table.
		container.registerScaledView(myPlayerView);
		playerViews.add(myPlayerView);

		int seat = communityCardCount;
		final int max = activeSeat - 1;
		// Walks the remaining activeSeat-1 server seats in increasing order from the local seat,
		// wrapping to 0. Example: 5 seats with the local player at seat 3 give screen slots 1 to 4
		// the seats 4, 0, 1 and 2.
		for (int a = 0; a < max; a++) {
			seat++;
			if (seat >= activeSeat) {
				seat = 0;
			}
			PlayerView view = new PlayerView(getApplication(), getTableInfo());
			view.setListener(LivePokerGameActivity.this);
			view.setScreenSeat(seatNumbers[a]);
			view.setSeat(seat);

			// Tournament and shootout tables show the cards unless they were already revealed
			if ((getService().getGameType() == GameType.TOURNAMENT || getService().getGameType() == GameType.SHOOTOUT)
					&& !cardsRevealed) {
				view.showCards();
				myPlayerView.setCardsVisibility(0);
			}
	
			view.getPlayerImage().setOnClickListener(new SeatClickListener(this, seat));
			view.getGiftImage().setOnClickListener(new GiftIconClickListener(this, seat));
			
			final String seatTag = "player-opponent-" + (a+1);
			view.setTag(seatTag);
			// Each opponent slot also removes any view with the same tag before adding, like the
			// local slot.
			removeTaggedView(seatFrames[a+1], seatTag);
			seatFrames[a+1].addView(view);
	
			// Tell the autoscale layout that we have a new view to worry about
			AutoScaleFrameLayout tableContainer = (AutoScaleFrameLayout) findViewById(R.id.LivePokerGame_tableContainer);
			tableContainer.registerScaledView(view);
			playerViews.add(view);
		}

		// remember that the bust-out modal is not needed while the player's balance covers the lobby value
		ZPlayer localPlayer = getPlayer();
		if (localPlayer != null && isGuestUser()) {
			if (lobbyUserProfile.getCreatedTime() <= localPlayer.getBalance()) {
				bustOutShown = true;
			}
		}
	}

	/**
	 * Drops every per-seat array and detaches the player views, releasing their timers, images and
	 * resources. It is called at the start of initSeatViews and from onDestroy. Seat frames are
	 * emptied only when they have a background drawable.
	 */
	private void releaseSeatViews() {
		if (seatFrames != null) {
			for (FrameLayout frame : seatFrames) {
				if (frame.getBackground() != null) {
					frame.getBackground().setCallback(null);
					frame.removeAllViews();
				}
			}
			seatFrames = null;
		}
		
		if (playerViews != null) {
			for (PlayerView view : playerViews) {
				view.releaseTimeout();
				view.setPlayerImage(null);
				view.getGiftImage().setImageBitmap(null);
				view.releaseResources();
				view.removeAllViews();
			}
			playerViews = null;
		}
		
		if (playerCardFrames != null) {
			for (FrameLayout frame : playerCardFrames) {
				if (frame != null) {
					frame.removeAllViews();
				}
			}
			playerCardFrames = null;
		}
		
		if (chatBubbles != null) {
			chatBubbles = null;
		}
		
		if (betLocs != null) {
			betLocs = null;
		}
		
		if (seatImages != null) {
			for (ImageView view : seatImages) {
				if (view.getDrawable() != null) {
					view.getDrawable().setCallback(null);
				}
			}
			seatImages = null;
		}

		if (myPlayerView != null) {
			myPlayerView.setPlayerImage(null);
			myPlayerView.getGiftImage().setImageBitmap(null);
			myPlayerView.releaseResources();
			myPlayerView.removeAllViews();
			myPlayerView = null;
		}
	}

	/**
	 * Removes the view with the given tag so a rebuilt player view replaces the old one.
	 */
	private void removeTaggedView(FrameLayout parentFrame, String tag) {
		View taggedView = parentFrame.findViewWithTag(tag);
		parentFrame.removeView(taggedView);
	}

	/**
	 * Subtracts the local seat offset from the player's server seat and wraps by the number of
	 * player views. Example: 9 views, local seat 6, player at seat 2: 2-6 = -4, plus 9 gives
	 * screen index 5. Only negative results and results above the view count are wrapped.
	 */
	private int getSeatIndex(ZPlayer player) {
		int index = player.getSeatIndex() - communityCardCount;
		if (index < 0) {
			index += playerViews.size();
		} else if (index > playerViews.size()) {
			index -= playerViews.size();
		}
		return index;
	}

	/**
	 * Hides the local card views but keeps their cards, so they can be shown again.
	 */
	private void hideHoleCards() {
		CardView[] cardViews = myPlayerView.getCardViews();
		for (CardView cardView : cardViews) {
			if (cardView != null) {
				cardView.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * For a folded local player both card slots are cleared. Otherwise each non-null card fills
	 * the next slot and is added to hsmCards, which is emptied first so the meter restarts from
	 * these cards. Without a local player nothing changes.
	 */
	private void showHoleCards(Collection<Card> cards) {
		pendingCallCount = 0;

		if (getPlayer() != null) {
			CardView[] cardViews = myPlayerView.getCardViews();
			if (getPlayer().getStatus() == ZPlayer.Status.FOLDED) {
				cardViews[0].setCard(null);
				cardViews[1].setCard(null);
			} else {
				int index = 0;
				hsmCards.clear();
				for (Card card : cards) {
					if (card != null) {
						cardViews[index].setCard(card);
						hsmCards.add(new HsmCard(HsmCard.Suit.fromValue(((BaseCard) card).getSuitValue()),
								HsmCard.Rank.fromValue(card.getRank())));
						index++;
					}
				}
				activityClosing = true;
			}
		}
	}

	/**
	 * Every single card dealt this way appears through setCard with a 200 ms delay.
	 */
	private void dealCardToView(Card card, CardView cardView) {
		setCard(card, cardView, 200L);
	}

	/**
	 * Community cards that match one of the winner's best cards by rank and suit stay at alpha
	 * 255; the others dim to 90. Empty slots are left alone.
	 */
	private void highlightWinningCards(Winner player) {
		for (int index = 0; index < communityCardViews.length; index++) {
			Card card = communityCardViews[index].getCard();
			if (card != null) {
				boolean flag = false;
				for (Card winningCard : player.getBestCards()) {
					if (card.getRank() == winningCard.getRank()
							&& card.getSuit() == winningCard.getSuit()) {
						flag = true;
						break;
					}
				}
				if (flag) {
					communityCardViews[index].setAlpha(255);
				} else {
					communityCardViews[index].setAlpha(90);
				}
			}
		}
	}

	/**
	 * Each winner consumes part of the first non-zero pot in pendingWinnings, so several winners
	 * share pots in order. If that gives nothing (pendingWinnings null or all zero), the amount is
	 * the pot found plus every positive bet still shown at the seats.
	 */
	private long getWinningsAmount(Winner winner) {
		ZPlayer player = winner.getPlayer();

		long pendingAmount = 0;
		long winAmount = 0;
		// Use the first pending winnings entry and reduce it by the winning amount
		if (pendingWinnings != null) {
			for (int i = 0; i < pendingWinnings.length; i++) {
				if (pendingWinnings[i] != 0) {
					pendingAmount = pendingWinnings[i];

					long updateAmount = winner.getAmount();
					long currentBalance = player.getChipsOnTable();
					// With an entry of 500, a winner amount of 1200 and getChipsOnTable() of 1000,
					// the result is 200 and the entry drops to 300. An amount of -1 takes the
					// whole 500 and leaves the entry at 0.
					if (updateAmount != -1 && updateAmount > currentBalance) {
						winAmount = updateAmount - currentBalance; // prefer actual winnings to doubled values
					} else {
						winAmount = pendingAmount;
					}

					if (pendingWinnings[i] >= winAmount) {
						pendingWinnings[i] -= winAmount;
					} else {
						pendingWinnings[i] = 0;
					}
					break;
				}
			}
		}

		// Fall back to the pending amount plus the bet amounts
		if (winAmount <= 0) {
			// Example: no pending pot and visible bets of 200 and 300 give 500.
			winAmount = pendingAmount;
			for (PlayerPotView betLoc : betLocs) {
				if (betLoc != null && betLoc.getAmount() > 0) {
					winAmount += betLoc.getAmount();
				}
			}
		}

		return winAmount;
	}

	private void animatePotToWinner(Winner winner, long winAmount) {
		animateChips(winner.getPlayer(), winAmount, true);
	}

	private void animateChipsToPot(ZPlayer player, long amount) {
		animateChips(player, amount, false);
	}

	/**
	 * Animates a chip stack of the given amount from the pot to the player's seat;
	 * for a winner the pot is reduced by that amount.
	 */
	private void animateChips(ZPlayer player, long amount, Boolean isWinner) {
		// The chip starts at the pot's screen position and ends at the player's money label.
		final int[] locFrom = new int[2];
		potView.getLocationOnScreen(locFrom);

		// Create a chip for animation
		final PotView potChip = new PotView(getApplicationContext());
		// The flying chip copies the pot's layout params and label size so it looks like the pot.
		potChip.setLayoutParams(potView.getLayoutParams());
		potChip.setAmount(amount);

		// Set the same size and content for the chip label
		TextView labelView = potView.getAmountLabel();
		TextView labelChip = potChip.getAmountLabel();
		if (labelView != null && labelChip != null) {
			labelChip.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelView.getTextSize());
			labelChip.setLayoutParams(new FrameLayout.LayoutParams(
					labelView.getWidth(), labelView.getHeight(), Gravity.CENTER));
			final FrameLayout frameLayout = (FrameLayout) labelChip.getParent();
			final FrameLayout frameView = (FrameLayout) labelView.getParent();
			if (frameLayout != null && frameView != null) {
				frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
						frameView.getWidth(), frameView.getHeight()));
			}
		}

		potChip.bringToFront();

		if (animationLayer != null)
			animationLayer.addView(potChip);

		final int[] locTo = new int[2];
		final int seatIndex = getSeatIndex(player);
		final PlayerView playerView = playerViews.get(seatIndex);
		playerView.getMoneyLabel().getLocationOnScreen(locTo);

		AnimationSet set = createChipAnimation(locFrom, locTo);
		set.setAnimationListener(new PotAnimationEndListener(this, potChip, isWinner, player));

		// While an RTL popup is open the chip is removed without animating and the pot is not
		// reduced.
		if (rtlPopup != null) {
			if (animationLayer != null)
				animationLayer.removeView(potChip);
		} else {
			potChip.startAnimation(set);
			if (isWinner) {
				// The pot never drops below 0 and hides once empty. Example: pot 1000 and amount
				// 400 leave 600; amount 1200 leaves 0 and hides the pot.
				potView.setAmount(Math.max(0, potView.getAmount() - amount));
				if (potView.getAmount() <= 0) {
					potView.setVisibility(View.INVISIBLE);
				}
			}
		}
		
		// Only the local player's wins count here. The amount minus getAccumulatedTime() (which
		// the bet callbacks raise by each amount put in) goes to the leaderboard tray for variants
		// 3 or 4 outside tournaments and shootouts. Example: winning 1500 after putting in 600
		// adds 900.
		if (isWinner && getTableLabel().equals(player.getSocialId())) {
			final long netWinnings = amount - player.getAccumulatedTime();
			if (netWinnings > 0 &&
					(leaderboardExperiment == maxRaiseCountB || leaderboardExperiment == maxRaiseCountA)) {
				final GameType gameType = getService().getGameType();
				// add chips into buddy
				if (gameType.compareTo(GameType.TOURNAMENT) != 0 && gameType.compareTo(GameType.SHOOTOUT) != 0) {
					leaderboardTray.addChipsToBuddy(netWinnings);
				}
			}
		}
	}

	/**
	 * Builds a 700 ms decelerating move by the difference between the two points, starting after
	 * 400 ms, plus a 300 ms fade starting at 1500 ms. With fill disabled the view returns to its
	 * place when done. Returns null unless both arrays hold two coordinates.
	 */
	private AnimationSet createChipAnimation(final int[] locFrom,
			final int[] locTo) {
		if (locFrom.length != 2 || locTo.length != 2) {
			return null;
		}
		final AnimationSet set = new AnimationSet(false);
		final Animation setMove =
				new TranslateAnimation(1.0F, locTo[0] - locFrom[0],
						1.0F, locTo[1] - locFrom[1]);
		setMove.setDuration(700);
		setMove.setStartOffset(400);
		setMove.setFillAfter(false);
		setMove.setFillEnabled(false);
		setMove.setInterpolator(new DecelerateInterpolator());

		final AlphaAnimation alphaAnim = new AlphaAnimation(1.0F, 0.0F);
		alphaAnim.setDuration(300);
		alphaAnim.setFillAfter(false);
		alphaAnim.setFillEnabled(false);
		alphaAnim.setStartOffset(1500);
		set.addAnimation(setMove);
		set.addAnimation(alphaAnim);
		set.setFillEnabled(false);
		set.setFillAfter(false);
		return set;
	}

    /**
     * Takes care of the chip animation.
     *
     * @param player
     *            - the player whose chips are animated.
     * @param amountWon
     *            - the amount shown on the chips
     */
    private void animateChipsToDealer(ZPlayer player, long amountWon) {
        // The pot view is placed over the tipping player's seat and animated to the dealer tip
        // button.
        if (player != null) {
            int[] potLoc = new int[2];
            int[] potOriginLoc = new int[2];
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.LEFT);

            int seatIndex = getSeatIndex(player);
            // get the coordinates for this player
            playerViews.get(seatIndex).getLocationOnScreen(potLoc);
            // x moves right by 7/16 of the seat width (width*7 >> 4); a width of 160 gives 70.
            potLoc[0] = potLoc[0] + (playerViews.get(seatIndex).getWidth() * 7 >> 4);

            // Seats 5 and 6 are shifted down.
            if (seatIndex == 4) {
                // Screen index 4 moves down by 3/4 of its height (height*3 >> 2; 120 gives 90),
                // and index 5 by its full height.
                potLoc[1] = potLoc[1] + (playerViews.get(seatIndex).getHeight() * 3 >> 2);
            } else if (seatIndex == 5) {
                potLoc[1] = potLoc[1] + (playerViews.get(seatIndex).getHeight());
            }
            // The end point is the tip button, offset by a quarter of the seat width and half the
            // seat height.
            dealerTipButton.getLocationOnScreen(potOriginLoc);
            potOriginLoc[0] = potOriginLoc[0] + playerViews.get(seatIndex).getWidth() / 4;
            potOriginLoc[1] = potOriginLoc[1] + (playerViews.get(seatIndex).getHeight()) / 2;

            // assigning the chips with the height
            layoutParams.topMargin = potLoc[1];
            layoutParams.leftMargin = potLoc[0];
            pot.setLayoutParams(layoutParams);
            pot.setImageForChips(amountWon);
            pot.setAmount(amountWon);
            AnimationSet animation = createChipAnimation(potLoc, potOriginLoc);
            animation.setAnimationListener(new VisibilityAnimationListener(this));
            Animation lastPotAnimation = pot.getAnimation();
            // If the previous tip animation is still running, the calling thread sleeps 200 ms
            // before the next one starts.
            if (lastPotAnimation != null && lastPotAnimation.hasStarted()
                && !lastPotAnimation.hasEnded()) {
                // wait for a short time for the last animation to end.
                try {
                    Thread.sleep(200L);
                } catch (InterruptedException e) {
                    AppLog.logError("LivePokerGameActivity", e.getMessage());
                }
            }
            pot.startAnimation(animation);
        }
    }

    /**
     * Deal the cards.
     */
    final void dealCards() {
        // Schedules two passes of card animations from the deck views to each seated player with a
        // positive balance, one card per player per pass, staggered 150 ms apart in seat order.
        // Each animation is posted to the UI handler so target positions are measured after
        // layout. Seated players with zero balance are first marked SAT_OUT.
        AppLog.logInfo("LivePokerGameActivity", "dealing the cards.");
        if (playerViews == null || playerViews.size() <= 0 || holeCardViews == null
            || holeCardViews.length <= 0) {
            AppLog.logError("LivePokerGameActivity",
                "Error when attempting to deal cards. playerViewList is unpopulated.");
            return;
        }

        int[] cardHolderLocation = new int[2];
        int[] destinationViewLocation = new int[2];
        // The set of corrective values we need to align the animation on the card holder....
        int CORRECTION_X_1 = getApplication().getResources().getInteger(
            R.integer.deal_card_x_correction_1);
        int CORRECTION_X_2 = getApplication().getResources().getInteger(
            R.integer.deal_card_x_correction_2);
        int CORRECTION_Y_1 = getApplication().getResources().getInteger(
            R.integer.deal_card_y_correction_1);
        int CORRECTION_Y_2 = getApplication().getResources().getInteger(
            R.integer.deal_card_y_correction_2);

        // The amount of time any animation will take
        final int ANIMATION_DURATION = 250;
        final int STOP_TIME = ANIMATION_DURATION;

        /*
         * startTimes and endTimes represent scheduled time based on the counter from
         * the first Animation that is played.
         */
        int[][] startTimes = new int[2][playerViews.size()];
        int[][] endTimes = new int[2][playerViews.size()];
        int interval = 150;
        int cardIndex = 0; // index for each card we're animating

        // count the number of players who will receive the card (this basically filters out spectators)
        int numberOfCards = 0;
        for (int i = 0; i < playerViews.size(); i++) {
            PlayerView pv = playerViews.get(i);
            ZPlayer p = getTableInfo() != null ? getTableInfo().getPlayerAt(pv.getSeat()) : null;

            if (p != null) {
                numberOfCards++;
            }
        }

        removeLoadingView();

        // 2 cards for each player.
        for (int i = 0; i < 2; i++) {
            // iterate over all active players
            for (int j = 0; j < playerViews.size(); j++) {
                PlayerView playerView = playerViews.get(j);
                // For a seated player the start offset is the running card count times 150 ms.
                // With 3 seated players the first pass starts at 0, 150 and 300 ms and the second
                // at 450, 600 and 750 ms.
                if (getTableInfo() != null && getTableInfo().getPlayerAt(playerView.getSeat()) != null) {
                    // assign the start time for the current animation to the index of startTimes for this seat.
                    startTimes[i][j] = cardIndex * interval;
                    if (i == 0) {
                        if (getTableInfo().getPlayerAt(playerViews.get(j).getSeat()).getSocialId().equals(
                            getTableLabel())) {
                            endTimes[i][j] = startTimes[i][j] + STOP_TIME;
                            numberOfCards++;
                            cardIndex++;
                        } else {
                            // An opponent's first card fades only after the first pass: the
                            // counter starts at the seated count and grows. With 3 seated players
                            // and the local one first, the opponents' end times are 850 and 1000
                            // ms, while the local first card ends 250 ms after it starts.
                            endTimes[i][j] = numberOfCards * interval + STOP_TIME;
                            numberOfCards++;
                            cardIndex++;
                        }

                    } else {
                        // Second cards fade 250 ms after they start, as soon as they land.
                        endTimes[i][j] = startTimes[i][j] + STOP_TIME;
                        cardIndex++;
                    }
                    // If there isn't a player there, set both times to 0 to avoid animating.
                } else {
                    startTimes[i][j] = 0;
                    endTimes[i][j] = 0;
                }
            }
        }
        // Index of the last seated view, handed to the second-pass listener.
        int lastPlayerIndex = -1;
        for (int i = 0; i < playerViews.size(); i++) {
            PlayerView playerView = playerViews.get(i);
            if (getTableInfo().getPlayerAt(playerView.getSeat()) != null) {
                lastPlayerIndex = i;
            }
        }

        // Set the status of each player to SAT OUT before cards are dealt, when the player has
        // no chips.
        for (int i = 0; i < playerViews.size(); i++) {
            PlayerView playerView = playerViews.get(i);
            if (playerView != null) {
                ZPlayer p =  getTableInfo().getPlayerAt(playerView.getSeat());
                // A zero balance means no cards are dealt to that seat in either pass.
                if (p != null && p.getBalance() == 0) {
                    setPlayerStatus(p, ZPlayer.Status.SAT_OUT);
                }
            }
        }

        // FIRST PASS: Animate the first hole card to each player
        for (int j = 0; j < playerViews.size(); j++) {
            PlayerView playerView = playerViews.get(j);
            ZPlayer p = getTableInfo().getPlayerAt(playerView.getSeat());

            if (p != null && p.getBalance() > 0) {
                // Every first-pass card starts at the main seat's first deck card, whatever seat
                // it goes to.
                holeCardViews[0][0].getLocationOnScreen(cardHolderLocation);

                // The local player's card flies to its own first card view; opponents' cards fly
                // to their seat image.
                if (getTableInfo().getPlayerAt(playerViews.get(j).getSeat()).getSocialId().equals(
                    getTableLabel())) {
                    if (playerView instanceof MyPlayerView) {
                        ((MyPlayerView) playerView).getCardViews()[0].getLocationOnScreen(destinationViewLocation);
                    } else {
                        seatImages[j].getLocationOnScreen(destinationViewLocation);
                    }
                } else {
                    seatImages[j].getLocationOnScreen(destinationViewLocation);
                }

                // Translate ONLY the difference in the start and end coordinates
                DealCardAnimation dealAnimation = new DealCardAnimation(dealOrigin[0],
                    (destinationViewLocation[0] - cardHolderLocation[0]) - CORRECTION_X_1,
                    // Same as above but for y axis
                    dealOrigin[1], (destinationViewLocation[1] - cardHolderLocation[1])
                        - CORRECTION_Y_1
                );

                // Handles the Alpha Transparency clearing of the card after it's gone from the deck
                Animation dealAnimationCompanion = new AlphaAnimation(1.0f, 0.0f);
                // A 1 ms fade at the end time hides the dealt card once it is no longer needed.
                dealAnimationCompanion.setDuration(1);
                dealAnimationCompanion.setStartOffset(endTimes[0][j]);

                // Offset animation by the calculated intervals
                dealAnimation.setStartOffset(startTimes[0][j]);
                dealAnimation.setDuration(ANIMATION_DURATION);
                dealAnimation.setSeatIndex(j);
                dealAnimation.setFillEnabled(true);
                dealAnimation.setFillAfter(true);

                DealCardAnimationListener dealAnimationListener = new DealCardAnimationListener(
                    this);
                dealAnimation.setAnimationListener(dealAnimationListener);

                AnimationSet animSet = new AnimationSet(true);
                animSet.addAnimation(dealAnimation);
                animSet.addAnimation(dealAnimationCompanion);
                // Posted as card row 0 for this screen seat.
                postDealAnimation(playerView, animSet, j, 0);
            }
        }

        // SECOND PASS
        for (int j = 0; j < playerViews.size(); j++) {
            PlayerView playerView = playerViews.get(j);
            ZPlayer p = getTableInfo().getPlayerAt(playerView.getSeat());
            if (p != null && p.getBalance() > 0) {
                if (getTableInfo().getPlayerAt(playerView.getSeat()) == null) {
                    continue;
                }

                // Second-pass cards start from the main seat's second deck card.
                holeCardViews[1][0].getLocationOnScreen(cardHolderLocation); // reuse cardHolderLocation
                if (getTableInfo().getPlayerAt(playerViews.get(j).getSeat()).getSocialId().equals(
                    getTableLabel())) {
                    if (playerView instanceof MyPlayerView) {
                        ((MyPlayerView) playerView).getCardViews()[0].getLocationOnScreen(destinationViewLocation);
                    } else {
                        seatImages[j].getLocationOnScreen(destinationViewLocation);
                    }
                } else {
                    seatImages[j].getLocationOnScreen(destinationViewLocation);
                }

                // Translate ONLY the difference in the start and end coordinates.
                DealCardAnimation dealAnimation = new DealCardAnimation(dealOrigin[2],
                    (destinationViewLocation[0] - cardHolderLocation[0]) - CORRECTION_X_2,
                    // Same as above but for y axis
                    dealOrigin[3], (destinationViewLocation[1] - cardHolderLocation[1])
                    - CORRECTION_Y_2);

                // Handles the Alpha Transparency clearing of the card after it's gone from the deck
                Animation dealAnimationCompanion = new AlphaAnimation(1.0f, 0.0f);
                dealAnimationCompanion.setDuration(1);
                dealAnimationCompanion.setStartOffset(endTimes[1][j]);

                // Offset animation by the calculated intervals
                dealAnimation.setStartOffset(startTimes[1][j]);
                dealAnimation.setDuration(ANIMATION_DURATION);
                dealAnimation.setSeatIndex(j);
                dealAnimation.setFillEnabled(true);
                dealAnimation.setFillAfter(true);

                // Unlike the first pass, the listener gets the seat and the last seated index.
                LivePokerDealAnimationListener dealAnimationListener = new LivePokerDealAnimationListener(
                    this, j, lastPlayerIndex);
                dealAnimation.setAnimationListener(dealAnimationListener);

                AnimationSet animSet = new AnimationSet(true);
                animSet.addAnimation(dealAnimation);
                animSet.addAnimation(dealAnimationCompanion);

                postDealAnimation(playerView, animSet, j, 1);
            }
        }
    }

    /**
     * Private helper method to post the card dealing animation. This is so that our intended
     * destinations can be drawn on screen.
     *
     * @param playerView
     *            the player view
     * @param animation
     *            the animation
     * @param seatIndex
     *            the seat index in which the player this animation pertains to is sitting
     * @param animationStartIndex
     *            the index of the dealt card
     */
    private void postDealAnimation(PlayerView playerView, Animation animation, int seatIndex,
        int animationStartIndex) {
        UiHandler.getInstance().post(
            new LivePokerStartAnimationRunnable(this, animationStartIndex, seatIndex, animation));
    }

    /**
     * Schedule delayed update.
     */
    final void scheduleDelayedUpdate() {
        BackgroundExecutor.execute(new LivePokerHoleCardsWaiter(this));
    }

    /**
     * Opens the chat macros or the default chat, depending on the experiment.
     */
    final void updateChatPrompt() {
        // With chat macros on, the tray toggles, and the glow hint is cleared and marked as seen
        // for good.
        if (ExperimentManager.getInstance().isChat2Enabled()) {
            toggleChatMacros();
            hideChatGlowAndMark();
        } else {
            openDefaultChat();
        }

    }

    /**
     * With the macro frame present it opens or closes the whole tray and hides the leaderboard
     * tray while open. Without it, the macro list and its custom-text and expand buttons are
     * toggled directly. Either way a CHAT_MENU counter records OPEN or CLOSE with the table id.
     */
    final void toggleChatMacros() {
        Genus openOrClose;
        if (bettingWheelView != null) {
            if (bettingWheelView.getVisibility() == View.VISIBLE) {
                closeChatTray();
                if (leaderboardTray != null) {
                    leaderboardTray.setVisibility(View.VISIBLE);
                }
                openOrClose = Genus.CLOSE;
            } else {
                if (leaderboardTray != null) {
                    leaderboardTray.setVisibility(View.GONE);
                }
                openChatTray();
                openOrClose = Genus.OPEN;
            }
        } else {
            View chatMacrosList = findViewById(R.id.LivePokerGame_chatMacrosListView);

            if (chatMacrosList.getVisibility() == View.VISIBLE) {
                setCursorBlinking(false);
                chatMacrosList.setVisibility(View.GONE);
                findViewById(R.id.LivePokerGame_chatCustomTextButtonFrame)
                    .setVisibility(View.GONE);
                findViewById(R.id.LivePokerGame_chatExpandButtonFrame).setVisibility(View.GONE);
                openOrClose = Genus.CLOSE;
            } else {
                chatMacrosList.setVisibility(View.VISIBLE);
                findViewById(R.id.LivePokerGame_chatCustomTextButtonFrame)
                    .setVisibility(View.VISIBLE);
                findViewById(R.id.LivePokerGame_chatExpandButtonFrame).setVisibility(View.VISIBLE);
                setCursorBlinking(true);
                openOrClose = Genus.OPEN;
            }
        }

        TableInfo tableInfo = getTableInfo();
        if (tableInfo != null) {
            new CounterEventBuilder(Counter.SOCIAL, Kingdom.CHAT, Phylum.fromGameType(tableInfo.getGameType()))
                .withZClass(ZClass.ofCustom(Long.toString(tableInfo.getTableId())))
                .withFamily(Family.CHAT_MENU).withGenus(openOrClose)
                .send();
        }
    }

    /**
     * Shows the tray, starts the 5-second timer and the cursor blink, and marks the chat button
     * selected.
     */
    private void openChatTray() {
        if (bettingWheelView != null) {
            bettingWheelView.setVisibility(View.VISIBLE);
            startChatCursorBlink();
            setCursorBlinking(true);
        }

        if (chatButton != null) {
            chatButton.setSelected(true);
        }
    }

    /**
     * Mirror of openChatTray: hides the tray, cancels the timer, stops the blink and unselects the
     * button.
     */
    private void closeChatTray() {
        if (bettingWheelView != null) {
            bettingWheelView.setVisibility(View.GONE);
            stopChatCursorBlink();
            setCursorBlinking(false);
        }

        if (chatButton != null) {
            chatButton.setSelected(false);
        }
    }

    /**
     * Starts the timer created in initViews. When chat macros are off the timer was never made and
     * nothing happens.
     */
    final void startChatCursorBlink() {
        if (autoActionTimer != null) {
            autoActionTimer.start();
        }

    }

    final void stopChatCursorBlink() {
        if (autoActionTimer != null) {
            autoActionTimer.cancel();
        }
    }

    /**
     * The glow shows only until the first-time flag is stored.
     */
    private void showChatGlow() {
        if (!Settings.getInstance(this).isChatMacroTableFtueSeenFlag()) {
            setChatGlowVisible(true);
        }
    }

    /**
     * Storing the flag here means the glow never shows again, even on later tables.
     */
    private void hideChatGlowAndMark() {
        if (!Settings.getInstance(this).isChatMacroTableFtueSeenFlag()) {
            setChatGlowVisible(false);
            Settings.getInstance(this).setChatMacroTableFtueSeenFlag(true);
        }
    }

    /**
     * A 500 ms fade-in that reverses forever makes the glow pulse. Hiding clears the animation
     * before GONE so it stops running.
     */
    private void setChatGlowVisible(boolean visible) {
        View chatGlow = findViewById(R.id.LivePokerGame_ChatButtonImageGlow);
        if (chatGlow != null) {
            if (visible) {
                Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setRepeatMode(AlphaAnimation.REVERSE);
                alphaAnimation.setRepeatCount(AlphaAnimation.INFINITE);
                alphaAnimation.setDuration(500);
                chatGlow.setVisibility(View.VISIBLE);
                chatGlow.startAnimation(alphaAnimation);
            } else {
                chatGlow.clearAnimation();
                chatGlow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same pulsing approach for the custom-text cursor, fading from 1 to 0 with an accelerate
     * interpolator.
     */
    private void setCursorBlinking(boolean blinking) {
        View chatCursor = findViewById(R.id.LivePokerGame_chatMacrosCustomTextCursor);
        if (chatCursor != null) {
            if (blinking) {
                Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setInterpolator(this, android.R.anim.accelerate_interpolator);
                alphaAnimation.setDuration(500);
                alphaAnimation.setRepeatCount(AlphaAnimation.INFINITE);
                alphaAnimation.setRepeatMode(AlphaAnimation.REVERSE);
                chatCursor.startAnimation(alphaAnimation);
            } else {
                chatCursor.clearAnimation();
            }
        }
    }

    /**
     * Sends the macro text, closes the tray and logs a CHAT_MACRO counter with the text as genus.
     * An empty macro is not sent, because sendChatText drops empty text.
     */
    public void onChatMacroButtonClick(View target) {
        TextView view = (TextView) target;
        if (view != null && view.getText() != null) {
            String sendText = view.getText().toString();
            sendChatText(sendText);
            toggleChatMacros();

            TableInfo tableInfo = getTableInfo();
            if (tableInfo != null) {
                new CounterEventBuilder(Counter.SOCIAL, Kingdom.CHAT,
                    Phylum.fromGameType(tableInfo.getGameType()))
                    .withZClass(ZClass.ofCustom(Long.toString(tableInfo.getTableId())))
                    .withFamily(Family.CHAT_MACRO).withGenus(ZTrackEnums.Genus.ofCustom(sendText))
                    .send();
            }
        }
    }

    public void onChatCustomTextButtonClick(View view) {
        openChat(Family.CUSTOM_CHAT);
    }

    public void onChatHistoryButtonClick(View view) {
        openChat(Family.CHAT_HISTORY);
    }

    public void onChatExpandButtonClick(View view) {
        openChat(Family.EXPAND_CHAT);
    }

    /**
     * Used by the Menu key on tablets to show or hide the chat view.
     */
    private void toggleChatView() {
        if (chatView.getVisibility() == View.VISIBLE) {
            chatView.setVisibility(View.GONE);
        } else {
            chatView.setVisibility(View.VISIBLE);
        }
    }

    private void openDefaultChat() {
        openChat((Family) null);
    }

    /**
     * Hides the leaderboard and macro tray, then shows the chat view with an empty, focused input
     * and forces the soft keyboard. The source is logged and kept in chatSource only when
     * non-null, so sendChatMessage can tag its event; openDefaultChat passes null.
     */
    private void openChat(ZTrackEnums.Family source){
        if (leaderboardTray != null) {
            leaderboardTray.setVisibility(View.GONE);
        }

        closeChatTray();

        TableInfo tableInfo = getTableInfo();
        if (tableInfo != null && source != null) {
            new CounterEventBuilder(Counter.SOCIAL, Kingdom.CHAT, Phylum.fromGameType(tableInfo.getGameType()))
                .withZClass(ZClass.ofCustom(Long.toString(tableInfo.getTableId()))).withFamily(source)
                .withGenus(Genus.VIEW).send();
            this.chatSource = source;
        }
        chatView.setVisibility(View.VISIBLE);
        chatView.bringToFront();
        chatView.requestFocus();
        chatView.getChatInput().setText("");
        chatView.getChatInput().requestFocus();
        chatView.scrollToBottom();

        InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.showSoftInput(chatView.getChatInput(), InputMethodManager.SHOW_FORCED);
    }

     /**
      * Menu toggles the chat view on tablets only; Enter sends the current chat text. Other keys
      * return false after the base handler has run.
      */
     @Override
     public boolean onKeyUp(int keyCode, KeyEvent event) {
         AppLog.logDebug("KEYCODE", "event UP: " + keyCode);
         super.onKeyUp(keyCode, event);

         boolean retval = true;

         switch (keyCode) {
             case KeyEvent.KEYCODE_MENU:
                 if (TabletHelper.isTabletDevice()) {
                     toggleChatView();
                 } else {
                     retval = false;
                 }
                 break;
             case KeyEvent.KEYCODE_ENTER:
                 AppLog.logDebug("LivePokerGameActivity", "Sending Chat message from onKeyUp");
                 sendChatMessage();
                 break;
             default:
                 retval = false;
                 break;
         }

         return retval;
     }

    /**
     * Close chat.
     */
    final void closeChat() {
        // Hides the keyboard and the chat view, shows the leaderboard tray again and forgets the
        // chat source.
        InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(
            Context.INPUT_METHOD_SERVICE);
        if (chatView != null) {
            imm.hideSoftInputFromWindow(chatView.getChatInput().getWindowToken(), 0);
            // This device model hides the view after a delay.
            if (Build.VERSION.RELEASE.equals("4.0.4")
                && Build.MODEL.equals("SAMSUNG-SGH-I727")) {
                // On this one device model the view is hidden by a 250 ms timer instead of at
                // once.
                new HideViewCountDownTimer(this, chatView, 250L).start();
            } else {
                chatView.setVisibility(View.GONE);
            }
        }
        if (leaderboardTray != null) {
            leaderboardTray.setVisibility(View.VISIBLE);
        }
        chatSource = null;
    }

    /**
     * Sends the chat message to the room.
     */
    final void sendChatMessage() {
        // Sends and clears the input. Only non-empty text logs a SEND counter, tagged with
        // chatSource when set. The chat closes afterwards; nothing happens without a room.
        TableInfo tableInfo = getTableInfo();
        if (tableInfo != null) {
            if (chatView != null) {

                if (chatView.getChatInput() != null) {
                }
                String message = chatView.getChatInput().getText().toString();
                chatView.getChatInput().setText("");

                sendChatText(message);

                if (!message.equals("")) {
                    CounterEventBuilder builder =
                        new CounterEventBuilder(Counter.SOCIAL, Kingdom.CHAT, Phylum.fromGameType(tableInfo.getGameType()))
                            .withZClass(ZClass.ofCustom(Long.toString(tableInfo.getTableId())))
                            .withGenus(Genus.SEND);
                    if (chatSource != null) {
                        builder.withFamily(chatSource);
                    }

                    builder.send();

                    ZTracker.getInstance().trackEvent("action_and", "1",
                        "chat", "num_chat", null, null, null, null, "count");
                }
            }

            closeChat();

        }
    }

    /**
     * Empty text is dropped, so a blank send never reaches the service.
     */
    private void sendChatText(String text) {
        if (!text.equals("")) {
            getService().sendChat(text);
        }
    }

    /**
     * Display the Player Profile
     */
    void showSeatProfile(int seatIndex) {
        // Opens the profile popup for a server seat, once: while infoPopup exists, further taps do
        // nothing. The click sound plays even when the tap is then ignored because of busy or a
        // missing room.
        SoundManager.playOnce(this.getApplicationContext(), R.raw.button_click);

        //ignore the event if there is no table or the activity is busy
        if (getTableInfo() == null || busy) return;

        ZPlayer tempPlayer = getTableInfo().getPlayerAt(seatIndex);

        if (tempPlayer != null) {
            //No popup so create a new profile popup
            if (infoPopup == null) {

                TableInfo room = Device.getInstance().getPokerService().getRoom();
                if (room != null) {
                    CounterEventBuilder eventBuilder = new CounterEventBuilder(ZTrackEnums.Counter.SOCIAL, ZTrackEnums.Kingdom.PROFILE, ZTrackEnums.Phylum.fromGameType(room.getGameType()));
                    eventBuilder.withZClass(ZTrackEnums.ZClass.ofCustom(Long.toString(room.getStake())));
                    eventBuilder.withGenus(ZTrackEnums.Genus.CLICK);
                    eventBuilder.send();

                    eventBuilder = new CounterEventBuilder(ZTrackEnums.Counter.SOCIAL, ZTrackEnums.Kingdom.PROFILE, ZTrackEnums.Phylum.fromGameType(room.getGameType()));
                    eventBuilder.withZClass(ZTrackEnums.ZClass.ofCustom(Long.toString(room.getStake())));
                    eventBuilder.withGenus(ZTrackEnums.Genus.VIEW);
                    eventBuilder.send();
                }

                ZTracker.getInstance().trackCount("user_info", null, "view_buddy_profile", null, null);
                infoPopup = new InfoPopupView(getApplication());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, Gravity.LEFT | Gravity.TOP);
                ZTracker.getInstance().trackEvent("game_action", null, "user_info", "view_profile", null, "click", null, null, "count");
                popupContainer.addView(infoPopup, params);
                infoPopup.bringToFront();

                //Make sure all the buttons are enabled incase the old popup disabled them
                infoPopup.enableButtons();

                // Screen index of the tapped player, used to reach their view's bitmap and gift
                // image.
                int playerSeatIndex = getSeatIndex(tempPlayer);

                //No invites to oneself, and none when the user has no player at the table
                if (tempPlayer.getSocialId().equals(getTableLabel())) {
                    infoPopup.disableAddBuddy();
                } else {
                    if (getPlayer() == null) {
                        infoPopup.disableButtons();
                    }
                }

                // In tournaments and shootouts the popup buttons are disabled until
                // isSitOutPending is set at hand start.
                if ((getService().getGameType() == GameType.TOURNAMENT ||
                        getService().getGameType() == GameType.SHOOTOUT) && !isSitOutPending) {
                    infoPopup.disableButtons();
                }

                // For a logged-in profile without the SNID flag the seat's gift icon is also
                // disabled and cleared.
                if (getCurrentTable() != null && getCurrentTable().isLoggedIn() && !getCurrentTable().hasSnidFlag()) {
                    infoPopup.disableBuyGift();
                    //Remove the gift icon next to the cards if it exists
                    playerViews.get(playerSeatIndex).getGiftImage().setEnabled(false);
                    playerViews.get(playerSeatIndex).getGiftImage().setImageBitmap(null);
                }

                String friendIds;
                // Guests compare against the session friend ids; logged-in users against the stats
                // CSV.
                if(!getCurrentTable().isLoggedIn()) {
                    friendIds = Device.getInstance().getGameSession().getFriendIds();
                }else{
                    friendIds = Device.getInstance().getGameSession().getStats().getFriendIdsCsv();
                }
                AppLog.logDebug("LivePokerGameActivity", "friends=" + friendIds + ", tempPlayer.getId()=" + tempPlayer.getSocialId());
                if (friendIds != null) {
                    // Friend entries may be "network:id" or a bare id. The player's social id is
                    // split on ':' and its second part compared, so player "1:42" matches entry
                    // "1:42" or "42".
                    String[] friends = friendIds.split(",");
                    String playerId = tempPlayer.getSocialId().split(":")[1];
                    String tempFriendId;

                    for (String friend : friends) {
                        String[] friendSplit = friend.split(":");
                        if (friendSplit.length > 1) {
                            tempFriendId = friendSplit[1];
                        } else {
                            if (friendSplit.length > 0) {
                                tempFriendId = friendSplit[0];
                            } else {
                                tempFriendId = null;
                            }
                        }

                        if (tempFriendId != null) {
                            if (tempFriendId.equals(playerId)) {
                                infoPopup.disableAddBuddy();
                                break;
                            }
                        }
                    }
                }

                infoPopup.setPlayerImage(playerViews.get(playerSeatIndex).getPlayerBitmap());
                infoPopup.setPlayerName(tempPlayer.getDisplayName());
                infoPopup.setPlayerLevel(tempPlayer.getGamesPlayed());
                infoPopup.setPlayerChips(tempPlayer.getBalance());
                infoPopup.getBuyGiftButton().setOnClickListener(new LivePokerGiftClickListener(this, tempPlayer));
                infoPopup.getAddBuddyButton().setOnClickListener(new AddBuddyListener(this, tempPlayer));

                infoPopup.setCloseClickListener(new ProfileCloseListener(this));

                // Request the profile info of another player when not logged in
                if(!tempPlayer.getSocialId().equals(getTableLabel()) && !getCurrentTable().isLoggedIn()) {
                    String userID = tempPlayer.getSocialId();
                    if(userID != null && userID.length() > 0) {
                        try {
                            JSONObject tJSONObj = new JSONObject();
                            // The request body is a JSON object with a type and an info object
                            // holding the player's zid, sent through MobileWebMessage.
                            tJSONObj.put("type", 18);
                            JSONObject jObj = new JSONObject();
                            jObj.put("zid", userID);
                            tJSONObj.put("info", jObj);

                            Map<String, String> obj = MobileWebRequests.sendSocialPnRequest(tJSONObj);
                            MobileWebMessage webMsg = new MobileWebMessage(obj);
                            webMsg.send();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Display the slots banner
     */
    private void showLuckyBonusBanner() {
        // Slides the slots banner in from the bottom once. While it exists, a repeat call only
        // brings it to the front. A 4-second ActionCountdownTimer starts together with it.
        ZTracker.getInstance().trackEvent("dialog", "1", "toast", "lucky_bonus", null, null, "view", null, "count");

        if (slotsBanner == null) {
            slotsBanner = new SlotsBannerView(getApplication());

            if (slotsBanner.getButton() != null) {
                slotsBanner.getButton().setOnClickListener(new LuckyBonusListener(this));
            }

            //Slide the banner in from the bottom of the screen
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.screen_bottom_in);
            slotsBanner.startAnimation(animation);

            popupContainer.addView(slotsBanner);

            //Bring the Slots banner to the "front" of the current "z-order".
            slotsBanner.bringToFront();

            new ActionCountdownTimer(this, 4000L, 4000L).start();
        } else {
            slotsBanner.bringToFront();
        }
    }

    /**
     * Removing and releasing the banner lets the next showLuckyBonusBanner create a new one.
     */
    final void hideSlotsBanner() {
        if (slotsBanner != null) {
            popupContainer.removeView(slotsBanner);
            slotsBanner.release();
            slotsBanner = null;
        }
    }

    /**
     * Any open gift view is closed through its close button first, so its own listener runs. A new
     * view is built only for an occupied seat, with listeners for buying for that player or for
     * the whole table, and then loads its gifts.
     */
    void showGiftPopup(int seat) {
        //Remove any existing popup
        if (buyGiftView != null) {
            buyGiftView.getCloseButton().performClick();
        }

        TableInfo room = getTableInfo();
        ZPlayer tempPlayer = room == null ? null : room.getPlayerAt(seat);

        if (tempPlayer != null) {
            CounterEventBuilder eventBuilder = new CounterEventBuilder(ZTrackEnums.Counter.SOCIAL, ZTrackEnums.Kingdom.GIFT_TABLE, ZTrackEnums.Phylum.fromGameType(room.getGameType()));
            eventBuilder.withZClass(ZTrackEnums.ZClass.STORE);
            eventBuilder.withGenus(ZTrackEnums.Genus.VIEW);
            eventBuilder.send();

            buyGiftView = new BuyGiftView(getPlayer(), getApplication(), OfferManager.getInstance());

            buyGiftView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            buyGiftView.getCloseButton().setOnClickListener(new GiftTableCloseListener(this));
            buyGiftView.getBuyGiftButton().setOnClickListener(new GiftPurchaseListener(this, tempPlayer));

            buyGiftView.getBuyForTableButton().setOnClickListener(new GiftPurchaseAllListener(this, tempPlayer));
            buyGiftView.setProgressDialoglistener(new LoadingDialogListener(this));
            popupContainer.addView(buyGiftView);
            buyGiftView.bringToFront();

            buyGiftView.loadGifts();
        }
    }

    /**
     * Clearing the field lets showSeatProfile open a new popup next time.
     */
    final void hideProfilePopup() {
        if (infoPopup != null) {
            popupContainer.removeView(infoPopup);
            infoPopup.clearListeners();
            infoPopup = null;
        }
    }

    private void onResumeHook() {
    }

    private void onPauseHook() {
    }

    /**
     * Wires the layout's tooltip with tip, later and fade-out listeners and makes it visible; the
     * fade is configured with 250 and 6000 ms.
     */
    private void showTipDealerTooltip() {
        TipTheDealerTooltipView tooltip = (TipTheDealerTooltipView) findViewById(R.id.LivePokerGame_tipDealerTooltip);

        TableInfo table = Device.getInstance().getPokerService().getRoom();
        ZPlayer player = Device.getInstance().getPokerService().getPlayer();

        TipDealerTooltipListener tipListener = new TipDealerTooltipListener(this, tooltip, table, player);
        TipTooltipDismissListener dismissListener = new TipTooltipDismissListener(this, tooltip);
        TipTooltipAnimationListener fadeListener = new TipTooltipAnimationListener(this, tooltip);

        tooltip.setLaterButtonListener(dismissListener);
        tooltip.setTipButtonListener(tipListener);
        tooltip.setFadeOut(250, 6000, fadeListener);
        tooltip.setVisibility(View.VISIBLE);
    }

    /**
     * Tips the Dealer
     * The tip amount is 2x the small blind.
     * Experiment variant 6 uses 4x and variant 7 uses 8x the small blind.
     */
    final void tipDealer() {
        TableInfo pokerTable = Device.getInstance().getPokerService().getRoom();
        // Determine the tip amount only if the table and player exist
        if (pokerTable != null && Device.getInstance().getPokerService().getPlayer() != null
                && Device.getInstance().getPokerService().getPlayer().getLevel() != -1) {
            // The tip amount is recomputed only with a room and a local player whose level is not
            // -1; otherwise the previous tipAmount is used. Example: small blind 50 gives 100,
            // variant 6 gives 200, variant 7 gives 400.
            tipAmount = pokerTable.getSmallBlind() * 2L;
            trackFamily = ZTrackEnums.Family.SBx1;
            switch(ExperimentManager.getInstance().getTipTheDealer()) {
                case 6:
                    tipAmount = pokerTable.getSmallBlind() * 4L;
                    trackFamily = ZTrackEnums.Family.BBx1;
                    break;
                case 7:
                    tipAmount = pokerTable.getSmallBlind() * 4L * 2L;
                    trackFamily = ZTrackEnums.Family.BBx2;
                    break;
                default:
                    break;
            }
        }

        // Check the balance and either tip or show the buy chips dialog
        LivePokerService service = getService();
        if (service != null) {
            ZPlayer player = service.getPlayer();
            if(player != null) {
                long balance = player.getBalance();
                // A tip larger than the balance opens buy chips instead of sending.
                if (tipAmount > balance) {
                    try {
                        showBuyChipsDialog();
                    } catch (NullPointerException error) {
                        AppLog.logError("LivePokerGameActivity", error.toString());
                    }
                } else {
                    //Send the tip and track it
                    Device.getInstance().getPokerService().sendTipDealer(tipAmount);
                    trackPhylum = ZTrackEnums.Phylum.fromGameType(service.getGameType());
                    CounterEventBuilder eventBuilder = new CounterEventBuilder(ZTrackEnums.Counter.GAME_ACTION, ZTrackEnums.Kingdom.TIPTHEDEALER, trackPhylum, tipAmount);
                    eventBuilder.withFamily(trackFamily);
                    eventBuilder.send();
                    // Cleared so a later event cannot reuse the old family.
                    trackFamily = null;

                }
                isAnimationEnabled = true;
            }
        }

    }

    /**
     * Shows the buy chips dialog.
     * This is used by tipDealer when the balance is too low.
     */
    private void showBuyChipsDialog() {
        showBuyChips(new TipDealerChipPurchaseListener(this));
    }

    /**
     * Sends a buddy request to the player and plays a mail animation
     * from the user's seat to the player's seat.
     */
    void addBuddyFromTable(final ZPlayer toPlayer) {
        // The request is sent first, the profile popup closes, and the mail icon animates while
        // the server handles the request.
        if (toPlayer != null) {
            try {
                if (getService() != null) {
                    getService().sendAddBuddy(toPlayer);
                }
                hideProfilePopup();

                final ImageView mail = new ImageView(getApplicationContext());
                mail.setImageResource(R.drawable.icon_mail);
                //Set the animation
                Animation mailAnimation = createMailAnimation(getPlayer(), toPlayer, 1000, mail);
                // The icon was added to popupContainer by createMailAnimation; the listener gets
                // the container and the icon.
                mailAnimation.setAnimationListener(new MailAnimationListener(popupContainer, mail));

                ZTracker.getInstance().trackEvent("invite_and", "1", "add_buddy_from_table", "num_sent", null, null, null, null, "count");
                mail.startAnimation(mailAnimation);
            } catch (Exception e) {
                AppLog.logError("LivePokerGameActivity", e.getMessage());
            }
        }
    }

    /**
     * Places the icon at the sender's second card view and moves it by the offset to the
     * receiver's second card view over the given duration. Adding the icon to popupContainer is a
     * side effect of this call.
     */
    private Animation createMailAnimation(ZPlayer fromPlayer, ZPlayer toPlayer, int duration, ImageView mail) {
        int fromSeatIndex = getSeatIndex(fromPlayer);

        int[] fromLocation = new int[2];
        playerViews.get(fromSeatIndex).getCardViews()[1].getLocationOnScreen(fromLocation);


        int toSeatIndex = getSeatIndex(toPlayer);

        int[] toLocation = new int[2];
        playerViews.get(toSeatIndex).getCardViews()[1].getLocationOnScreen(toLocation);

        FrameLayout.LayoutParams  mailLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP);
        mailLayoutParams.leftMargin = fromLocation[0];
        mailLayoutParams.topMargin = fromLocation[1];

        popupContainer.addView(mail, mailLayoutParams);

        Animation mailOut = new TranslateAnimation(1f, toLocation[0] - fromLocation[0],
                1f, toLocation[1] - fromLocation[1]);
        mailOut.setDuration(duration);

        return mailOut;
    }

    boolean buyGiftForPlayer(final ZPlayer toPlayer, final Offer gift) {
        if (gift == null || toPlayer == null || toPlayer.getStatus() == null) {
            return false;
        }

        // Check the love beast and player
        final ZPlayer loveBeast = getTableInfo().getPlayerAt(this.userSeatIndex);

        // userSeatIndex is the local server seat set in initSeatViews; that seat's player must
        // hold chips on the table.
        if (loveBeast == null || loveBeast.getStatus() == null || loveBeast.getChipsOnTable() <= 0) {
            return false;
        }

        AppLog.logInfo("LivePokerGameActivity", String.format("buyGift: to Player: %s - selected gift: %s",
                                          toPlayer.getDisplayName(), gift.getName()));

        // The gift's getPriority() value is used as its unit price.
        int giftPrice = gift.getPriority();

        /*
         * Multiply the gift price by the number of players at the table to determine the total price
         */
        if (getTableInfo() != null) {
            // Price scales with players at the table: 50 with 4 players costs 200.
            giftPrice *= getTableInfo().getPlayerCount();
        }

        //check if balance is less than gift price
        if (getPlayer() == null || getPlayer().getBalance() > giftPrice) {

            //Gifts bought for oneself are tracked apart from gifts bought for others
            if (getPlayer() !=null && getPlayer().getSocialId() != null && getPlayer().getSocialId().equals(toPlayer.getSocialId())) {
                ZTracker.getInstance().trackEvent("action_and", "1", "buy_gift_for_self", "gift_item", null, null, null, null, "count");
            } else {
                ZTracker.getInstance().trackEvent("action_and", "1", "buy_gift_for_others", "gift_item", null, null, null, null, "count");
            }

            // Update the love beast chips here for timing.
            loveBeast.setBalance(loveBeast.getBalance() - giftPrice);

            // This will call the buy gift for player request.
            if (this.getService() != null) {
                this.getService().sendBuyGiftForPlayer(gift, toPlayer);
            }

            hideProfilePopup();
            return true;
        }
        return false;
    }

    /**
     * Same checks and pricing as buyGiftForPlayer, but sends a table gift and always logs it as
     * bought for others.
     */
    boolean buyGiftForTable(final Offer gift) {
        if (gift == null) {
            return false;
        }

        final ZPlayer loveBeast = getTableInfo().getPlayerAt(this.userSeatIndex);
        // Check the love beast and player
        if (loveBeast == null || loveBeast.getStatus() == null || loveBeast.getChipsOnTable() <= 0) {
            return false;
        }

        AppLog.logInfo("LivePokerGameActivity", String.format("buyGiftToTable: selected gift: %s", gift.getName()));

        int giftPrice = gift.getPriority();

        /*
         * Multiply the gift price by the number of players at the table to determine the total price
         */
        if (getTableInfo() != null) {
            giftPrice = giftPrice * getTableInfo().getPlayerCount();
        }

        //check if balance is less than gift price
        if (getPlayer() == null || getPlayer().getBalance() > giftPrice) {
            ZTracker.getInstance().trackEvent("action_and", "1", "buy_gift_for_others", "gift_item", null, null, null, null, "count");

            // Update the love beast chips here for timing.
            loveBeast.setBalance(loveBeast.getBalance() - giftPrice);

            // This will call the buy gift for table request.
            if (this.getService() != null) {
                this.getService().sendBuyGift(gift);
            }
            hideProfilePopup();
            return true;
        }

        return false;
    }

    public ZTable.TableSpeed getTableSpeed() {
        return (tableSpeed);
    }

    public int getPlayerCount() {
        return playerCount;
    }

    /**
     * Looks through every offer group for an offer whose id equals the player's getFriendCount()
     * value and shows its image on that player's gift icon; the first match wins.
     */
    private void showGiftIcon(final ZPlayer player) {
        if (player == null) {
            return;
        }

        // Need to search the gift objects for a gift to display
        Collection<OfferGroup> offerGroup = OfferManager.getInstance().getGroups();
        if (offerGroup == null) {
            return;
        }

        int unique_offer_id = player.getFriendCount();

        for (OfferGroup group : offerGroup) {
            Collection<Offer> offers = group.getOffers();
            if (offers != null) {
                for (Offer offer : offers) {
                    if (offer != null && unique_offer_id == offer.getOfferId()) {
                                            // Find the seat index from player and set the gift
                    int seatIndex = getSeatIndex(player);
                    BitmapHelper.displayImage(playerViews.get(seatIndex).getGiftImage(), offer.getUrl());
                    return;
                }
            }
            }
        }
    }

    @Override
    protected int getPopupFrameId() {
        return R.id.LivePokerGame_popup_frame;
    }

	/**
	 * Binds every layout view to its field and attaches listeners. It must run before any seat,
	 * chat or button method, since they all use these fields. It also builds the chat view, chat
	 * macros and XP labels.
	 */
	private void initViews()
	{
		backButton = (Button) this.findViewById(R.id.LivePokerGame_backButton);
		backButton.setOnClickListener(new ActionClickListener(this));
		// Stays disabled until a room is joined or replayed.
		backButton.setEnabled(false);
		
		foldButton = (PlayButtonView) this.findViewById(R.id.LivePokerGame_FoldActionButton);
		foldButton.setOnClickListener(new ButtonOneClickListener(this));
		checkOrFoldButton = (PlayButtonView) this.findViewById(R.id.LivePokerGame_CheckOrFoldActionButton);
		checkOrFoldButton.setOnClickListener(new ButtonTwoClickListener(this));
		checkButton = (PlayButtonView) this.findViewById(R.id.LivePokerGame_CheckActionButton);
		checkButton.setOnClickListener(new ButtonThreeClickListener(this));
		allInButton = (PlayButtonView) this.findViewById(R.id.LivePokerGame_CallAnyActionButton);
		allInButton.setOnClickListener(new ButtonFourClickListener(this));
		betButton = (PlayButtonView) this.findViewById(R.id.LivePokerGame_BetActionButton);
		betButton.setOnClickListener(new ButtonFiveClickListener(this));
		
		// Order matters: indices 0 to 2 are the flop, 3 the turn (street) and 4 the river,
		// matching the board callbacks.
		communityCardViews = new CardView[] {
				(CardView) this.findViewById(R.id.LivePokerGame_Flop1Image),
				(CardView) this.findViewById(R.id.LivePokerGame_Flop2Image),
				(CardView) this.findViewById(R.id.LivePokerGame_Flop3Image),
				(CardView) this.findViewById(R.id.LivePokerGame_StreetImage),
				(CardView) this.findViewById(R.id.LivePokerGame_RiverImage)
		};
		
		// Popups, the chat view and the loading view all go into the table background frame.
		this.popupContainer = (FrameLayout) this.findViewById(R.id.LivePokerGame_TableBackground);
		this.seatFrame1 = (FrameLayout) this.findViewById(R.id.LivePokerGame_Player1BG);
		this.seatFrame2 = (FrameLayout) this.findViewById(R.id.LivePokerGame_Player2BG);
		this.seatFrame3 = (FrameLayout) this.findViewById(R.id.LivePokerGame_Player3BG);
		this.seatFrame4 = (FrameLayout) this.findViewById(R.id.LivePokerGame_Player4BG);
		this.seatFrame5 = (FrameLayout) this.findViewById(R.id.LivePokerGame_Player5BG);
		this.seatFrame6 = (FrameLayout) this.findViewById(R.id.LivePokerGame_Player6BG);
		this.seatFrame7 = (FrameLayout) this.findViewById(R.id.LivePokerGame_Player7BG);
		this.seatFrame8 = (FrameLayout) this.findViewById(R.id.LivePokerGame_Player8BG);
		
		this.mainSeatFrame = (FrameLayout) this.findViewById(R.id.LivePokerGame_PlayerMainBG);
		
		this.dealer = (FrameLayout) this.findViewById(R.id.LivePokerGame_Dealer);
		dealerTipButton = (ImageView) dealer.findViewById(R.id.LivePokerGame_DealerTipButton);
		dealerButtonTipFrame = dealer.findViewById(R.id.DealerView_ButtonTipFrame);
		dealerText = (TextView) dealer.findViewById(R.id.LivePokerGame_DealerText);
		this.player1TokenLoc = (FrameLayout) this.findViewById(R.id.LivePokerGame_Player1TokenLoc);
		this.player2TokenLoc = (FrameLayout) this.findViewById(R.id.LivePokerGame_Player2TokenLoc);
		this.player3TokenLoc = (FrameLayout) this.findViewById(R.id.LivePokerGame_Player3TokenLoc);
		this.player4TokenLoc = (FrameLayout) this.findViewById(R.id.LivePokerGame_Player4TokenLoc);
		this.player5TokenLoc = (FrameLayout) this.findViewById(R.id.LivePokerGame_Player5TokenLoc);
		this.player6TokenLoc = (FrameLayout) this.findViewById(R.id.LivePokerGame_Player6TokenLoc);
		this.player7TokenLoc = (FrameLayout) this.findViewById(R.id.LivePokerGame_Player7TokenLoc);
		this.player8TokenLoc = (FrameLayout) this.findViewById(R.id.LivePokerGame_Player8TokenLoc);
		this.mainSeatOverlay = (FrameLayout) this.findViewById(R.id.LivePokerGame_PlayerMainTokenLoc);
		
		this.player1BetLoc = (PlayerPotView) this.findViewById(R.id.LivePokerGame_Player1BetLoc);
		// Bet views for layout seats 1 to 4 grow to the right.
		this.player1BetLoc.setRightDirection(); 
		this.player2BetLoc = (PlayerPotView) this.findViewById(R.id.LivePokerGame_Player2BetLoc);
		this.player2BetLoc.setRightDirection();
		this.player3BetLoc = (PlayerPotView) this.findViewById(R.id.LivePokerGame_Player3BetLoc);
		this.player3BetLoc.setRightDirection();
		this.player4BetLoc = (PlayerPotView) this.findViewById(R.id.LivePokerGame_Player4BetLoc);
		this.player4BetLoc.setRightDirection();
		this.player5BetLoc = (PlayerPotView) this.findViewById(R.id.LivePokerGame_Player5BetLoc);
		this.player6BetLoc = (PlayerPotView) this.findViewById(R.id.LivePokerGame_Player6BetLoc);
		this.player7BetLoc = (PlayerPotView) this.findViewById(R.id.LivePokerGame_Player7BetLoc);
		this.player8BetLoc = (PlayerPotView) this.findViewById(R.id.LivePokerGame_Player8BetLoc);
		this.mainPlayerPot = (PlayerPotView) this.findViewById(R.id.LivePokerGame_PlayerMainBetLoc);
		
		
		this.playerImage1 = (ImageView) this.findViewById(R.id.LivePokerGame_Player1CardsLoc);
		this.playerImage2 = (ImageView) this.findViewById(R.id.LivePokerGame_Player2CardsLoc);
		this.playerImage3 = (ImageView) this.findViewById(R.id.LivePokerGame_Player3CardsLoc);
		this.playerImage4 = (ImageView) this.findViewById(R.id.LivePokerGame_Player4CardsLoc);
		this.playerImage5 = (ImageView) this.findViewById(R.id.LivePokerGame_Player5CardsLoc);
		this.playerImage6 = (ImageView) this.findViewById(R.id.LivePokerGame_Player6CardsLoc);
		this.playerImage7 = (ImageView) this.findViewById(R.id.LivePokerGame_Player7CardsLoc);
		this.playerImage8 = (ImageView) this.findViewById(R.id.LivePokerGame_Player8CardsLoc);
		this.mainPlayerImage = (ImageView) this.findViewById(R.id.LivePokerGame_PlayerMainCardsLoc);
		
		this.playerMainChatBubble = (ChatBubbleView) this.findViewById(R.id.LivePokerGame_PlayerMainChat);
		this.player1ChatBubble = (ChatBubbleView) this.findViewById(R.id.LivePokerGame_Player1Chat);
		this.player2ChatBubble = (ChatBubbleView) this.findViewById(R.id.LivePokerGame_Player2Chat);
		this.player3ChatBubble = (ChatBubbleView) this.findViewById(R.id.LivePokerGame_Player3Chat);
		this.player4ChatBubble = (ChatBubbleView) this.findViewById(R.id.LivePokerGame_Player4Chat);
		this.player5ChatBubble = (ChatBubbleView) this.findViewById(R.id.LivePokerGame_Player5Chat);
		this.player6ChatBubble = (ChatBubbleView) this.findViewById(R.id.LivePokerGame_Player6Chat);
		this.player7ChatBubble = (ChatBubbleView) this.findViewById(R.id.LivePokerGame_Player7Chat);
		this.player8ChatBubble = (ChatBubbleView) this.findViewById(R.id.LivePokerGame_Player8Chat);
		this.dealerChatBubble = (DealerChatBubbleView) this.findViewById(R.id.LivePokerGame_DealerChat);
		
		this.potView = (PotView) this.findViewById(R.id.LivePokerGame_TablePotLoc);
		this.statusText = (TextView) this.findViewById(R.id.LivePokerGame_chat_textview);
		chatScroll = (ScrollView) this.findViewById(R.id.LivePokerGame_chat_scrollview);
		chatButton = (Button) this.findViewById(R.id.LivePokerGame_ChatButton);
		
		this.chatButton.setOnClickListener(new ChatOpenListener(this));

		// turn on chat macros
		if (ExperimentManager.getInstance().isChat2Enabled())
		{
			// Chat macros exist only under the chat2 experiment: the macro list is filled from the
			// chatMacros string array, and a 5000 ms FadeOutTimer is made for the tray.
			bettingWheelView = this
					.findViewById(R.id.LivePokerGame_chatMacrosFrame);
			if (bettingWheelView != null)
				autoActionTimer = new FadeOutTimer(this, 5000L, 5000L);
			AbsListView macroList = (AbsListView) this
					.findViewById(R.id.LivePokerGame_chatMacrosListView);
			if (macroList != null)
			{
				String[] macros = getResources().getStringArray(
						R.array.chatMacros);
				ArrayAdapter<String> macroAdapter = new ArrayAdapter<String>(
						this, R.layout.chat_macro_list_item,
						R.id.ChatMacro_listItem_button, macros);
				macroList.setAdapter(macroAdapter);
				macroList.setOnScrollListener(new ListScrollListener(this));
			}

			showChatGlow();
		}
		
		this.oneOnOneButton = (Button) this.findViewById(R.id.LivePokerGame_PlayOneOnOneButton);
		if (oneOnOneButton!= null) oneOnOneButton.setEnabled(true);
		dealerImage = (ImageView) findViewById(R.id.LivePokerGame_DealerTokenImage);
		backgroundImage = (ImageView) findViewById(R.id.LivePokerGame_TableADImage);
		ViewGroup p = (ViewGroup) findViewById(R.id.LivePokerGame_tableContent);
		// The dealer token image is detached from the layout so onTurnChanged can add it to the
		// dealer's token frame.
		p.removeView(dealerImage);
		toolTipView = (ToolTipView) findViewById(R.id.LivePokerGame_ToolTip);
		playerMainSitOnButton = this.findViewById(R.id.LivePokerGame_PlayerMainSitOnButton);
		player1SitOnButton = this.findViewById(R.id.LivePokerGame_Player1SitOnButton);
		player2SitOnButton = this.findViewById(R.id.LivePokerGame_Player2SitOnButton);
		player3SitOnButton = this.findViewById(R.id.LivePokerGame_Player3SitOnButton);
		player4SitOnButton = this.findViewById(R.id.LivePokerGame_Player4SitOnButton);
		player5SitOnButton = this.findViewById(R.id.LivePokerGame_Player5SitOnButton);
		player6SitOnButton = this.findViewById(R.id.LivePokerGame_Player6SitOnButton);
		player7SitOnButton = this.findViewById(R.id.LivePokerGame_Player7SitOnButton);
		player8SitOnButton = this.findViewById(R.id.LivePokerGame_Player8SitOnButton);
		playerMainInviteButton = this.findViewById(R.id.LivePokerGame_PlayerMainInviteOnButton);
		player1InviteButton = this.findViewById(R.id.LivePokerGame_Player1InviteButton);
		player2InviteButton = this.findViewById(R.id.LivePokerGame_Player2InviteButton);
		player3InviteButton = this.findViewById(R.id.LivePokerGame_Player3InviteButton);
		player4InviteButton = this.findViewById(R.id.LivePokerGame_Player4InviteButton);
		player5InviteButton = this.findViewById(R.id.LivePokerGame_Player5InviteButton);
		player6InviteButton = this.findViewById(R.id.LivePokerGame_Player6InviteButton);
		player7InviteButton = this.findViewById(R.id.LivePokerGame_Player7InviteButton);
		player8InviteButton = this.findViewById(R.id.LivePokerGame_Player8InviteButton);
		// Row 0 holds the first deck card per screen seat and row 1 the second. dealCards uses
		// only column 0 of each row as the start point.
		holeCardViews = new CardView[][] 
		{
				{
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCardMain_1),
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCard1_1),
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCard2_1),
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCard3_1),
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCard4_1),
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCard5_1),
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCard6_1),
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCard7_1),
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCard8_1)
				},
				{
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCardMain_2),
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCard1_2),
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCard2_2),
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCard3_2),
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCard4_2),
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCard5_2),
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCard6_2),
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCard7_2),
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCard8_2)
				}
		};

		for (CardView card : communityCardViews) {
			card.setImageBitmap(null); /* Clear the community cards */ 
		}
		
		// The chat view starts hidden inside popupContainer; openChat shows it.
		this.chatView = new ChatView(this.getApplication());
		this.chatView.setVisibility(View.GONE);
		this.popupContainer.addView(this.chatView);
		this.chatView.scrollToBottom();
		this.chatView.setCancelListener(new ChatCancelListener(this));
		if(this.chatView.getSendButton() != null) this.chatView.getSendButton().setOnClickListener(new ChatSendListener(this));
		
		this.leaderboardFrame = (FrameLayout)findViewById(R.id.LivePokerGame_LeaderboardView);
		this.raiseFrame = (FrameLayout)findViewById(R.id.LivePokerGame_RaiseHolder);
		this.hsmView = (HSMView) findViewById(R.id.LivePokerGame_HSM);
		hsmView.setListener(new GameHsmListener(this));
		this.numberBadge = (NumberBadgeView) findViewById(R.id.LivePokerGame_OneOnOneCounter);
		
		marketingBanner = findViewById(R.id.LivePokerGame_slotsButton);
		// The banner flipper flips down and takes this activity as its action listener for taps
		// and dismissals.
		marketingBannerController = new MarketingBannerViewFlipperController((ViewFlipper) findViewById(R.id.MarketingBannerContainer_viewFlipper),
				MarketingBannerFlipDirection.DOWN, 2, "market_banner", this);
		bannerFrame = (FrameLayout) this.findViewById(R.id.LivePokerGame_hsmAndxpTextFrame);
		xpTexts = new ArrayList<TextView>();
		animationSets = new ArrayList<AnimationSet>();
		// Four XP labels with their own animation sequences, used when the daily drip is awarded,
		// plus one more label for the single XP animation.
		for (int i =0; i<4; i++){
			xpTexts.add(TextAnimationFactory.createLabel());
			animationSets.add(TextAnimationFactory.createSequence(i));
			bannerFrame.addView(xpTexts.get(i), new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
		}
		xpText = TextAnimationFactory.createLabel();
		// Load the animation from XML
		chipAnimation = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.xp_anim);
		
		bannerFrame.addView(xpText, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
		
		boolean isTablet = TabletHelper.isTabletDevice();
		// Tablets decorate the menu-bar corner chips; phones decorate the buy chips button.
		if(isTablet)
		{
			ImageView cornerDripDecorator = 
				(ImageView)findViewById(R.id.menuBar_cornerChips_image);
			updateCornerChipsImage(cornerDripDecorator);
		}
		else
		{
			ImageView buyChipsDripDecorator = 
				(ImageView)findViewById(R.id.LivePokerGame_buyChipsButton_dripDecorator);
			updateCornerChipsImage(buyChipsDripDecorator);
		}

	}

@Override
public void socialButtonOnClick(View view) {
	super.socialButtonOnClick(view);
	
}

    /**
     * Opens slots with request code 11 unless slots is already visible. A null view marks the
     * launch as coming from the banner.
     */
    public void slotsOnClick(View view) {
        hideSlotsBanner();

        ZTracker.getInstance().trackEvent("game_action", "1", "lucky_bonus_in_game",
                "button", null, null, "click", null, "count");

        if(!SlotsGameActivity.activityVisible) {
            Intent intent = new Intent(getApplicationContext(), SlotsGameActivity.class);
            intent.putExtra("slotTableMode", true);
            if(view == null) {
                intent.putExtra("slotBannerMode", true);
            }
            startActivityForResult(intent, 11);
        }
    }

    /**
     * For slots results (request 11, non-negative result) result 10 opens buy chips; any other
     * result is passed to requestChipProducts. The source is "slots" unless the result carries a
     * zTrackSource extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLog.logDebug(LOGGING_CONTEXT, "In onActivityResult. " +
                "requestCode= " + String.valueOf(requestCode) + " resultCode=" + String.valueOf(resultCode));

        if (requestCode == 11 && resultCode >= 0) {
            String source = "slots";
            if(data != null && data.hasExtra("zTrackSource") &&
                    data.getStringExtra("zTrackSource") != null) {
                source = data.getStringExtra("zTrackSource");
            }

            if (resultCode == 10) {
                showBuyChipsForSourceAndErase(null, true, source);
            } else {
                requestChipProducts(resultCode, source);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // -------------------  DISPLAY/UPDATE GAME ELEMENTS   ---------------------------------
    private void updateTipButton() {
        // Shown only under the tip-the-dealer experiment, which also moves both deal origins' y to
        // the tip dealer dimension so cards start at the dealer. The button starts disabled;
        // setTipVisible enables it.
        if (shutdownStarted) {
            return;
        }

        if (ExperimentManager.getInstance().isTipTheDealerActive()) {
            dealOrigin[1] = (int) getResources().getDimension(R.dimen.tip_dealer_card_location_y);
            dealOrigin[3] = dealOrigin[1];
            dealer.setVisibility(View.VISIBLE);
        } else {
            dealer.setVisibility(View.INVISIBLE);
        }

        if (ExperimentManager.getInstance().isTipTheDealerEnabled()) {
            dealerTipButton.setEnabled(false);
            dealerTipButton.setOnClickListener(new DealerClickListener(this));
        }
    }

    /**
     * Shows with the tip-button-up animation or hides with the down animation; the tip button is
     * enabled only while visible. Called with true on local sit-in when seats are taken and with
     * false when the local player leaves.
     */
    private void setTipVisible(boolean visible) {
        if (visible) {
            dealerButtonTipFrame.setVisibility(View.VISIBLE);
            findViewById(R.id.DealerView_ButtonTip).setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.tip_button_up);
            anim.setAnimationListener(new TipAnimationListener(this));
            dealerButtonTipFrame.startAnimation(anim);
        } else {
            dealerText.setVisibility(View.INVISIBLE);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.tip_button_down);
            dealerButtonTipFrame.startAnimation(anim);
        }
        dealerTipButton.setEnabled(visible);

    }

    void showPopup(GamePopupType type) {
        showGamePopup(type, (Object[]) null);
    }

    /**
     * Leave-table, connection-failure, seating-failure and table-unavailable popups are never
     * replaced: a new request is dropped while one of them is shown. Any other popup is removed
     * first. A hand-in-progress popup starts the wait timer that onPlayerSatOut stops on the local
     * turn.
     */
    void showGamePopup(GamePopupType type, Object... args) {
        if (popupContainer == null) {
            return;
        }

        if (gamePopup != null) {
            if (gamePopup.getType() == GamePopupType.LEAVE_TABLE
                    || gamePopup.getType() == GamePopupType.FAILED_TO_CONNECT_MENU
                    || gamePopup.getType() == GamePopupType.FAILED_TO_BE_SEATED_MENU
                    || gamePopup.getType() == GamePopupType.TABLE_UNAVAILABLE
            ) {
                return;
            } else {
                removePopup();
            }
        }

        gamePopup = GamePopupView.create(this, null, type, args);
        gamePopup.setListener(new LivePokerGamePopupListener(this));
        popupContainer.addView(gamePopup);
        gamePopup.show();

        if (gamePopup.getType() == GamePopupType.HAND_IN_PROGRESS) {
            ZTrackUtil.start(ZTrackTimeKey.HAND_IN_PROGRESS);
        }
    }

    /**
     * Reports the chip change, counts an RTL session, stands up and leaves the room. After a
     * connection or seating failure popup, or a reconnect error, it resets the device and goes to
     * LoadingActivity. Otherwise it shows an RTL popup if eligible, or else the Facebook
     * first-time popup for FTUE variant 7, or returns to the lobby.
     */
    public void onLeaveTable(Boolean reconnectError, Boolean errorJoiningTable) {
        reportChipResult();
        Settings settings = Settings.getInstance(getApplicationContext());
        // This counter is what showRtlIfEligible checks against the frequency.
        settings.setRtlSessionCount(settings.getRtlSessionCount() + 1);
        settings.save();

        if(getService().getPlayer() != null && getService().getGameType() == GameType.CHALLENGE) {
            disableHsmTrial();
        }

        getService().sendStand();
        recordTableExit();

        if(getService().getGameType() == GameType.SHOOTOUT) {
            Device.getInstance().setLastShootoutTime(System.currentTimeMillis());
        }

        if (playerViews != null) {
            for (PlayerView playerView : playerViews) {
                playerView.releaseTimeout();
            }
        }

        if (gamePopup != null && (gamePopup.getType() == GamePopupType.FAILED_TO_CONNECT_MENU
                || gamePopup.getType() == GamePopupType.FAILED_TO_BE_SEATED_MENU)) {
            AppLog.logWarning(LOGGING_CONTEXT, "notifyConnectionError or notifyServerError");
            Activity activity = LivePokerGameContext.getInstance().getActivity();
            if (activity != null) {
                activity.finish();
                AppLog.logDebug(LOGGING_CONTEXT, "finishing LobbyActivity");
            }
            Device.getInstance().reset();
            LivePokerGameContext.getInstance().setActivityListener((LivePokerListener) null);
            startWithTransition(LoadingActivity.class, TransitionAnimationType.NONE);
            this.finish();

        } else {
            if (reconnectError) {
                AppLog.logWarning(LOGGING_CONTEXT, "notifyConnectionError or notifyServerError");
                Activity activity = LivePokerGameContext.getInstance().getActivity();
                if (activity != null) {
                    activity.finish();
                    AppLog.logDebug(LOGGING_CONTEXT, "finishing LobbyActivity");
                }
                Device.getInstance().reset();
                LivePokerGameContext.getInstance().setActivityListener((LivePokerListener) null);
                startWithTransition(LoadingActivity.class, TransitionAnimationType.NONE);
                this.finish();

            } else {
                if(getService().getGameType() == GameType.TOURNAMENT
                        || getService().getGameType() == GameType.SHOOTOUT) {
                    hasActedThisGame = true;
                }

                // A join error skips RTL. showRtlIfEligible may itself finish the activity when it
                // opens the lobby.
                if (errorJoiningTable || !showRtlIfEligible()) {
                    if (Settings.getInstance(getApplicationContext()).isFtueExperienceActive()
                            && ExperimentManager.getInstance().getFtueOptimization() == 7) {
                        UiHandler.getInstance().post(new StateResetRunnable(this));
                        showFtueFbPopup();

                    } else {
                        Intent intent = new Intent(getApplicationContext(), LobbyActivity.class);
                        if (errorJoiningTable) {
                            intent.putExtra("errorJoiningTable", true);
                            intent.putExtra("closeBanners", true);
                        } else {
                            intent.putExtra("returnFromLobby", true);
                        }
                        startActivity(intent);
                        this.finish();
                    }
                } else {
                    // Only show the RTL popup if we haven't been forced out of the room due to an error
                    UiHandler.getInstance().post(new PopupCloseRunnable(this));
                }

            }
        }
    }

    /**
     * Both the view and its reference go, so the next showGamePopup finds no popup to check.
     */
    final void removePopup() {
        if (popupContainer != null && gamePopup != null) {
            popupContainer.removeView(gamePopup);
            gamePopup.onHidden();
            gamePopup = null;
        }
    }

    /**
     * Any earlier first-time popup is removed through showItemUnavailableToast before the new one
     * is added.
     */
    private void showFtueFbPopup() {
        showItemUnavailableToast();
        ftueFbPopup = new FtueFbPopupView(this);
        if (popupFrame != null) {
            popupFrame.addView(ftueFbPopup);
        }
    }

    /**
     * Shows no toast: it removes and recycles the Facebook first-time popup when one is shown.
     */
    public void showItemUnavailableToast() {
        if (ftueFbPopup == null || popupFrame == null) {
            return;
        }

        popupFrame.removeView(ftueFbPopup);
        ftueFbPopup.recycle();
        ftueFbPopup = null;
    }

    /**
     * Closing the Facebook first-time popup ends the table exit that showed it.
     */
    public void onFtueFbPopupClosed() {
        Intent intent = new Intent(getApplicationContext(), LobbyActivity.class);
        intent.putExtra("returnFromLobby", true);
        startActivity(intent);
        finish();
    }

    /**
     * Compares the balance with the amount at first join. A gain or break-even stores 0 in both
     * device fields; a loss stores the lost fraction and amount. Example: 10,000 at start and
     * 7,500 now stores 0.25 and 2,500.
     */
    private void reportChipResult() {
        long pointsAtEnd = getBalanceAmount();

        //track how many chips won or lost
        long chipDifference = pointsAtEnd - chipAmountAtStart;

        if(AppLog.DEBUG_BUILD) {
            AppLog.logDebug(RTL, "Player points: " + getBalanceAmount());
            AppLog.logDebug(RTL, "Player chipAmountAtStart: "
                            + chipAmountAtStart
            );
            AppLog.logDebug(RTL, "Chip diff: " + chipDifference);
        }

        if (chipDifference >= 0) {
            //won chips or broke even
            Device.getInstance().setScaleFactor(0);
            Device.getInstance().setLastMsgTime(0);
        } else {
            long pointsLost = Math.abs(chipDifference);
            float percentage = (float) pointsLost / (float) chipAmountAtStart;

            if(AppLog.DEBUG_BUILD) {
                AppLog.logDebug(RTL, "chips lost: " + pointsLost);
                AppLog.logDebug(RTL, "percentage lost: " + percentage);
            }

            Device.getInstance().setScaleFactor(percentage);
            Device.getInstance().setLastMsgTime(pointsLost);
        }
    }

    /**
     * Requires the RTL toggle, a non-zero frequency and a session count that is a positive
     * multiple of it; frequency 3 shows on sessions 3, 6 and 9. Then either the three-option buy
     * page opens in the lobby or the first eligible RTL conditional shows. True means something
     * was shown.
     */
    private boolean showRtlIfEligible() {
        if(AppLog.DEBUG_BUILD) {
            AppLog.logDebug(RTL, "enabled: " + ExperimentManager.getInstance().isRtlToggleEnabled());
        }

        if (!ExperimentManager.getInstance().isRtlToggleEnabled()) {
            AppLog.logDebug(LOGGING_CONTEXT, "No RTL. rtl disabled");
            return false;
        }

        Settings settings = Settings.getInstance(getApplicationContext());
        int rtlSessionCount = settings.getRtlSessionCount();

        if (AppLog.DEBUG_BUILD) {
            AppLog.logDebug(RTL, "RTL sessionCount: " + rtlSessionCount);
        }

        int freq = ExperimentManager.getInstance().getRtlChipAmount();

        if(AppLog.DEBUG_BUILD) {
            AppLog.logDebug(RTL, "RTL frequency Variant: " + freq);
        }

        if (freq == 0 || rtlSessionCount == 0) {
            AppLog.logDebug(LOGGING_CONTEXT, "No RTL. freq == 0 || rtlCount == 0. rtlCount = " + rtlSessionCount);
            return false;
        }

        if (rtlSessionCount % freq != 0) {
            AppLog.logDebug(LOGGING_CONTEXT, "No RTL. rtlCount%freq != 0 " + "rtlCount = " + rtlSessionCount +
                    " freq = " + freq);
            return false;
        }

        // Sweepstakes users at rotation index 3 or more are skipped, and the count steps back by
        // one so the next leave reaches the same multiple again.
        if (ExperimentManager.getInstance().isSweepstakesEligible(true) && settings.getRotationIndex() >= 3) {
            //don't show the rtl and clean up for next time
            rtlSessionCount--;
            settings.setRtlSessionCount(rtlSessionCount);
            settings.save();
            return false;
        }

        if(PokerUtil.shouldShowThreeOptionBuyPage(MarketingLocation.RTL) &&
                !PokerUtil.shouldShowRtlMarketing(NewBuyerMarketing.THREE_OPTION_BUY_PAGE)) {

            Intent intent = new Intent(getApplicationContext(), LobbyActivity.class);
            intent.putExtra("showBuyChipsThreeOption", true);
            startActivity(intent);
            finish();

            Device.getInstance().updateRtlNewBuyerShownDate();

            ZTracker.getInstance().trackEvent("dialog", "1",
                    "new_buyer_pricing_purchases",
                    "view", "rtl", "", "", "", "count");

            return true;
        }

        if (Device.getInstance().getGameSession().getRtlConditionals() != null) {
            List<RtlBaseConditional> rtlConditionals = Device.getInstance().getGameSession().getRtlConditionals();

            int count = rtlConditionals.size();
            for (int i = 0; i < count; i++) {
                RtlBaseConditional conditional = rtlConditionals.get(i);

                AppLog.logDebug(LOGGING_CONTEXT, " condition type = "
                        + conditional.getType().toString() + " isEligible = "
                        + String.valueOf(conditional.isEligible()) + " condition "
                        + String.valueOf(i) + " of " + String.valueOf(count));

                // Only the first eligible conditional is shown, in list order.
                if (conditional.isEligible()) {
                    //show this banner
                    rtlPopup = new RtlConditionalPopupView(this);
                    rtlPopup.setConditional(conditional);
                    marketingLocation = MarketingLocation.RTL;
                    trackRtlConditional(conditional);

                    conditional.show(this);
                    popupFrame.addView(rtlPopup);

                    ZTracker.getInstance().trackEvent("dialog", "1", "interstitial", "rtl",
                            Integer.toString(conditional.getVariant()), "view", conditional
                            .getType().toString(), null, "count");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only table conditionals update the new-buyer shown date.
     */
    private void trackRtlConditional(RtlBaseConditional conditional) {
        if(conditional instanceof RtlTableConditional) {
            Device.getInstance().updateRtlNewBuyerShownDate();
        }
    }

    /**
     * Replaces any open disconnect popup. Variants 4 and 5 choose their own image, other variants
     * the default one. With both flags false the message switches to reconnecting.
     */
    void showDisconnectPopup(boolean show, boolean error) {
        AppLog.logDebug(LOGGING_CONTEXT, "In showGameDpPopup");

        if (popupContainer == null) {
            return;
        }

        if (disconnectPopup != null) {
            closeDisconnectPopup();
        }

        disconnectPopup = new GameDpPopupView(getApplication());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        int variant = ExperimentManager.getInstance().getDisconnectMessage();
        switch (variant) {
            case 4:
                disconnectPopup.setImageResource(R.drawable.img_disconectprotection_safe);
                break;
            case 5:
                disconnectPopup.setImageResource(R.drawable.img_disconectprotection_security);
                break;
            default:
                disconnectPopup.setImageResource(R.drawable.modal_girl);
                break;
        }

        if (!show && !error) {
            disconnectPopup.getMessageLabel().setText(R.string.dp_popup_reconnecting_message);
        }

        popupContainer.addView(disconnectPopup, layoutParams);
        disconnectPopup.getActionButton().setOnClickListener(new DisconnectClickListener(this, show, variant));
        ZTracker.getInstance().trackEvent("dialog", null, "disconnect", "table", null, "view", "" + variant,
                null, "count");
    }

    final void closeDisconnectPopup() {
        AppLog.logDebug(LOGGING_CONTEXT, "In closeGameDpPopup");

        if (disconnectPopup != null) {
            popupContainer.removeView(disconnectPopup);
            disconnectPopup.recycle();
            disconnectPopup = null;
        }
    }

    //to be called onleavetable or onlogout finished
    private void recordTableExit() {
        // Stops service callbacks first, then leaves the room if one is joined. For tournaments it
        // records quit-early unless an elimination popup was shown, plus seconds played.
        LivePokerGameContext.getInstance().setActivityListener((LivePokerListener) null);

        if(getService() != null && getTableInfo() != null) {
            getService().sendLeaveRoom();
        }

        if (isTournamentMode()) {
            if (!bustOutPending)
            {
                Taxonomy.recordSitAndGoGenus(getRoomValue(), buildTableKey(), FastTournamentGenus.QUIT_EARLY, null);
            }

            Taxonomy.recordSitAndGoGenus(getRoomValue(), buildTableKey(), FastTournamentGenus.SECONDS_PLAYED, getElapsedSecondsText());
        }
    }

    /**
     * Sends a stand request while in a room. It is used when a guest hits the chip limit and when
     * the bust-out modal closes.
     */
    private void resumeTable() {
        if(getService() != null && getTableInfo() != null) {
            getService().sendStand();
        }
    }

    @Override
    public void onLogoutFinished() {
        recordTableExit();
        super.onLogoutFinished();
    }

    /*------ Callbacks from service -----*/
    @Override
    public void onStopped() {
        // Only logs and counts the lost connection; the screen is not changed here.
        AppLog.logWarning(LOGGING_CONTEXT, "notifyLostConnection");
        ZTracker.getInstance().trackCount("connection_error", null, "lost_connection", null, null);
    }

    /**
     * Logs a connection error, marks cards revealed and runs ConnectRetryRunnable on the UI
     * thread.
     */
    @Override
    public void onDealerChanged() {
        AppLog.logError(LOGGING_CONTEXT, "notifyConnectionError");
        cardsRevealed = true;
        runOnUiThread(new ConnectRetryRunnable(this));
    }

    /**
     * Logs a server error and runs SeatFailedRunnable on the UI thread.
     */
    @Override
    public void onHandStarted() {
        AppLog.logError(LOGGING_CONTEXT, "notifyServerError");
        runOnUiThread(new SeatFailedRunnable(this));
    }

    /**
     * Shows the slow-connection dialog once per process; the static flag keeps later tables from
     * showing it again.
     */
    public void isGoogleBillingWorking() {
        if (!connectionSlowWarned) {
            ZTracker.getInstance().trackCount("connection_error", null, "slow_for_ideal_play", null, null);
            connectionSlowWarned = true;
            new DialogHelper(this, R.string.network_status_checker_popup_title_warning, R.string.network_status_checker_popup_text_slow, R.string.network_status_checker_popup_button, new DialogCancelListener(this)).show();
        }
    }

    @Override
    public void onBlindsIncreased() {
        AppLog.logWarning(LOGGING_CONTEXT, "notifyNoPlayer");
        showPopup(GamePopupType.FAILED_TO_BE_SEATED_MENU);
    }

    /**
     * Acts only when the login info carries rejoin data. The seat-number field comes from the
     * current settings (port for challenge, sit-n-go id for tournaments, shootout count keyed by
     * pollLimit). All rejoin fields then go into the service's join request, creating one if
     * needed, before resolveAndJoinRoom uses them.
     */
    @Override
    public void onTableStateChanged(LoginInfo info) {
        if(info.hasRejoinInfo()) {
            // Add the reconnect info to the table join request for the service
            GameType type = getService().getGameType();
            UserProfile table = getCurrentTable();

            int seatNumber = 0;
            LivePokerService.JoinMethod joinMethod = null;
            switch (type) {
                case CHALLENGE:
                    seatNumber = table.getServerPort();
                    joinMethod = LivePokerService.JoinMethod.CHALLENGE;
                    break;
                case TOURNAMENT:
                    seatNumber = table.getSitNGoId();
                    joinMethod = LivePokerService.JoinMethod.TOURNEY;
                    break;
                case SHOOTOUT:
                    seatNumber = (Integer) table.getCountsById().get(pollLimit);
                    joinMethod = LivePokerService.JoinMethod.SHOOTOUT;
                    break;
                default:
                    break;
            }

            int id = info.getRejoinRoom();
            int limit = info.getRejoinType();
            String password = info.getRejoinPass();
            long buyIn = info.getRejoinTime();

            // Any missing value leaves the request unchanged, and resolveAndJoinRoom falls back to
            // the per-method join.
            if (seatNumber > 0 && id > 0 && limit > 0 && password != null && buyIn > 0) {
                LivePokerService service = getService();
                if (service != null) {
                    TableJoinRequest joinRequest = service.getJoinRequest();
                    if (joinRequest != null) {
                        joinRequest.setJoinMethod(joinMethod);
                        joinRequest.setSeatIndex(seatNumber);
                        joinRequest.setTableId(id);
                        joinRequest.setMaxPlayers(limit);
                        joinRequest.setPassword(password);
                        joinRequest.setBuyIn(buyIn);
                    } else {
                        service.setJoinRequest(TableJoinRequest.createDetailed(joinMethod, limit, password, buyIn, seatNumber, id));
                    }
                }
            }

            resolveAndJoinRoom();
        }
    }

    @Override
    public void onStarted() {
        AppLog.logDebug(LOGGING_CONTEXT, "In notifyLogInFail");
        showPopup(GamePopupType.LOG_KO);
    }

    @Override
    public void onTimeout() {
        AppLog.logDebug(LOGGING_CONTEXT, "In notifyOauthFail");
        showPopup(GamePopupType.LOG_KO);
    }

    /**
     * Copies the pending request into fields before joining: big blind into tableId, entry fee
     * into bestHand, min players into playerCount, small blind into roomId, and the speed.
     * restoreRoomState later compares tableId with the joined table.
     */
    @Override
    public void onTableClosed() {
        TableJoinRequest currentRequest = getService().getJoinRequest();
        if (currentRequest != null) {
            tableId = currentRequest.getBigBlind();
            bestHand = currentRequest.getEntryFee();
            playerCount = currentRequest.getMinPlayers();
            roomId = currentRequest.getSmallBlind();
            tableSpeed = currentRequest.getTableSpeed();
        }

        resolveAndJoinRoom();
    }

    /**
     * Whole seconds since onTableOpened; 61,900 ms gives 61.
     */
    final long elapsedSeconds() {
        return (System.currentTimeMillis() - animationStart) / 1000;
    }

	/**
	 * Called once the room is joined. It records the join time and the starting chips (first join
	 * only, while chipAmountAtStart is 0), clears the join request, logs tracking, sets up beaming
	 * and seats, then replays state for a seated player or chooses between not-enough-chips, full
	 * room, friend-table leave and restoreRoomState.
	 */
	@Override
	public void onTableOpened() {
		animationStart = System.currentTimeMillis();
		AppLog.logVerbose("LivePokerGameActivity", "Joined to room");
		disableAllActionButtons();
		
		if (chipAmountAtStart == 0L) {
			chipAmountAtStart = getBalanceAmount();	
		}
		getService().setActive(true);
		getService().sendBadBeat();

		/*
		 * Set the joining request in the service to null, and drop the one the intent brought, to
		 * ensure that we don't carry the same join request when the user wants to join another
		 * room or rejoins this one.
		 */
		getService().setJoinRequest((TableJoinRequest) null);
		// The intent extra is removed too, or resolveAndJoinRoom would reuse it on a later join.
		IntentExtras.removeExtra(getIntent(), "pendingRoomJoin");
		updateTipButton();
		updateTableFelt();
		if (getService().getGameType() == GameType.TOURNAMENT) {
			// track as tournament
			ZTracker.getInstance().trackCount("tournament", "1", "sit_and_go", 
					ZTracker.buyInKeyForAmount(getTableInfo().getEntryFee()), null);
		} else if (getService().getGameType() == GameType.CHALLENGE) {
			//track as a regular room
			ZTracker.getInstance().trackCount("table", "1", ZTracker.buyInKeyForAmount(getTableInfo().getMinBuyIn()), null, null);
			ZTracker.getInstance().trackEvent("table", "1", "holdem", "play", 
					NumberFormat.getNumberInstance().format(getTableInfo().getMaxPlayers()), null, 
					getTableInfo().isShortTurn() ? "fast" : "normal", null, "count");
		}
		
		/* Ztrack for table assigned*/
		try {
			int pcount = getTableInfo().getPlayerCount();
			CounterEventBuilder mBuilder = new CounterEventBuilder(ZTrackEnums.Counter.TABLE, 
															ZTrackEnums.Kingdom.TABLE_ASSIGNED, 
															ZTrackEnums.Phylum.fromGameType(getService().getGameType()), 
															getTableInfo().getBigBlind());
			// A turn timeout of exactly 14 is labelled normal, any other value fast.
			mBuilder.withZClass(ZTrackEnums.ZClass.ofCustom(Integer.toString(getTableInfo().getMaxPlayers())+"-"+ 
					((getTableInfo().getTurnTimeout() == 14) ? "normal" : "fast")))
					.withFamily(ZTrackEnums.Family.ofCustom(String.valueOf(pcount)))
					.withMilestone(ZTrackEnums.Milestone.ofCustom(Long.toString(Device.getInstance().getLastDripTime())))
					.send();
		}
		catch (NullPointerException e) {
			AppLog.logError("LivePokerGameActivity", "Error making ztrack call.");
		}

		/* Beam Table session begins if beam is available and the user room is challenge */
		if (Device.canBeam() && getCurrentTable() != null
				&& (getCurrentTable().isLoggedIn() == false || getCurrentTable().hasSnidFlag())
				&& getService() != null && getService().getRoom() != null
				&& getService().getRoom().getGameType() == GameType.CHALLENGE) {
			// Beam needs an NFC-capable device, a guest or SNID profile and a challenge room. The
			// handler gets the room's table id and the profile's server port and key.
			int userId = getService().getRoom().getTableId();
			int identifyPort = getCurrentTable().getServerPort();
			String serverKey = null;
			UserProfile profile = getCurrentTable();
			if (profile != null) {
				serverKey = profile.getServerKey();
			}
			
			LoginType loginType = getCurrentTable().hasSnidFlag() ? LoginType.SECURED_GUEST : LoginType.FACEBOOK;
			beamHandler = new BeamHandler(userId, identifyPort, loginType, serverKey);
			nfcAdapter = NfcAdapter.getDefaultAdapter(this);
			nfcAdapter.setNdefPushMessageCallback(beamHandler, this);
			nfcAdapter.setOnNdefPushCompleteCallback(beamHandler, this);
			
			AppLog.logDebug("LivePokerGameActivity", "Instantiated BeamHandler");
		}
		else {
			AppLog.logDebug("LivePokerGameActivity", "failed to instantiate BeamHandler");
		}
		
		// If the user is trying to spectate a friend's game, show the friend spectating pop up.
		if (isFriendSpectating()) {
			showFriendSpectating();
		}

		chatButton.setEnabled(true);
		backButton.setEnabled(true);

		setUpPlayers();

		AppLog.logVerbose("LivePokerGameActivity", "Checking before removing loading view");
		// A local player means the user is already seated, so state is replayed at once.
		if (getService().getPlayer() != null) {
			AppLog.logDebug("LivePokerGameActivity", "notifyJoinedToRoom, replaying room state");
			getService().sendReplayState();
			removeLoadingView();
		}
		else {
			AppLog.logError("LivePokerGameActivity", "Player is not available to seat in room");

			if (!hasEnoughForMinBuyIn()) {
				AppLog.logDebug("LivePokerGameActivity", "not enough chips to sit in room");

				/* Not enough chips to sit at this table */
				showPopup(GamePopupView.GamePopupType.NOT_ENOUGH_CHIPS);
				ZTracker.getInstance().trackEvent("purchases", "1", "chips", null, null,
						"lobby", null, null, "count");
				removeLoadingView();
			}
			else if (getTableInfo().isFull()) {
				AppLog.logDebug("LivePokerGameActivity", "the room is full");

				// Play-now joins leave a full room; other joins show the seats-full popup.
				if (noFullRoom) {
					AppLog.logDebug("LivePokerGameActivity", "no full room allowed");

					getService().sendLeaveRoom();
				}
				else {
					showPopup(GamePopupView.GamePopupType.SEATS_FULL);
					removeLoadingView();
				}
			}
			else if (ExperimentManager.getInstance().isFriendTableFlowEnabled() && 
					getIntent().getStringExtra("friendId") != null &&
					!"".equals(getIntent().getStringExtra("friendId")) && !getTableInfo().hasEnoughPlayers()) {

				// Under the friend table flow, a friend table without enough players is left with
				// errorJoiningTable true.
				onLeaveTable(Boolean.valueOf(false), Boolean.valueOf(true));
			}
			else {
				restoreRoomState();
			}
		}
	}

	/**
	 * True when a requested amount exists and differs from the table's min buy-in; 0 means no
	 * request.
	 */
	private boolean hasDifferentTable() {
		return tableId > 0L && tableId != getTableInfo().getMinBuyIn();
	}

	/**
	 * Tournament counterpart of hasDifferentTable, comparing the room's entry fee.
	 */
	private boolean hasDifferentTournament() {
		return tableId > 0L && tableId != getService().getRoom().getEntryFee();
	}

	/**
	 * A challenge table whose min buy-in equals the explicit request lets restoreRoomState sit at
	 * once.
	 */
	private boolean isChallengeRequestMatched() {
		return getService().getGameType() == GameType.CHALLENGE && ExperimentManager.getInstance().isHoldemFlowEnabled() && 
				hasTableRequest && getTableInfo().getMinBuyIn() == tableId;
	}

	/**
	 * Uses the seated count as the chosen seat and opens the buy-in popup with text stating the
	 * table's min and max buy-in.
	 */
	private void showTableUnavailable() {
		chosenSeat = getTableInfo().getSeatedCount();
		showBuyInPopup(getApplicationContext().getString(R.string.BuyIntoGameView_TableUnavailable_Text,
				PokerUtil.formatDollars(getTableInfo().getMinBuyIn()), PokerUtil.formatDollars(getTableInfo().getMaxBuyIn())));
	}

	/**
	 * A spectator who is not yet joined, unless the request matches, gets a replay, rebuilt seats
	 * and, when the requested table differs, a table-unavailable popup or an immediate sit.
	 * Everyone else sits at once at the seat index equal to the seated count with the experiment
	 * buy-in.
	 */
	private void restoreRoomState() {
		if (!getService().isJoined() && !isChallengeRequestMatched()) {

			boolean differentTable = false;

			/* Update the service that we're not joined to this room */
			getService().setJoined(false);

			AppLog.logDebug("LivePokerGameActivity", "replaying room state");
			getService().sendReplayState();
			setUpPlayers();
			removeLoadingView();


			LivePokerService ls = getService();
			// Join to the current table or show requested table is unavailable
			switch (ls.getGameType()) {
			case TOURNAMENT:
				differentTable = hasDifferentTournament();
				if (differentTable) {
					showGamePopup(GamePopupView.GamePopupType.TABLE_UNAVAILABLE, Long.valueOf(tableId),
							Long.valueOf(getTableInfo().getEntryFee()));
					ZTracker.getInstance().trackEvent("dialog", "" + playerCount, "pop_up", "requested_tournament",
							"" + requestedAmount, "" + getTableInfo().getSmallBlind(), "view", null,
							"count");
				}
				break;
			case CHALLENGE:
				differentTable = hasDifferentTable();
				if (differentTable) {
					if (ExperimentManager.getInstance().isHoldemFlowEnabled()) {
						if (hasTableRequest) {
							// With the holdem flow and an explicit request, a cheaper table than
							// asked is accepted: the popup explains and the player is seated at
							// once. A dearer table opens the buy-in popup instead.
							if (getTableInfo().getMinBuyIn() < tableId) {
								showGamePopup(GamePopupView.GamePopupType.TABLE_UNAVAILABLE, Long.valueOf(tableId),
										Long.valueOf(getTableInfo().getMinBuyIn()));
								getService().sendSit(getTableInfo().getSeatedCount(), getBuyInForExperiment());

								// send that the table was unavailable to zTrack
								new CounterEventBuilder(
										ZTrackEnums.Counter.TABLE,
										ZTrackEnums.Kingdom.TABLE_UNAVAILABLE_REQUEST,
										ZTrackEnums.Phylum.HOLDEM,
										getTableInfo().getStake())
								.withZClass(ZTrackEnums.ZClass.ofCustom(ZTrackUtil.describeTable(tableSpeed, ZTable.NumberOfPlayers.fromPlayerCount(playerCount))))
								.withGenus(ZTrackEnums.Genus.VIEW)
								.withMilestone(ZTrackEnums.Milestone.ofCustom(Long.toString(bestHand))).send();
							}
							else {
								showTableUnavailable();
							}
						}
						else {
							showTableUnavailable();
						}
					}
					//current challenge flow is off so just show the popup
					else {
						showGamePopup(GamePopupView.GamePopupType.TABLE_UNAVAILABLE, Long.valueOf(tableId),
								Long.valueOf(getTableInfo().getMinBuyIn()));
					}
					
					ZTracker.getInstance().trackEvent("dialog", "" + playerCount, "pop_up", "requested_table",
							"" + requestedAmount, "" + getTableInfo().getSmallBlind(), "view", null,
							"count");
				}
				else {
					if (ExperimentManager.getInstance().isHoldemFlowEnabled() && getTableInfo() != null) {
						chosenSeat = getTableInfo().getSeatedCount();
						clearTableMessage();
					}
				}
				break;
			default:
				break;
			}				
			updateSeatTapViews();
		}
		else {
			// Seat index equals the seated count, with the experiment buy-in.
			getService().sendSit(getTableInfo().getSeatedCount(), getBuyInForExperiment());
		}

		TableInfo room = getService().getRoom();
		// The beam invite success popup shows only when that flag was set and a room exists.
		if (showBeamInvitePopup && room != null) {
			MessagePopupFactory.createBeamInviteSuccessPopup(this,
					Long.valueOf(getService().getRoom().getSmallBlind()),
					Long.valueOf(getService().getRoom().getBigBlind()), null).show();
		}

		getService().sendBadBeat();
	}

	/**
	 * Track the time for table load
	 */
	private void trackTableLoad()
	{
		 // Sends only when the load timer returned a positive duration, so a missing start is not
		 // logged.
		 long duration = ZTrackUtil.stop(ZTrackUtil.ZTrackTimeKey.TABLE_LOAD );
		 if(duration > 0L)
		 {
		 	CounterEventBuilder mBuilder = new CounterEventBuilder(ZTrackEnums.Counter.FLOW, 
							 	ZTrackEnums.Kingdom.LOGIN, 
							 	IabHelper.getTrackingPhylum(), duration);
		 	mBuilder.withZClass(ZTrackEnums.ZClass.TABLE_LOAD)
		 			.withFamily(ZTrackEnums.Family.ofCustom(LivePokerApplication.getAppVersion()))
		 			.withGenus(ZTrackEnums.Genus.SUCCESS)
		 			.send();
		 }
	}

	/**
	 * Removes the loading view from the poker table.
	 */
	private void removeLoadingView() {

		// Also clears busy, which unblocks seat and profile taps, and logs the table load time. A
		// second call finds loadingView null and does nothing.
		AppLog.logVerbose("LivePokerGameActivity", "Removing loading view: " + loadingView);
		if (loadingView != null) {

			/* Remove the generic loading view */
			popupContainer.removeView(loadingView);
			loadingView.setOnClickListener(null);
			loadingView.releaseViews();
			loadingView = null;
			busy = false;
			trackTableLoad();
		}
	}

	/**
	 * Checks to see if the given player is currently playing in the hand.
	 * @param player The ZPlayer to check.
	 * @return True if the player is currently playing in the hand, false otherwise.
	 */
	private boolean isPlayerPlaying(ZPlayer player) {

		// JOINED counts as playing, while SAT_IN, ALL_IN_WAR, FOLDED, OTHER and SAT_OUT do not; a
		// null player or status is not playing.
		boolean result = false;
		if (player != null) {
			ZPlayer.Status status = player.getStatus();
			if (status != null) {
				switch (status) {
					case ALL_IN:
					case BLIND:
					case CALLED:
					case CHECKED:
					case PLAYING:
					case RAISED:
					case JOINED:
						AppLog.logDebug("HSM", "Status " + player.getStatus() + " is playing");
						result = true;
						break;
					case ALL_IN_WAR:
					case FOLDED:
					case OTHER:
					case SAT_IN:
					case SAT_OUT:
						AppLog.logDebug("HSM", "Status " + player.getStatus() + " is not playing");
						break;
					default:
						break;
				}
			}
		}

		return result;
	}

	/**
	 * Checks to see if the hand strength meter can be updated and if it can, calculate its current value and update its view.
	 */
	final void updateHandStrengthMeter() {
		/* Check to see if the system's supposed to show the hand strength meter. */
		if ((getService().getGameType() == GameType.CHALLENGE) && hsmView.isEnabled()) {
			if ((getService().getPlayer() != null) && isPlayerPlaying(getService().getPlayer())) {
				AppLog.logDebug("HSM", "playersDealtInThisHand = " + activePlayerCount + " playersStillInHand = " + hsmLevel);
				AppLog.logDebug("HSM", "cards " + hsmCards.toString());
				
				// Uses every known card plus the players dealt in and still in; for example 6
				// dealt and 3 left after folds.
				HsmHand hand = HsmHand.createFromList(hsmCards, activePlayerCount, hsmLevel);
				
				hsmView.setValue(hand.getHandStrength());
			}
		}
	}

	/**
	 * Shows the arrow and hides it after 5 seconds through a runnable that holds only a weak
	 * reference.
	 */
	private void showHsmArrow() {

		final WeakReference<HSMPromptArrowView> weakArrowReference = new WeakReference<HSMPromptArrowView>((HSMPromptArrowView) findViewById(R.id.LivePokerGame_hsm_arrow));

		weakArrowReference.get().setVisibility(View.VISIBLE);

		UiHandler.getInstance().postDelayed(new HideHsmArrowRunnable(this, weakArrowReference), 5000L);
	}

	/**
	 * Shows the arrow at most once (arrow count below 1), and only when the meter is not hidden,
	 * not on trial, not owned, not enabled and not on a tablet. Both counters are stored before
	 * the arrow shows.
	 */
	private void maybeShowHsmPrompt() {

		int surfaceCount = Settings.getInstance(getApplicationContext()).getHsmSessionCount();
		int arrowSurfaceCount = Settings.getInstance(getApplicationContext()).getHsmArrowSurfaceCount();

		boolean showArrow =
				!Settings.getInstance(getApplicationContext()).isHideHandStrengthMeter() &&
				arrowSurfaceCount < 1 && !Settings.getInstance(getApplicationContext()).isHandStrengthMeterTrialAvailable() &&
				!getCurrentTable().hasHandStrengthMeter() && !Settings.getInstance(getApplicationContext()).isHsmEnabled() && !TabletHelper.isTabletDevice();
	
		if (showArrow) {
			arrowSurfaceCount++;
			surfaceCount++;
				
			Settings.getInstance(getApplicationContext()).setHsmSessionCount(surfaceCount);
			Settings.getInstance(getApplicationContext()).setHsmArrowSurfaceCount(arrowSurfaceCount);
			showHsmArrow();
		}
	}

	/**
	 * Shows the HSM Popup View.
	 */
	final void showHsmPopup() {
		// Trial users get the trial popup; everyone else gets the standard upsell.
		hsmPopup = new HSMPopupView(getApplicationContext());
		if (Settings.getInstance(getApplication()).isHandStrengthMeterTrialAvailable()) {
			ZTracker.getInstance().trackEvent("dialog", "1",
											"tool_tip", "hsm_intro", null, null, "view", null, 
											"count");
			hsmPopup.setType(HSMPopupView.HSMPopupType.TRIAL);
		}
		else {
			ZTracker.getInstance().trackEvent("dialog", "1",
											"tool_tip", "hsm_upsell", null, null, "view", null, 
											"count");
			hsmPopup.setType(HSMPopupView.HSMPopupType.STANDARD);
		}
		hsmPopupShown = true;
		hsmPopup.setListener(new HsmPopupListener(this));
		popupContainer.addView(hsmPopup);
		hsmPopup.bringToFront();
	}

	/**
	 * Updates the state of the HSM from the settings and shows the HSM popup if needed.
	 * @return true if the HSM popup was shown.
	 */
	private boolean updateHsmState() {

		// Syncs the meter with settings, logging enabled, disabled or hidden. The popup opens only
		// for a visible meter.
		boolean shown = false;
		if (TabletHelper.isTabletDevice()) {
			hsmView.disable();
			hsmView.hide();
			clearHsmPopup();
		}
		else {
			if (Settings.getInstance(getApplicationContext()).isHsmEnabled()) {
				hsmView.enable();
				ZTracker.getInstance().trackEvent("settings", "1", "hsm",  null, null , "enabled"  , null, null, "count");				
			}
			else {
				hsmView.disable();
				ZTracker.getInstance().trackEvent("settings", "1", "hsm",  null, null , "disabled"  , null, null, "count");
			}

			if (Settings.getInstance(getApplicationContext()).isHideHandStrengthMeter()) {
				ZTracker.getInstance().trackEvent("settings", "1", "hsm",  "hidden" , null , null  , null, null, "count");
				hsmView.hide();
				clearHsmPopup();
			}
			else {
				if (getService().getPlayer() != null) {
					hsmView.show();
				}
				else {
					hsmView.hide();
				}

				// The popup opens when the profile lacks the meter and either the trial is open or
				// the automatic popup has never shown. Outside a trial the popup is marked as
				// shown, so it appears automatically once.
				if (!getCurrentTable().hasHandStrengthMeter() && (Settings.getInstance(getApplication()).isHandStrengthMeterTrialAvailable() || !Settings.getInstance(getApplication()).isHsmAutoPopupShown())) {

					if (!Settings.getInstance(getApplication()).isHandStrengthMeterTrialAvailable()) {
						Settings.getInstance(getApplication()).markHsmAutoPopupShown();
					}

					/* Only shows the popup if the trial is available or it hasn't been shown automatically yet */
					showHsmPopup();
					shown = true;
				}
			}
		}
		return shown;
	}

	/**
	 * Shows a tooltip with some contextual help for the dealer's new FTUE.
	 */
	private boolean checkHsmIntroShown() {

		// Counts sessions for guests who can afford the min buy-in. Only the first one (count 0)
		// returns true and, above tip variant 4, shows the tip tooltip.
		boolean shown = false;
		Settings settings = Settings.getInstance(this.getApplicationContext());
		if (!getCurrentTable().isLoggedIn() && (settings != null) && hasEnoughForMinBuyIn()) {

			int count = settings.getDealerNewFtueSessionCount();
			if (count == 0) {
				shown = true;
			}

			if (shown) {
				if (ExperimentManager.getInstance().isTipTheDealerAbove4()) {
					showTipDealerTooltip();
				}
			}

			settings.setDealerNewFtueSessionCount(count + 1);
		}

		return shown;
	}

	/**
	 * Removes the listener from the HSM popup, if it was set, and nulls the popup object.
	 */
	private void clearHsmPopup() {
		if (hsmPopup != null) {
			hsmPopup.setListener(null);
			hsmPopup = null;
		}
	}

	/**
	 * Sets the HSM Trial to false
	 */
	private void disableHsmTrial() {
		// Runs once: the stored trial flag turns off and is saved, then the server is told through
		// an incentive grant request.
		AppLog.logDebug("HSM", "disableHSMTrial");
		// only if this hasn't been done so far
		if (Settings.getInstance(getApplicationContext()).isHandStrengthMeterTrialAvailable()) {
			Settings.getInstance(getApplicationContext()).setHandStrengthMeterTrialAvailable(false);
			Settings.getInstance(getApplicationContext()).save();

			// inform the server that HSM is no longer available
			Map<String, String> params = MobileWebRequests.incentiveGrantRequest(ZIncentive.IncentiveType.INCENTIVE_TYPE_HSM);
			new MobileWebMessage(params).send();
		}
	}

	/**
	 * Checks if the user is trying to spectate a friend's game.
	 *
	 * @return boolean indicating whether the user is trying to spectate a friend's game
	 */
	private boolean isFriendSpectating() {
		// A friend id that is not found among the table's players counts as spectating.
		boolean isSpectating = false;

		String id = getIntent().getStringExtra("friendId");

		if (AppLog.DEBUG_BUILD) {
			AppLog.logDebug("LivePokerGameActivity", "In isFriendSpectating, friendId=" + id);
		}

		if (id != null) {
			/* If there is no seated player with the friend's information, this means that the friend isn't in the game */
			if (getTableInfo().getPlayerByName(id) == null) {
				isSpectating = true;
			}
		}

		return isSpectating;
	}

	/**
	 * Shows a chat bubble over the given seat.
	 * @param seatIndex The seat to show a message over.
	 * @param message The message to display over the seat.
	 */
	private void showSeatChatBubble(final int seatIndex, final String message) {

		/* Try to show the message over a player's seat */
		ZPlayer player = getTableInfo().getPlayerByInitialSeat(seatIndex);

		// Empty seats show nothing; otherwise the server seat is mapped to its screen bubble.
		if (player != null) {

			int chatBubblePosition = getSeatIndex(player);
			ChatBubbleView chatBubbleView = chatBubbles[chatBubblePosition];
			chatBubbleView.show(message);
		}
	}

	/**
	 * Shows the popup telling the player that they are spectating their friend's table.
	 */
	private void showFriendSpectating() {
		showPopup(GamePopupView.GamePopupType.FRIEND_SPECTATING);
	}

	/**
	 * Shows the seat-taken popup and removes loading so the user can pick another seat.
	 */
	@Override
	public void onBetUpdated(int seat) {
		showPopup(GamePopupView.GamePopupType.SEAT_TAKEN);
		removeLoadingView();
	}

	/**
	 * Logs a Checked dealer line and sets CHECKED status on the player.
	 */
	@Override
	public void onPlayerSatIn(ZPlayer player) {
		if (player != null) {
			appendChatMessage(getResources().getString(R.string.Chat_Checked, player.getDisplayName()), ChatMessageView.ChatMessageType.DEALER_MESSAGE);
			setPlayerStatus(player, ZPlayer.Status.CHECKED);
		}
	}

	/**
	 * Runs when a player sits in and we should show them as sitting in.
	 * @param player The player who sat in.
	 */
	@Override
	public void onPlayerJoined(ZPlayer player) {
		if (player != null) {
			AppLog.logDebug("LivePokerGameActivity", "notifyPlayerSatIn, player.getId = " + player.getSocialId());
			AppLog.logDebug("LivePokerGameActivity", "notifyPlayerSatIn, this.getUserId() = " + getTableLabel());
			// The local sit-in first rebuilds the seats, so the status and gift icon set below
			// land on the rebuilt views.
			if (player.getSocialId().equals(getTableLabel())) {
				onLocalPlayerSatIn(player);
			}
			sitInPending = false;
			appendChatMessage(getResources().getString(R.string.Chat_SatIn, player.getDisplayName()),
					ChatMessageView.ChatMessageType.DEALER_MESSAGE);
			setPlayerStatus(player, ZPlayer.Status.SAT_IN);
			showGiftIcon(player);
			updateSeatTapViews();
			refreshActionButtons();
		}
	}

	/**
	 * Prepares challenge tables, rebuilds the seats around the new local seat, then for each game
	 * type stores buy-in and blind values and shows welcome or hand-in-progress popups. At a
	 * challenge table with one player the meter flow runs at once. A refresh runnable is posted
	 * after one second.
	 */
	private void onLocalPlayerSatIn(ZPlayer player) {
		AppLog.logDebug("LivePokerGameActivity", "notifyPlayerSatIn, replaying room state");

		if (getService().getGameType().equals(GameType.CHALLENGE)) {
			getService().prepareChallengeTable();
		}
		
		if (hasSeatedPlayers()) {
			setTipVisible(true);
		}

		setUpPlayers();
		
		removeLoadingView();

		switch (getService().getGameType())
		{
		case CHALLENGE:
			buyInAmount = getTableInfo().getMinBuyIn();
			bestHand = getTableInfo().getBigBlind();
			playerCount = getTableInfo().getMaxPlayers();
			roomId = getTableInfo().getSmallBlind();
			// FAST is the default here; the service table's speed replaces it when known.
			tableSpeed = ZTable.TableSpeed.FAST;
			
			if(getTableInfo().getPlayerCount()>1){
				//Check whether we have to show Playing in Progress Modal
				if(! shouldShowFtue()){
					showPopup(GamePopupView.GamePopupType.HAND_IN_PROGRESS);
				}
			}
			else{
				onHandReady();
			}
			if (getService() != null && getService().getTable() != null
					&& getService().getTable().getSpeed() != null) {
				tableSpeed = getService().getTable().getSpeed();
				ZTracker.getInstance().trackEvent("game_action", "1", "table", "holdem",
						getService().getTable().getSpeed() != null
								? getService().getTable().getSpeed().toString()
								: ZTable.TableSpeed.NORMAL.toString(),
						NumberFormat.getNumberInstance().format(getService().getTable().getBigBlind()),
						"play", null, "count");
			}
			new CounterEventBuilder(ZTrackEnums.Counter.TABLE, ZTrackEnums.Kingdom.PLAY,
					ZTrackEnums.Phylum.fromGameType(GameType.CHALLENGE))
					.withZClass(ZTrackEnums.ZClass.ofCustom(ZTrackUtil.describeTable(tableSpeed,
							ZTable.NumberOfPlayers.fromPlayerCount(getTableInfo().getMaxPlayers()))))
					.withGenus(ZTrackEnums.Genus.SUCCESS).withValue(getTableInfo().getStake())
					.withMilestone(ZTrackEnums.Milestone.ofCustom(NumberFormat.getInstance().format(player.getBalance())))
					.send();
			break;
		case TOURNAMENT:
			showGamePopup(GamePopupView.GamePopupType.WELCOME_TOURNY, getTableInfo().getEntryFee(), getTableInfo().getHostFee());

			buyInAmount = getTableInfo().getEntryFee();
			bestHand = getTableInfo().getBigBlind();
			playerCount = getTableInfo().getMaxPlayers();
			roomId = getTableInfo().getSmallBlind();

			ZTracker.getInstance().trackEvent("game_action", "1", "tournament", "sit_and_go",
					null, null, "play", null, "count");
			ZTracker.getInstance().trackEvent("game_action", String.valueOf(buyInAmount), "tournament",
					"sit_and_go", null, null, "buy_in", null, "count");
			break;
		case SHOOTOUT:
			Device.getInstance().setLastShootoutRound(Device.getInstance().getPokerService().getShootoutRound());
			Device.getInstance().setLastShootoutRoomId(getService().getRoom().getTableId());

			ZTracker.getInstance().trackEvent("game_action", "1", "tournament", "shootout",
					String.valueOf(getService().getShootoutRound()), null, "start", null, "count");
			break;
		default:
			break;
		}

		// Gift icons are shown unless the user is logged in without the Snid flag.
		UserProfile userProfile = Device.getInstance().getGameSession().getLobby();
		if (!userProfile.isLoggedIn() || userProfile.hasSnidFlag()) {
			for (int i = 0; i < seatCount; ++i) {
				ZPlayer p = getTableInfo().getPlayerAt(i);
				if (p != null) {
					showGiftIcon(p);
				}
			}
		}

		GameRefreshRunnable runnable = new GameRefreshRunnable(this);
		Handler handler = UiHandler.getInstance();
		handler.postDelayed(runnable, 1000L);
		registerHandlerCallback(handler, runnable);
	}

	/**
	 * FTUE active and optimization variant 6.
	 */
	private boolean shouldShowFtue() {
		final boolean ftueMode = Settings.getInstance(this.getApplicationContext()).isFtueExperienceActive()
				&& ExperimentManager.getInstance().getFtueOptimization() == 6;
		return ftueMode;
	}

	/**
	 * Covers the table with a clickable frame, shows the local cards face down, shows four labels
	 * one second apart and fades the frame after 6 seconds. The FTUE flag is then turned off, so
	 * it runs once.
	 */
	final void showFtueTutorial() {
		if (shouldShowFtue()) {

			FrameLayout f = new FrameLayout(this.getApplicationContext());
			clearableContainer = f;
			f.setClickable(true);
			f.setOnClickListener(new ClearViewsClickListener(this));

			if (popupContainer != null) {
				popupContainer.addView(f, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
						FrameLayout.LayoutParams.FILL_PARENT, Gravity.CENTER));
			}

			if (myPlayerView != null) {
				CardView[] cards = myPlayerView.getMyCards();
				if (cards != null) {
					for (CardView c : cards) {
						if (c != null) {
							c.setVisibility(View.VISIBLE);
							c.setBackCard();
						}
					}
				}
			}

			FtueTutorialTextView t1 = new FtueTutorialTextView(this.getApplicationContext(), FtueTutorialTextView.ViewLocationOption.TOP,
					FtueTutorialTextView.ViewLocationOption.LEFT, FtueTutorialTextView.ViewLocationOption.RIGHT);
			FtueTutorialTextView t2 = new FtueTutorialTextView(this.getApplicationContext(), FtueTutorialTextView.ViewLocationOption.TOP,
					FtueTutorialTextView.ViewLocationOption.RIGHT, FtueTutorialTextView.ViewLocationOption.LEFT);
			FtueTutorialTextView t3 = new FtueTutorialTextView(this.getApplicationContext(), FtueTutorialTextView.ViewLocationOption.LEFT,
					FtueTutorialTextView.ViewLocationOption.CENTER, FtueTutorialTextView.ViewLocationOption.BOTTOM);
			FtueTutorialTextView t4 = new FtueTutorialTextView(this.getApplicationContext(), FtueTutorialTextView.ViewLocationOption.TOP,
					FtueTutorialTextView.ViewLocationOption.LEFT, FtueTutorialTextView.ViewLocationOption.RIGHT);

			View t1v = findViewById(R.id.PlayerView_PlayerNameLabel);
			View t2v = findViewById(R.id.PlayerView_CardWinner2Image);
			View t3v = findViewById(R.id.PlayerView_PlayerMoneyLabel);
			View t4v = findViewById(R.id.LivePokerGame_BetActionButton);


			t1.show(getString(R.string.FtueFlow_Tutorial_You),f, t1v,0,20);
			t2.show(getString(R.string.FtueFlow_Tutorial_YourCards),f, t2v,15,5);
			t3.show(getString(R.string.FtueFlow_Tutorial_YourChips),f, t3v,0,0);
			t4.show(getString(R.string.FtueFlow_Tutorial_YourActions),f, t4v,0,0);

			int animTime = 1000;
			t1.showAfter(0*animTime);
			t2.showAfter(1*animTime);
			t3.showAfter(2*animTime);
			t4.showAfter(3*animTime);

			UiHandler.getInstance().postDelayed(new FadeOutRunnable(this,f), 6 * animTime);

			Settings.getInstance(this.getApplicationContext()).setFtueExperienceActive(false);
			Settings.getInstance(this.getApplicationContext()).save();
		}
	}

	/**
	 * Runs the arrow prompt, then updates the meter; checkHsmIntroShown runs only when the meter
	 * popup did not show, because || stops at the first true.
	 */
	final void onHandReady() {
		maybeShowHsmPrompt();

		if (updateHsmState() || !checkHsmIntroShown()) {
		}
	}

	/**
	 * For the local player the service player is reset and the hand state, meter, raise selector
	 * and tip are cleared. For others, the meter count drops if they were still playing and their
	 * seat image hides. A leaving local player outside tournaments and shootouts, with
	 * bustOutShown false, requests bust-out data; otherwise sit buttons refresh.
	 */
	@Override
	public void onPlayerLeft(ZPlayer player) {

		if (player != null) {
			boolean currentPlayer = false;
			// Compared by identity with the service's player object.
			if(getService().getPlayer() == player){
				getService().resetPlayer();
				currentPlayer = true;
			}
			appendChatMessage(getResources().getString(R.string.Chat_SatOut, player.getDisplayName()), ChatMessageView.ChatMessageType.DEALER_MESSAGE);
			
			//Update the hand strength meter since this player is out.
			if(!currentPlayer && isPlayerPlaying(player)){
				hsmLevel --;
				updateHandStrengthMeter();
			}
			
			// A null status also refreshes the seat's picture.
			setPlayerStatus(player, null);

			updateCardsVisibility();

			if (currentPlayer) {
				if (getService().getGameType() == GameType.CHALLENGE) {
					//Stop any existing Hand Strength Meter Trial
					disableHsmTrial();
				}
				hideHoleCards();
				hsmView.hide();
				AppLog.logDebug("LivePokerGameActivity", "In notifyPlayerSatOut, isPlayingThisHand is set to false.");
				isPlayingThisHand = false;

				resetRaiseState();

				setTipVisible(false);

				refreshActionButtons();
				
				if (fromSlots && !SlotsGameActivity.activityVisible) {
					LivePokerGameContext.getInstance().setActivityListener(null);
					finish();
					return;
				}
				
				if (infoPopup != null) {
					infoPopup.disableButtons();
				} 
			} else {
				// Just hide the other image if the player isn't current.
				seatImages[getSeatIndex(player)].setVisibility(View.INVISIBLE);
			}

			// The seat's view is made visible again after the player leaves.
			int seat = getSeatIndex(player);
			if (seat == 0) {
				myPlayerView.setPlayerVisibility(View.VISIBLE);
			} else {
				playerViews.get(seat).setPlayerVisibility(View.VISIBLE);
			}

			if (player.getSocialId().equals(getTableLabel()) && getService().getGameType() != GameType.TOURNAMENT && getService().getGameType() != GameType.SHOOTOUT && !this.bustOutShown) {
				JSONObject postData = new JSONObject();
				try {
					postData.put("minBuyIn", getTableInfo().getMinBuyIn());
				} catch (JSONException e) {
					AppLog.logError("LivePokerGameActivity", "Exception caught in adding argument minBuyIn to FeatureRequest GetBustOutModalData.php", e);
				}
				new FeatureRequestSender("GetBustOutModalData.php", postData).sendWithListener(new BustOutModalListener(this));
			} else {
				updateSeatTapViews();
			}

		}
	}

	/**
	 * Logs only when the local player was in the hand (still playing or folded) and the hand timer
	 * runs. The family is WON only if the local status is WON. The timer is cancelled afterwards,
	 * so each hand counts once.
	 */
	private void trackHandPlayed() {
		if((this.chatEnabled || this.isPlayingThisHand)
				&& ZTrackUtil.isRunning(ZTrackUtil.ZTrackTimeKey.HAND_TIME)) {
			final GameType gameType = getService().getGameType();
			final String gameTag;
			if(gameType == GameType.TOURNAMENT){
				gameTag = "tournament";
			}else if(gameType == GameType.CHALLENGE) {
				gameTag = "table";
			}else{
				gameTag = null;
			}
			ZTracker.getInstance().trackEvent("hands_played_and", "1", gameTag,
					"hands_played", null, null, null, null, "count");
			final ZPlayer localPlayer = getPlayer();

			final TableInfo tableInfo = getService().getRoom();

			if(tableInfo != null) {

				final ZTrackEnums.Phylum phylum;
				if (IabHelper.getTrackingPhylum() != null) {
					phylum = IabHelper.getTrackingPhylum();
				} else {
					phylum = ZTrackEnums.Phylum.fromGameType(gameType);
				}

				final ZTrackEnums.Family family = localPlayer.getStatus() == ZPlayer.Status.WON ? ZTrackEnums.Family.WON : ZTrackEnums.Family.LOST;

				final ZTrackEnums.ZClass zClass = ZTrackEnums.ZClass.ofCustom(ZTrackUtil.describeTable(
						tableSpeed, ZTable.NumberOfPlayers.fromPlayerCount(tableInfo.getMaxPlayers())));

				final long count = ZTrackUtil.stopSeconds(ZTrackUtil.ZTrackTimeKey.HAND_TIME);

				new CounterEventBuilder(ZTrackEnums.Counter.PLAYER, ZTrackEnums.Kingdom.HANDS, phylum, count)
						.withZClass(zClass)
						.withFamily(family)
						.withGenus(ZTrackEnums.Genus.ofCustom(Long.toString(tableInfo.getStake()))).send();

			}
			ZTrackUtil.cancel(ZTrackUtil.ZTrackTimeKey.HAND_TIME);
		}
	}

	/**
	 * Treated as the end of a hand: logs it, clears the board, raise selector, pot, bet views and
	 * tooltip, sets every seated player to OTHER, and resets each player's accumulated bet value
	 * so the next hand's net winnings start at 0.
	 */
	@Override
	public void onLobbyEntered() {
		trackHandPlayed();
		for (CardView v : communityCardViews) {
			v.setImageBitmap(null);
		}

		resetRaiseState();

		potView.setAmount(0);
		potView.setVisibility(View.INVISIBLE);

		for (int i = 0; i < 9; i++) {
			ZPlayer player = getTableInfo().getPlayerAt(i);
			if (player != null) {
				setPlayerStatus(player, ZPlayer.Status.OTHER);
			}
		}

		for (PlayerPotView v : betLocs) {
			v.setVisibility(View.INVISIBLE);
		}

		toolTipView.setVisibility(View.INVISIBLE);

		activityClosing = false;
		
		if (isPlayingThisHand) {
			hsmView.resetProgress();
		}
		
		// Ensure action buttons are reset
		allInButton.hideCheckBox();
		foldButton.hideCheckBox();
		checkButton.hideCheckBox();
		checkOrFoldButton.hideCheckBox();
		
		// Get rid of the resting period 
		for (PlayerView playerView : playerViews) {
			if (playerView != null && playerView.getPlayer() != null) {
				playerView.getPlayer().resetAccumulatedTime();
			}
		}
	}

	/**
	 * Stores the new big blind as the raise step, updates the room blinds, and shows the
	 * blind-increase popup unless loading is shown or an elimination popup is up.
	 */
	@Override
	public void onPotUpdated(long smallBlind, long bigBlind) {

		blindLevelSeconds = bigBlind;

		getTableInfo().setBigBlind(bigBlind);
		getTableInfo().setSmallBlind(smallBlind);
		if(loadingView == null && (gamePopup == null || gamePopup.getType() != GamePopupView.GamePopupType.ELIMINATION_TOURNY)) {
			showGamePopup(GamePopupView.GamePopupType.BLIND_INCREASE_TOURNY, smallBlind, bigBlind);
		}
	}

	private void startHandTimer() {
		ZTrackUtil.start(ZTrackUtil.ZTrackTimeKey.HAND_TIME);
	}

	/**
	 * Init variables when a new game begins.
	 */
	@Override
	public void onTurnChanged(int activeSeat) {
		// Clears the board, hole cards, seat images, call state and hand lists, marks every seated
		// player JOINED and counts them for the meter, starts a background refresh, and moves the
		// dealer token.
		handStarted = true;
		startHandTimer();
		
		// New game starting. Clean up cards.
		for (CardView v : communityCardViews) {
			v.setImageBitmap(null);
		}

		if(getPlayer() != null) {
			hideHoleCards();
		}

		potView.setVisibility(View.VISIBLE);

		callAmount = 0;
		lastBetAmount = 0;
		blindPostedByMe = false;
		gameStarted = false;
		for (int i = 0; i < seatImages.length; i++) {
			seatImages[i].setVisibility(View.INVISIBLE);
		}
		
		if (actionLog != null) {
			actionLog.clear();
		}
		if (winners != null) {
			winners.clear();
		}

		// A hand counts as played by the local player whenever the service has a local player.
		isPlayingThisHand = (getService().getPlayer() != null);
		chatEnabled = false;

		AppLog.logDebug("LivePokerGameActivity", "In notifyHandStarted, isPlayingThisHand is set to " + isPlayingThisHand);

		if((getService().getGameType() == GameType.CHALLENGE) && (gamePopup != null)) {
			if(gamePopup.getType() != null && ! gamePopup.getType().equals(GamePopupView.GamePopupType.LEAVE_TABLE)){
				gamePopup.close();
			}
		}

		// Tournament and shootout hands set isSitOutPending, which hides sit buttons and keeps
		// profile buttons enabled.
		if ((getService().getGameType() == GameType.TOURNAMENT || getService().getGameType() == GameType.SHOOTOUT) && !isSitOutPending) {
			isSitOutPending = true;
		}

		activePlayerCount = 0;
		for(int i = 0; i < playerViews.size(); i++){
			playerViews.get(i).hideWinFrame();
			ZPlayer player = getTableInfo().getPlayerAt(playerViews.get(i).getSeat());
			if(player != null){
				setPlayerStatus(player, ZPlayer.Status.JOINED);
				activePlayerCount ++;
			}
		}

		hsmLevel = activePlayerCount;

		AppLog.logVerbose("LivePokerGameActivity", "Starting dealing thread");

		// start thread for sending out cards
		BackgroundExecutor.execute(new RefreshRunnable(this));

		// The token is taken off the frame it was last placed in before it moves.
		if(playerCardFrames[buyInSeat] != null){
			playerCardFrames[buyInSeat].removeView(dealerImage);
		}
		// The parameter shadows the field. The dealer's server seat minus the local offset,
		// wrapped like getSeatIndex, gives its screen index. Example: 9 views, local seat 6,
		// dealer seat 1: 1-6+9 = 4.
		int dealerSeat = activeSeat - communityCardCount;
		if(dealerSeat < 0) {
			dealerSeat += playerViews.size();
		} else if(dealerSeat > playerViews.size()) {
			dealerSeat -= playerViews.size();
		}

		if(playerCardFrames[dealerSeat] != null){
			AppLog.logVerbose("LivePokerGameActivity",
					"Moving dealer token from: " + buyInSeat + " to " + dealerSeat + " " + playerCardFrames[dealerSeat] + " " + dealerImage);
			playerCardFrames[dealerSeat].addView(dealerImage);
			AppLog.logVerbose("LivePokerGameActivity",
					"Moved dealer token from: " + buyInSeat + " to " + dealerSeat + " " + playerCardFrames[dealerSeat] + " " + dealerImage);
			buyInSeat = dealerSeat;
		}
		fastTable = false;

		if(!isPlayingThisHand){
			hsmView.hide();
		}
	}

	/**
	 * Handles a posted blind. A local post equal to the big blind sets blindPostedByMe and zeroes
	 * callAmount; otherwise the largest post becomes callAmount, so posts of 25 then 50 leave 50.
	 * While blindPostedByMe is set, posts add to the poster's accumulated bet value, except the
	 * first, which only clears isChatEnabled.
	 */
	@Override
	public void onPlayerChipsChanged(ZPlayer player, long newChips) {
		AppLog.logDebug("LivePokerGameActivity", "In notifyBlindPosted, amount=" + newChips + ", callAmount=" + callAmount);
		
		if (player == null) {
			return;
		}
		
		if (getTableInfo() != null) {
			if (newChips == getTableInfo().getBigBlind() && player == getPlayer()) {
				blindPostedByMe = true;
				callAmount = 0;
			}
		}

		if (newChips > callAmount && !blindPostedByMe) {
			callAmount = newChips;
		}

		if(blindPostedByMe) {
			if (!isChatEnabled) {
				player.addAccumulatedTime(newChips);
			} else {
				isChatEnabled = false;
			}
		}

		refreshActionButtons();
		
		appendChatMessage(getResources().getString(R.string.Chat_PostedBlind, player.getDisplayName(), PokerUtil.abbreviateNumber(newChips)), ChatMessageView.ChatMessageType.DEALER_MESSAGE);
		setPlayerStatus(player, ZPlayer.Status.BLIND, newChips);
	}

	/**
	 * Handles a fold: it logs the Folded line and sets FOLDED. For the local player it ends
	 * participation, counts toward the lucky bonus and animates the last bet to the pot. For
	 * others it lowers the meter's player count.
	 */
	@Override
	public void onPlayerChecked(ZPlayer player) {
		if (player == null) {
			return;
		}
		
		if (player == getService().getPlayer()) {
			AppLog.logDebug("LivePokerGameActivity", "In notifyPlayerFolded, isPlayingThisHand is set to false.");
			isPlayingThisHand = false;
			chatEnabled = true;
			// The banner needs the slots toggle and at least 100 counted folds.
			if (ExperimentManager.getInstance().isSlotsToggleOn() && luckyBonusCounter >= 100) {
				ZTracker.getInstance().trackEvent("dialog", "1", "lobbycard", "lucky_bonus_free",
						null, null, "view", null, "count");
				showLuckyBonusBanner();
			}
			luckyBonusCounter++;
			if (fromSlots) {
				// A table opened from slots closes once more than one fold has been counted here
				// and slots is not visible.
				if (reconnectAttempts > 1 && !SlotsGameActivity.activityVisible) {
					finish();
					return;
				} else {
					reconnectAttempts++;
				}
			}	
			animateChipsToPot(player, lastBetAmount);
		} else {
			hsmLevel --;
			updateHandStrengthMeter();
		}
		appendChatMessage(getResources().getString(R.string.Chat_Folded, player.getDisplayName()), ChatMessageView.ChatMessageType.DEALER_MESSAGE);	
		resetRaiseState();
		
		setPlayerStatus(player, ZPlayer.Status.FOLDED);
	}

	private boolean isCurrentActor(ZPlayer player) {
		return player != null && player == getService().getPlayer();
	}

	/**
	 * Ignores -1 values. Handles a tip: with any seated players the chips (the first argument) fly
	 * from that seat to the dealer. A tip by someone other than the local player stamps
	 * lastSeatChangeMillis.
	 */
	@Override
	public void onSeatChanged(int noofPlayers, int seatNumber) {
		AppLog.logDebug("TAG", " amount: " + noofPlayers + " seat number: " + seatNumber);
		if (noofPlayers == -1 || seatNumber == -1) {
			return;
		}

		ZPlayer player = Device.getInstance().getPokerService().getRoom().getPlayerAt(seatNumber);
		

		boolean change = isLocalPlayer(player, seatNumber);
		if (!change) {
			lastSeatChangeMillis = new Date().getTime();
		}

		if (hasSeatedPlayers()) {
			animateTipChips(noofPlayers, player);
		}
	}

	@Override
	public void onHandEnded() {
		showBuyChipsDialog();
	}

	/**
	 * Animates the tip, shows the tipper's name in the dealer bubble and plays the bonus sound.
	 */
	void animateTipChips(int amount, ZPlayer player) {
		animateChipsToDealer(player, amount);
		onResumeHook();
		String displayName = player.getDisplayName();
		dealerChatBubble.showTip(displayName);

		SoundManager.playOnce(getApplication(), R.raw.daily_bonus);
	}

	/**
	 * Local means the player's social id equals the table label; a null player or a negative seat
	 * is never local.
	 */
	private boolean isLocalPlayer(ZPlayer player, int seatIndex) {
		if (player == null || seatIndex < 0) {
			return false;
		} else {
			String tempPlayerId = getTableLabel();
			return tempPlayerId != null && tempPlayerId.equals(player.getSocialId());
		}
	}

	/**
	 * A local call zeroes callAmount, so the buttons stop offering a call, and adds the amount to
	 * the local accumulated bet value.
	 */
	@Override
	public void onPlayerCalled(ZPlayer tempPlayer, long betAmount) {
		if (tempPlayer != null) {
            if (tempPlayer == getPlayer()) {
            	callAmount = 0;
            	refreshActionButtons();
            	tempPlayer.addAccumulatedTime(betAmount);
			}
            
        	String tempMessage = getResources().getString(R.string.Chat_Called, tempPlayer.getDisplayName(), PokerUtil.formatWholeNumberUs(betAmount));
			appendChatMessage(tempMessage, ChatMessageType.DEALER_MESSAGE);
			
			setPlayerStatus(tempPlayer,Status.CALLED,betAmount);	
		}
	}

	/**
	 * Another player's all-in above the current call raises callAmount; a local all-in zeroes it.
	 * blindPostedByMe is cleared so the call label can update again.
	 */
	@Override
	public void onPlayerAllIn(ZPlayer tempPlayer, long allInAmount) {
		if (tempPlayer != null) {
			if (tempPlayer == getPlayer()) {
				this.callAmount = 0;
			} else if (allInAmount > this.callAmount) {
				this.callAmount = allInAmount;
				callAmountRaised = true;
			}

			this.blindPostedByMe = false;
			
			refreshActionButtons();

			String tempMessage = getResources().getString(R.string.Chat_AllIn, tempPlayer.getDisplayName(),PokerUtil.formatWholeNumberUs(allInAmount));
			appendChatMessage(tempMessage, ChatMessageType.DEALER_MESSAGE);
			
			tempPlayer.addAccumulatedTime(allInAmount);
			setPlayerStatus(tempPlayer, Status.ALL_IN, allInAmount);
			updatePlayerActionLabels(tempPlayer);
		}
	}

	/**
	 * Same call-amount rules as onPlayerAllIn, for raises.
	 */
	@Override
	public void onPlayerRaised(ZPlayer tempPlayer, long raiseAmount) {
		if (tempPlayer!=null) {
            if (tempPlayer == getPlayer()) {
            	callAmount = 0;
			}
			else if (raiseAmount > this.callAmount) {
				this.callAmount = raiseAmount;
				callAmountRaised = true;
			}
			
			this.blindPostedByMe = false;
			
			refreshActionButtons();
			
			String tempMessage = getResources().getString(R.string.Chat_Raised, tempPlayer.getDisplayName(), PokerUtil.formatWholeNumberUs(raiseAmount));
			appendChatMessage(tempMessage, ChatMessageType.DEALER_MESSAGE);

			setPlayerStatus(tempPlayer, Status.RAISED, raiseAmount);
			tempPlayer.addAccumulatedTime(raiseAmount);
			updatePlayerActionLabels(tempPlayer);
		}		
	}

	/**
	 * Shows the cards, reveals them on the local view and updates the meter.
	 */
	@Override
	public void onHoleCardsUpdated(Collection<Card> cards) {
		showHoleCards(cards);
		if (getPlayer() != null) myPlayerView.showCards();
		updateHandStrengthMeter();
	}

	/**
	 * Passes the cards to showHoleCards, which also empties hsmCards first.
	 */
	@Override
	public void onBoardUpdated(Collection<Card> cards) {
		showHoleCards(cards);
	}

	/**
	 * Handles the flop: each card goes to the next community slot with delays of 0, 500 and 1000
	 * ms and is added to the meter's cards. A new street resets callAmount, the blind flag, action
	 * labels and live statuses.
	 */
	@Override
	public void onCommunityCardsUpdated(Collection<Card> cards) {		
		this.callAmount = 0;
		this.blindPostedByMe = false;
		
		int count = 0;
		long delay = 0;		
		for(Card card : cards ) {			
			setCard(card, this.communityCardViews[count], delay);
			hsmCards.add(new HsmCard(HsmCard.Suit.fromValue(((BaseCard)card).getSuitValue()), HsmCard.Rank.fromValue(card.getRank())));
			delay += 500;
			count++;
		}
		
		toolTipView.setTipText(getResources().getString(R.string.GamePlay_Flop), 5*1000);		
		updateHandStrengthMeter();
		updatePlayerActionLabels(null);
		resetPlayerStatuses();
	}

	/**
	 * Sets NONE on every seated player who has not folded or gone all in, clearing last-street
	 * labels.
	 */
	private void resetPlayerStatuses() {
		if (playerViews != null) {
			for (int i = 0; i < playerViews.size(); i++) {
				PlayerView state = playerViews.get(i);
				if (state != null) {
				    TableInfo table = getTableInfo();
				    if (table != null) {
				        ZPlayer player = table.getPlayerAt(state.getSeat());
				        if (player != null && player.getStatus() != Status.FOLDED && player.getStatus()!= Status.ALL_IN) {
				    		setPlayerStatus(getTableInfo().getPlayerAt(state.getSeat()),Status.NONE);
 				        }
				    }
				}
			}
		}
	}

	/**
	 * Handles the turn card: community slot 3 (street), then tooltip, meter and statuses as for
	 * the flop.
	 */
	@Override
	public void onCardDealt(Card card) {
		this.callAmount = 0;
		dealCardToView(card, this.communityCardViews[3]);
		
		toolTipView.setTipText(getResources().getString(R.string.GamePlay_Street), 5*1000);		
		updatePlayerActionLabels(null);
		hsmCards.add(new HsmCard(HsmCard.Suit.fromValue(((BaseCard)card).getSuitValue()), HsmCard.Rank.fromValue(card.getRank())));
		updateHandStrengthMeter();
		resetPlayerStatuses();
	}

	/**
	 * Handles the river card in community slot 4, the same way as the turn.
	 */
	@Override
	public void onCardRemoved(Card card) {
		this.callAmount = 0;
		dealCardToView(card, this.communityCardViews[4]);
		toolTipView.setTipText(getResources().getString(R.string.GamePlay_River), 5*1000);		
		updatePlayerActionLabels(null);
		hsmCards.add(new HsmCard(HsmCard.Suit.fromValue(((BaseCard)card).getSuitValue()), HsmCard.Rank.fromValue(card.getRank())));
		updateHandStrengthMeter();
		resetPlayerStatuses();
	}

	@Override
	public void onTimerTick(long amount) {
		// Once set, onPlayerSatOut uses this amount as given and no longer subtracts posted
		// bets.
		callAmountFromServer = true;
		
		// The server's amount replaces the local call amount, and both raise bounds reset to 0
		// until onAnteUpdated sets them again.
		this.callAmount = amount;
		
		lastPotUpdate = 0;
		lastChipUpdate = 0;
	}

	/**
	 * Sets the lower and upper bounds that buildRaiseValues uses for the raise selector.
	 */
	@Override
	public void onAnteUpdated(long antes, long chips) {
		lastPotUpdate = antes;
		lastChipUpdate = chips;
	}

	/**
	 * Handles a turn change to the given player. Everyone except the local player on their first
	 * turn gets PLAYING status. On the local turn, the call is reduced by the posted bet unless
	 * the server gave it, a zero-balance player calls at once, and any pre-selected action fires.
	 * If none did, the turn is signalled by vibration and sound.
	 */
	@Override
	public void onPlayerSatOut(ZPlayer player) {
		AppLog.logVerbose("LivePokerGameActivity", "Raise text: " + betButton.getButtonText());
		AppLog.logVerbose("LivePokerGameActivity", "Turn changed to: " + player);
		
		resetRaiseState();		
		
		if (player != null) {			
			isMyTurn = (player == getPlayer());
			if (!isMyTurn || !handStarted) {
				setPlayerStatus(player, Status.PLAYING);
			}

			this.handStarted = false;

			if (player == getService().getPlayer()) {
				// Example: a call of 100 with 50 already posted at this seat leaves 50 to call.
				if (!callAmountFromServer) { // Subtract this player's posted bet from the call amount
					int seatId = getSeatIndex(player);
					
					PlayerPotView bet = this.betLocs[seatId];
					if (bet != null && bet.getAmount() > 0 && this.callAmount > 0) {
						this.callAmount -= bet.getAmount();
					}
				}				
				toolTipView.setTipText(myPlayerView.decorateNameWithBet("", (this.callAmount)), 0);				

				// With zero balance a call is sent and the method returns before the buttons
				// refresh.
				if (getPlayer().getBalance() == 0) {
				    getService().call();
					autoActionTaken = false;
					toolTipView.setVisibility(View.INVISIBLE);
					return;
				}

                if (checkButton.isChecked()) {
					checkButton.setUncheckedImage();
					onCheckCallPressed();
				}
				else if (foldButton.isChecked()) {
					foldButton.setUncheckedImage();
					onFoldPressed();
				}
				else if (checkOrFoldButton.isChecked()) {
				    // Check-or-fold checks when nothing is owed and folds otherwise.
				    if (this.callAmount == 0) {
				        getService().check();
						autoActionTaken = true;
				    }
				    else {
				    	getService().fold();
						autoActionTaken = true;
				    }
					toolTipView.setVisibility(View.INVISIBLE);
				}
				else if (allInButton.isChecked()) {
				    // Call-any checks when free, goes all in when the balance cannot exceed the
				    // call, and calls otherwise.
				    if(this.callAmount == 0) {
				        getService().check();
						autoActionTaken = true;
				    }
  				    else if (getPlayer().getBalance() <= this.callAmount ) {
  				    	getService().allIn();
						autoActionTaken = true;
  				    }
                    else { // chips > callAmount
                    	getService().call();
						autoActionTaken = true;
                    }
					toolTipView.setVisibility(View.INVISIBLE);
				}			
				// No signal while an RTL popup is up or after an auto action; vibration is also
				// skipped right after a resume.
				if(!autoActionTaken && rtlPopup == null) {
					if (Settings.getInstance(getApplication()).isVibrateEnabled()) {
						if (!isFirstLaunch) {
							Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
							vib.vibrate(500);
						}

					}
					SoundManager.playOnce(getApplication(), R.raw.player_bing);
				}

				TableInfo table = Device.getInstance().getPokerService().getRoom();

                if(table!=null && ZTrackUtil.isRunning(ZTrackUtil.ZTrackTimeKey.HAND_IN_PROGRESS)) {
                    new CounterEventBuilder(Counter.TABLE, Kingdom.WAIT, Phylum.fromGameType(table.getGameType()), table.getStake())
                            .withZClass(ZClass.ofCustom(ZTrackUtil.describeTable(tableSpeed, ZTable.NumberOfPlayers.fromPlayerCount(table.getMaxPlayers()))))
                            .withGenus(Genus.PLAY)
                            .withMilestone(Milestone.ofCustom(Long.toString(ZTrackUtil.stopSeconds(ZTrackUtil.ZTrackTimeKey.HAND_IN_PROGRESS))))
                            .send();
                }

                // Stopped even when the table was missing, so the next turn starts without a
                // running wait timer.
                ZTrackUtil.stop(ZTrackUtil.ZTrackTimeKey.HAND_IN_PROGRESS);
			}
		}

		this.autoActionTaken = false;
		
		refreshActionButtons();
	}

	@Override
	public void onPlayerBetChanged(ZPlayer player, long betAmount) {
		 animateChipsToPot(player, betAmount);
	}

	/**
	 * Receives the pot amounts. Each becomes an entry in pendingWinnings for getWinningsAmount,
	 * and their total shows as the pot, so pots of 300 and 120 show 420. Visible bet views slide
	 * to the pot over one second and are hidden.
	 */
	@Override
	public void onRoomChanged(PlayerIdList pots) {
		pendingWinnings = new long[pots.size()];

		// Move any bets to the pot
		int[] potLoc = new int[2];
		potView.getLocationOnScreen(potLoc);
		int index = 0;
		long total = 0;
		for (Long amount : pots) {
			pendingWinnings[index] = amount;
			total += amount;
			index++;
		}

		potView.setAmount(total);

		int[] betLoc = new int[2];
		if (betLocs != null) {
			for (PlayerPotView betView : betLocs) {
				if (betView.getVisibility() == View.VISIBLE) {
					betView.getLocationOnScreen(betLoc);
					Animation a = new TranslateAnimation(1.0f, (int) ((potLoc[0] - betLoc[0]) * 1.0f),
							1.0f, (int) (1.0f * (potLoc[1] - betLoc[1])));
					a.setDuration(1000);
					betView.startAnimation(a);
				}
				betView.setVisibility(View.INVISIBLE);
			}			
		}
	}

	/**
	 * Logged only for the local player, with the table description and the amount won.
	 */
	private void trackChipsWon(ZPlayer player, long winnings) {
        if (player != null && player.getSocialId().equals(getTableLabel())) {
            TableInfo table = Device.getInstance().getPokerService().getRoom();

            new CounterEventBuilder(Counter.PLAYER, Kingdom.CHIPS_CHANGE, Phylum.fromGameType(Device.getInstance().getPokerService().getGameType()))
            		.withZClass(ZClass.ofCustom(ZTrackUtil.describeTable(tableSpeed, ZTable.NumberOfPlayers.fromPlayerCount(table.getMaxPlayers()))))
                    .withFamily(Family.WON)
                    .withGenus(Genus.ofCustom(Long.toString(table.getStake())))
                    .withValue(winnings)
                    .withMilestone(Milestone.ofCustom(Long.toString(Device.getInstance().getLastDripTime())))
                    .send();
        }
	}

	private void trackChipsLost(ZPlayer player, long loss) {
        if (player != null && loss > 0L) {
            TableInfo table = Device.getInstance().getPokerService().getRoom();

            new CounterEventBuilder(Counter.PLAYER, Kingdom.CHIPS_CHANGE, Phylum.fromGameType(Device.getInstance().getPokerService().getGameType()))
            		.withZClass(ZClass.ofCustom(ZTrackUtil.describeTable(tableSpeed, ZTable.NumberOfPlayers.fromPlayerCount(table.getMaxPlayers()))))
                    .withFamily(Family.LOST)
                    .withGenus(Genus.ofCustom(Long.toString(table.getStake())))
                    .withValue(loss)
                    .withMilestone(Milestone.ofCustom(Long.toString(Device.getInstance().getLastDripTime())))
                    .send();
        }
	}

	/**
	 * Logs the local player's last bet as chips lost; a zero bet logs nothing.
	 */
	@Override
	public void onPlayerFolded(ZPlayer player) {
		if (player != null && player.getSocialId().equals(getTableLabel())) {
			trackChipsLost(player, lastBetAmount);
		}
	}

	/**
	 * For each winner it computes the amount and logs it. At a showdown it highlights cards,
	 * reveals opponents' hole cards and animates the pot to the winner. A winner without best
	 * cards means no showdown: bets are cleared, the whole pot goes to that winner, and the method
	 * returns at once. Remaining players without WON status get LOSE.
	 */
	@Override
	public void onWinnersUpdated(Collection<Winner> winners) {
		if (this.betLocs != null) {
			Device.getInstance().getPokerService().getRoom();
			pendingCallCount = 0;

			for (Winner winner : winners) {
				this.winners.add(winner);

				ZPlayer player = winner.getPlayer();

				long amount = getWinningsAmount(winner);

				appendChatMessage(getResources().getString(R.string.Chat_Winner, player.getDisplayName(),
						PokerUtil.formatWholeNumberUs(amount)), ChatMessageType.DEALER_MESSAGE);

				if(winner.getBestCards() != null) {									
					highlightWinningCards(winner);
					toolTipView.setTipText(PokerUtil.getHandRankName(winner.getHandName()), 8*1000);
					

					if (getTableLabel().equals(player.getSocialId())) {
                        if (!isPlayingThisHand && !handStarted) {
                            onPauseHook();
                        }
						
                        if (isFastTournament()) {
                            Taxonomy.recordSitAndGoGenus(getRoomValue(), buildTableKey(), FastTournamentGenus.HAND_WON, String.valueOf(amount));
                        }
						else if (getService().getGameType() == GameType.TOURNAMENT) {
                            ZTracker.getInstance().trackCount("tournament", "1", "sit_and_go", ZTracker.buyInKeyForAmount(tableId), "hand_won");
						}
                        else if (getService().getGameType() == GameType.CHALLENGE) {
                            ZTracker.getInstance().trackCount("table", "1", ZTracker.buyInKeyForAmount(tableId), "hand_won", null);

                            if(getService()!=null && getService().getRoom()!=null && tableSpeed!=null)
                            {
                            	ZTracker.getInstance().trackEvent("game_action", "1", "table", "holdem",  
                            			tableSpeed!=null ? tableSpeed.toString() : ZTable.TableSpeed.NORMAL.toString(), 
                            			NumberFormat.getNumberInstance().format(getService().getRoom().getStake()), 
                            			"play", "hand_won", "count");
                            }
                        }

                        // Applause plays once per activity.
                        if (!winnerApplausePlayed) {
                            SoundManager.playOnce(getApplication(), R.raw.winner_applause);
                            winnerApplausePlayed = true;
                        }
	                    trackChipsWon(player, amount);
					}
					else {
						int seatIndex = getSeatIndex(player);
						int i = 0;
						CardView[] cardViews = this.playerViews.get(seatIndex).getCardViews();
						for (Card card : winner.getCards()) {
							// Only card views not already shown are filled, so cards dealt during
							// an all-in showdown stay.
							if (cardViews[i].getVisibility() != View.VISIBLE) {
								setCard(card, cardViews[i], 0);
							}
							i++;
						}
					}

					animatePotToWinner(winner, amount);
				}
				else {// no showdown: clear all the bets to the pot and show the winner							
	                for( PlayerPotView betView : betLocs)
						betView.setVisibility(View.INVISIBLE);
	                
			         // The shown pot amount, when positive, replaces the computed amount.
			         animatePotToWinner(winner, (potView!=null && potView.getAmount()>0) ? potView.getAmount() : amount);
			         playerViews.get(getSeatIndex(player)).setWinByPlayersFolded();
			         return;

				}				
			}

			// Show other players 'lose'
			for (int i = 0; i < seatCount; i++) {

				ZPlayer p = getTableInfo().getPlayerAt(i);				
				if (p != null && p.getStatus() != Status.WON) {
					if ((p.getStatus() == Status.ALL_IN) &&					
							(getService().getPlayer() != null && p.getSocialId().equals(
									getService().getPlayer().getSocialId()))) {
						SoundManager.playOnce(getApplication(), R.raw.crowd_sympathetic);
					}
					setPlayerStatus(p, Status.LOSE);
				}
			}
		}
	}

	/**
	 * All-in showdown: sets ALL_IN_WAR, remembers each hand so onSeatsUpdated can deal it again,
	 * and deals opponents' cards face up.
	 */
	@Override
	public void onPlayersUpdated(Collection<PlayerHoleCards> cards) {
		// Show all in players here
		for (PlayerHoleCards cs : cards) {
			ZPlayer player = cs.getPlayer();
			if (player != null) {
				int seatIndex = getSeatIndex(player);
				setPlayerStatus(player, Status.ALL_IN_WAR);

				allInWarHands.add(cs);

				// exclude local player from showdown cards
				if (!getTableLabel().equals(player.getSocialId())) {
	  				PlayerView state = this.playerViews.get(seatIndex);
					CardView[] cardViews = state.getCardViews();
					int i = 0;
					for (Card card : cs.getCards()) {
						dealCardToView(card, cardViews[i++]);
					}
				}
			}
		}
	}

	/**
	 * Refreshes seat images for a new hand: all images go transparent, seated opponents' images
	 * become visible, every listed player becomes JOINED, and a rejoining local player gets cards
	 * back and play resumes. All-in and winner hands are then dealt again so their cards stay
	 * visible.
	 */
	@Override
	public void onSeatsUpdated(int[] seats) {
		for (int i = 0; i < seatImages.length; i++) 	  		 
			seatImages[i].getDrawable().mutate().setAlpha(0);

		for (int i = 0; i < seats.length; i++) {
			ZPlayer player = getTableInfo().getPlayerAt(seats[i]);
			if (player != null) {
				int seatIndex = getSeatIndex(player);
				if (player.getSocialId().equals(getTableLabel())) {
					if (!getCurrentTable().isLoggedIn()) {
						betLocs[seatIndex].setVisibility(View.INVISIBLE);
					}
				}
				else {
					seatImages[seatIndex].setVisibility(View.VISIBLE);
					seatImages[seatIndex].getDrawable().setAlpha(255);
				}
				setPlayerStatus(player, Status.JOINED);
				
				if (AppLog.DEBUG_BUILD) AppLog.logDebug("LivePokerGameActivity", "In notifyPlayersInHand, isRejoin =" + isRejoin);
				if (AppLog.DEBUG_BUILD) AppLog.logDebug("LivePokerGameActivity", "In notifyPlayersInHand, tempPlayerId:" + player.getSocialId() +
                     " UserId: "+ getTableLabel());
				
				if (isRejoin && player.getSocialId().equals(getTableLabel())) {
					for (CardView cv : myPlayerView.getMyCards()) {
						if (cv != null) {
							cv.setVisibility(View.VISIBLE);		
						}
					}
					
					myPlayerView.setCardsVisibility(255);
					isRejoin = false;
					AppLog.logDebug("LivePokerGameActivity", "In notifyPlayersInHand, isPlayingThisHand is set to true.");
					isPlayingThisHand = true;
					refreshActionButtons();
				}
			}
		}

		for (PlayerHoleCards cs : allInWarHands) {
			ZPlayer player = cs.getPlayer();
			if (player != null) {
				int seatIndex = getSeatIndex(player);
				seatImages[seatIndex].getDrawable().setAlpha(0);
				 
				PlayerView state = this.playerViews.get(seatIndex);
				CardView[] cardViews = state.getCardViews();
				int i = 0;
				for (Card card : cs.getCards()) {
					dealCardToView(card, cardViews[i++]);
				}
			}
		}

		for (Winner winner : winners) {
			ZPlayer player = winner.getPlayer();
			if (player != null) {
				int seatIndex = getSeatIndex(winner.getPlayer());
				seatImages[seatIndex].getDrawable().setAlpha(0);
				 
				PlayerView state = this.playerViews.get(seatIndex);
				CardView[] cardViews = state.getCardViews();
				Collection<Card> cards = winner.getCards();
				if (cards != null) {
					int i = 0;
					for (Card card : cards) {
						dealCardToView(card, cardViews[i++]);
					}
				}
				else {
					AppLog.logWarning("LivePokerGameActivity", "Got null hole cards for winner, " + player);
				}
			}
		}
	}

	/**
	 * Handles a final placing, and first clears the stored tournament and shootout state. In a
	 * tournament, a guest whose balance plus prize reaches the threshold sees the convert popup,
	 * and the placing runnable waits in pendingUiAction; otherwise it runs now. Other game types
	 * show the shootout popup and log a win for place 1, a loss otherwise.
	 */
	@Override
	public void onChatMessage(int seat, String message) {
		
		// clear the stored tournament and shootout state
		Device.getInstance().setLastTourneyServer(-1);
		Device.getInstance().setLastShootoutRound(-1);
		Device.getInstance().setLastShootoutRoomId(-1);
		Device.getInstance().setLastShootoutTime(-1L);
		
    	if(getService().getGameType() == GameType.TOURNAMENT) {
    		
    		SeatRunnable runnable = new SeatRunnable(this, seat);
			
    		boolean showHitLimit = false;
    		
    		UserProfile user = getCurrentTable();
    		if (user != null && user.isLoggedIn() && !user.hasSnidFlag())
    		{
    			ZPlayer myPlayer = getPlayer();
    			if (myPlayer != null)
    			{
    				long prize = getPrizeForPlace(seat);
    				long playerTotalPoints = myPlayer.getBalance() + prize;
    				
    				// The prize for this place is added before comparing, so the check sees the
    				// balance the player will hold after payout. getCreatedTime() is the threshold
    				// here, as in onPlayerWon.
    				if (user.getCreatedTime() <= playerTotalPoints)
    				{
    					showHitLimit = true;
    				}
    			}//if
    		}//if
    		
    		if (showHitLimit)
    		{
        		showSecuredGuestCreatePopup("hit_limit");
    			
    	        ZTracker.getInstance().trackEvent("dialog", null, "pop_up", "guest_convert", "hit_limit", null, "view", null, null);
    	        pendingUiAction = runnable;
    		}
    		else
    		{
    			runOnUiThread(runnable);	
    		}//else
    	}//if
    	else {
			showGamePopup(GamePopupView.GamePopupType.SHOOTOUT_TOURNY, Integer.valueOf(seat), message);
			
            if(seat == 1)
            {
            	ZTracker.getInstance().trackEvent("game_action", "1", "tournament", "shootout",
            			String.valueOf(getService().getShootoutRound()), null, "won", null, "count");
            }
            else
            {
            	ZTracker.getInstance().trackEvent("game_action", "1", "tournament", "shootout",
            			String.valueOf(getService().getShootoutRound()), null, "lost", null, "count");
            }// if/else
            
            UserProfile user = getCurrentTable();
    		if (user != null && user.isLoggedIn() && !user.hasSnidFlag())
    		{
    			ZPlayer myPlayer = getPlayer();
    			if (myPlayer != null)
    			{
    				if ((user.getCreatedTime() <= myPlayer.getBalance()))
    				{
    					showSecuredGuestCreatePopup("hit_limit");
    					
    			        ZTracker.getInstance().trackEvent("dialog", null, "pop_up", "guest_convert", "hit_limit", null, "view", null, null);
    				}
    			}//if
    		}//if
            
    	}
	}

	/**
	 * The prize pool is entry fee times max players, split 50/30/20 for places 1 to 3; any other
	 * place gets 0. Example: fee 1,000 with 9 players gives 4,500, 2,700 and 1,800.
	 */
	private long getPrizeForPlace(int seat) {
		TableInfo room = Device.getInstance().getPokerService().getRoom();

		long prizePool = room.getEntryFee() * room.getMaxPlayers();
		long prize = 0;
		switch(seat) {
	    	case 1: prize = (long)(prizePool * .5f); 
	    		break;
	    	case 2: prize = (long)(prizePool * .3f); 
	    		break;
	    	case 3: prize = (long)(prizePool * .2f); 
	    		break;
				
		}
		
		return prize;
	}

	/**
	 * Marks bustOutPending, logs places 1 to 3 against the tournament id, and shows the
	 * elimination popup with the place.
	 */
	void showEliminationPopup(int seat) {
		bustOutPending = true;
		
		if (this.getService() != null && this.getService().getTournamentInfo() != null)
		{
			if (seat == 1) {   			
	    		ZTracker.getInstance().trackEvent("game_action", NumberFormat.getNumberInstance().format((this.getService().getTournamentInfo().getId())), "tournament", "sit_and_go", 
	    				"place_first", null, "play", null, "count");
	 	    	 }// if
	    	 else if (seat == 2) {
	    		 ZTracker.getInstance().trackEvent("game_action", NumberFormat.getNumberInstance().format((this.getService().getTournamentInfo().getId())), "tournament", "sit_and_go", 
	    				"place_second", null, "play", null, "count");
	    	 }// else
	    	 else if(seat == 3){
	    		 ZTracker.getInstance().trackEvent("game_action", NumberFormat.getNumberInstance().format((this.getService().getTournamentInfo().getId())), "tournament", "sit_and_go", 
	    				"place_third", null, "play", null, "count");
	    	 }// else
		}
		showGamePopup(GamePopupView.GamePopupType.ELIMINATION_TOURNY, new Object[]{Integer.valueOf(seat)});
		
	}

	/**
	 * Refreshes name and chips. A broke opponent frees the seat for sit buttons. For a guest
	 * reaching the threshold for the first time, the seat and chips are saved, the player stands
	 * up and the convert popup shows; onCancelClicked and onCloseClicked sit back down with the
	 * saved values.
	 */
	@Override
	public void onPlayerWon(ZPlayer player) {
		int seatIndex = getSeatIndex(player);
		playerViews.get(seatIndex).setNameAndChips(player.getDisplayName(), player.getBalance());
		if (player.getBalance() == 0L && !player.getSocialId().equals(getTableLabel())) {
			updateSeatTapViews();
		} else if (player.getSocialId().equals(getTableLabel())) {
			SessionData session = Device.getInstance().getGameSession();
			if (session != null) {
				UserProfile user = session.getLobby();
				if (user != null && user.isLoggedIn() && !user.hasSnidFlag()) {
					AppLog.logDebug("LivePokerGameActivity",
							"user chip limit: " + user.getCreatedTime() + " user total points: " + player.getBalance());
					if (user.getCreatedTime() <= player.getBalance() && !guestLimitReached) {
						guestLimitReached = true;
						savedSeatId = player.getSeatIndex();
						savedChips = player.getBalance();
						resumeTable();
						showSecuredGuestCreatePopup("hit_limit");
						guestConvertShown = true;
						ZTracker.getInstance().trackEvent("dialog", null, "pop_up", "guest_convert", "hit_limit", null, "view", null, null);
					}
				}
			}
		}
	}

	/**
	 * Shown once, and never after the guest convert popup.
	 */
	public void showPlayWithFacebookPopup() {
		if (playWithFbPopup == null && !guestConvertShown) {
			playWithFbPopup = new PlayWithFBTablePopupView(getApplicationContext());
			playWithFbPopup.setListener(this);
			popupFrame.addView(playWithFbPopup);
			playWithFbPopup.bringToFront();
		}
	}

	/**
	 * The table exit is recorded before the base class starts the Facebook connect.
	 */
	@Override
	public void onFacebookConnectClicked() {
		recordTableExit();
		super.onFacebookConnectClicked();
	}

	@Override
	public void onCancelClicked() {
		super.onCancelClicked();
		getService().sendSit(savedSeatId, savedChips);
	}

	@Override
	public void onCloseClicked() {
		super.onCloseClicked();
		getService().sendSit(savedSeatId, savedChips);
	}

	@Override
	public void onRoundsUpdated(Collection<OfferGroup> arg0) { }

	/**
	 * For each offer, sets its image on every seat whose player's getFriendCount() equals the
	 * offer id. Offers matching no seat still have their image requested, with a null view.
	 */
	@Override
	public void onRoundUpdated (OfferGroup category, Collection<Offer> offers) {
		AppLog.logDebug("LivePokerGameActivity", "In notifyGiftShopCategoryItemsReceived");
		
        Set<String> checked = new HashSet<String>(60);

        // show each offer on the seat of every player whose friend count matches its id
        for (Offer off : offers ) {
            for ( int seatInd = 0; seatInd < this.activeSeat; seatInd++ ) {
                ZPlayer livePokerPlayer = getTableInfo().getPlayerAt(seatInd);
                if ( livePokerPlayer != null && livePokerPlayer.getFriendCount() == off.getOfferId() ) {
                    int playerViewSeatIndex = getSeatIndex(livePokerPlayer);
                    ImageView giftImageView = playerViews.get(playerViewSeatIndex).getGiftImage();
                    BitmapHelper.displayImage( giftImageView, off.getUrl() );
                    checked.add( String.valueOf(off.getUrl()) );
                }
            }
            if (!checked.contains( String.valueOf(off.getUrl()) )) {
            	BitmapHelper.displayImage( null, off.getUrl() );
            }
        }
    }

	/**
	 * Shows a gift move for guest or SNID profiles. The target's friend count is set to the offer
	 * id; a gift to oneself appears at once, otherwise a copy at alpha 77 of 255 flies from sender
	 * to target, and FadeAnimationListener handles its arrival.
	 */
	@Override
	public void onHandResult(Offer item, ZPlayer source, ZPlayer target) {
		
		UserProfile user = Device.getInstance().getGameSession().getLobby();
		
		// Guest users don't display gifts.
		if (!user.isLoggedIn() || user.hasSnidFlag())
		{  
	        int targetSeatIndex = getSeatIndex(target);
	        ImageView giftTargetImageView = playerViews.get(targetSeatIndex).getGiftImage();
	        int giftSeatIndex = getSeatIndex(target);
	        
	        target.setFriendCount( item.getOfferId() );
	        
	        if ( source.getSocialId().equals( target.getSocialId() ) ) {
	        	/* The special case of me sending a gift to myself. */
	        	BitmapHelper.displayImage(giftTargetImageView, item.getUrl() );
	        }
	        else {
		        /* Start by creating an image view (to hold the gift image) */
		        ImageView giftSourceImageView = new ImageView (this.getApplication() );
	        	BitmapHelper.displayImage( giftSourceImageView, item.getUrl() );
		        
		        /* Animate the image from the sender to the receiver */
		        Animation animation = createMailAnimation (source, target, 1000, giftSourceImageView );
		        animation.setAnimationListener(new FadeAnimationListener(LivePokerGameActivity.this, 
		        		giftSourceImageView, giftTargetImageView, item, giftSeatIndex));
		        giftSourceImageView.setAlpha(77);
		        giftSourceImageView.startAnimation(animation);
	        }
		}
	}

	/**
	 * Shows the image only while the seat's view still has a player.
	 */
	public void displayOfferImage(ImageView giftSourceImageView, Offer item, int sourceSeatIndex) {
        if ( playerViews.get(sourceSeatIndex).getPlayer() != null ) {
	    	BitmapHelper.displayImage( giftSourceImageView, item.getUrl() );
        }
	}

	/**
	 * Appends the unescaped chat line, shows a seat bubble when chat is enabled, and writes
	 * statusText: tablets append on a new line, phones replace it with the latest line.
	 */
	@Override
	public void onNotificationReceived(int seatId, String from, String message) {
		String chatMessage = getResources().getString(R.string.Chat_UserSaid, from, message);
		
		chatMessage = PokerUtil.unescapeHtml(chatMessage);
		appendChatMessage(chatMessage, ChatMessageType.PLAYER_MESSAGE);
		
		if(Settings.getInstance(getApplication()).isChatEnabled()) {
			showSeatChatBubble(seatId, message);
		}
		
        if(statusText != null) {
        	String log = "";
        	if(TabletHelper.isTabletDevice() && statusText.getText() != null) {
        		log = statusText.getText().toString();
        		if(!log.equals("")) {
            		log+="\n";
        		}
        	}
        	log += from + ": " + message;
            statusText.setText(log); 
        }
        
        if(chatScroll != null)
        	chatScroll.post(new ScrollDownRunnable(this));
	}

	/**
	 * Incoming buddy request: builds the accept/decline modal unless loading is shown, and adds it
	 * only when no RTL popup is up.
	 */
	@Override
	public void onPropertyUpdated(String userSocialId, String userName) {
		if (loadingView == null)
		{
			AddBudyPopupView modal = new AddBudyPopupView(getApplication());

			modal.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP|Gravity.CENTER_HORIZONTAL)); 
	        modal.setCancelListener(new AddBuddyDeclineListener(this, modal));
	        modal.setConfirmListener(new BuddyAcceptClickListener(this, userSocialId, modal, userName));
	        modal.setMessage( userName );
	        if (rtlPopup == null) {
	        	
	        	popupContainer.addView(modal);
				
	            if(getService() != null) 
	            {
	        		CounterEventBuilder builder = new CounterEventBuilder(ZTrackEnums.Counter.SOCIAL, ZTrackEnums.Kingdom.PROFILE, ZTrackEnums.Phylum.fromGameType(getService().getGameType()));
	        		builder.withZClass(ZTrackEnums.ZClass.ADD_BUDDY);
	        		builder.withFamily(ZTrackEnums.Family.RECEIVE);
	        		builder.withGenus(ZTrackEnums.Genus.VIEW);
	        		builder.send();
	            }
	        }
		}
	}

	/**
	 * Shows the buddy confirmation and reloads the leaderboard, whose onSuccess refreshes the
	 * friend lists.
	 */
	@Override
	public void onMessageUpdated(String userId, String message) {
		
		if (loadingView == null)
		{
			showGamePopup(GamePopupView.GamePopupType.BUDDY_INVITE_CONFIRMATION, new Object[]{message});
			loadLeaderboard();
		}
	}

	/**
	 * Plays the disappear sound and recycles the popup so it can be opened again.
	 */
	@Override
	protected void dismissOooPopup() {
        if (oooPopup != null) {
            SoundManager.playOnce(getApplication(), R.raw.player_menu_disappear);
            popupContainer.removeView(oooPopup);
            oooPopup.recycle();
            oooPopup = null;
        }
	}

	/**
	 * Builds the one-on-one first-time popup with close and play listeners, full screen in
	 * popupContainer.
	 */
	private void showOooFutePopup() {
		
		AppLog.logDebug("LivePokerGameActivity", "In showOooFutePopup");
		
		oooPopup = new OOOFutePopupView(this);
		oooPopup.inflateLayout();
		
		oooPopup.getPlayButton().setText(R.string.OOOMainTableFTUEDialog_Confirm);
		oooPopup.setCloseOnClickListener( new ForwardQClickListener(this));
		oooPopup.getPlayButton().setOnClickListener(new PlayOneOnOneClickListener(this));
		
		FrameLayout.LayoutParams params =
        		new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT, Gravity.CENTER);
		
		if ( popupContainer != null) {
			popupContainer.addView(oooPopup, params);
			oooPopup.bringToFront();
		}
	}

	/**
	 * With the settings flag set, the first-time popup shows; otherwise the standard one-on-one
	 * game popup.
	 */
	public void showPlayOneOnOneDialog()
	{
		AppLog.logDebug("LivePokerGameActivity", "dispalying the play one on one dialog");
		if(isSettingsFlagSet())
		{
			ZTracker.getInstance().trackEvent("game_action", "1", "1on1", "ftue", "open", null, "live", null, "count");
			
			showOooFutePopup();
		}
		else
			showGamePopup(GamePopupView.GamePopupType.PLAY_ONE_ON_ONE);
	}

	/**
	 * Answers by requesting the current shootout state from the service.
	 */
	@Override
	public void onErrorReceived(TournamentData t) {
		getService().sendGetShootoutState();
	}

	@Override
	public void onResponseReceived(ShootoutData t) {
	}

	@Override
	public void onCountUpdated(Integer count) {
	}

    /**
     * Player messages always reach the chat view; dealer messages only when dealer chat is
     * enabled.
     */
    private void appendChatMessage(String msg, ChatMessageType chatMessageType)
    {
    	if(chatView != null)
    	{
    		if(chatMessageType == ChatMessageType.PLAYER_MESSAGE || Settings.getInstance(getApplication()).isDealerChatEnabled())
    		{
    			chatView.appendMessage(msg, chatMessageType);
    		}
    	}
    	
    }

	// Caps the buy-in at the lobby's percentage of the balance; a positive cap below
	// the given amount falls back to the whole balance.
	private long capAmount(long amount) {
		long balance = getBalanceAmount();

		double capPercentage = 0;
		SessionData session = Device.getInstance().getGameSession();
		if(session != null) {
			UserProfile user = session.getLobby();
			if(user != null) {
				capPercentage = user.getBalance();
			}
		}

		// Example: fraction 0.2 and balance 10,000 give 2,000. With amount 500 that 2,000 is
		// returned; with amount 5,000 the whole 10,000 is returned. A fraction of 0 returns 0,
		// which getDefaultBuyIn replaces.
		long capAmount = (long) (capPercentage * balance);
		return capAmount <= 0L || capAmount >= amount ? capAmount : balance;
	}

	private boolean isChallengeExperimentOne() {
		return ExperimentManager.getInstance().isHoldemFlowEnabled() && getService().getGameType() == GameType.CHALLENGE && !this.isGuestUser();
	}

	private boolean isChallengeExperimentTwo() {
		return ExperimentManager.getInstance().isHoldemFlowFull() && getService().getGameType() == GameType.CHALLENGE && !this.isGuestUser();
	}

	/**
	 * True for a logged-in profile without the SNID flag; this is the case limited by the chip
	 * threshold elsewhere.
	 */
	private boolean isGuestUser() {
		SessionData session = Device.getInstance().getGameSession();
		if(session != null) {
			UserProfile lobby = session.getLobby();
			if(lobby != null && lobby.isLoggedIn() && !lobby.hasSnidFlag()) {
				return true;
			}
		}
		return false;
	}

	private boolean isLoggedIn() {
		SessionData session = Device.getInstance().getGameSession();
		if(session != null) {
			UserProfile lobby = session.getLobby();
			if(lobby != null && lobby.isLoggedIn()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The smaller of the table max buy-in and the device's getLastDripTime() value; 0 without a
	 * room.
	 */
	private long getMaxAffordableBuyIn() {

		long maxBuyIn = 0;

		if (getTableInfo() != null) {
			maxBuyIn = getTableInfo().getMaxBuyIn();
			long balance = Device.getInstance().getLastDripTime();
			maxBuyIn = Math.min(balance, maxBuyIn);
		}

		return maxBuyIn;
	}

	/**
	 * The capped amount, or twice the min buy-in when the cap gives 0 or less, then limited to the
	 * max. Example: min 1,000, cap 0, max 10,000 gives 2,000.
	 */
	private long getDefaultBuyIn() {
		long buyIn = 0;
		// prevent null pointer exceptions
		if(getTableInfo() == null)
		{
			AppLog.logDebug("LivePokerGameActivity", "Room is null determining buy-in");
		}
		else
		{
			long minBuyIn = getTableInfo().getMinBuyIn();
			buyIn = capAmount(minBuyIn);

			// if the CAP does not produce a valid buy in default
			// to the 2x min buy in
			if (buyIn <= 0)
			{
				buyIn = 2 * minBuyIn;
			}

			// if the default exceeds the maximum buy in set to max
			if (buyIn > getTableInfo().getMaxBuyIn())
			{
				buyIn = getTableInfo().getMaxBuyIn();
			}
		}
	
		return buyIn;
	}

	/**
	 * The buy-in experiment swaps in the max affordable amount for the default.
	 */
	private long getBuyInForExperiment() {
		long buyIn = getDefaultBuyIn();

		ExperimentManager experimentManager = ExperimentManager.getInstance();
		if (experimentManager.isBuyInExperimentActive()) {
			buyIn = getMaxAffordableBuyIn();
		}

		return buyIn;

	}

	/**
	 * returns true if the account balance is sufficient for the min buy in
	 * amount.
	 */
	private boolean hasEnoughForMinBuyIn(){
		 
		 boolean enough = false;

		 if(getTableInfo() != null)
			 enough = getTableInfo().getMinBuyIn() <= getBalanceAmount();
		 
		 return enough;
	 }

	/**
	 * The seated player's balance, else the login info points, else 0.
	 */
	private long getBalanceAmount() {
		long balance = 0;

		ZPlayer myPlayer = getPlayer();
		if (myPlayer != null) {
			balance = myPlayer.getBalance();
		} else {
			LoginInfo openRequest = this.getLoginInfo();
			if (openRequest != null) {
				balance = openRequest.getPoints();
			}
		}

		return balance;
	}

	void setPlayerStatus(ZPlayer player, Status playerStatus) {
		setPlayerStatus(player, playerStatus, 0L);
	}

    /**
     * Returns at the first view that holds a player other than the local one. Only when no other
     * player is left are the local cards made visible and aloneAtTable set, which hides every
     * action button.
     */
    private void updateCardsVisibility() {
        ListIterator<PlayerView> playerViewI = playerViews.listIterator();
        while (playerViewI.hasNext()) {
            PlayerView playerView = playerViewI.next();
            ZPlayer player = playerView.getPlayer();
            if (getService().getPlayer() != player && player != null) {
                return;
            }
        }
        myPlayerView.setCardsVisibility(View.VISIBLE);
        aloneAtTable = true;
    }

	/**
	 * With a player given, every other view gets the action-label colour; a null player changes
	 * nothing.
	 */
	private void updatePlayerActionLabels(ZPlayer player) {
		if ((player != null) && playerViews != null && playerViews.size() > 0) {
			PlayerView activeView = null;
			if (player != null) {
				activeView = playerViews.get(getSeatIndex(player));
			}
			for (PlayerView playerView: playerViews) {
				if (playerView != activeView) {
					playerView.setActionLabelColor(true);
				}
			}
		}
	}

	/**
	 * Sets the status and refreshes the player's view; if the refresh throws, the error is printed
	 * and the update stops. A positive bet shows on the seat's bet view and, for the local player,
	 * becomes lastBetAmount. A zero bet clears only a hidden bet view, so visible bets keep their
	 * amount.
	 */
	void setPlayerStatus(ZPlayer player, Status playerStatus, long betAmount) {
        if ( player != null ) {
            int playerViewSeatIndex = getSeatIndex( player );
            player.setStatus(playerStatus);

            try {
            	playerViews.get(playerViewSeatIndex).refreshPlayer(betAmount);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}

            // only refresh the picture when the player sat in or has no status
            if(playerStatus == Status.SAT_IN || playerStatus == null) {
            	playerViews.get(playerViewSeatIndex).refreshPicture();
            }

            PlayerPotView player_betloc_view = betLocs[playerViewSeatIndex];
            if ( player_betloc_view != null ) {
                if ( betAmount > 0 ) {
                	player_betloc_view.setAmount(betAmount);
	                player_betloc_view.setVisibility(View.VISIBLE);
	                if( player.getSocialId().equals( getTableLabel() )) {
	                    lastBetAmount = betAmount;
	                }
               } else if (player_betloc_view.getVisibility() == View.INVISIBLE ) {
            	   player_betloc_view.setAmount(0L);
               }
            }
        }
    }

	/**
	 * Tournament at a FAST table; it selects the fast felt and the fast table key.
	 */
	private boolean isFastTournament() {
		return isTournamentMode() && tableSpeed == ZTable.TableSpeed.FAST;
	}

	/**
	 * True when the room reports at least one seated player.
	 */
	private boolean hasSeatedPlayers() {
		TableInfo table = getTableInfo();
		return table != null && table.getSeatedCount() > 0;
	}

	private boolean isTournamentMode() {
     
		return getService() != null && getService().getGameType() != null && getService().getGameType() == GameType.TOURNAMENT;
	}

	private boolean isShortTurnTournament() {
	    
	    // This also needs a room, so it is false whenever getTableInfo() returns
	    // null.
	    return isTournamentMode() && (getTableInfo() != null && getTableInfo().isShortTurn());
	}

	private boolean isTournamentExperiment() {
		return isTournamentMode() && ExperimentManager.shouldShowExperiment();
	}

  /**
   * This function updates the image background of the game table. Shootout tables show the felt
   * of the current round, other tables show a felt depending on language, experiments and table
   * type.
   */
  private void updateTableFelt() {
    // The first branch runs whenever pollLimit is positive, before any chip-exchange or guest
    // check.
    UserProfile myTableInfo = getCurrentTable();
    final TextView tableTextAlt_1 = (TextView) findViewById(R.id.LivePokerGame_TableTextAlternative_1);
    if (tableTextAlt_1 != null) {
      tableTextAlt_1.setTypeface(PokerUtil.loadTypefaceFromApp("CLRNDNH.TTF"));
    }

    final TextView tableTextAlt_2 = (TextView) findViewById(R.id.LivePokerGame_TableTextAlternative_2);
    if (tableTextAlt_2 != null) {
      tableTextAlt_2.setTypeface(PokerUtil.loadTypefaceFromApp("CLRNDNH.TTF"));
    }

    // A positive pollLimit (the shootout round) selects shootout felts and texts.
    if (this.pollLimit > 0) {
      /*
       * If its a shootout item. Set the table felt to shootout specific texts and felts In place of
       * chips and blind value
       */
      if (!PokerUtil.isLanguageLocalized()) {
        switch (this.pollLimit) {
          // Round 1 falls through to default, which only breaks, so round 1 keeps its felt; rounds
          // other than 1 to 3 leave the felt unchanged.
          case 1:
            this.backgroundImage.setImageResource(R.drawable.table_shootout_felt_round_1);
          default:
            // Do nothing.
            break;

          case 2:
            this.backgroundImage.setImageResource(R.drawable.table_shootout_felt_round_2);
            break;

          case 3:
            this.backgroundImage.setImageResource(R.drawable.table_shootout_felt_round_3);
            break;
        }
      }
      else {
        this.backgroundImage.setImageResource(R.drawable.table_shootout_felt_alternative);
        final TextView table_text_alt_shootout_1 = (TextView) findViewById(R.id.LivePokerGame_TableTextAlternativeShootout_1);
        if (table_text_alt_shootout_1 != null) {
          table_text_alt_shootout_1.setTypeface(PokerUtil.loadTypefaceFromApp("CLRNDNH.TTF"));
          table_text_alt_shootout_1.setVisibility(View.VISIBLE);
        }

        final TextView table_text_alt_shootout_2 = (TextView) findViewById(R.id.LivePokerGame_TableTextAlternativeShootout_2);
        if ((table_text_alt_shootout_1 != null) && (table_text_alt_shootout_2 != null)) {
          table_text_alt_shootout_2.setTypeface(PokerUtil.loadTypefaceFromApp("CLRNDNH.TTF"));
          table_text_alt_shootout_2.setVisibility(View.VISIBLE);


          // sets the opacity only on newer API levels
          if (Build.VERSION.SDK_INT > 11) {
            table_text_alt_shootout_1.setAlpha(0.5f);
            table_text_alt_shootout_2.setAlpha(0.5f);
          }

          final String tabtext_shootout_1 = this.getResources().getString(
              R.string.ShootoutTournament_Title);
          table_text_alt_shootout_1.setText(tabtext_shootout_1);
          switch (this.pollLimit) {
            // Round 1 sets its header and falls through to the break, like the felt switch above.
            case 1:
              final String tabtext_shootout_2 = this.getResources().getString(
                  R.string.ShootoutInfo_Header_2);
              table_text_alt_shootout_2.setText(tabtext_shootout_2);
            default:
              // Do nothing.
              break;

            case 2:
              final String tabtext_shootout_3 = this.getResources().getString(
                  R.string.ShootoutInfo_Header_3);
              table_text_alt_shootout_2.setText(tabtext_shootout_3);
              break;

            case 3:
              final String tabtext_shootout_4 = this.getResources().getString(
                  R.string.ShootoutInfo_Header_4);
              table_text_alt_shootout_2.setText(tabtext_shootout_4);
              break;
          }

        }
      }

    }
    else {
      // With chip exchange, the service's background bitmap wins; without one, the chip-exchange
      // felt and its three texts are shown.
      if (!PokerUtil.isLanguageLocalized() && ExperimentManager.getInstance().isChipExchangeEnabled()
          && !TabletHelper.isTabletDevice()) {
        if (getService().getBackground() != null) {
          backgroundImage.setImageBitmap(getService().getBackground());

        }
        else {
          this.backgroundImage.setImageResource(R.drawable.table_morechips_felt);
          final TextView table_text_alt_chip_exchange_1 = (TextView) findViewById(R.id.LivePokerGame_TableTextAlternativeChipExchange_1);
          final TextView table_text_alt_chip_exchange_2 = (TextView) findViewById(R.id.LivePokerGame_TableTextAlternativeChipExchange_2);
          final TextView table_text_alt_chip_exchange_3 = (TextView) findViewById(R.id.LivePokerGame_TableTextAlternativeChipExchange_3);
          if (table_text_alt_chip_exchange_1 != null) {
            if (table_text_alt_chip_exchange_2 != null) {
              if (table_text_alt_chip_exchange_3 != null) {
                table_text_alt_chip_exchange_1
                    .setText(R.string.ChipExchange_Table_AltText_1);

                table_text_alt_chip_exchange_1
                    .setTypeface(PokerUtil.loadTypefaceFromApp("CLRNDNH.TTF"));

                table_text_alt_chip_exchange_2
                    .setText(R.string.ChipExchange_Table_AltText_2);

                table_text_alt_chip_exchange_2
                    .setTypeface(PokerUtil.loadTypefaceFromApp("CLRNDNH.TTF"));

                table_text_alt_chip_exchange_3
                    .setText(R.string.ChipExchange_Table_AltText_3);

                table_text_alt_chip_exchange_3
                    .setTypeface(PokerUtil.loadTypefaceFromApp("CLRNDNH.TTF"));

                table_text_alt_chip_exchange_1.setVisibility(View.VISIBLE);
                table_text_alt_chip_exchange_2.setVisibility(View.VISIBLE);
                table_text_alt_chip_exchange_3.setVisibility(View.VISIBLE);
                final int MARGIN_TOP_TEXT2 = this.getResources().getDimensionPixelSize(
                    R.dimen.LivePokerGame_TableTextAlternative_Text1_marginTop)
                    * PokerUtil.getApiCompatFlag();
                final ViewGroup.MarginLayoutParams params_text_alt_1 = (ViewGroup.MarginLayoutParams) table_text_alt_chip_exchange_1
                    .getLayoutParams();
                params_text_alt_1.topMargin = MARGIN_TOP_TEXT2;
                final ViewGroup.MarginLayoutParams params_text_alt_2 = (ViewGroup.MarginLayoutParams) table_text_alt_chip_exchange_2
                    .getLayoutParams();
                params_text_alt_2.topMargin = MARGIN_TOP_TEXT2;
              }
            }
          }

        }


      }

      else if (isFastTournament()) {
        // Fast tournaments show the speed felt with one text line.
        backgroundImage.setImageResource(R.drawable.felt_speed_tournament_2);

        tableTextAlt_1.setText(R.string.fast_tourney_table_felt);
        tableTextAlt_1.setVisibility(View.VISIBLE);
        tableTextAlt_2.setVisibility(View.GONE);

        final int MARGIN_TOP = this.getResources().getDimensionPixelSize(
            R.dimen.LivePokerGame_TableTextAlternative_Text1_marginTop);

        final int MARGIN_TOP_TEXT2 = (int) (MARGIN_TOP * PokerUtil.getApiCompatFlag());

        final ViewGroup.MarginLayoutParams avatarLayoutParams = (ViewGroup.MarginLayoutParams) tableTextAlt_1
            .getLayoutParams();
        avatarLayoutParams.topMargin = (int) (MARGIN_TOP_TEXT2);
      }
      else if ((myTableInfo != null)
          && (myTableInfo.hasSnidFlag() || myTableInfo.isLoggedIn())) {

        // Logged-in or SNID profiles show the SG text lines at half opacity on newer API levels.
        final TextView tableText_SG_1 = (TextView) findViewById(R.id.LivePokerGame_TableTextAlternativeSG_1);
        if (tableText_SG_1 != null) {
          tableText_SG_1.setTypeface(PokerUtil.loadTypefaceFromApp("CLRNDNH.TTF"));
          tableText_SG_1.setVisibility(View.VISIBLE);
        }

        final TextView tableText_SG_2 = (TextView) findViewById(R.id.LivePokerGame_TableTextAlternativeSG_2);
        if (tableText_SG_1 != null) {
          if (tableText_SG_2 != null) {
            tableText_SG_2.setTypeface(PokerUtil.loadTypefaceFromApp("CLRNDNH.TTF"));
            tableText_SG_2.setVisibility(View.VISIBLE);
            // sets the opacity only on newer API levels
            if (Build.VERSION.SDK_INT > 11) {
              tableText_SG_1.setAlpha(0.5f);
              tableText_SG_2.setAlpha(0.5f);
            }
          }
        }
      }
      else if (PokerUtil.isLanguageLocalized()) {
        // Localized languages get the alternative felt with both text lines.
        backgroundImage.setImageResource(R.drawable.table_felt_alternative);
        final float xScale = TabletHelper.getScaleDefault();
        final float textCompactFlag = PokerUtil.getApiCompatOffset();
        final ViewGroup.MarginLayoutParams params_text_alt_1_ = (ViewGroup.MarginLayoutParams) tableTextAlt_1
            .getLayoutParams();
        params_text_alt_1_.bottomMargin = (int) (this.getResources()
            .getDimensionPixelSize(R.dimen.LivePokerGame_TableTextAlternative_Text1_marginBottom)
            * xScale * textCompactFlag);
        tableTextAlt_1.setVisibility(View.VISIBLE);

        tableTextAlt_2.setVisibility(View.VISIBLE);
      }
      else {
        backgroundImage.setImageResource(R.drawable.table_newchiprices);

      }


    }
  }

  /*
   * Returns the entry fee of the room that the local player is playing at, or 0 if it's not known.
   */
  private long getRoomValue() {
    TableInfo myRoom = getTableInfo();
    return (myRoom == null ? 0 : myRoom.getEntryFee());
  }

  /**
   * Seconds since lastActionTime as text; 125,000 ms gives "125".
   */
  private String getElapsedSecondsText() {
    return String.valueOf((new Date().getTime() - lastActionTime.getTime())
        / MILISECONDS_IN_SECOND);
  }

  /**
   * Key priority: sit-n-go key if the snid flag is set, otherwise host key if the ad flag is set,
   * otherwise the server key. getCurrentTable() must not return null here.
   */
  final String getTableLabel() {
    return (getCurrentTable().hasSnidFlag() ? getCurrentTable().getSitNGoKey()
        : getCurrentTable().isAdFlag() ? getCurrentTable().getHostKey() : getCurrentTable()
            .getServerKey());
  }

  /**
   * Connection info from the device; getTableLabel and many guest checks read it.
   */
  final UserProfile getCurrentTable() {
    return Device.getInstance().getConnectionInfo();
  }

  /**
   * Every change that affects betting ends here: the allowed set is computed and the five buttons
   * are shown or hidden to match.
   */
  void refreshActionButtons() {
    Set<PlayerAction> actions = this.computeAvailableActions();
    this.updateButtonsForActions(actions);
  }

  /**
   * Hides the buttons for all actions not allowed first, then shows the allowed ones, so a button
   * shared by several actions (check, call, all-in) ends visible if any of them is allowed. A null
   * set hides everything.
   */
  private void updateButtonsForActions(Set<PlayerAction> actions) {
    AppLog.logDebug(TAG, "In updateButtonsForPlayerActions");

    Set<PlayerAction> disabledActions =
        PlayerAction.getAllActions();
    if (actions != null) {
      disabledActions.removeAll(actions);
    }

    for (PlayerAction action : disabledActions) {
      this.disableButtonForAction(action);
    }

    if (actions != null) {
      for (PlayerAction action : actions) {
        this.enableButtonForAction(action);
      }
    }
  }

  /**
   * Pre-actions show a button in its checkbox form, for choosing before the turn. CHECK, CALL and
   * ALL_IN share the check button and set its text, which onCheckCallPressed reads to decide what
   * to send.
   */
  private void enableButtonForAction(PlayerAction action) {
    AppLog.logDebug(TAG, "In enableButtonVisibilityForPlayerAction, action=" + action);

    if (action == PlayerAction.PRE_FOLD) {
      this.foldButton.setVisible();
      this.foldButton.showCheckBox();
    }
    else if (action == PlayerAction.FOLD) {
      this.foldButton.setVisible();
    }
    else if (action == PlayerAction.PRE_CHECK) {
      this.checkButton.setVisible();
      this.checkButton.showCheckBox();
    }
    else if (action == PlayerAction.CHECK) {
      if (!this.checkButton.getButtonText().toString().equals(getString(R.string.LivePokerGame_CheckActionButtonText))) {
        // Avoids button to be rendered as "depressed", when it was already "pressed"
        this.checkButton.setUncheckedImage();
      }
      this.checkButton.setText(R.string.LivePokerGame_CheckActionButtonText);
      this.checkButton.setVisible();
    }
    else if (action == PlayerAction.CALL) {
      if (!this.checkButton.getButtonText().toString().equals(getString(R.string.LivePokerGame_CallActionButtonText))) {
        // Avoids button to be rendered as "depressed", when it was already "pressed"
        this.checkButton.setUncheckedImage();
      }
      // After the local big blind the label is left as it was.
      if (!this.blindPostedByMe) {
        this.checkButton.setText(R.string.LivePokerGame_CallActionButtonText);
      }
      this.checkButton.setVisible();
    }
    else if (action == PlayerAction.ALL_IN) {
      if (!this.checkButton.getButtonText().toString().equals(getString(R.string.LivePokerGame_AllInActionButtonText))) {
        // Avoids button to be rendered as "depressed", since it was already "pressed"
        this.checkButton.setUncheckedImage();
      }
      this.checkButton.setText(R.string.LivePokerGame_AllInActionButtonText);
      this.checkButton.setVisible();
    }
    else if (action == PlayerAction.PRE_FOLD_OR_CHECK) {
      this.checkOrFoldButton.setVisible();
      this.checkOrFoldButton.showCheckBox();
    }
    else if (action == PlayerAction.PRE_CALL_ANY) {
      this.allInButton.setVisible();
      this.allInButton.showCheckBox();
    }
    else if (action == PlayerAction.RAISE) {
      this.betButton.setText(R.string.LivePokerGame_RaiseActionButtonText);
      this.betButton.setVisible();
    }

  }

  /**
   * Mirror of enableButtonForAction; check, call and all-in all hide the shared check button.
   */
  private void disableButtonForAction(PlayerAction action) {
    if (action == PlayerAction.PRE_FOLD) {
      this.foldButton.setInvisible();
      this.foldButton.hideCheckBox();
    }
    else if (action == PlayerAction.FOLD) {
      this.foldButton.setInvisible();
    }
    else if (action == PlayerAction.PRE_CHECK) {
      this.checkButton.setInvisible();
      this.checkButton.hideCheckBox();
    }
    else if ((action == PlayerAction.CHECK) || (action == PlayerAction.CALL)
        || (action == PlayerAction.ALL_IN)) {
      this.checkButton.setInvisible();
    }
    else if (action == PlayerAction.PRE_FOLD_OR_CHECK) {
      this.checkOrFoldButton.setInvisible();
      this.checkOrFoldButton.hideCheckBox();
    }
    else if (action == PlayerAction.PRE_CALL_ANY) {
      this.allInButton.setInvisible();
      this.allInButton.hideCheckBox();
    }
    else if (action == PlayerAction.RAISE) {
      this.betButton.setInvisible();
      this.betButton.hideCheckBox();
    }
  }

  /**
   * A null result hides all buttons: alone at the table, not in this hand, or off-turn with a
   * player whose getChipsOnTable() is 0.
   */
  private Set<PlayerAction> computeAvailableActions() {
    // Builds the allowed set from callAmount, chips on table and whose turn it is.
    AppLog.logDebug(TAG, "In availableActions, aloneAtTable=" + this.aloneAtTable
        + ", isPlayingThisHand=" + this.isPlayingThisHand + ", getPlayer()="
        + this.getPlayer() + ", isOurTurn()=" + this.isOurTurn()
        + ", callAmount=" + this.callAmount);

    Set<PlayerAction> actions = new HashSet<PlayerAction>();

    // A pending tournament-lobby flag unchecks the check button once and is cleared.
    if (this.isTournamentLobby) {
      this.checkButton.setUncheckedImage();
      this.isTournamentLobby = false;
    }

    if (this.aloneAtTable || !this.isPlayingThisHand) {
      return null;
    }

    if ((this.getPlayer() != null)
        && (this.getPlayer().getChipsOnTable() == 0)) {
      if (this.isOurTurn()) {
        // Player has no chips left: only CHECK is offered on our turn
        actions.add(PlayerAction.CHECK);
      }
      else {
        return null;
      }
    }
    else {

      if (this.isOurTurn()) {
        actions.add(PlayerAction.FOLD);

        // Nothing owed: check or raise, besides fold.
        if (this.callAmount == 0) {
          actions.add(PlayerAction.CHECK);
          actions.add(PlayerAction.RAISE);

        }
        else {
          // ALL_IN replaces CALL and RAISE when the player's getChipsOnTable() value is at most
          // callAmount.
          if ((this.getPlayer() != null)
              && (this.getPlayer().getChipsOnTable() <= this.callAmount)) {
            // Example: 300 chips facing a 500 call offers fold and all-in only.
            actions.add(PlayerAction.ALL_IN);
          }
          else {
            actions.add(PlayerAction.CALL);
            // gameStarted suppresses RAISE once and is cleared.
            if (this.gameStarted) {
              // Don't add raise option
              this.gameStarted = false;
            }
            else {
              actions.add(PlayerAction.RAISE);
            }
          }
        }

      }

      else {
        // Not our turn
        if (this.checkOrFoldButton.isPressed() && (this.callAmount > 0)) {
          // A pressed check-or-fold button while chips are owed keeps only that option.
          actions.add(PlayerAction.PRE_FOLD_OR_CHECK);

        }
        else {

          // Off turn, these are pre-selections; CHECK, CALL or ALL_IN here only label the shared
          // button for the coming turn.
          actions.add(PlayerAction.PRE_FOLD);

          actions.add(PlayerAction.PRE_CHECK);

          actions.add(PlayerAction.PRE_CALL_ANY);

          if (this.callAmount == 0) {
            actions.add(PlayerAction.PRE_FOLD_OR_CHECK);
            actions.add(PlayerAction.CHECK);
          }
          else {

            ZPlayer player = this.getPlayer();

            if (player == null) {
              AppLog.logError(TAG, "Got null my player", new Exception("Got null my player"));
            }
            if ((player != null) && (player.getChipsOnTable() <= this.callAmount)) {
              actions.add(PlayerAction.ALL_IN);
            }
            else {
              actions.add(PlayerAction.CALL);
            }

          }
        }

      }

    }

    return actions;
  }

  /**
   * True only with a room, a local player, and the room saying that player is current.
   */
  private boolean isOurTurn() {
    return (this.getTableInfo() != null
        && (this.getPlayer() != null) && this.getTableInfo()
        .isCurrentPlayer(this.getPlayer()));
  }

  /**
   * With the checkbox shown (off turn) it toggles pre-fold and clears the other pre-selections. On
   * turn it sends fold, marks the auto action and refreshes the buttons.
   */
  protected void onFoldPressed() {
    this.resetRaiseState();
    if (this.foldButton.isCheckBoxVisible()) {
      this.foldButton.toggleChecked();
      this.checkButton.setUncheckedImage();
      this.allInButton.setUncheckedImage();
      this.checkOrFoldButton.setUncheckedImage();
    }
    else {
      ZTracker.getInstance().trackEvent("action_and", "1", "fold", "num_fold", null, null, null,
          null, "count");
      if (this.getTableInfo() != null) {
        this.getService().fold();
      }
      toolTipView.setVisibility(View.INVISIBLE);
      this.autoActionTaken = true;
      this.refreshActionButtons();

    }
  }

  /**
   * Pre-selections are exclusive: choosing call-any unchecks the other three.
   */
  protected void onPreCallAnyPressed() {
    this.resetRaiseState();
    this.allInButton.toggleChecked();
    this.foldButton.setUncheckedImage();
    this.checkButton.setUncheckedImage();
    this.checkOrFoldButton.setUncheckedImage();
  }

  /**
   * Choosing check-or-fold unchecks the other three pre-selections.
   */
  protected void onPreFoldOrCheckPressed() {
    this.resetRaiseState();
    this.checkOrFoldButton.toggleChecked();
    this.allInButton.setUncheckedImage();
    this.foldButton.setUncheckedImage();
    this.checkButton.setUncheckedImage();
  }

  /**
   * Off turn it toggles pre-check. On turn the button's text chooses all-in, call or check.
   */
  protected void onCheckCallPressed() {
    this.resetRaiseState();
    if (this.checkButton.isCheckBoxVisible()) {
      this.checkButton.toggleChecked();
      this.foldButton.setUncheckedImage();
      this.allInButton.setUncheckedImage();
      this.checkOrFoldButton.setUncheckedImage();
    }
    else {
      if (this.checkButton.getButtonText().toString().equals(getString(R.string.LivePokerGame_AllInActionButtonText))) {
        this.getService().allIn();
        toolTipView.setVisibility(View.INVISIBLE);
      }
      else if (this.checkButton.getButtonText().toString().equals(getString(R.string.LivePokerGame_CallActionButtonText))) {
        if (this.getTableInfo() != null) {
          this.getService().call();
        }
        SoundManager.playOnce(getApplicationContext(), R.raw.chips_on_table);
        toolTipView.setVisibility(View.INVISIBLE);

      }
      else if (this.checkButton.getButtonText().toString().equals(getString(R.string.LivePokerGame_CheckActionButtonText))) {
        ZTracker.getInstance().trackEvent("action_and", "1", "check", "num_check", null, null, null,
            null, "count");
        this.getService().check();
        SoundManager.playOnce(getApplicationContext(), R.raw.checking_knock);

        toolTipView.setVisibility(View.INVISIBLE);
      }
      // callAmount is zeroed locally, so the buttons refresh as if nothing is owed until the next
      // server update.
      this.callAmount = 0;
      this.autoActionTaken = true;
      this.refreshActionButtons();
    }
  }

  /**
   * Removes the raise selector, points the bet button back to onRaisePressed, and reopens the chat
   * tray if opening the selector had closed it.
   */
  private void resetRaiseState() {
    this.raiseFrame.removeView(this.raiseSelector);
    if (this.raiseSelector != null) {
      if (this.raiseSelector.getSlider() != null) {
        this.raiseSelector.getSlider().setListener(null);
      }
      this.raiseSelector.removeAllViews();
      this.raiseSelector = null;
    }

    this.betButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View paramView) {
        LivePokerGameActivity.this.onRaisePressed();
      }
    });
    this.betButton.setRaiseMode(false);

    if (this.hasPendingDeal) {
      this.hasPendingDeal = false;
      this.openChatTray();
    }

    if (this.leaderboardTray != null) {
      this.leaderboardTray.setVisibility(View.VISIBLE);
    }
  }

  /**
   * The first tap opens the selector (accurate or old, per experiment) with values from
   * buildRaiseValues and turns the bet button into a confirm button. Taps after an auto action are
   * ignored.
   */
  protected void onRaisePressed() {
    if (!this.autoActionTaken) {
      SoundManager.playOnce(getApplication(), R.raw.button_click);

      if (this.raiseSelector != null) {
        this.raiseFrame.removeView(this.raiseSelector);
      }

      if (this.betButton != null) {
        this.betButton.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(final View v) {
            LivePokerGameActivity.this.onRaiseConfirmed();
          }
        });
        this.betButton.setRaiseMode(true);
      }
      if (ExperimentManager.getInstance().isAccurateRaiseEnabled()) {
        this.raiseSelector = new RaiseSelectorView(this.getApplication());
      }
      else {
        this.raiseSelector = new RaiseSelectorViewOld(this.getApplication());
      }

      List<Long> values = this.buildRaiseValues();

      if (values != null) {
        this.raiseSelector.setValues(values, true);
        this.raiseFrame.addView(this.raiseSelector);
        if (this.leaderboardTray != null) {
          this.leaderboardTray.setVisibility(View.GONE);
        }
        SoundManager
            .playOnce(getApplication(), R.raw.betting_wheel_appear);

        if ((this.bettingWheelView != null) && (this.bettingWheelView.getVisibility() == View.VISIBLE)) {
          this.hasPendingDeal = true;
          this.closeChatTray();
        }
      }
    }
  }

  /**
   * Sends the selected amount when there is one, then closes the selector either way.
   */
  protected void onRaiseConfirmed() {
    if (this.raiseSelector != null) {
      final Long amount = this.raiseSelector.getSelectedValue();
      if (amount != null) {
        SoundManager.playOnce(getApplication(),
            R.raw.betting_wheel_disappear);
        ZTracker.getInstance().trackEvent("action_and",
            NumberFormat.getNumberInstance().format(amount), "raise", "raise_amount",
            null, null, null, null,
            "count");
        if (this.getTableInfo() != null) {
          this.getService().sendBet(amount.longValue());
        }
      }
    }
    this.resetRaiseState();
    this.autoActionTaken = true;
    this.refreshActionButtons();
    toolTipView.setVisibility(View.INVISIBLE);
  }

  /**
   * Steps from the lower bound to the top in big-blind increments, clamping the last value to the
   * top. Without a room it shows a warning toast and returns null, and onRaisePressed then adds no
   * selector.
   */
  private List<Long> buildRaiseValues() {
    final TableInfo myRoom = this.getTableInfo();
    List<Long> values;
    if (myRoom == null) {
      Toast.makeText(this, "Warning, invalid state: not joined room", Toast.LENGTH_SHORT).show();
      values = null;
    }
    else {
      long bigBlind = myRoom.getBigBlind();
      // The latest big blind from onPotUpdated replaces the room's when set.
      if (this.blindLevelSeconds > 0) {
        bigBlind = this.blindLevelSeconds;

      }
      long top;
      // A nonzero lastChipUpdate, or a missing player, decides the top; otherwise the player's
      // getChipsOnTable() value is used.
      if ((this.lastChipUpdate != 0) || (this.getPlayer() == null)) {
        top = this.lastChipUpdate;
      }
      else {
        top = this.getPlayer().getChipsOnTable();
      }

      long bottom = this.lastPotUpdate;

      int count;
      if (top == bottom) {
        // Only a single amount is possible.
        count = 1;
      }
      else {
        // Example: bottom 100, top 1,050, step 200: ceil(950/200)+1 = 6 values, 100, 300, 500,
        // 700, 900 and 1,050.
        count = (int) Math.ceil(((double) top - bottom) / bigBlind) + 1;
      }

      values = new ArrayList<Long>(count);
      for (int i = 0; i < count; i++) {
        long value = i * bigBlind + bottom;
        if (value > top) {
          value = top;
        }
        values.add(value);
      }
    }

    return values;
  }

  /**
   * Hides all five action buttons; onTableOpened uses it so nothing is clickable before seating.
   */
  void disableAllActionButtons() {
    AppLog.logDebug(TAG, "In disableAllActionButtons");

    if (this.foldButton != null) {
      this.foldButton.setInvisible();
    }

    if (this.checkButton != null) {
      this.checkButton.setInvisible();
    }

    if (this.checkOrFoldButton != null) {
      this.checkOrFoldButton.setInvisible();
    }

    if (this.betButton != null) {
      this.betButton.setInvisible();
    }

    if (this.allInButton != null) {
      this.allInButton.setInvisible();
    }
  }

  /**
   * busy blocks seat taps, profile opens and leave requests until unlockActionButtons.
   */
  private void lockActionButtons() {
    this.busy = true;

    this.backButton.setEnabled(false);
    this.chatButton.setEnabled(false);
  }

  final void unlockActionButtons() {
    this.busy = false;

    this.backButton.setEnabled(true);
    this.chatButton.setEnabled(true);
  }

  /**
   * Opens the buy-in popup with no subheader.
   */
  final void clearTableMessage() {
    this.showBuyInPopup((String) null);
  }

	/**
	 * Locks the buttons, adds a black overlay dimmed to half opacity and the buy-in view with the
	 * experiment buy-in, and logs a BUY_IN view. GameBuyInListener gets both views so it can
	 * remove them.
	 */
	private void showBuyInPopup(String bodyHeader) {
		if (getTableInfo() == null) {
			return;
		}

		lockActionButtons();

		//Need to dim the background...
		final BuyIntoGameView buyInView 				= new BuyIntoGameView(getApplication());
		final FrameLayout.LayoutParams buyInParams 		= new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 
														ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		
		final FrameLayout dimmer = new FrameLayout(getApplication());
		dimmer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
														ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
		
		final AlphaAnimation alpha 						= new AlphaAnimation(1.0f, 0.5f);
		alpha.setDuration(0);
		alpha.setFillAfter(true);
		
		dimmer.setBackgroundColor(getResources().getColor(android.R.color.black));
		dimmer.setAnimation(alpha);
		
		buyInView.setListener(new GameBuyInListener(this, buyInView, dimmer));
		//add buyin view
		buyInView.setTableInfo(getTableInfo(), getBuyInForExperiment());
		buyInView.setSubHeaderText(bodyHeader);
		popupContainer.addView(dimmer);
		popupContainer.addView(buyInView, buyInParams);
		buyInShown = true;
		
		SoundManager.playOnce(getApplication(), R.raw.betting_wheel_appear);

		TableInfo activeTable = Device.getInstance().getPokerService().getRoom();
		CounterEventBuilder counterEventBuilder = new CounterEventBuilder(Counter.TABLE, Kingdom.BUY_IN, Phylum.fromGameType(activeTable.getGameType()), activeTable.getStake());
		
		String description = ZTrackUtil.describeTable(tableSpeed, ZTable.NumberOfPlayers.fromPlayerCount(playerCount));
		counterEventBuilder.withZClass(ZClass.ofCustom(description));
		counterEventBuilder.withGenus(Genus.VIEW);
		
		if (ExperimentManager.getInstance().isHoldemFlowEnabled()) {
			counterEventBuilder.withFamily(Family.TABLE_UNAVAILABLE);
		}
		
		counterEventBuilder.send();
	}

	/**
	 * Displays bust out leaderboard popup return to the home screen.
	 */
	void showBustOutPopup(int popupType, JSONObject lbData) {
		
		// Types 1 and 2 choose the modal; any other type shows nothing. Failures are logged, not
		// thrown.
		try {
			
			if (popupType == 1) {
				
				this.bustOutModal = new BustOutModalViewOne(getApplicationContext());
				
			} else if (popupType == 2) {
				
				this.bustOutModal = new BustOutModalViewTwo(getApplicationContext());
			} else {
			
				return;
			}
			
			this.bustOutModal.setBigBlind(getTableInfo().getBigBlind());
			this.bustOutModal.setCallBackListener(this);
			this.bustOutModal.parseData(lbData);
			this.bustOutModal.startCountDown();
			
			this.bustOutOverlay = new FrameLayout(getApplication());
			this.bustOutOverlay.setLayoutParams (new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
			
			final AlphaAnimation alpha 	= new AlphaAnimation(1.0f, 0.5f);
			
			alpha.setDuration(0);
			alpha.setFillAfter(true);
			
			this.bustOutOverlay.setBackgroundColor(getResources().getColor(android.R.color.black));
			this.bustOutOverlay.setAnimation(alpha);
			
			this.popupFrame.addView(this.bustOutOverlay);
			
			this.popupFrame.addView(this.bustOutModal, 
					new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, 
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			
		} catch (Exception e) {
			
			AppLog.logError(TAG, "Exception caught in showBustOutPopup.", e);
		}
	}

	/**
	 * Opens buy chips with a ChipPurchaseResultListener and brings the menu to the front.
	 */
	@Override
	public void onBuyChips() {
		chipPurchaseListener = new ChipPurchaseResultListener(this);
		showBuyChipsWithRequest(chipPurchaseListener, new PurchaseFlags(false, true));
		
		if (buyChipsMenu != null)
			buyChipsMenu.bringToFront();
	}

	/**
	 * Opens the menu first, so startPurchase has a menu to run on.
	 */
	@Override
	public void onChipsPurchased(String sku, String paymentType) {
		onBuyChips();
		if (buyChipsMenu != null) {
			buyChipsMenu.startPurchase(sku, paymentType, false);
		}
	}

	/**
	 * Removes the modal and its overlay from popupFrame.
	 */
	@Override
	public void onDismiss() {
		// Dismiss the chip view
		if (bustOutModal != null) {
			this.bustOutModal.dismiss();
			this.popupFrame.removeView(bustOutModal);
		}

		// Remove the overlay
		if (this.bustOutOverlay != null) {
			this.popupFrame.removeView(bustOutOverlay);
		}
	}

	/**
	 * Besides dismissing, stands up through resumeTable and refreshes the sit buttons.
	 */
	@Override
	public void onClose() {
		onDismiss();
		resumeTable();
		updateSeatTapViews();
	}

	/** Show the beam info popup */
	protected void showBeamInfo(View view) {
		// Created once; later calls while it exists do nothing.
		if (this.beamInfoPopup == null) {
			if (this.beamInfoListener == null) {
				this.beamInfoListener = new BeamInfoDismissListener(LivePokerGameActivity.this);
			}
			
			this.beamInfoPopup = new BeamInfoPopupView(this.getApplicationContext(), this.beamInfoListener);
			this.popupContainer.addView(this.beamInfoPopup);
			this.beamInfoPopup.bringToFront();
		}
	}

	/**
	 * Handles clicks on player seats.
	 * @param v - The seat selected.
	 */
	protected void onSeatClicked(View v) {

		// Ignored while busy. The tag (screen index) plus the local offset, modulo max players,
		// gives the server seat; tag 2, offset 7 at 9 seats gives seat 0. Tournaments sit with
		// buy-in -1, shootouts with their own request, and cash tables open the buy-in popup.
		if (busy || getTableInfo() == null || v.getTag() == null) {
			return;
		}

		if (isFastTournament()) {
			Taxonomy.recordSitAndGoGenus(getRoomValue(), buildTableKey(), Taxonomy.FastTournamentGenus.SIT, null);
		}
		int seat = ((Integer) v.getTag()).intValue();
		
		chosenSeat = ((seat + communityCardCount) % getTableInfo().getMaxPlayers());

		if (getService().getGameType() == GameType.TOURNAMENT) {
			getService().sendSit(chosenSeat, -1L);
			busy = false;
		} else if (getService().getGameType() == GameType.SHOOTOUT) {
			getService().sendSitShootout(chosenSeat);
			busy = false;
		}
		else{
			clearTableMessage();
			
		}
		
		TableInfo activeTable = Device.getInstance().getPokerService().getRoom();
		CounterEventBuilder counterEventBuilder = new CounterEventBuilder(Counter.TABLE, Kingdom.SIT_AT_TABLE, Phylum.fromGameType(activeTable.getGameType()), activeTable.getStake());
		counterEventBuilder.withZClass(ZClass.ofCustom(Integer.toString(activeTable.getMaxPlayers())));
		counterEventBuilder.withGenus(Genus.CLICK);
		counterEventBuilder.send();
	}

	/**
	 * Shows the leave confirmation and logs the player count, or -1 without a room.
	 */
	void onLeaveTableClicked() {
		if (! busy) {
			SoundManager.playOnce(getApplication(), R.raw.button_click);
			showPopup(GamePopupType.LEAVE_TABLE);
			
			TableInfo activeTable = getTableInfo();
			int zoneSize = -1;
			if (activeTable != null) {
				zoneSize = activeTable.getPlayerCount();
			}
			
			CounterEventBuilder counterEventBuilder = new CounterEventBuilder(Counter.TABLE, Kingdom.EXIT, Phylum.fromGameType(Device.getInstance().getPokerService().getGameType()));
			counterEventBuilder.withFamily(Family.ofCustom(String.valueOf(zoneSize)));
			counterEventBuilder.withGenus(Genus.CLICK);
			counterEventBuilder.send();
		}
	}

	/**
	 * Maps a layout seat 1 to 8 to its seatImages index on 5- and 3-seat tables; layout seat 5 is
	 * index 3 on a 5-seat table. Other sizes use the number directly.
	 */
	@Override
	public void onCardsVisibilityChanged(int seat, int alphaValue) {
		
		if (getTableInfo().getMaxPlayers() == 5) {
			
			switch (seat) {
				
				case 1:		seat = 1;	break;
				case 2:		seat = 1;	break;
				case 3: 	seat = 2;	break;
				case 4:		seat = 2;	break;
				case 5:		seat = 3;	break;
				case 6:		seat = 3;	break;
				case 7:		seat = 4;	break;
				case 8:		seat = 4;	break;	
				default: 	break; 
			}
		} else if (getTableInfo().getMaxPlayers() == 3) {
			
			switch (seat) {
				
				case 1:		seat = 1;	break;
				case 2:		seat = 1;	break;
				case 3:		seat = 1;	break;
				case 4:		seat = 1;	break;
				case 5:		seat = 2;	break;
				case 6:		seat = 2;	break;
				case 7:		seat = 2;	break;
				case 8:		seat = 2;	break;	
				default: 	break; 
			}
		}

		this.seatImages[seat].setAlpha(alphaValue);
		this.seatImages[seat].getDrawable().setAlpha(alphaValue);
	}

	/**
	 * Key such as "fast_9_paid", from speed, seat count and test group.
	 */
	private String buildTableKey()
	{
		return (isFastTournament() ? "fast" : "normal") + "_" + activeSeat + "_" + (ExperimentManager.isPlayerInTestGroupOne() ? "paid" : "free");
	}

	/**
	 * Logs the allocation failure and shows FIND_ROOM_FAILED; a null along the way is logged and
	 * nothing is shown.
	 */
	@Override
	public void onLobbyLeft() {

		try {

			CounterEventBuilder counterEventBuilder = new CounterEventBuilder(Counter.TABLE, Kingdom.TABLE_ALLOCATION_FAILURE, Phylum.fromGameType(getService().getGameType()), tableId);
			String description = ZTrackUtil.describeTable(tableSpeed, ZTable.NumberOfPlayers.fromPlayerCount(playerCount));
			counterEventBuilder.withZClass(ZClass.ofCustom(description));
			counterEventBuilder.withGenus(Genus.VIEW);
			counterEventBuilder.send();
			showPopup(GamePopupType.FIND_ROOM_FAILED);
		} catch (NullPointerException e) {
			AppLog.logDebug(TAG, e.toString());
		}
		
	}

	/**
	 * Shows the not-enough-chips popup whatever seat and stack are passed.
	 */
	@Override
	public void onStackUpdated(int seat, int newStack) {
		showPopup(GamePopupType.NOT_ENOUGH_CHIPS);
	}

	/**
	 * Loads up the facebook leaderboard for the lobby.
	 */
	private void loadLeaderboard() {
		// Builds the leaderboard URL. Logged-in users add guest flags and optional tokens, and
		// SNID users get the signed-up and locked settings stored. Others use a web or Facebook
		// access token. The response arrives in onSuccess or onError.
		StringBuffer buffer;

		// Create the connection string
		UserProfile profile = Device.getInstance().getGameSession().getLobby();
		if (profile == null){
			return;
		}
		if (!ExperimentManager.getInstance().isLeaderboardsEligible()){
			return;
		}
		
		buffer = new StringBuffer("");

		// try connected user lobby leaderboard
		if (profile.isLoggedIn()) {
			final boolean hasSnid = profile.hasSnidFlag();
			final String sguestToken = Settings.getInstance(LivePokerApplication.getContext()).getSguestToken();
			final String sguestPrefix = (hasSnid && sguestToken != null) ? "&sg_access_token=" + sguestToken : "";
			
			final String ugToken = Device.getInstance().getSessionKey();
			final String ugPrefix = (Device.getInstance().isConnectedOnly() && ugToken != null) ? "&ug_access_token=" + ugToken : "";
			if(hasSnid){
				Settings.getInstance(getApplicationContext()).setSguestHasSignedUp(true);
				Settings.getInstance(getApplicationContext()).setUnsecGuestLocked(true);
				Settings.getInstance(getApplicationContext()).save();
				
			}
			buffer.append(UrlHelper.getScriptUrl("LEADERBOARD") +
						"&guest2fb=1"+
						sguestPrefix+ ugPrefix +"&fullpath=1"+
						"&ipid=" + Device.getInstance().getIpid());
			
			buffer.append("&id=" + Settings.getInstance(getApplicationContext()).getLatestNewsId());
		}

		// otherwise use the access token
		else {
			
			String accessToken;
			
			if (profile.isAdFlag()) {
				
				accessToken = Device.getInstance().getSessionNonce();
			} else {
				
				accessToken = FacebookClient.getEncodedAccessToken();
			}
			
			final String token = accessToken;

			if (token != null) {
				// v1 lobby leaderboard
				String landingPageKey = "LEADERBOARD";

				buffer.append(UrlHelper.getScriptUrl(landingPageKey));

				if (profile.isAdFlag()) {

					buffer.append("&wb_access_token=");
				} else {

					buffer.append("&access_token=");
				}

				buffer.append(token + "&ipid="
					+ Device.getInstance().getIpid());
				buffer.append("&id=" + Settings.getInstance(getApplicationContext()).getLatestNewsId());

			}

		}

		new HTTPRequestForJSON(buffer.toString(), null, true).executeAsync(this );
	}

	/** Handles the leaderboard response from the server. */
	@Override
	public void onSuccess(HTTPRequestForJSON request, JSONObject jsonObject) {
		// Reads LEADERBOARD.res: "friends" becomes a comma list stored through setSessionId,
		// "ageFilteredFriends" through setToken, and each "allusers" entry becomes a Friend keyed
		// by zid in the stats. A malformed body is printed and ignored.
		SessionData gameSession = Device.getInstance().getGameSession();
		
		if (gameSession != null) {
			try {
				if (jsonObject.has("LEADERBOARD") && jsonObject.getJSONObject("LEADERBOARD").has("res")) {
					JSONObject results = jsonObject.getJSONObject("LEADERBOARD").getJSONObject("res");
					JSONArray friendLst = results.getJSONArray("friends");
					StringBuffer friends = new StringBuffer();
					for (int i=0; i< friendLst.length(); i++) {
						friends.append(friendLst.getString(i));
						if (i < (friendLst.length() -1)) {
							friends.append(",");
						}
					}
					gameSession.setSessionId(friends.toString());

					friendLst = results.getJSONArray("ageFilteredFriends");

					friends = new StringBuffer();

					for (int i=0; i< friendLst.length(); i++) {
						friends.append(friendLst.getString(i));
						if (i < (friendLst.length() -1)) {
							friends.append(",");
						}
					}
					gameSession.setToken(friends.toString());
					
					// Update Friend Stats
					Map<String, Friend> friendData = new HashMap<String, Friend>();
					JSONArray friendArray = results.getJSONArray("allusers");
					for (int i=0; i < friendArray.length(); i++) {
						Map<String, String> m = new HashMap<String, String>();
						Iterator<?> keys = friendArray.getJSONObject(i).keys();
						while (keys.hasNext()) {
							String key = (String)keys.next();
							m.put(key, friendArray.getJSONObject(i).getString(key));
						}
						Friend friend = new Friend(m);
						
						friendData.put(friend.getZid(), friend);
					}
					FriendList friendStats = gameSession.getStats();
					if (friendStats != null) {
						friendStats.setFriends(friendData);
					}
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}					
		}
	}

	/** 
	 * Logs a failed leaderboard update.
	 */
	@Override
	public void onError(HTTPRequestForJSON request, RequestError requestError) {
		
		AppLog.logError(TAG, "Update of user leaderboard failed.");
	}

	/**
	 * Shows the disconnect popup unless the buy-in view is showing.
	 */
	@Override
	public void onRefresh() {
		// Shows the popup only for disconnect variant 3 or above; the second argument passes
		// whether the local player is in the hand.
		if (AppLog.DEBUG_BUILD) {
			AppLog.logDebug(TAG, "In notifUpderDp, mIsBuyIntoViewShown="
					+ buyInShown);
		}
		
		boolean isBuyIntoViewShown = buyInShown;
		ExperimentManager expMgr = ExperimentManager.getInstance();
		int dipMenuSetting = expMgr.getDisconnectMessage();
		
		if (!isBuyIntoViewShown && dipMenuSetting >= 3) {
			showDisconnectPopup(true, isPlayingThisHand);
		}
	}

	/**
	 * Intercepts the score event to kick off XP animation
	 */
	@Override
	public void onScoresUpdated(Integer alpha, Integer beta, Integer xp, Integer pot, Integer numHandPlays, Integer cumulativeBetWins) {
		// Only a positive XP gain animates; an awarded daily drip splits it across several labels.
		super.onScoresUpdated(alpha, beta, xp, pot, numHandPlays,
				cumulativeBetWins);
		
		if (xp > 0) {
			
			boolean isCLM = Device.getInstance().getDailyDrip().isAwarded();
			
			if (isCLM) {
				showXpGainPerSlot(xp);
			} else {
				showXpGain(xp);
			}
		}
	}

	/**
	 * Restarts the single XP animation with the new text.
	 */
	private void showXpGain(int xp) {
		this.xpText.clearAnimation();
		this.xpText.setVisibility(View.VISIBLE);
		this.xpText.setText("+"+xp+"XP");
		
		this.chipAnimation.reset();
		this.xpText.startAnimation(this.chipAnimation);
	}

	/**
	 * Splits XP evenly over the multiplier's labels with integer division; 25 XP over 2 labels
	 * shows +12 twice.
	 */
	private void showXpGainPerSlot(int xp) {
		int len = Device.getInstance().getDailyDrip().getXpMultiplier();
		int quotientXp = xp / len;
		for (int i=0; i< len; i++) {
			this.xpTexts.get(i).clearAnimation();
			this.xpTexts.get(i).setVisibility(View.VISIBLE);
			this.xpTexts.get(i).setText("+"+quotientXp+"XP");
			
			this.animationSets.get(i).reset();
			this.xpTexts.get(i).startAnimation(this.animationSets.get(i));
		}
	}

	/**
	 * Logs a daily-drip click when eligible, then lets the base class handle the button.
	 */
	@Override
	public void chipsButtonOnClick(View view) {
		if (Device.getInstance().getDailyDrip().isEligibleForDrip()) {
			ZTracker.getInstance().trackEvent("game_action", "1", 
					"get_chips", "click",
					"table", null, "daily_drip_buy_page", null, "count");
		}
		
		super.chipsButtonOnClick(view);
	}

	/**
	 * A friend banner joins the friend's room, using its seat-count value as the id; the bad-beat
	 * banner opens its info popup.
	 */
	@Override
	public void onBannerTapped(MarketingBanner banner) {

		switch (banner.getAction()) {
			case FRIEND:
				if (banner != null && banner instanceof FriendMarketingBanner) {
					FriendMarketingBanner friendBanner = (FriendMarketingBanner)banner;
					if (friendBanner != null) {
						FriendRoom friendRoom = friendBanner.getFriend().getRoom();
						getService().joinRoom(friendRoom.getSeatCount());
					}
				}
				break;

			case BAD_BEAT_INFO:
				this.showBadBeatInfo();
				break;

			default:
				break;
		}
	}

	/**
	 * Dismissing a bad-beat banner after its welcome limit offers the never-show option.
	 */
	@Override
	public void onBannerDismissed(MarketingBanner banner) {
		switch (banner.getAction()) {
			case BAD_BEAT_INFO:
				if (((BadBeatBanner) banner).isWelcomeLimitReached()) {
					showBadBeatNeverShow();
				}
				break;
			default:
				break;
		}
	}

	public SmartFoxTableSettings getSmartFoxData() {
		return smartFoxData;
	}

	private void showBadBeatInfo() {

		showPopup(GamePopupType.BAD_BEAT_INFO);
	}

	private void showBadBeatNeverShow() {

		showPopup(GamePopupType.BAD_BEAT_NEVER_SHOW);
	}

	/**
	 * Stores the settings and, for a non-zero jackpot unless suppressed, queues a welcome bad-beat
	 * banner.
	 */
	@Override
	public void onTableSettingsUpdated(SmartFoxTableSettings data) {

		this.smartFoxData = data;
		if (data.getJackpot() != 0 && ! Settings.getInstance(this).isBadBeatSuppressWelcome()) {
			BadBeatBanner banner = new BadBeatBanner(this,
					smartFoxData.getJackpot(),
					BadBeatBannerType.WELCOME);

			MarketingBannerManager mgr = MarketingBannerManager.getCurrent();
			if (mgr != null) {
				mgr.addBanners(new MarketingBanner[] {banner});
			}
		}
	}

	/**
	 * Bad-beat payout. Both seats must hold players. It queues a winner banner with
	 * share1+share2+others, first and second place banners, and an all-others banner when others
	 * is positive, then rains chips for the winner banner's display time in ms.
	 */
	@Override
	public void onTableUpdated(int playerA, long share1, int playerB,
			long share2, long others) {

		ZPlayer zPlayerA = getTableInfo().getPlayerAt(playerA);
		ZPlayer zPlayerB = getTableInfo().getPlayerAt(playerB);
		
		if (zPlayerA == null || zPlayerB == null) {
			
			AppLog.logError(TAG, "Players not found at supplied bad beat seats. Cannot continue");
			return;
		}
		
		trackBadBeat(playerA, playerB);

		BadBeatBanner bannerWinner  = new BadBeatBanner(this, share1 + share2 + others, BadBeatBannerType.WINNER);
		BadBeatBanner bannerFirstPlace = new BadBeatBanner(this, zPlayerA, share1, BadBeatBannerType.FIRST_PLACE);
		BadBeatBanner bannerSecondPlace = new BadBeatBanner(this, zPlayerB, share2, BadBeatBannerType.SECOND_PLACE);
		BadBeatBanner bannerOthers  = null;

		if (others > 0) {
			bannerOthers  = new BadBeatBanner(this, others, BadBeatBannerType.ALL_OTHERS);			
		}

		MarketingBannerManager mgr = MarketingBannerManager.getCurrent();
		if (mgr != null) {
			mgr.addBanners(false, new MarketingBanner[] {bannerWinner,
				bannerFirstPlace, bannerSecondPlace});

			if (bannerOthers != null) {

				mgr.addBanners(false, new MarketingBanner[] {bannerOthers});
			}
		}

		showJackpotBanner(bannerWinner.getDisplayTime() * 1000);

		SoundManager.playOnce(this, R.raw.hilo_jackpot);
		SoundManager.playOnce(this, R.raw.winner_applause);
	}

	/**
	 * track the actions when bad beats happen
	 * 
	 * @param playerA - position of player A
	 * @param playerB - position of player B
	 */
	private void trackBadBeat(int playerA, int playerB) {
		
		// Prefix 1 when the local seat is player A, 2 for player B, 3 otherwise; the game type is
		// "playnow" for play-now joins.
		String prefix = "3";
		
		if (communityCardCount == playerA)
			prefix = "1";
		else if (communityCardCount == playerB)
			prefix = "2";
		
		TableInfo info = getService().getRoom();
		String dollarAmount = "" + info.getBigBlind();
		
		String gameType;
		if (LivePokerGameActivity.noFullRoom) {
			gameType = "playnow";
		}
		else {
			gameType = "holdem";
		}
		String tableSize = info.getMaxPlayers() + "-" + 
			(info.isShortTurn() ? "fast" : "normal");
		
		ZTracker.getInstance().trackEvent("table", dollarAmount, "bad_beat", gameType, 
			"bad_beat", "win_bad_beat", tableSize, null, "count");
		ZTracker.getInstance().trackEvent("player", prefix, "bad_beat",
			gameType, "won_bad_beat", dollarAmount, tableSize, null, "count");
	}

	/**
	 * Chip rain runs for the given time, if the chip area exists.
	 */
	private void showJackpotBanner(int payout) {
		
		if (chipsAreaView != null) {
			
			chipsAreaView.start(payout);
		}
	}
}
