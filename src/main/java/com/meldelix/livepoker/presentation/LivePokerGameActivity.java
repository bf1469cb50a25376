package com.meldelix.livepoker.presentation;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import com.meldelix.livepoker.DataRequestHandler;
import com.meldelix.livepoker.GameType;
import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.LivePokerContentManagementService;
import com.meldelix.livepoker.LivePokerService;
import com.meldelix.livepoker.TableJoinRequest;
import com.meldelix.livepoker.Winner;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.LivePokerGameContext;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.handstrengthmeter.HsmCard;
import com.meldelix.livepoker.leaderboard.LeaderboardManager;
import com.meldelix.livepoker.leaderboard.LeaderboardTrayView;
import com.meldelix.livepoker.listeners.BustOutModalBuyChipsListener;
import com.meldelix.livepoker.listeners.ChipPurchaseListener;
import com.meldelix.livepoker.marketbanners.listeners.MarketingBannerActionListener;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.oneonone.controller.OOOGameListController;
import com.meldelix.livepoker.presentation.customviews.BeamInfoPopupView;
import com.meldelix.livepoker.presentation.customviews.BuyGiftView;
import com.meldelix.livepoker.presentation.customviews.CardView;
import com.meldelix.livepoker.presentation.customviews.ChatBubbleView;
import com.meldelix.livepoker.presentation.customviews.ChatView;
import com.meldelix.livepoker.presentation.customviews.ChipRainAnimator;
import com.meldelix.livepoker.presentation.customviews.DealerChatBubbleView;
import com.meldelix.livepoker.presentation.customviews.FtueFbPopupView;
import com.meldelix.livepoker.presentation.customviews.GameDpPopupView;
import com.meldelix.livepoker.presentation.customviews.GamePopupView;
import com.meldelix.livepoker.presentation.customviews.HSMInfoPopupView;
import com.meldelix.livepoker.presentation.customviews.HSMPopupView;
import com.meldelix.livepoker.presentation.customviews.HSMView;
import com.meldelix.livepoker.presentation.customviews.InfoPopupView;
import com.meldelix.livepoker.presentation.customviews.LoadingView;
import com.meldelix.livepoker.presentation.customviews.MyPlayerView;
import com.meldelix.livepoker.presentation.customviews.NumberBadgeView;
import com.meldelix.livepoker.presentation.customviews.PlayButtonView;
import com.meldelix.livepoker.presentation.customviews.PlayerPotView;
import com.meldelix.livepoker.presentation.customviews.PlayerView;
import com.meldelix.livepoker.presentation.customviews.PotView;
import com.meldelix.livepoker.presentation.customviews.RaiseSelectorView;
import com.meldelix.livepoker.presentation.customviews.ToolTipView;
import com.meldelix.livepoker.presentation.customviews.listeners.BeamInfoPopupListener;
import com.meldelix.livepoker.scratchers.customviews.SpriteSurfaceView;
import com.meldelix.livepoker.slots.presentation.customviews.SlotsBannerView;
import com.meldelix.livepoker.smartfox.SmartFoxTableSettings;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.IntentExtras;
import com.meldelix.livepoker.util.JsonUtils;
import com.meldelix.livepoker.util.NetworkStatusChecker;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.ZTable;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepoker.zlib.ztrack.util.ZTrackUtil;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

import unnamed.BeamHandler;
import unnamed.CounterEventBuilder;
import unnamed.GamePokerListener;
import unnamed.PlayerHoleCards;

public class LivePokerGameActivity extends MenuBarActivity implements BustOutModalBuyChipsListener, MarketingBannerActionListener, PlayerView.CardsVisibilityListener, HTTPRequestForJSON.HTTPRequestForJSONListener
{
    private static final long actionDelayMillis = 6000L;
    private static final String ageFilteredFriendsKey = "ageFilteredFriends";
    private static final String logTag = "LivePokerGameActivity";
    private static final int maxWaitMillis = 10000;
    private static final int maxRetryCount = 11;
    private static final long minAnimationMillis = 250L;

    private static int leaderboardExperiment;

    // Set when the table is joined through play-now.
    public static boolean noFullRoom;
    public static boolean isTableActive;
    public static boolean connectionSlowWarned = false;
    public static int joinTimeoutMillis = 7000;
    public static int arrowDelayMs = 5000;
    static boolean defaultFlagEnabled = true;

    private static int maxRaiseCountA = 3;
    private static int maxRaiseCountB = 4;

    /**
     * Weak references keyed by hashCode(), so this map never keeps a finished activity alive;
     * entries are added only at the end of a successful onCreate.
     */
    protected static Map<Integer, WeakReference<LivePokerGameActivity>> instancesByHash = new HashMap<Integer, WeakReference<LivePokerGameActivity>>();

    boolean blindPostedByMe;
    boolean autoBuyIn;
    boolean isSeatSelected;
    boolean handStarted;
    boolean isPlayingThisHand;
    boolean chatEnabled;
    ChipPurchaseListener chipPurchaseListener;

    private DataRequestHandler contentListener;
    private Button actionButton;
    private ImageView backgroundImage;
    FrameLayout loadingContainer;

    private FrameLayout seatFrame1;
    private FrameLayout seatFrame2;
    private FrameLayout seatFrame3;
    private FrameLayout seatFrame4;
    private FrameLayout seatFrame5;
    private FrameLayout seatFrame6;
    private FrameLayout seatFrame7;
    private FrameLayout seatFrame8;
    private FrameLayout mainSeatFrame;
    private FrameLayout dealer;
    private FrameLayout player1TokenLoc;
    private FrameLayout player2TokenLoc;
    private FrameLayout player3TokenLoc;
    private FrameLayout player4TokenLoc;
    private FrameLayout player5TokenLoc;
    private FrameLayout player6TokenLoc;
    private FrameLayout bannerContainer;
    private FrameLayout player8TokenLoc;
    private FrameLayout mainSeatOverlay;

    private ChatBubbleView chatBubble8;
    private DealerChatBubbleView dealerChatBubble;

    private View playerMainSitOnButton;
    private View player2SitOnButton;
    private View player3SitOnButton;
    private View player6SitOnButton;
    private View player7SitOnButton;
    private View player2InviteButton;
    private View player4InviteButton;
    private View player6InviteButton;
    private View loadingOverlayView;
    private View overlayView;
    private View fadeView;
    private View challengeOverlayView;
    private View hsmOverlayView;
    private View giftOverlayView;
    private View buyButtonView;
    private View leftDealerView;
    private View bettingWheelView;
    private View bottomView;

    private ChatView chatView;
    private Button chatButton;
    View chatPanel;
    ZTrackEnums.Family trackFamily;
    private CountDownTimer autoActionTimer;

    private PlayerPotView player1BetLoc;
    private PlayerPotView player2BetLoc;
    private PlayerPotView player3BetLoc;
    private PlayerPotView player4BetLoc;
    private PlayerPotView player5BetLoc;
    private PlayerPotView player6BetLoc;
    private PlayerPotView player7BetLoc;
    private PlayerPotView otherPotView;
    private PlayerPotView mainPlayerPot;

    private ImageView playerImage1;
    private ImageView playerImage2;
    private ImageView playerImage3;
    private ImageView playerImage4;
    private ImageView playerImage5;
    private ImageView playerImage6;
    private ImageView playerImage7;
    private ImageView playerImage8;
    private ImageView mainPlayerImage;

    private ChatBubbleView chatBubble1;
    private ChatBubbleView chatBubble2;
    private ChatBubbleView chatBubble3;
    private ChatBubbleView chatBubble4;
    private ChatBubbleView chatBubble5;
    private ChatBubbleView chatBubble6;
    private ChatBubbleView chatBubble7;
    private ChatBubbleView chatBubble72;

    private boolean chatOpen;
    private int dealerSeat;
    private int mySeat;
    private CardView[] communityCardViews;
    private int communityCardCount;
    private int dealtCardCount;
    private PotView potView;
    private long[] sidePots;
    private View[] seatViews;
    private View[] inviteViews;
    FrameLayout animationLayer;
    PotView pot;
    private RaiseSelectorView raiseSelector;
    private FrameLayout raiseFrame;
    private NetworkStatusChecker networkChecker;
    private ActivityNetworkListener networkListener;
    private int activePlayerCount;
    private int gameListType;
    private int currentRound;
    private long potTotal;
    private ImageView dealerImage;
    GamePopupView gamePopup;
    private InfoPopupView infoPopup;
    BuyGiftView buyGiftView;
    ProgressDialog progressDialog;
    private Date lastActionTime;
    private Button sitOutButton;
    private int activeSeat;
    private long timerStart;
    private LoadingView loadingView;
    private NfcAdapter nfcAdapter;
    private FrameLayout[] playerCardFrames;
    private FrameLayout[] seatFrames2;
    private PlayerPotView[] playerPots;
    ImageView[] seatImages;
    CardView[][] holeCardViews;
    private ChatBubbleView[] chatBubbles;
    private TextView chatText;
    ScrollView chatScroll;
    List<PlayerView> playerViews;
    MyPlayerView myPlayerView;
    private ImageView dealerTipButton;
    private ToolTipView toolTipView;
    private View dealerButtonTipFrame;
    TextView statusText;
    NumberBadgeView badgeView;
    private FtueFbPopupView ftueFbPopup;
    private SmartFoxTableSettings smartFoxData;
    private ChipRainAnimator chipsAreaView;
    GameDpPopupView disconnectPopup;
    boolean hsmPopupShown;
    private View marketingBanner;
    private SlotsBannerView slotsBanner;
    private FrameLayout leaderboardFrame;
    private LeaderboardTrayView leaderboardTray;
    private FrameLayout bannerFrame;
    private TextView xpText;
    private AnimationSet chipAnimation;
    private ArrayList<TextView> xpTexts;
    private ArrayList<AnimationSet> animationSets;
    private boolean hasTableRequest;
    private long lastUpdateTime;
    private PlayButtonView checkOrFoldButton;
    private PlayButtonView checkButton;
    private PlayButtonView foldButton;
    private long lastChipCount;
    int seatCount;
    private long handStartTime;
    ZTable.TableSpeed tableSpeed;
    HSMPopupView hsmPopup;
    HSMInfoPopupView hsmInfoPopup;
    BeamInfoPopupView beamInfoPopup;
    HSMView hsmView;
    private List<HsmCard> hsmCards;
    private int hsmLevel;
    private int hsmCardCount;
    private GameType gameType;
    private OOOGameListController oneOnOneController;
    private BeamInfoPopupListener beamInfoPopupListener;
    ZTrackEnums.Phylum trackPhylum;
    ZTrackEnums.Family secondaryTrackFamily;
    long trackValue;
    long trackStartTime;
    private PlayButtonView allInButton;
    private PlayButtonView betButton;
    private long pendingChips;
    private long pendingChipsMin;
    private long pendingChipsMax;
    private boolean bustOutShown;
    private long bustOutStartTime;
    private BustOutModalView bustOutModal;
    private FrameLayout bustOutOverlay;
    String pendingMessage;
    int tableIndex;
    protected PowerManager.WakeLock wakeLock;
    /**
     * Four entries, all starting at 1.
     */
    private int[] seatFlags = {1, 1, 1, 1};
    private boolean fromSlots = false;
    private boolean hasPendingDeal = false;
    private boolean aloneAtTable = false;
    public boolean busy = false;
    public boolean isFirstLaunch = false;
    private boolean bustOutPending = false;
    private long lastDealTime = 0L;
    private boolean buyInShown = false;
    private int reconnectAttempts = 0;
    private int luckyBonusCounter = 0;
    private boolean isSitOutPending = false;
    private boolean cardsRevealed = false;
    volatile boolean activityClosing = false;
    private List<Winner> winners = new ArrayList<Winner>();
    private List<PlayerHoleCards> actionLog = new ArrayList<PlayerHoleCards>();
    private BeamHandler beamHandler = null;
    private boolean isLoginType = false;
    private boolean hasActedThisGame = false;
    boolean popupPending = false;
    private long lastPopupTime = 0L;
    private boolean firstHand = true;
    boolean isLeaving = false;
    long lastBustOutCheck = 0L;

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
     * Builds the tray at most once; the null check keeps later onStart calls from adding a second
     * tray to leaderboardFrame.
     */
    public void setupLeaderboardTray() {
        GameType gameType = isNewsRequestAllowed().getGameType();
        if (LeaderboardManager.isLeaderboardAvailable()) {
            if (leaderboardTray == null) {
                leaderboardTray = new LeaderboardTrayView(this);
                leaderboardFrame.addView(leaderboardTray);
                leaderboardTray.refresh();
                // Tournament and shootout games mark the tray as not at a table; every other game
                // type marks it as at a table.
                if (gameType.compareTo(GameType.TOURNAMENT) == 0 || gameType.compareTo(GameType.SHOOTOUT) == 0) {
                    leaderboardTray.setIsAtTable(false);
                } else {
                    leaderboardTray.setIsAtTable(true);
                }
                leaderboardExperiment = ExperimentManager.getInstance().getLeaderboardVariant();
            }
        }
    }

    @Override
    public void onStart() {
        // Logging only: reports whether the screen layout has the long flag, otherwise the raw
        // screenLayout value.
        if (getResources().getConfiguration() != null) {
            if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_LONG_YES) > 0) {
                AppLog.logVerbose(logTag, "Screen layout long");
            } else {
                AppLog.logVerbose(logTag, "Screen Layout: " + getResources().getConfiguration().screenLayout);
            }
        }

        // The base class starts first; cards are dealt and the leaderboard tray set up only
        // afterwards, then the table session timer starts.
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
        // On a restart the activity is not initialised at all, so isTableActive must be cleared to
        // show that no table is on screen.
        if (needsRestart()) {
            isTableActive = false;
            return;
        }

        contentListener = new DataRequestHandler();

        LivePokerContentManagementService.startLazyDownloadWithCallback(this, contentListener);

        isTableActive = true;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Everything below, including the wake lock, the views and the registration in
        // instancesByHash, happens only when a game session already exists.
        if (Device.getInstance().isGameSessionCreated()) {
            lastActionTime = new Date();
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "Example Cards");

            initViews();
            Intent intent = getIntent();

            // Cleared on every create; resolveAndJoinRoom sets it again for a play-now join.
            noFullRoom = false;

            oneOnOneController = new OOOGameListController(this);
            animationLayer = (FrameLayout)findViewById(R.id.LivePokerGame_CenterFrame);
            getWindow().setBackgroundDrawableResource(R.drawable.bg_table);
            pot = new PotView(this);
            ViewGroup potChipsView = (ViewGroup)findViewById(R.id.PokerGame_potChipsFrame);
            potChipsView.addView(pot);
            pot.setVisibility(View.INVISIBLE);
            loadingView = new LoadingView(getApplicationContext());
            loadingContainer.addView(loadingView);

            AppLog.logDebug("SoundManager", "onCreate 1");
            // Sound stays off while the room is resolved; only the replay branch below turns it
            // back on.
            SoundManager.setEnabled(false);
            LivePokerGameContext.getInstance().setActivityListener(new GamePokerListener(this));
            networkListener = new ActivityNetworkListener(this);
            networkChecker = new NetworkStatusChecker(networkListener);
            isLoginType = intent.getBooleanExtra("loginType", false);
            hasTableRequest = intent.getBooleanExtra("autoBuyInForMax", false);
            try {
                // A non-null result means a room is already joined, so its state is replayed
                // instead of joining again. setUpPlayers runs before sendReplayState so that the
                // replayed events have player views to land on.
                if (isSocialNewsFeedServiceRunning() != null) {
                    cardsRevealed = true;
                    AppLog.logDebug(logTag, "onCreate, already joined to a room. Replaying room state");
                    setUpPlayers();
                    isNewsRequestAllowed().sendReplayState();
                    removeLoadingView();

                    AppLog.logDebug("SoundManager", "onCreate 2");
                    SoundManager.setEnabled(true);
                    chatButton.setEnabled(true);
                    actionButton.setEnabled(true);

                    isNewsRequestAllowed().sendBadBeat();
                } else {
                    resolveAndJoinRoom();
                }

            } catch (NullPointerException e) {
                AppLog.logError(logTag, "Found a null reference to the service", e);
                isTableActive = false;
                Device.getInstance().init();
                startActivity(getIntent());
                finish();
            }

            fragmentContainerId = R.id.LivePokerGame_TableBackground;

            hsmCards = new ArrayList<HsmCard>();

            // Runs after the join or replay has been started, whichever branch was taken.
            isNewsRequestAllowed().markStopped();
            if (!ExperimentManager.getInstance().isOneOnOneEnabled()) {
                View oneOnOnePanel = findViewById(R.id.LivePokerGame_oneOnOnePanel);
                if (oneOnOnePanel != null) {
                    oneOnOnePanel.setVisibility(View.GONE);
                }
            }

            SpriteSurfaceView chipsArea = (SpriteSurfaceView) findViewById(R.id.Table_chipsArea);
            chipsAreaView = new ChipRainAnimator(this, chipsArea, 1);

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
        // Both checks always run, even when the first one fails, so each of them may start its own
        // reconnect. A null request aborts to the loading screen and returns false.
        boolean pendingRoomValid = false;
        if (pendingRoom != null) {
            LivePokerService.JoinMethod joinMethod = pendingRoom.getJoinMethod();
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
        // The current id stays 0 when there is no lobby profile or when the game type is neither
        // TOURNAMENT nor CHALLENGE.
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

        // A requested id of 0 or less counts as a match. Only a positive id that differs from the
        // current one switches servers.
        if (joinSettingsId > 0 && joinSettingsId != currentSettingsId) {
            // The host for the new settings is looked up in the profile JSON under the decimal
            // string of the requested id.
            String hostName = JsonUtils.lookupValue(session.getProfileJson(), String.valueOf(joinSettingsId));
            switch (joinMethodGameType) {
                case CHALLENGE:
                    clientConfig.setCountId(joinSettingsId);
                    clientConfig.setServerHost(hostName);
                    //set new server port also
                    JSONObject configJson = session.getLobbyJson();
                    // If the lobby JSON has no port under the requested id, the current id is kept
                    // as the port. Example: a request for 5 while on 3 reads key "5" and falls
                    // back to "3".
                    String currentGamePort = String.valueOf(currentSettingsId);
                    if (configJson != null) {
                        clientConfig.setServerPort(configJson.optString(String.valueOf(joinSettingsId), currentGamePort));
                    }
                    // After a switch the context reconnects and the method returns false, so the
                    // caller does not join during this pass.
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
        boolean gameTypeMatch = false;
        LivePokerService service = isNewsRequestAllowed();
        GameType joinMethodGameType = toGameType(joinMethod);
        GameType currentGameType = isNewsRequestAllowed().getGameType();
        int currentShootoutId = service.getShootoutServerId();
        // A game type mismatch forces a reconnect. For shootouts the server id must also equal
        // tableId, even when the game type already matches.
        if (currentGameType != joinMethodGameType || (joinMethodGameType == GameType.SHOOTOUT && currentShootoutId != tableId)) {
            // The switch is on the join method, not on the mapped game type. PLAYNOW, LIVEJOIN,
            // CHALLENGE and TOURNEY all reconnect through connect(); only SHOOTOUT uses
            // connectShootout.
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

    private void abortWithError(String s) {
        // A failure while sending the error counter is logged and swallowed, so the move to the
        // loading screen always happens.
        try {
            ZTrackEnums.Phylum phylum =
                    ZTrackEnums.Phylum.fromGameType(Device.getInstance().getPokerService().getGameType());
            new CounterEventBuilder(ZTrackEnums.Counter.ERROR,
                    ZTrackEnums.Kingdom.TABLE_JOIN, phylum).withZClass(ZTrackEnums.ZClass.ofCustom(LivePokerApplication.getAppVersion())).withFamily(ZTrackEnums.Family.ofCustom(s)).send();
        } catch (Exception e) {
            AppLog.logError(logTag, "Error making ztrack call. Exception: " + e.getMessage());
        }

        // Leaves the table flow without a transition and closes this activity.
        startWithTransition(LoadingActivity.class, ScreenActivity.TransitionAnimationType.NONE);
        finish();
    }

    /**
     * PLAYNOW, LIVEJOIN and CHALLENGE all map to CHALLENGE, TOURNEY maps to TOURNAMENT and
     * SHOOTOUT to SHOOTOUT. Any other method yields null.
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

    private void resolveAndJoinRoom() {
        LivePokerService service = isNewsRequestAllowed();
        Intent intent = getIntent();
        // A request passed in the intent replaces whatever request the service holds. Without one,
        // the service's stored request is used.
        TableJoinRequest pendingRoom = (TableJoinRequest) IntentExtras.getExtra(intent, "pendingRoomJoin");
        if (pendingRoom == null) {
            //was not provided, get current room from service
            pendingRoom = service.getJoinRequest();
        } else {
            service.setJoinRequest(pendingRoom);
        }


        // When neither source has a request, the code falls back to a play-now request, which is
        // stored so that the service and this activity agree.
        if (pendingRoom == null) {
            pendingRoom = TableJoinRequest.create(LivePokerService.JoinMethod.PLAYNOW);
            service.setJoinRequest(pendingRoom);
        }

        LivePokerService.JoinMethod joinMethod = pendingRoom.getJoinMethod();
        if (joinMethod == LivePokerService.JoinMethod.PLAYNOW) {
            noFullRoom = true;
        }
        // Nothing is joined when validation fails. In that case a reconnect or an abort has
        // already been started by the checks.
        if (isPendingRoomValid(pendingRoom)) {
            int tableSize = pendingRoom.getMaxPlayers();
            String password = pendingRoom.getPassword();
            long chips = pendingRoom.getBuyIn();
            int seat = pendingRoom.getSeatIndex();
            int tableId = pendingRoom.getTableId();

            // A direct join needs every detail: a positive table size, buy-in, seat and table id,
            // plus a non-null password. Anything less goes through the per-method join below.
            if (tableSize > 0 && password != null && chips > 0 && seat > 0 && tableId > 0) {
                // The hyper-join experiment decides between a plain join by table id and a single
                // final request that carries all the details.
                if (!ExperimentManager.getInstance().isHyperJoinEnabled()) {
                    service.joinRoom(tableId);
                } else {
                    service.sendHyperJoinFinalRequest(tableSize, password, chips, seat, tableId);
                }
            } else {
                // Marked as not joined before the per-method join runs. PLAYNOW flips this back to
                // joined just before leaveTable.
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
                        // The pending sit-out is cleared before tournament and shootout joins, and
                        // the table settings are applied to the service before
                        // joinTournamentTable.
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

}
