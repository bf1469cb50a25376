package com.meldelix.livepoker.presentation;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.meldelix.livepoker.GameType;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.TableInfo;
import com.meldelix.livepoker.Winner;
import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.LivePokerGameContext;
import com.meldelix.livepoker.listeners.BustOutModalBuyChipsListener;
import com.meldelix.livepoker.marketbanners.listeners.MarketingBannerActionListener;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.mobileweb.ajax.FeatureRequestSender;
import com.meldelix.livepoker.payments.IabHelper;
import com.meldelix.livepoker.presentation.customviews.CardView;
import com.meldelix.livepoker.presentation.customviews.ChatBubbleView;
import com.meldelix.livepoker.presentation.customviews.ChatMessageView;
import com.meldelix.livepoker.presentation.customviews.ChatView;
import com.meldelix.livepoker.presentation.customviews.FtueTutorialTextView;
import com.meldelix.livepoker.presentation.customviews.GamePopupView;
import com.meldelix.livepoker.presentation.customviews.HSMView;
import com.meldelix.livepoker.presentation.customviews.InfoPopupView;
import com.meldelix.livepoker.presentation.customviews.LoadingView;
import com.meldelix.livepoker.presentation.customviews.MyPlayerView;
import com.meldelix.livepoker.presentation.customviews.PlayButtonView;
import com.meldelix.livepoker.presentation.customviews.PlayerPotView;
import com.meldelix.livepoker.presentation.customviews.PlayerView;
import com.meldelix.livepoker.presentation.customviews.PotView;
import com.meldelix.livepoker.presentation.customviews.ToolTipView;
import com.meldelix.livepoker.presentation.customviews.listeners.BeamInfoPopupListener;
import com.meldelix.livepoker.slots.presentation.SlotsGameActivity;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BackgroundExecutor;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.util.UiHandler;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.ZTable;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepoker.zlib.ztrack.util.ZTrackUtil;
import com.meldelix.livepokerclassic.R;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.BeamHandler;
import unnamed.CounterEventBuilder;
import unnamed.PlayerHoleCards;

public class LivePokerGameActivity extends MenuBarActivity implements BustOutModalBuyChipsListener,
		MarketingBannerActionListener, PlayerView.CardsVisibilityListener,
		HTTPRequestForJSON.HTTPRequestForJSONListener {
	public static int arrowDelayMs = 5 * 1000;
	boolean isPlayingThisHand;
	boolean handStarted;
	boolean chatEnabled;
	boolean blindPostedByMe;
	boolean tableReady;
	private View overlayView;
	private ChatView chatView2;
	private Button actionButton2;
	ZTrackEnums.Family chatSource;
	private PlayerPotView player4BetLoc;
	private PlayerPotView otherPotView;
	private ChatBubbleView chatBubble5;
	private boolean fastTable;
	private int seatCount;
	private CardView[] communityCardViews;
	private int communityCardCount;
	private int buyInSeat;
	private PotView potView;
	private long buyInAmount;
	private ImageView dealerImage;
	GamePopupView gamePopup;
	private InfoPopupView infoPopup;
	private Date lastActionDate;
	private Button chatButton;
	private int pendingCount;
	private long lastActionTime;
	private LoadingView loadingView;
	private FrameLayout[] playerCardFrames;
	private PlayerPotView[] betLocs;
	ImageView[] seatImages;
	List<PlayerView> playerViews;
	MyPlayerView myPlayerView;
	private ToolTipView toolTipView;
	private PlayButtonView foldButton;
	private PlayButtonView checkButton;
	private long bestHand;
	int playerCount;
	private long roomId;
	ZTable.TableSpeed tableSpeed;
	/* Hand Strength Meter widget */
	HSMView hsmView;
	private int activePlayerCount;
	private int hsmLevel;
	private GameType gameType;
	private BeamInfoPopupListener beamInfoListener;
	long lastSeatChangeMillis;
	private PlayButtonView checkOrFoldButton;
	private PlayButtonView allInButton;
	private long callAmount;
	private long lastBetAmount;
	private boolean hasPendingDeal = false;
	private boolean bustOutShown = false;
	private boolean aloneAtTable = false;
	private long blindLevelSeconds = 0;
	private boolean fromSlots = false;
	private int reconnectAttempts = 0;
	private int luckyBonusCounter = 0;
	private boolean isSitOutPending = false;
	volatile boolean activityClosing = false;
	private List<Winner> winners = new ArrayList<Winner>();
	private List<PlayerHoleCards> actionLog = new ArrayList<PlayerHoleCards>();
	private BeamHandler beamHandler = null;
	private boolean bustOutPending = false;
	private boolean isChatEnabled = true;
	boolean gameStarted = false;

	private void onPlayerSatIn2(ZPlayer player) {
		AppLog.logDebug("LivePokerGameActivity", "notifyPlayerSatIn, replaying room state");

		if (getPokerService().getGameType().equals(GameType.CHALLENGE)) {
			getPokerService().prepareChallengeTable();
		}
		
		if (hasSeatedPlayers()) {
			setTipVisible(true);
		}

		setUpPlayers();
		
		removeLoadingView();

		switch (getPokerService().getGameType())
		{
		case CHALLENGE:
			buyInAmount = getTableInfo().getMinBuyIn();
			bestHand = getTableInfo().getBigBlind();
			playerCount = getTableInfo().getMaxPlayers();
			roomId = getTableInfo().getSmallBlind();
			// FAST is kept unless the table config supplies a speed. The counter event below
			// reports whichever is in force.
			tableSpeed = ZTable.TableSpeed.FAST;
			
			// With other players present, a hand is already running, so the in-progress popup
			// shows unless the tutorial will run. Alone at the table, the hand setup starts at
			// once.
			if(getTableInfo().getPlayerCount()>1){
				//Check whether we have to show Playing in Progress Modal
				if(! shouldShowFtue()){
					showPopup(GamePopupView.GamePopupType.HAND_IN_PROGRESS);
				}
			}
			else{
				onHandReady();
			}
			// Every link of the config chain is checked because any of them may be null here.
			if (getPokerService() != null && getPokerService().getTableConfig() != null
					&& getPokerService().getTableConfig().getTableSpeed() != null) {
				tableSpeed = getPokerService().getTableConfig().getTableSpeed();
				ZTracker.getInstance().trackEvent("game_action", "1", "table", "holdem",
						getPokerService().getTableConfig().getTableSpeed() != null
								? getPokerService().getTableConfig().getTableSpeed().toString()
								: ZTable.TableSpeed.NORMAL.toString(),
						NumberFormat.getNumberInstance().format(getPokerService().getTableConfig().getStakeAmount()),
						"play", null, "count");
			}
			new CounterEventBuilder(ZTrackEnums.Counter.TABLE, ZTrackEnums.Kingdom.PLAY,
					ZTrackEnums.Phylum.fromGameType(GameType.CHALLENGE))
					.withZClass(ZTrackEnums.ZClass.ofCustom(ZTrackUtil.describeTable(tableSpeed,
							ZTable.NumberOfPlayers.fromPlayerCount(getTableInfo().getMaxPlayers()))))
					.withGenus(ZTrackEnums.Genus.SUCCESS).withValue(getTableInfo().getStake())
					.withMilestone(ZTrackEnums.Milestone.ofCustom(NumberFormat.getInstance().format(player.getChips())))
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
			// The round and room are stored on Device before tracking, from the service's current
			// shootout state.
			Device.getInstance().setLastShootoutRound(Device.getInstance().getPokerService().getShootoutRound());
			Device.getInstance().setLastShootoutRoomId(getPokerService().getTableInfo().getRoomId());

			ZTracker.getInstance().trackEvent("game_action", "1", "tournament", "shootout",
					String.valueOf(getPokerService().getShootoutRound()), null, "start", null, "count");
			break;
		default:
			break;
		}

		// Gift icons are shown unless the user is logged in without the Snid flag.
		UserProfile userProfile = Device.getInstance().getGameSession().getCurrentUser();
		if (!userProfile.isLoggedIn() || userProfile.hasSnidFlag()) {
			// Empty seats return null and get no gift icon.
			for (int i = 0; i < seatCount; ++i) {
				ZPlayer p = getTableInfo().getPlayerAt(i);
				if (p != null) {
					showGiftIcon(p);
				}
			}
		}

		GameRefreshRunnable runnable = new GameRefreshRunnable(this);
		Handler handler = UiHandler.getHandler();
		// The first refresh runs one second after seating. The handler and runnable are registered
		// with the activity.
		handler.postDelayed(runnable, 1000L);
		registerHandlerCallback(handler, runnable);
	}

	private boolean shouldShowFtue() {
		final boolean ftueMode = Settings.getInstance(this.getApplicationContext()).isFtueExperienceActive()
				&& ExperimentManager.getInstance().getFtueVariant() == 6;
		return ftueMode;
	}

	final void showFtueTutorial() {
		if (shouldShowFtue()) {

			// This full-screen clickable frame takes every tap while the tutorial shows. The
			// tutorial texts are attached to it.
			FrameLayout f = new FrameLayout(this.getApplicationContext());
			f.setClickable(true);
			f.setOnClickListener(new ClearViewsClickListener(this));

			if (rootLayout != null) {
				rootLayout.addView(f, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
						FrameLayout.LayoutParams.FILL_PARENT, Gravity.CENTER));
			}

			if (myPlayerView != null) {
				CardView[] cards = myPlayerView.getCards();
				if (cards != null) {
					// The local hole cards show as card backs so the cards label has something to
					// point at.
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

			// Labels appear at 0, 1, 2 and 3 seconds. The frame fades at 6 seconds, 3 seconds
			// after the last label.
			int animTime = 1000;
			t1.showAfter(0*animTime);
			t2.showAfter(1*animTime);
			t3.showAfter(2*animTime);
			t4.showAfter(3*animTime);

			UiHandler.getHandler().postDelayed(new FadeOutRunnable(this,f), 6 * animTime);

			// Clearing and saving the flag makes shouldShowFtue false from now on. The tutorial
			// runs once, and the hand-in-progress popup is no longer held back.
			Settings.getInstance(this.getApplicationContext()).setFtueExperienceActive(false);
			Settings.getInstance(this.getApplicationContext()).save();
		}
	}

	final void onHandReady() {
		maybeShowHsmPrompt();

		// The if body is empty, so both calls run only for their side effects. checkHsmIntroShown
		// is reached only when updateHsmState returns false.
		if (updateHsmState() || !checkHsmIntroShown()) {
		}
	}

	@Override
	public void onPlayerLeft(ZPlayer player) {

		if (player != null) {
			boolean currentPlayer = false;
			// Identity comparison: only the exact seated-player object counts as the local player
			// leaving.
			if(getPokerService().getSeatedPlayer() == player){
				getPokerService().clearSeatedPlayer();
				currentPlayer = true;
			}
			appendMessage(getResources().getString(R.string.Chat_SatOut, player.getDisplayName()), ChatMessageView.ChatMessageType.DEALER_MESSAGE);
			
			//Update the hand strength meter since this player is out.
			if(!currentPlayer && isPlayerPlaying(player)){
				hsmLevel --;
				updateHandStrengthMeter();
			}
			
			updatePlayerStatus(player, null);

			refreshPlayerViews();

			if (currentPlayer) {
				if (getPokerService().getGameType() == GameType.CHALLENGE) {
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
				
				// When opened from slots with the slots screen gone, the activity closes.
				// Returning skips the seat and bust-out handling below.
				if (fromSlots && !SlotsGameActivity.isActive) {
					LivePokerGameContext.getInstance().setActivityListener(null);
					finish();
					return;
				}
				
				if (infoPopup != null) {
					infoPopup.disableActionButtons();
				} 
			} else {
				// Just hide the other image if the player isn't current.
				seatImages[getSeatIndex(player)].setVisibility(View.INVISIBLE);
			}

			// Seat 0 is always drawn by myPlayerView. Other seats index playerViews.
			int seat = getSeatIndex(player);
			if (seat == 0) {
				myPlayerView.setPlayerVisibility(View.VISIBLE);
			} else {
				playerViews.get(seat).setPlayerVisibility(View.VISIBLE);
			}

			// The bust-out data request applies only outside tournaments and shootouts, and only
			// while no bust-out modal has been shown. Every other leave just refreshes the seat
			// tap views.
			if (player.getSocialId().equals(getTableLabel()) && getPokerService().getGameType() != GameType.TOURNAMENT && getPokerService().getGameType() != GameType.SHOOTOUT && !this.bustOutShown) {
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

	private void trackHandPlayed() {
		// A hand is counted only when the local player took part, either still playing or having
		// hit the chatEnabled path, and a hand timer is running.
		if((this.chatEnabled || this.isPlayingThisHand)
				&& ZTrackUtil.isStarted(ZTrackUtil.ZTrackTimeKey.HAND_TIME)) {
			final GameType gameType = getPokerService().getGameType();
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
			final ZPlayer localPlayer = getLocalPlayer();

			final TableInfo tableInfo = getPokerService().getTableInfo();

			if(tableInfo != null) {

				final ZTrackEnums.Phylum phylum;
				// A pending purchase phylum takes precedence over the one derived from the game
				// type.
				if (IabHelper.getPurchasePhylum() != null) {
					phylum = IabHelper.getPurchasePhylum();
				} else {
					phylum = ZTrackEnums.Phylum.fromGameType(gameType);
				}

				// Any status other than WON is reported as LOST.
				final ZTrackEnums.Family family = localPlayer.getStatus() == ZPlayer.Status.WON ? ZTrackEnums.Family.WON : ZTrackEnums.Family.LOST;

				final ZTrackEnums.ZClass zClass = ZTrackEnums.ZClass.ofCustom(ZTrackUtil.describeTable(
						tableSpeed, ZTable.NumberOfPlayers.fromPlayerCount(tableInfo.getMaxPlayers())));

				final long count = ZTrackUtil.stopSeconds(ZTrackUtil.ZTrackTimeKey.HAND_TIME);

				new CounterEventBuilder(ZTrackEnums.Counter.PLAYER, ZTrackEnums.Kingdom.HANDS, phylum, count)
						.withZClass(zClass)
						.withFamily(family)
						.withGenus(ZTrackEnums.Genus.ofCustom(Long.toString(tableInfo.getStake()))).send();

			}
			// The timer is cancelled even when no table info was available, so the next hand
			// starts a fresh timing.
			ZTrackUtil.cancel(ZTrackUtil.ZTrackTimeKey.HAND_TIME);
		}
	}

	@Override
	public void onLobbyEntered() {
		// Tracking runs before the table is cleared, while the local player's status is still from
		// the hand.
		trackHandPlayed();
		for (CardView v : communityCardViews) {
			v.setImageBitmap(null);
		}

		resetRaiseState();

		potView.setAmount(0);
		potView.setVisibility(View.INVISIBLE);

		// Every one of 9 seat positions is checked, regardless of seatCount.
		for (int i = 0; i < 9; i++) {
			ZPlayer player = getTableInfo().getPlayerAt(i);
			if (player != null) {
				updatePlayerStatus(player, ZPlayer.Status.OTHER);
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
		allInButton.reset();
		foldButton.reset();
		checkButton.reset();
		checkOrFoldButton.reset();
		
		// Get rid of the resting period 
		for (PlayerView playerView : playerViews) {
			if (playerView != null) {
				getTableInfo().getPlayerAt(playerView.getSeat()).resetAccumulatedTime();
			}
		}
	}

	@Override
	public void onPotUpdated(long smallBlind, long bigBlind) {

		blindLevelSeconds = bigBlind;

		getTableInfo().setBigBlind(bigBlind);
		getTableInfo().setSmallBlind(smallBlind);
		// The blind increase popup is held back while loading, and it never replaces an
		// elimination popup.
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
		handStarted = true;
		// The hand timer starts here and is read and cancelled in trackHandPlayed.
		startHandTimer();
		
		// New game starting. Clean up cards.
		for (CardView v : communityCardViews) {
			v.setImageBitmap(null);
		}

		if(getLocalPlayer() != null) {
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

		// Only a seated local player is treated as playing the new hand.
		isPlayingThisHand = (getPokerService().getSeatedPlayer() != null);
		chatEnabled = false;

		AppLog.logDebug("LivePokerGameActivity", "In notifyHandStarted, isPlayingThisHand is set to " + isPlayingThisHand);

		// In challenge games a new hand closes any open popup except the leave-table confirmation.
		if((getPokerService().getGameType() == GameType.CHALLENGE) && (gamePopup != null)) {
			if(gamePopup.getType() != null && ! gamePopup.getType().equals(GamePopupView.GamePopupType.LEAVE_TABLE)){
				gamePopup.close();
			}
		}

		// Tournaments and shootouts set the sit-out flag at every hand start.
		if ((getPokerService().getGameType() == GameType.TOURNAMENT || getPokerService().getGameType() == GameType.SHOOTOUT) && !isSitOutPending) {
			isSitOutPending = true;
		}

		// Each player view is reset. Only occupied seats are marked JOINED and counted as active.
		activePlayerCount = 0;
		for(int i = 0; i < playerViews.size(); i++){
			playerViews.get(i).resetState();
			ZPlayer player = getTableInfo().getPlayerAt(playerViews.get(i).getSeat());
			if(player != null){
				updatePlayerStatus(player, ZPlayer.Status.JOINED);
				activePlayerCount ++;
			}
		}

		// The meter level starts at the number of occupied seats. It drops by one for each other
		// player who folds or leaves mid-hand.
		hsmLevel = activePlayerCount;

		AppLog.logVerbose("LivePokerGameActivity", "Starting dealing thread");

		// start thread for sending out cards
		BackgroundExecutor.execute(new RefreshRunnable(this));

		// An Android view can have only one parent, so the dealer image must leave its old frame
		// before addView puts it in the new one.
		if(playerCardFrames[buyInSeat] != null){
			playerCardFrames[buyInSeat].removeView(dealerImage);
		}
		// Seats step back from activeSeat by communityCardCount and wrap by the number of player
		// views. For example, activeSeat 1 with communityCardCount 3 and 9 views gives -2 + 9 =
		// seat 7.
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
			// buyInSeat moves only when the image was actually added, so the next hand removes it
			// from the frame that really holds it.
			buyInSeat = dealerSeat;
		}
		fastTable = false;

		// Spectators do not see the hand strength meter.
		if(!isPlayingThisHand){
			hsmView.hide();
		}
	}
	
	@Override
	public void onPlayerChipsChanged(ZPlayer player, long newChips) {
		AppLog.logDebug("LivePokerGameActivity", "In notifyBlindPosted, amount=" + newChips + ", callAmount=" + callAmount);
		
		if (player == null) {
			return;
		}
		
		if (getTableInfo() != null) {
			// A big blind posted by the local player clears callAmount, and later blinds this hand
			// no longer raise it.
			if (newChips == getTableInfo().getBigBlind() && player == getLocalPlayer()) {
				blindPostedByMe = true;
				callAmount = 0;
			}
		}

		// callAmount keeps the largest blind seen this hand, unless the local player posted the
		// big blind. With blinds 50 and 100 posted by others, it goes 0, 50, 100.
		if (newChips > callAmount && !blindPostedByMe) {
			callAmount = newChips;
		}

		// While isChatEnabled is true, the first such call only clears it. Only calls after that
		// add newChips to the player's accumulated time.
		if(blindPostedByMe) {
			if (!isChatEnabled) {
				player.addAccumulatedTime(newChips);
			} else {
				isChatEnabled = false;
			}
		}

		refreshActionButtons();
		
		appendMessage(getResources().getString(R.string.Chat_PostedBlind, player.getDisplayName(), PokerUtil.abbreviateNumber(newChips)), ChatMessageView.ChatMessageType.DEALER_MESSAGE);
		updatePlayerStatusWithAmount(player, ZPlayer.Status.BLIND, newChips);
	}

	@Override
	public void onPlayerChecked(ZPlayer player) {
		if (player == null) {
			return;
		}
		
		if (player == getPokerService().getSeatedPlayer()) {
			AppLog.logDebug("LivePokerGameActivity", "In notifyPlayerFolded, isPlayingThisHand is set to false.");
			isPlayingThisHand = false;
			chatEnabled = true;
			// The counter is checked before it is incremented, so the banner can first appear on
			// the 101st pass here. It then appears on every pass after that while the counter is
			// at least 100.
			if (ExperimentManager.getInstance().isLuckyBonusEnabled() && luckyBonusCounter >= 100) {
				ZTracker.getInstance().trackEvent("dialog", "1", "lobbycard", "lucky_bonus_free",
						null, null, "view", null, "count");
				showLuckyBonusBanner();
			}
			luckyBonusCounter++;
			if (fromSlots) {
				// When launched from slots, the first two passes only count. A later pass closes
				// the activity if the slots screen is not active.
				if (reconnectAttempts > 1 && !SlotsGameActivity.isActive) {
					finish();
					return;
				} else {
					reconnectAttempts++;
				}
			}	
			animateChipsToPot3(player, lastBetAmount);
		} else {
			// Any other player reaching here lowers the hand strength meter. The local player
			// instead ends its own participation in the hand.
			hsmLevel --;
			updateHandStrengthMeter();
		}
		appendMessage(getResources().getString(R.string.Chat_Folded, player.getDisplayName()), ChatMessageView.ChatMessageType.DEALER_MESSAGE);	
		resetRaiseState();
		
		updatePlayerStatus(player, ZPlayer.Status.FOLDED);
	}

	private boolean isCurrentActor(ZPlayer player) {
		return player != null && player == getPokerService().getSeatedPlayer();
	}

	@Override
	public void onPlayerSatIn(ZPlayer player) {
		if (player != null) {
			// Reports a check in chat and marks the player CHECKED.
			appendMessage(getResources().getString(R.string.Chat_Checked, player.getDisplayName()), ChatMessageView.ChatMessageType.DEALER_MESSAGE);	
			updatePlayerStatus(player, ZPlayer.Status.CHECKED);
		}
	}

	@Override
	public void onSeatChanged(int noofPlayers, int seatNumber) {
		AppLog.logDebug("TAG", " amount: " + noofPlayers + " seat number: " + seatNumber);
		// -1 in either value means there is nothing to apply.
		if (noofPlayers == -1 || seatNumber == -1) {
			return;
		}

		ZPlayer player = Device.getInstance().getPokerService().getTableInfo().getPlayerAt(seatNumber);
		

		// The time is recorded only when handleSeatChange returns false.
		boolean change = handleSeatChange(player, seatNumber);
		if (!change) {
			lastSeatChangeMillis = new Date().getTime();
		}

		// Seat chips are updated only while someone is seated.
		if (hasSeatedPlayers()) {
			updateSeatChips(noofPlayers, player);
		}
	}

	@Override
	public void onHandEnded() {
		showBuyChipsDialog();
	}
}
