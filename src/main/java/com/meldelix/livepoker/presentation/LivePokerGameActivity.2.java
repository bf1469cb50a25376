package com.meldelix.livepoker.presentation;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.view.View;
import android.view.animation.AnimationSet;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.meldelix.livepoker.GameType;
import com.meldelix.livepoker.LazyDownloadConnection;
import com.meldelix.livepoker.LivePokerService;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.TableInfo;
import com.meldelix.livepoker.TableJoinRequest;
import com.meldelix.livepoker.Winner;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.handstrengthmeter.HsmCard;
import com.meldelix.livepoker.listeners.BustOutModalBuyChipsListener;
import com.meldelix.livepoker.marketbanners.listeners.MarketingBannerActionListener;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.oneonone.controller.OOOGameListController;
import com.meldelix.livepoker.oneonone.data.GameList;
import com.meldelix.livepoker.presentation.customviews.BeamInfoPopupView;
import com.meldelix.livepoker.presentation.customviews.BuyGiftView;
import com.meldelix.livepoker.presentation.customviews.CardView;
import com.meldelix.livepoker.presentation.customviews.ChatBubbleView;
import com.meldelix.livepoker.presentation.customviews.ChatView;
import com.meldelix.livepoker.presentation.customviews.ChipRainAnimator;
import com.meldelix.livepoker.presentation.customviews.DealerChatBubbleView;
import com.meldelix.livepoker.presentation.customviews.FtueFbPopupView;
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
import com.meldelix.livepoker.slots.presentation.customviews.SlotsBannerView;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.NetworkStatusChecker;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepoker.zlib.ZTable;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.PlayerHoleCards;

/**
 * Table screen for live poker. It joins, resumes and leaves tables through the service returned by
 * isNewsRequestAllowed(), and releases its many view references in onDestroy.
 */
public class LivePokerGameActivity extends MenuBarActivity implements BustOutModalBuyChipsListener, MarketingBannerActionListener, PlayerView.CardsVisibilityListener, HTTPRequestForJSON.HTTPRequestForJSONListener {

  /**
   * Cleared when the activity finishes in onPause and again in onDestroy.
   */
  public static boolean isTableActive;
  /**
   * Weak references let a destroyed activity be collected even while still listed here. Entries
   * are keyed by hashCode() and removed in both onPause (when finishing) and onDestroy; removing
   * an absent key does nothing.
   */
  protected static Map<Integer, WeakReference<LivePokerGameActivity>> instancesByHash = new HashMap<>();

  boolean chatEnabled;
  boolean handStarted;

  private LazyDownloadConnection contentListener;
  private Button actionButton;
  private ImageView backgroundImage;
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
  private FrameLayout dealer;
  private FrameLayout seatOverlay1;
  private FrameLayout seatOverlay2;
  private FrameLayout seatOverlay3;
  private FrameLayout seatOverlay4;
  private FrameLayout seatOverlay5;
  private FrameLayout seatOverlay6;
  private FrameLayout seatOverlay7;
  private FrameLayout seatOverlay8;
  private FrameLayout seatOverlay9;
  private ChatBubbleView chatBubble8;
  private DealerChatBubbleView dealerChatBubble;
  private View playerMainSitOnButton;
  private View overlayView;
  private View player2SitOnButton;
  private View player3SitOnButton;
  private View chatView;
  private View leftDealerView;
  private View player6SitOnButton;
  private View player7SitOnButton;
  private View bottomView;
  private View buyButtonView;
  private View player2InviteButton;
  private View loadingOverlayView;
  private View player4InviteButton;
  private View challengeOverlayView;
  private View player6InviteButton;
  private View hsmOverlayView;
  private View giftOverlayView;
  private ChatView chatView2;
  private Button chatButton;
  View bettingWheelView;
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
  private CardView[] communityCardViews;
  private PotView potView;
  private View[] seatViews;
  private View[] seatFrames;
  FrameLayout animationLayer;
  private RaiseSelectorView raiseSelector;
  private FrameLayout raiseFrame;
  private NetworkStatusChecker networkChecker;
  private NetworkStateListener networkListener;
  private long tableId;
  private ImageView dealerImage;
  GamePopupView gamePopup;
  private InfoPopupView infoPopup;
  BuyGiftView buyGiftView;
  ProgressDialog progressDialog;
  private Date lastActionTime;
  private Button actionButton2;
  private LoadingView loadingView;
  private FrameLayout[] tableFrames;
  CardView[][] holeCardViews;
  List<PlayerView> playerViews;
  MyPlayerView myPlayerView;
  private ToolTipView toolTipView;
  TextView infoTextView;
  NumberBadgeView numberBadge;
  private FtueFbPopupView ftueFbPopup;
  private ChipRainAnimator chipsAreaView;
  private View marketingBanner;
  private SlotsBannerView slotsBanner;
  private FrameLayout bannerFrame;
  private TextView xpText;
  private ArrayList<TextView> xpTexts;
  private ArrayList<AnimationSet> animationSets;
  private PlayButtonView foldButton;
  private PlayButtonView checkButton;
  private PlayButtonView betButton;
  HSMPopupView hsmPopup;
  HSMInfoPopupView hsmInfoPopup;
  BeamInfoPopupView beamInfoPopup;
  HSMView hsmView;
  private List<HsmCard> hsmCards;
  private OOOGameListController oooController;
  private PlayButtonView checkOrFoldButton;
  private PlayButtonView allInButton;
  protected PowerManager.WakeLock wakeLock;
  /**
   * Gates the quit_early events tracked in onDestroy.
   */
  private boolean hasActedThisGame = false;
  public boolean isFirstLaunch = false;
  private boolean activityClosing = false;
  private int reconnectAttempts = 0;
  private int luckyBonusCounter = 0;
  volatile boolean shutdownStarted = false;
  private List<Winner> winners = new ArrayList<>();
  private List<PlayerHoleCards> actionLog = new ArrayList<>();

  /**
   * Both branches set a value, so a setting left over from an earlier join is always overwritten
   * by the current experiment state.
   */
  private void applyTableSettings(LivePokerService ps, TableJoinRequest request) {
    // seat preference
    ExperimentManager em = ExperimentManager.getInstance();
    if (em.isSeatPreferenceEnabled())
      ps.setJoined(true);
    else
      ps.setJoined(false);
    // table speed
    if (em.isFastTableSpeedEnabled())
      request.setTableSpeed(ZTable.TableSpeed.FAST);
    else
      request.setTableSpeed(ZTable.TableSpeed.NORMAL);
  }

  private void joinChallengeTable(TableJoinRequest request){
    long buyin = 0;
    long bigBlindAmount = 0;
    long fee = 0;
    int playerCap = 0;
    ZTable.TableSpeed tableSpeed = null;


    LivePokerService ps = this.isNewsRequestAllowed();
    if(request != null) {
      playerCap = request.getPlayerCap();
      buyin = request.getBuyIn();
      fee = request.getFee();
      bigBlindAmount = request.getBigBlind();
      tableSpeed    = request.getTableSpeed();
    }
    // A null request leaves every value at 0 or null, so it fails here too. Every amount must be
    // strictly positive.
    if(ps == null || playerCap <= 0 || buyin <= 0 || fee <= 0 ||
      bigBlindAmount <= 0 ||
      tableSpeed == null)
    {
      this.abortWithError("Trouble joining challenge table.");
    } else {
      // challenge join
      if(!ExperimentManager.getInstance().isLiveJoinEnabled())
      {
        // The two join calls take buy-in and big blind in different argument positions, and
        // liveJoinChallengeTable takes no fee. Keep each call's order when editing.
        ps.joinTable(playerCap, bigBlindAmount, buyin, fee, tableSpeed);
      } else
      {
        ps.liveJoinChallengeTable(playerCap, buyin, bigBlindAmount, tableSpeed);
      }
    }
  }

  private void joinFriendTable(TableJoinRequest request){

    int playerCap = 0;
    String tablePassword = null;
    int tableId = 0;

    LivePokerService ps = this.isNewsRequestAllowed();
    if(request != null)
    {

      tableId = request.getTableId();
      playerCap = request.getMaxPlayers();
      tablePassword = request.getTablePassword();
    }
    // A non-null password is enough, so an empty one passes. The non-live path uses only tableId.
    if(ps != null && tableId > 0 && playerCap > 0 && tablePassword != null)
    {
      // friend join
      if(!ExperimentManager.getInstance().isLiveJoinEnabled())
      {
        this.isNewsRequestAllowed().joinFriendTable(tableId);
      } else
      {
        ps.liveJoinFriendTable(tableId, playerCap, tablePassword);
      }
    } else
    {
      this.abortWithError("Trouble live joining friend");
    }
  }

  private void leaveTable(){
    LivePokerService ps = this.isNewsRequestAllowed();
    if(ps != null)
    {
      if(!ExperimentManager.getInstance().isLiveJoinEnabled())
      {
        this.isNewsRequestAllowed().setTableInfo((TableInfo) null);
        this.isNewsRequestAllowed().leaveTable();
      } else
      {
        ps.liveLeaveTable();
      }
    }
  }

  private void joinTournamentTable(TableJoinRequest request){
    int playerCap = 0;
    int tournType = 0;
    long fee = 0;
    long buyin = 0;
    long bigBlindAmount = 0;
    ZTable.TableSpeed tableSpeed = null;

    LivePokerService ps = this.isNewsRequestAllowed();
    if(request != null)
    {
      playerCap = request.getPlayerCap();
      buyin = request.getBuyIn();
      fee = request.getFee();
      bigBlindAmount = request.getBigBlind();
      tournType = request.getTournamentType();
      tableSpeed    = request.getTableSpeed();
    }
    // tournType may be 0, while every other numeric field must be strictly positive.
    if(ps == null || playerCap <= 0 || bigBlindAmount <= 0 || buyin <= 0  ||
       fee <= 0 || tournType < 0 || tableSpeed == null)
    {
      this.abortWithError("Trouble joining tournament");
    } else
    {
      // start tournament
      if(ExperimentManager.getInstance().isHyperTournamentEnabled() && ExperimentManager.getInstance().isLiveJoinEnabled())
      {
        ps.liveJoinTournament(playerCap, tournType, tableSpeed);
      } else
      {
        ps.joinTable(playerCap, bigBlindAmount, buyin, fee, tableSpeed);
      }
    }
  }

  /**
   * The request is not read. Resuming does nothing when there is no service.
   */
  private void resumeTable(TableJoinRequest request){
    LivePokerService ps = this.isNewsRequestAllowed();
    if(ps != null)
    {
      ps.resumeTable();
    }
  }



  @Override
  protected void onResume() {
    super.onResume();

    // A finishing activity is cleaned up instead of reconnecting and redrawing the table.
    if (isFinishing()) {
      AppLog.logDebug("LivePokerGameActivity", "[onResume] Activity is Finishing");
      cleanupOnFinish();
    } else {
      findViewById(R.id.LivePokerGame_tableContainer).invalidate();
      setupLeaderboardTray();

      contentListener.connect();

      AppLog.logDebug("SoundManager", "onResume");

      SoundManager.setEnabled(true);
      // These flags undo the values onPause sets: isFirstLaunch and forceSync become true there
      // and false here, and activityClosing likewise.
      isFirstLaunch = false;
      Device.getInstance().forceSync = false;

      activityClosing = false;
      reconnectAttempts = 0;
      luckyBonusCounter = 0;
      updateTableFelt();

      // Acquired on every resume and released in onPause, keeping the screen awake only while this
      // activity is in front.
      if (wakeLock != null) {
        wakeLock.acquire();
      }

      //hand strength meter
      if (Settings.getInstance(this.getApplicationContext()).isHideHandStrengthMeter() ||
        TabletHelper.isTabletDevice() ||
        (this.isNewsRequestAllowed() != null && (this.isNewsRequestAllowed().getGameType() == GameType.TOURNAMENT
          || this.isNewsRequestAllowed().getGameType() == GameType.SHOOTOUT))) {
        hsmView.disable();
        hsmView.hide();
        clearHsmPopup();
      } else if (this.isNewsRequestAllowed() == null || this.isNewsRequestAllowed().getPlayer() != null) {
        if (Settings.getInstance(this.getApplicationContext()).isHsmEnabled()) {
          hsmView.inflateLayout();
        } else {
          hsmView.disable();
        }
        hsmView.show();
      } else {
        hsmView.hide();
      }


      boolean showDealer = shouldShowDealer();

      // The dealer is only ever made visible here, never hidden, so an earlier VISIBLE state
      // persists.
      if (showDealer) {
        dealer.setVisibility(View.VISIBLE);
      }

      // The marketing banner is hidden when its experiment is off, and always on Kindle Fire.
      if (!ExperimentManager.getInstance().isMarketingBannerEnabled() || TabletHelper.isKindleFire()) {
        if (marketingBanner != null) {
          marketingBanner.setVisibility(View.GONE);
        }
      }

      // The pot display restarts at 0 on every resume until new amounts arrive.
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
    // A game-list refresh ends in onOOOGameList, which updates the badge, so the badge is not set
    // directly on that path.
    if (OOOGameListController.isRefreshNeeded() && !isOneOnOneMode()) {
      oooController.refreshGameList();
    } else if (isOneOnOneMode()) {
      if (numberBadge != null) {
        // In one-on-one mode the badge always shows 1, whatever the move count.
        numberBadge.setVisibility(View.VISIBLE);
        numberBadge.setNumber(1);
      }
    } else {
      refreshOOOMovesBadge();
    }
  }

  private void refreshOOOMovesBadge(){

    AppLog.logDebug("LivePokerGameActivity", "In updateOOOMoves");
    if(numberBadge != null){
          int numMoves = getOooMoveCount();
      // A count of 0 or less hides the badge; INVISIBLE keeps its layout space.
      if(numMoves>0){
        numberBadge.setVisibility(View.VISIBLE);
        numberBadge.setNumber(numMoves);
      }else{
        numberBadge.setVisibility(View.INVISIBLE);
      }
    }

  }

  @Override
  public void onOOOGameList(GameList gameList) {
    AppLog.logDebug("LivePokerGameActivity", "In onOOOGameList");
    this.refreshOOOMovesBadge();
  }


  private void trackGameVolume() {
    int volume = Device.getInstance().getVolumePercent();

    AppLog.logDebug("LivePokerGameActivity", "in game volume: " + volume);

    try {
      // A volume of 10 percent or more is reported with its own value and "on"; below that, "1"
      // and "off". For example, 45 reports "45"/"on" and 9 reports "1"/"off".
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
    super.onPause();

    AppLog.logDebug("SoundManager", "onPause");

    trackGameVolume();
    SoundManager.setEnabled(false);

    // Release the wake lock so the device can go to sleep
    if (wakeLock != null) {
      // This release pairs with the acquire in onResume.
      wakeLock.release();
    }


    chipsAreaView.stop();

    //remove content listener

    if (contentListener != null) {
      try {
        // The listener is disconnected before the service is unbound. Exceptions are logged so the
        // rest of onPause still runs.
        contentListener.disconnect();
        unbindService(contentListener);
      } catch (Exception e) {
        AppLog.logError("LivePokerGameActivity", "Exception in ldServiceConnection: " + e, e);
      }
    }

    // Reset states of booleans
    activityClosing = true;

    isFirstLaunch = true;
    Device.getInstance().forceSync = true;

    // stop spin wheel timers
    if(myPlayerView != null) {
      myPlayerView.pauseTimers();
    }
    // remove tooltip callbacks
    toolTipView.removeCallbacks(toolTipView);


    if (this.isFinishing()) {
      AppLog.logDebug("LivePokerGameActivity", "[onPause] Activity is Finishing");
      isTableActive = false;
      // volatile, so other threads see that shutdown has begun.
      shutdownStarted = true;
      isNewsRequestAllowed().onGameActivityFinishing();
      // memory clean
      if (playerViews != null) {
        // Clearing listeners keeps player views from holding a reference to this activity.
        for (PlayerView player : playerViews) {
          player.setListener(null);
        }
      }
      if (mySeatView != null) {
        mySeatView.setListener(null);
      }
      instancesByHash.remove(this.hashCode());
    }
  }

  /**
   * This is the final life cycle method that should clean up the activity and pass it to memory maintenance.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();

    isTableActive = false;

    instancesByHash.remove(this.hashCode());

    Settings.getInstance(this).incrementHiloDirectSellGameExitCounter();

    // HSM is set active again for whichever screen follows this one.
    Device.getInstance().getPokerService().setHsmActive(true);

    if(chipsAreaView != null){
      chipsAreaView.stop();
    }

    AppLog.logDebug("SoundManager", "onDestroy");

    SoundManager.setEnabled(true);

    // Views and listeners are released only when a game session exists. Otherwise none of the
    // cleanup below runs.
    if (Device.getInstance().isGameSessionCreated()) {

      AppLog.logDebug("LivePokerGameActivity", "onDestroy");

      //Cookie Manger
      CookieSyncManager.getInstance().startSync();
      CookieSyncManager.getInstance().stopSync();
      networkListener = null;
      networkChecker = null;

      //Chat
      if(chatView2 != null){
        chatView2.clearListeners();
        chatView2.clearKeyListener();
        chatView2 = null;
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
        infoPopup.close();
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
          // Drawables keep their callback view, and through it this activity. Clearing the
          // callback breaks that chain.
          raiseFrame.getBackground().setCallback(null);
        }
        raiseFrame.removeAllViews();

        raiseFrame = null;
      }

      // Activity Buttons
      if (actionButton != null) {
        actionButton.setOnClickListener(null);
        actionButton = null;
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

      if (actionButton2 != null) {
        actionButton2.setOnClickListener(null);
        actionButton2 = null;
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
      if (seatViews != null) {
        // Seat backgrounds and click listeners are detached so the seat views do not keep the
        // activity reachable.
        for (View v : seatViews) {
          if (v.getBackground() != null) {
            v.getBackground().setCallback(null);
          }
          v.setOnClickListener(null);

        }
        seatViews = null;
      }

      if (seatFrames != null) {
        for (View v : seatFrames) {
          if (v.getBackground() != null) {
            v.getBackground().setCallback(null);
          }
          v.setOnClickListener(null);

        }
        seatFrames = null;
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
        // Only rows 0 and 1 are recycled, so holeCardViews must have at least two rows or this
        // throws ArrayIndexOutOfBoundsException.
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
          // AnimationSet.cancel() exists only from API level 8, so older devices skip it.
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
      otherPotView = null;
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
      chatBubble1 = null;
      chatBubble2 = null;
      chatBubble3 = null;
      chatBubble4 = null;
      chatBubble5 = null;
      chatBubble6 = null;
      chatBubble7 = null;
      chatBubble72 = null;
      chatBubble8 = null;
      dealerChatBubble = null;
      playerMainSitOnButton = null;
      overlayView = null;
      player2SitOnButton = null;
      player3SitOnButton = null;
      chatView = null;
      leftDealerView = null;
      player6SitOnButton = null;
      player7SitOnButton = null;
      bottomView = null;
      buyButtonView = null;
      player2InviteButton = null;
      loadingOverlayView = null;
      player4InviteButton = null;
      challengeOverlayView = null;
      player6InviteButton = null;
      hsmOverlayView = null;
      giftOverlayView = null;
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

      // Play time and early-quit events are tracked after the views are released; only the service
      // and primitive fields are used here.
      if (this.isNewsRequestAllowed() != null) {
        if (lastActionTime != null) {
          Date currentTime = new Date();
          // Whole seconds since lastActionTime, truncated by integer division; for example 125,400
          // ms gives 125.
          Long secondsPlayed = (currentTime.getTime() - lastActionTime.getTime()) / 1000L;
          if (this.isNewsRequestAllowed() != null) {
            if (this.isNewsRequestAllowed().getGameType() == GameType.TOURNAMENT) {
              // Seconds played are tracked only for tournament and challenge games; other game
              // types report nothing.
              ZTracker.getInstance().trackCount("tournament", secondsPlayed.toString(), "sit_and_go", ZTracker.buyInKeyForAmount(tableId), "seconds_played");
            } else if (this.isNewsRequestAllowed().getGameType() == GameType.CHALLENGE) {
              ZTracker.getInstance().trackCount("table", secondsPlayed.toString(), ZTracker.buyInKeyForAmount(tableId), "seconds_played", null);
            }
          }

        }

        // A quit_early event is sent only if the player acted this game, set through
        // hasActedThisGame.
        if (hasActedThisGame && this.isNewsRequestAllowed() != null) {
          if (this.isNewsRequestAllowed().getGameType() == GameType.TOURNAMENT) {
            if (isNewsRequestAllowed() != null && isNewsRequestAllowed().getTable() != null)
              ZTracker.getInstance().trackEvent("game_action", NumberFormat.getNumberInstance().format(isNewsRequestAllowed().getTable().getTotalChips()), "tournament", "sit_and_go", "quit_early", null, "play", null, "count");
          } else if (this.isNewsRequestAllowed().getGameType() == GameType.SHOOTOUT) {
            ZTracker.getInstance().trackEvent("game_action", "1", "tournament", "shootout", String.valueOf(isNewsRequestAllowed().getShootoutServerId()), null, "quit_early", null, "count");
          }
        }
      }
    }
  }

}
