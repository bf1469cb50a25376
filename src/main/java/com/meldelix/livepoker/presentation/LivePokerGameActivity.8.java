package com.meldelix.livepoker.presentation;
import android.app.ProgressDialog;
import android.nfc.NfcAdapter;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import com.meldelix.livepoker.GameType;
import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.LivePokerService;
import com.meldelix.livepoker.LoginType;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.TableInfo;
import com.meldelix.livepoker.TableJoinRequest;
import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.handstrengthmeter.HsmCard;
import com.meldelix.livepoker.handstrengthmeter.HsmHand;
import com.meldelix.livepoker.listeners.BustOutModalBuyChipsListener;
import com.meldelix.livepoker.marketbanners.listeners.MarketingBannerActionListener;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.mobileweb.MobileWebMessage;
import com.meldelix.livepoker.mobileweb.MobileWebRequests;
import com.meldelix.livepoker.payments.IabHelper;
import com.meldelix.livepoker.presentation.customviews.BuyGiftView;
import com.meldelix.livepoker.presentation.customviews.ChatBubbleView;
import com.meldelix.livepoker.presentation.customviews.ChatMessageView;
import com.meldelix.livepoker.presentation.customviews.ChatView;
import com.meldelix.livepoker.presentation.customviews.DealerChatBubbleView;
import com.meldelix.livepoker.presentation.customviews.GamePopupView;
import com.meldelix.livepoker.presentation.customviews.HSMPopupView;
import com.meldelix.livepoker.presentation.customviews.HSMPromptArrowView;
import com.meldelix.livepoker.presentation.customviews.HSMView;
import com.meldelix.livepoker.presentation.customviews.InfoPopupView;
import com.meldelix.livepoker.presentation.customviews.LoadingView;
import com.meldelix.livepoker.presentation.customviews.MessagePopupFactory;
import com.meldelix.livepoker.presentation.customviews.PlayerPotView;
import com.meldelix.livepoker.presentation.customviews.PlayerView;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepoker.util.UiHandler;
import com.meldelix.livepoker.zlib.ZIncentive;
import com.meldelix.livepoker.zlib.ZTable;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.ZUserSession;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepoker.zlib.ztrack.util.ZTrackUtil;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.List;
import java.util.Map;
import unnamed.BeamHandler;
import unnamed.CounterEventBuilder;

/**
 * The class that handles the main table view.
 */
public class LivePokerGameActivity extends MenuBarActivity implements BustOutModalBuyChipsListener, MarketingBannerActionListener, PlayerView.CardsVisibilityListener, HTTPRequestForJSON.HTTPRequestForJSONListener {

	private DealerChatBubbleView dealerChatBubble;

	private int selectedSeat;

	/** The number of players dealt into the current hand, used by the hand strength meter. */
	private int activePlayerCount;
	
	/** The number of players still in the current hand, used by the hand strength meter. */
	private int hsmLevel;
	
	boolean chatEnabled;
	
	boolean buyingGift;
	
	/** Determines whether the game activity hsm popup has been shown. */
	boolean hsmPopupShown = false;
	
	/** The requested amount compared against the table's buy-in or entry fee. */
	private long tableId;
	
	/** The user's chip amount when the room was first joined. */
	private long chipAmountAtStart = 0L;

	/** Logged with the requested table and tournament dialogs. */
	private long requestedAmount;
	
	private View hsmOverlayView;
			
	private View giftOverlayView;
	
	private View challengeOverlayView;

	private View hsmArrowOverlayView;
	
	public static int arrowDelayMs = 5000;
	
	/**
	 * Flag indicating if full room exclusion in effect.
	 */
	public static boolean noFullRoom;

	ZTrackEnums.Family chatSource;

	View bettingWheelView;

	private PlayerPotView player4BetLoc;

	private View player3SitOnButton, player4InviteButton, player6InviteButton;

	private TextView statusText;

	/** Views used to display chat messages on the table. */
	private ChatBubbleView[] chatBubbles;

	private Button actionButton, chatButton;

	private CountDownTimer autoActionTimer;

	/** The container within which popups are displayed. */
	FrameLayout popupContainer;

	private InfoPopupView infoPopup;

	GamePopupView gamePopup;

	/** The popup which explains how to use the Hand Strength Meter. */
	HSMPopupView hsmPopup;

	BuyGiftView buyGiftView;

	ProgressDialog progressDialog;

	List<PlayerView> playerViews;

	private ChatView chatView2;

	/** True if the user requested a specific table. */
	private boolean hasTableRequest;

	/** The hand strength meter. */
	HSMView hsmView;

	private FrameLayout[] seatFrames2;

	/** The cards used to calculate the hand strength. */
	private List<HsmCard> hsmCards;

	int playerCount2;

	TextView dealerText;

	/** The loading view overlay. */
	private LoadingView loadingView;

	/** The type for the table, based on the speed of the dealer. */
	ZTable.TableSpeed tableSpeed;

	/** The time at which the room was joined. */
	private long animationStart;

	private ImageView dealerImage;

	/** The number of players at the table. */
	int playerCount;

	private long[] pendingWinnings;

	private long bestHand;

	private boolean hasPendingDeal = false;

	/**
	 * Used to avoid reentrancy using buttons.
	 */
	public boolean busy = false;

	/** Cleared when a player sits in. */
	private boolean sitInPending = false;
	
	/**
	 * The beam handler for the table model
	 */
	private BeamHandler beamHandler = null;
	
	/** Whether the beam invite popup is shown once the room state is restored. */
	private boolean showBeamInvitePopup = false;
	
	/**
	 * The NFC adapter present in the device
	 */
	private NfcAdapter nfcAdapter;

	/** The scroll view that contains the chat view. */
	ScrollView chatScroll;
	
	@Override
	public void onTableOpened() {
		animationStart = System.currentTimeMillis();
		AppLog.logVerbose("LivePokerGameActivity", "Joined to room");
		disableAllActionButtons();
		
		// Zero means no starting chip count is recorded yet, so only the first opening stores it
		// and later openings keep it. A user who really starts with zero chips is recorded again
		// on the next opening.
		if (chipAmountAtStart == 0L) {
			chipAmountAtStart = getCurrentChips();	
		}
		getService().setActive(true);
		getService().sendBadBeat();

		/*
		 * Set the joining request in the service to null to ensure that we don't carry the same
		 * join request when the user wants to join another room.
		 */
		getService().setJoinRequest((TableJoinRequest) null);
		updateTipButton();
		updateTableFelt();
		// Tournaments are counted by their entry-fee bucket. Challenge rooms are counted by their
		// minimum buy-in bucket and also send a play event. Other game types send neither.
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
			// The class is "<max players>-normal" when the turn timeout is exactly 14 and "-fast"
			// for any other value, so 9 seats with timeout 14 give "9-normal".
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
			int userId = getService().getRoom().getTableId();
			int identifyPort = getCurrentTable().getServerPort();
			String serverKey = null;
			ZUserSession profile = getCurrentTable();
			if (profile != null) {
				serverKey = profile.getServerKey();
			}
			
			// The snid flag selects SECURED_GUEST, otherwise FACEBOOK.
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
		actionButton.setEnabled(true);

		setUpPlayers();

		AppLog.logVerbose("LivePokerGameActivity", "Checking before removing loading view");
		// When the user already has a player in the room, the state is replayed directly.
		// Otherwise the checks below run in order, so a full table is reported as NOT_ENOUGH_CHIPS
		// if the user is also short of chips.
		if (getService().getPlayer() != null) {
			AppLog.logDebug("LivePokerGameActivity", "notifyJoinedToRoom, replaying room state");
			getService().sendReplayState();
			removeLoadingView();
		}
		else {
			AppLog.logError("LivePokerGameActivity", "Player is not available to seat in room");

			if (!hasEnoughChips()) {
				AppLog.logDebug("LivePokerGameActivity", "not enough chips to sit in room");

				/* Not enough chips to sit at this table */
				showPopup(GamePopupView.GamePopupType.NOT_ENOUGH_CHIPS);
				ZTracker.getInstance().trackEvent("purchases", "1", "chips", null, null,
						"lobby", null, null, "count");
				removeLoadingView();
			}
			else if (getTableInfo().isFull()) {
				AppLog.logDebug("LivePokerGameActivity", "the room is full");

				// With full rooms excluded, the loading view stays up while the room is left.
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

				onLeaveTable(Boolean.valueOf(false), Boolean.valueOf(true));
			}
			else {
				restoreRoomState();
			}
		}
	}

	/**
	 * A tableId of zero or less means nothing was requested, so this returns false. For example, a
	 * request of 500 at a table with a minimum buy-in of 200 returns true.
	 */
	private boolean hasDifferentTable() {
		return tableId > 0L && tableId != getTableInfo().getMinBuyIn();
	}

	/**
	 * Same rule as hasDifferentTable, but compared with the room's entry fee.
	 */
	private boolean hasDifferentTournament() {
		return tableId > 0L && tableId != getService().getRoom().getEntryFee();
	}

	/**
	 * A matched challenge request skips the replay path in restoreRoomState and sits straight
	 * away.
	 */
	private boolean isChallengeRequestMatched() {
		return getService().getGameType() == GameType.CHALLENGE && ExperimentManager.getInstance().isChallengeFlowEnabled() && 
				hasTableRequest && getTableInfo().getMinBuyIn() == tableId;
	}

	private void showTableUnavailable() {
		// The seated count is stored before the buy-in popup opens.
		playerCount2 = getTableInfo().getSeatedCount();
		showBuyInPopup(getApplicationContext().getString(R.string.BuyIntoGameView_TableUnavailable_Text,
				PokerUtil.formatDollars(getTableInfo().getMinBuyIn()), PokerUtil.formatDollars(getTableInfo().getMaxBuyIn())));
	}

	private void restoreRoomState() {
		// The replay and popup path runs only when the user is not joined and the request was not
		// matched. Otherwise the user is sat at once, with the seated count passed as the seat.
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
					if (ExperimentManager.getInstance().isChallengeFlowEnabled()) {
						if (hasTableRequest) {
							// When the requested amount is above this table's minimum buy-in, the
							// popup is shown and the user still sits here. When it is at or below,
							// the buy-in popup is shown instead.
							if (getTableInfo().getMinBuyIn() < tableId) {
								showGamePopup(GamePopupView.GamePopupType.TABLE_UNAVAILABLE, Long.valueOf(tableId),
										Long.valueOf(getTableInfo().getMinBuyIn()));
								getService().sendSit(getTableInfo().getSeatedCount(), getBuyInAmount());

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
					
					// The requested_table dialog event is sent for every different-table case,
					// whichever popup was chosen.
					ZTracker.getInstance().trackEvent("dialog", "" + playerCount, "pop_up", "requested_table",
							"" + requestedAmount, "" + getTableInfo().getSmallBlind(), "view", null,
							"count");
				}
				else {
					// Same table with the challenge flow on: the stored seated count is refreshed
					// and the table message cleared.
					if (ExperimentManager.getInstance().isChallengeFlowEnabled() && getTableInfo() != null) {
						playerCount2 = getTableInfo().getSeatedCount();
						clearTableMessage();
					}
				}
				break;
			default:
				break;
			}				
			// Seat tap views are refreshed after every replay on this path, whatever the game
			// type.
			updateSeatTapViews();
		}
		else {
			getService().sendSit(getTableInfo().getSeatedCount(), getBuyInAmount());
		}

		TableInfo room = getService().getRoom();
		// The beam invite popup appears after either branch, but only while a room exists.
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
		 long duration = ZTrackUtil.stop(ZTrackUtil.ZTrackTimeKey.TABLE_LOAD );
		 // Only a positive duration is reported; zero or less sends nothing.
		 if(duration > 0L)
		 {
		 	CounterEventBuilder mBuilder = new CounterEventBuilder(ZTrackEnums.Counter.FLOW, 
							 	ZTrackEnums.Kingdom.LOGIN, 
							 	IabHelper.a(), duration);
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

		AppLog.logVerbose("LivePokerGameActivity", "Removing loading view: " + loadingView);
		// After the first removal the field is null, so later calls do nothing. busy is cleared
		// and the load time tracked at most once per loading view.
		if (loadingView != null) {

			/* Remove the generic loading view */
			popupContainer.removeView(loadingView);
			loadingView.setOnClickListener(null);
			loadingView.releaseViews();
			loadingView = null;
			// Button handling held off by busy during loading is allowed again from here.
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

		// A null player or a null status counts as not playing.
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
					// JOINED counts as playing, while SAT_IN does not.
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
					// Any status not listed counts as not playing.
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
				
				HsmHand hand = HsmHand.createFromList(hsmCards, activePlayerCount, hsmLevel);
				
				hsmView.setValue(hand.getHandStrength());
			}
		}
	}
	
	private void showHsmArrow() {

		// The delayed hide task holds only a weak reference, so it does not keep the arrow view
		// alive.
		final WeakReference<HSMPromptArrowView> weakArrowReference = new WeakReference<HSMPromptArrowView>((HSMPromptArrowView) findViewById(R.id.LivePokerGame_hsm_arrow));

		weakArrowReference.get().setVisibility(View.VISIBLE);

		// The arrow hides after 5000 ms, independent of arrowDelayMs.
		UiHandler.getInstance().postDelayed(new HideHsmArrowRunnable(this, weakArrowReference), 5000L);
	}

	private void maybeShowHsmPrompt() {

		int surfaceCount = Settings.getInstance(getApplicationContext()).getHsmSessionCount();
		int arrowSurfaceCount = Settings.getInstance(getApplicationContext()).getHsmArrowSurfaceCount();

		// The saved arrow count must be below 1, so the arrow surfaces at most once across
		// sessions. It also needs the meter to be visible, not enabled, not owned, with no trial,
		// on a phone.
		boolean showArrow =
				!Settings.getInstance(getApplicationContext()).isHideHandStrengthMeter() &&
				arrowSurfaceCount < 1 && !Settings.getInstance(getApplicationContext()).isHandStrengthMeterTrialAvailable() &&
				!getCurrentTable().ownsHandStrengthMeter() && !Settings.getInstance(getApplicationContext()).isHsmEnabled() && !TabletHelper.isTabletDevice();
	
		if (showArrow) {
			// Both counters are saved before the arrow shows, so the limit holds even if the arrow
			// never finishes.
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
		hsmPopup = new HSMPopupView(getApplicationContext());
		// An available trial gives the TRIAL popup and the hsm_intro event; otherwise the STANDARD
		// popup and the hsm_upsell event.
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
		// Brought to the front so it covers the other popups in the container.
		hsmPopup.bringToFront();
	}

	/**
	 * Updates the state of the HSM from the settings and shows the HSM popup if needed.
	 * @return true if the HSM popup was shown.
	 */
	private boolean updateHsmState() {

		boolean shown = false;
		// Tablets never show the meter or its popup.
		if (TabletHelper.isTabletDevice()) {
			hsmView.disableMeter();
			hsmView.hideMeter();
			clearHsmPopup();
		}
		else {
			if (Settings.getInstance(getApplicationContext()).isHsmEnabled()) {
				hsmView.inflateLayout();
				ZTracker.getInstance().trackEvent("settings", "1", "hsm",  null, null , "enabled"  , null, null, "count");				
			}
			else {
				hsmView.disableMeter();
				ZTracker.getInstance().trackEvent("settings", "1", "hsm",  null, null , "disabled"  , null, null, "count");
			}

			if (Settings.getInstance(getApplicationContext()).isHideHandStrengthMeter()) {
				ZTracker.getInstance().trackEvent("settings", "1", "hsm",  "hidden" , null , null  , null, null, "count");
				hsmView.hideMeter();
				clearHsmPopup();
			}
			else {
				// The meter is visible only while the user has a player at the table.
				if (getService().getPlayer() != null) {
					hsmView.showMeter();
				}
				else {
					hsmView.hideMeter();
				}

				// The auto-popup flag is marked only when no trial is available. While a trial is
				// available, the popup shows every time this runs.
				if (!getCurrentTable().ownsHandStrengthMeter() && (Settings.getInstance(getApplication()).isHandStrengthMeterTrialAvailable() || !Settings.getInstance(getApplication()).isHsmAutoPopupShown())) {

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

		boolean shown = false;
		Settings settings = Settings.getInstance(this.getApplicationContext());
		// Only users who are not logged in and can sit are counted. The count goes up on every
		// such call, and true is returned when it was zero even if the experiment keeps the
		// tooltip hidden.
		if (!getCurrentTable().isLoggedIn() && (settings != null) && canSitAtTable()) {

			int count = settings.getDealerNewFtueSessionCount();
			if (count == 0) {
				shown = true;
			}

			if (shown) {
				if (ExperimentManager.getInstance().isHsmIntroEnabled()) {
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
			// The listener is detached before the reference is dropped, so the popup no longer
			// calls back into this activity.
			hsmPopup.setListener(null);
			hsmPopup = null;
		}
	}

	/**
	 * Sets the HSM Trial to false
	 */
	private void disableHsmTrial() {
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
		boolean isSpectating = false;

		String id = getIntent().getStringExtra("friendId");

		if (AppLog.DEBUG_BUILD) {
			AppLog.logDebug("LivePokerGameActivity", "In isFriendSpectating, friendId=" + id);
		}

		// A friendId with no seated player of that name means spectating. A missing id, or a
		// friend who is seated, gives false.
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

		if (player != null) {

			// The bubble slot follows the player's current seat index, not the initial seat used
			// for the lookup.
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

	@Override
	public void onSeatTaken(int seat) {
		showPopup(GamePopupView.GamePopupType.SEAT_TAKEN);
		removeLoadingView();
	}

	/**
	 * Runs when a player sits in and we should show them as sitting in.
	 * @param player The player who sat in.
	 */
	@Override
	public void onPlayerSatIn(ZPlayer player) {
		if (player != null) {
			AppLog.logDebug("LivePokerGameActivity", "notifyPlayerSatIn, player.getId = " + player.getId());
			AppLog.logDebug("LivePokerGameActivity", "notifyPlayerSatIn, this.getUserId() = " + getUserId());
			// Only the local user's sit-in runs the local handling. The pending flag, chat line
			// and views update for any player.
			if (player.getId().equals(getUserId())) {
				onLocalPlayerSatIn(player);
			}
			sitInPending = false;
			addChatMessage(getResources().getString(R.string.Chat_SatIn, player.getName()),
					ChatMessageView.ChatMessageType.DEALER_MESSAGE);
			updatePlayerStatus(player, ZPlayer.Status.SAT_IN);
			updatePlayerView(player);
			updateSeatTapViews();
			refreshTableState();
		}
	}
}
