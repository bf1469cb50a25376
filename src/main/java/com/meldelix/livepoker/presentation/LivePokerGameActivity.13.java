package com.meldelix.livepoker.presentation;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.meldelix.livepoker.GameType;
import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.TableInfo;
import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.listeners.BustOutModalBuyChipsListener;
import com.meldelix.livepoker.listeners.ChipPurchaseListener;
import com.meldelix.livepoker.marketbanners.BadBeatBanner;
import com.meldelix.livepoker.marketbanners.BadBeatBanner.BadBeatBannerType;
import com.meldelix.livepoker.marketbanners.FriendMarketingBanner;
import com.meldelix.livepoker.marketbanners.MarketingBanner;
import com.meldelix.livepoker.marketbanners.MarketingBannerManager;
import com.meldelix.livepoker.marketbanners.listeners.MarketingBannerActionListener;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.onlinefriends.FriendRoom;
import com.meldelix.livepoker.payments.PurchaseFlags;
import com.meldelix.livepoker.presentation.customviews.BeamInfoPopupView;
import com.meldelix.livepoker.presentation.customviews.BuyIntoGameView;
import com.meldelix.livepoker.presentation.customviews.ChipRainAnimator;
import com.meldelix.livepoker.presentation.customviews.GamePopupView.GamePopupType;
import com.meldelix.livepoker.presentation.customviews.PlayerPotView;
import com.meldelix.livepoker.presentation.customviews.PlayerView;
import com.meldelix.livepoker.presentation.customviews.PotView;
import com.meldelix.livepoker.presentation.customviews.listeners.BeamInfoPopupListener;
import com.meldelix.livepoker.smartfox.SmartFoxTableSettings;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.zlib.Friend;
import com.meldelix.livepoker.zlib.FriendList;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.Taxonomy;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.ZTable;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Family;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;
import com.meldelix.livepoker.zlib.ztrack.util.ZTrackUtil;
import com.meldelix.livepokerclassic.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.CounterEventBuilder;
import unnamed.FacebookClient;

/******************************************************************************
 * LivePokerGameActivity.java
 * 
 * Implements the activity for the live multiplayer games.
 * 
 *****************************************************************************/

public class LivePokerGameActivity extends MenuBarActivity implements BustOutModalBuyChipsListener,
		MarketingBannerActionListener, PlayerView.CardsVisibilityListener,
		HTTPRequestForJSONListener {
	/** Tag used by AppLog */
	private static final String TAG = "LivePokerGameActivity";

	public static boolean noFullRoom;

	public static int arrowDelayMs = 5000;

	boolean isPlayingThisHand;

	boolean autoNewHandRunning;

	boolean autoToggleRunning;

	ChipPurchaseListener chipPurchaseListener;

	FrameLayout backgroundImage;

	private View overlayView;

	private PlayerPotView playerPotView;

	private boolean mIsDipMenuHiddenByActivity;

	private int activeSeat;

	/** Offset between displayed seat positions and server seat numbers. */
	private int communityCardCount;

	private int seatCount;

	private long[] seatStacks;

	private View[] seatFrames;

	private View[] playerBOTImageArray;

	FrameLayout tableLayout;

	PotView potView;

	private long tableId;

	ImageView[] seatImages;

	List<PlayerView> playerViews;

	private View dealerButtonTipFrame;

	/**
	 * This stores the smartfox table settings for jackpot broadcasts.
	 */
	private SmartFoxTableSettings smartFoxData;

	private ChipRainAnimator chipRainAnimator;

	boolean buyInShown;

	private TextView xpText;

	private AnimationSet chipAnimation;

	private ArrayList<TextView> xpTexts;

	private ArrayList<AnimationSet> animationSets;

	int playerCount;

	ZTable.TableSpeed tableSpeed;

	BeamInfoPopupView beamInfoPopup;

	private BeamInfoPopupListener beamInfoListener;

	/**
	 * The popup to show Beam leaderboard on game end.
	 */
	private BustOutModalView bustOutModal;

	/**
	 * The view to show behind Beam leaderboard popup.
	 */
	private FrameLayout bustOutOverlay;

	/** The seat chosen by the player. */
	int playerCount2;

	public boolean busy = false;

	long lastEventTime = 0L;

	private void showBuyInPopup(String bodyHeader) {
		// Without an active table, nothing is shown and the action buttons stay unlocked. Later
		// calls below rely on this non-null result.
		if (isSocialNewsFeedServiceRunning() == null) {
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
		
		// A zero-length alpha animation with fillAfter applies 50% opacity at once and keeps it.
		// Over the black background this gives a half-dark dimmer.
		final AlphaAnimation alpha 						= new AlphaAnimation(1.0f, 0.5f);
		alpha.setDuration(0);
		alpha.setFillAfter(true);
		
		dimmer.setBackgroundColor(getResources().getColor(android.R.color.black));
		dimmer.setAnimation(alpha);
		
		// The listener gets the view and the dimmer so it can remove both when the buy-in closes.
		buyInView.setListener(new GameBuyInListener(this, buyInView, dimmer));
		//add buyin view
		buyInView.setTableInfo(isSocialNewsFeedServiceRunning(), getBuyInAmount());
		buyInView.setSubHeaderText(bodyHeader);
		// The dimmer is added before the buy-in view so the buy-in view draws above it.
		backgroundImage.addView(dimmer);
		backgroundImage.addView(buyInView, buyInParams);
		// While this flag is set, onRefresh does not show the disconnect popup.
		buyInShown = true;
		
		SoundManager.playOnce(getApplication(), R.raw.betting_wheel_appear);

		TableInfo activeTable = Device.getInstance().getPokerService().getActiveTable();
		CounterEventBuilder counterEventBuilder = new CounterEventBuilder(Counter.TABLE, Kingdom.BUY_IN, Phylum.fromGameType(activeTable.getGameType()), activeTable.getStake());
		
		String description = ZTrackUtil.describeTable(tableSpeed, ZTable.NumberOfPlayers.fromPlayerCount(playerCount));
		counterEventBuilder.withZClass(ZClass.ofCustom(description));
		counterEventBuilder.withGenus(Genus.VIEW);
		
		// The table-unavailable family is sent only when the experiment flag is on; otherwise the
		// event has no family.
		if (ExperimentManager.getInstance().isTableUnavailable()) {
			counterEventBuilder.withFamily(Family.TABLE_UNAVAILABLE);
		}
		
		counterEventBuilder.send();
	}
	
	/**
	 * Displays bust out leaderboard popup return to the home screen.
	 */
	private void showBustOutPopup(int popupType, JSONObject lbData) {
		
		try {
			
			// Only types 1 and 2 produce a modal. Any other type returns before anything is added.
			if (popupType == 1) {
				
				this.bustOutModal = new BustOutModalViewOne(getApplicationContext());
				
			} else if (popupType == 2) {
				
				this.bustOutModal = new BustOutModalViewTwo(getApplicationContext());
			} else {
			
				return;
			}
			
			this.bustOutModal.setBigBlind(isSocialNewsFeedServiceRunning().getBigBlind());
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
			
			// The overlay is added before the modal so the modal sits on top of the dimmed layer.
			this.popupFrame.addView(this.bustOutOverlay);
			
			this.popupFrame.addView(this.bustOutModal, 
					new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, 
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			
		} catch (Exception e) {
			
			// An exception at any step is only logged. Views added before the failure stay in
			// popupFrame.
			AppLog.logError(TAG, "Exception caught in showBustOutPopup.", e);
		}
	}

	@Override
	public void onBuyChips() {
		chipPurchaseListener = new ChipPurchaseResultListener(this);
		showBuyChipsWithRequest(chipPurchaseListener, new PurchaseFlags(false, true));
		
		// Brings the chips menu above its parent's other children.
		if (buyChipsMenu != null)
			buyChipsMenu.bringToFront();
	}

	@Override
	public void onChipsPurchased(String sku, String paymentType) {
		// Reopens the buy chips menu before showing the purchase result in it.
		onBuyChips();
		if (buyChipsMenu != null) {
			buyChipsMenu.showPurchase(sku, paymentType, false);
		}
	}

	@Override
	public void onDismiss() {
		// Dismiss the chip view
		if (bustOutModal != null) {
			// Both views are removed independently because either may be set alone. The fields
			// keep their references after removal.
			this.bustOutModal.dismiss();
			this.popupFrame.removeView(bustOutModal);
		}

		// Remove the overlay
		if (this.bustOutOverlay != null) {
			this.popupFrame.removeView(bustOutOverlay);
		}
	}

	@Override
	public void onClose() {
		// The popup is removed before the table resumes, and seat tap views are refreshed last.
		onDismiss();
		resumeTable();
		updateSeatTapViews();
	}
	
	
	/** Show the beam info popup */
	protected void showBeamInfo(View view) {
		// The popup and its listener are created at most once while the field is set. A later call
		// adds no second popup.
		if (this.beamInfoPopup == null) {
			if (this.beamInfoListener == null) {
				this.beamInfoListener = new BeamInfoDismissListener(LivePokerGameActivity.this);
			}
			
			this.beamInfoPopup = new BeamInfoPopupView(this.getApplicationContext(), this.beamInfoListener);
			this.backgroundImage.addView(this.beamInfoPopup);
			this.beamInfoPopup.bringToFront();
		}
	}
	
	/**
	 * Handles clicks on player seats.
	 * @param v - The seat selected.
	 */
	protected void onSeatClicked(View v) {

		// Seat taps are ignored while busy, without an active table, or on a view with no tag. The
		// tag must be an Integer.
		if (busy || isSocialNewsFeedServiceRunning() == null || v.getTag() == null) {
			return;
		}

		if (isFastTournamentTable()) {
			Taxonomy.recordSitAndGoGenus(getRoomValue(), buildTableKey(), Taxonomy.FastTournamentGenus.SIT, null);
		}
		int seat = ((Integer) v.getTag()).intValue();
		
		// Maps the tapped display position to a server seat by adding communityCardCount and
		// wrapping at the table size. For example, tapping 3 with an offset of 5 at a 6-seat table
		// gives (3 + 5) % 6 = 2. When both values are non-negative, the result stays in
		// 0..maxPlayers-1.
		playerCount2 = ((seat + communityCardCount) % isSocialNewsFeedServiceRunning().getMaxPlayers());

		if (isNewsRequestAllowed().getGameType() == GameType.TOURNAMENT) {
			isNewsRequestAllowed().sitAtTournamentSeat(playerCount2, -1L);
			// Tournament and shootout sits clear busy right after the request. Other game types
			// only clear the table message and leave busy as it was.
			busy = false;
		} else if (isNewsRequestAllowed().getGameType() == GameType.SHOOTOUT) {
			isNewsRequestAllowed().sitAtShootoutSeat(playerCount2);
			busy = false;
		}
		else{
			clearTableMessage();
			
		}
		
		TableInfo activeTable = Device.getInstance().getPokerService().getActiveTable();
		CounterEventBuilder counterEventBuilder = new CounterEventBuilder(Counter.TABLE, Kingdom.SIT_AT_TABLE, Phylum.fromGameType(activeTable.getGameType()), activeTable.getStake());
		counterEventBuilder.withZClass(ZClass.ofCustom(Integer.toString(activeTable.getMaxPlayers())));
		counterEventBuilder.withGenus(Genus.CLICK);
		counterEventBuilder.send();
	}
	
	void onLeaveTableClicked() {
		if (! busy) {
			SoundManager.playOnce(getApplication(), R.raw.button_click);
			showPopup(GamePopupType.LEAVE_TABLE);
			
			TableInfo activeTable = isSocialNewsFeedServiceRunning();
			// Stays -1 when there is no active table, so the exit event records "-1" as its
			// family.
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
	
	
	@Override
	public void onCardsVisibilityChanged(int seat, int alphaValue) {
		
		// For 5- and 3-seat tables, the seat positions 1..8 collapse onto fewer seat images. At 5
		// seats, each pair shares one image (1-2 to 1, 3-4 to 2, 5-6 to 3, 7-8 to 4). At 3 seats,
		// 1-4 go to 1 and 5-8 go to 2. Seat 0, positions outside 1..8 and every other table size
		// index seatImages unchanged.
		if (isSocialNewsFeedServiceRunning().getMaxPlayers() == 5) {
			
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
		} else if (isSocialNewsFeedServiceRunning().getMaxPlayers() == 3) {
			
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

		// The mapped seat must be a valid index into seatImages. Alpha is set on both the view and
		// its drawable.
		this.seatImages[seat].setAlpha(alphaValue);
		this.seatImages[seat].getDrawable().setAlpha(alphaValue);
	}

	private String buildTableKey()
	{
		// Builds keys like "fast_3_paid" or "normal_0_free" from table speed, activeSeat and the
		// test group.
		return (isFastTournamentTable() ? "fast" : "normal") + "_" + activeSeat + "_" + (ExperimentManager.isPlayerInTestGroupOne() ? "paid" : "free");
	}
	
	@Override
	public void onLobbyLeft() {

		try {

			// tableId is passed where the stake goes in other events. A NullPointerException
			// anywhere here is logged at debug level, and the failure popup is skipped if the
			// exception comes before it.
			CounterEventBuilder counterEventBuilder = new CounterEventBuilder(Counter.TABLE, Kingdom.TABLE_ALLOCATION_FAILURE, Phylum.fromGameType(isNewsRequestAllowed().getGameType()), tableId);
			String description = ZTrackUtil.describeTable(tableSpeed, ZTable.NumberOfPlayers.fromPlayerCount(playerCount));
			counterEventBuilder.withZClass(ZClass.ofCustom(description));
			counterEventBuilder.withGenus(Genus.VIEW);
			counterEventBuilder.send();
			showPopup(GamePopupType.FIND_ROOM_FAILED);
		} catch (NullPointerException e) {
			AppLog.logDebug(TAG, e.toString());
		}
		
	}


	@Override
	public void onStackUpdated(int seat, int newStack) {
		showPopup(GamePopupType.NOT_ENOUGH_CHIPS);
	}
	/**
	 * Loads up the facebook leaderboard for the lobby.
	 */
	private void loadLeaderboard() {
		StringBuffer buffer;

		// Create the connection string
		UserProfile profile = Device.getInstance().getGameSession().getLobby();
		if (profile == null){
			return;
		}
		if (ExperimentManager.getInstance().isLeaderboardDisabled()){
			return;
		}
		
		buffer = new StringBuffer("");

		// try connected user lobby leaderboard
		if (profile.isLoggedIn()) {
			final boolean hasSnid = profile.hasSnidFlag();
			final String sguestToken = Settings.getInstance(LivePokerApplication.getContext()).getSguestToken();
			// The sguest token is added only when the profile has the snid flag and a token
			// exists.
			final String sguestPrefix = (hasSnid && sguestToken != null) ? "&sg_access_token=" + sguestToken : "";
			
			final String ugToken = Device.getInstance().getSessionKey();
			// The ug token is added only for connected-only devices with a session key.
			final String ugPrefix = (Device.getInstance().isConnectedOnly() && ugToken != null) ? "&ug_access_token=" + ugToken : "";
			if(hasSnid){
				// Once the snid flag is seen, the signed-up and locked flags are persisted
				// together.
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

			// When no token is available, nothing is appended for this branch.
			if (token != null) {
				// v1 lobby leaderboard
				String landingPageKey = "LEADERBOARD";

				buffer.append(UrlHelper.getScriptUrl(landingPageKey));

				// The parameter name follows the same ad flag that chose the token above, so token
				// and name stay paired.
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
		SessionData gameSession = Device.getInstance().getGameSession();
		
		if (gameSession != null) {
			try {
				// The response is only read when both LEADERBOARD and its res object exist. If
				// friends, ageFilteredFriends or allusers is missing, a JSONException ends parsing
				// at the catch below. Any session fields already set by then keep their new
				// values.
				if (jsonObject.has("LEADERBOARD") && jsonObject.getJSONObject("LEADERBOARD").has("res")) {
					JSONObject results = jsonObject.getJSONObject("LEADERBOARD").getJSONObject("res");
					JSONArray friendLst = results.getJSONArray("friends");
					StringBuffer friends = new StringBuffer();
					// Joins the ids with commas and no trailing separator: ["a","b","c"] gives
					// "a,b,c", and an empty array gives "".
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
							// Every value is read as text, so numeric and boolean fields reach
							// Friend as strings.
							m.put(key, friendArray.getJSONObject(i).getString(key));
						}
						Friend friend = new Friend(m);
						
						// Entries are keyed by zid, so a repeated zid keeps only the last entry.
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
		if (AppLog.DEBUG_BUILD) {
			AppLog.logDebug(TAG, "In notifUpderDp, mIsBuyIntoViewShown="
					+ buyInShown);
		}
		
		boolean isBuyIntoViewShown = buyInShown;
		ExperimentManager expMgr = ExperimentManager.getInstance();
		int dipMenuSetting = expMgr.getDipMenuSetting();
		
		// The disconnect popup needs a dip menu setting of 3 or more and no buy-in view on screen.
		if (!isBuyIntoViewShown && dipMenuSetting >= 3) {
			showDisconnectPopup(true, isPlayingThisHand);
		}
	}
	/**
	 * Intercepts the score event to kick off XP animation
	 */
	@Override
	public void onScoresUpdated(Integer alpha, Integer beta, Integer xp, Integer pot, Integer numHandPlays, Integer cumulativeBetWins) {
		super.onScoresUpdated(alpha, beta, xp, pot, numHandPlays,
				cumulativeBetWins);
		
		// xp is unboxed here, so it must be non-null.
		if (xp > 0) {
			
			boolean isCLM = Device.getInstance().getDailyDrip().isMultiSlot();
			
			if (isCLM) {
				showXpGainPerSlot(xp);
			} else {
				showXpGain(xp);
			}
		}
	}

	
	private void showXpGain(int xp) {
		this.xpText.clearAnimation();
		this.xpText.setVisibility(View.VISIBLE);
		this.xpText.setText("+"+xp+"XP");
		
		// Resetting before start replays the animation from the beginning, even if a previous run
		// is still going.
		this.chipAnimation.reset();
		this.xpText.startAnimation(this.chipAnimation);
	}
	
	private void showXpGainPerSlot(int xp) {
		int len = Device.getInstance().getDailyDrip().getSlotCount();
		// Integer division splits the XP evenly across slots and drops the remainder: 10 XP over 3
		// slots shows +3XP on each. A slot count of 0 throws ArithmeticException. xpTexts and
		// animationSets must each hold at least slotCount entries.
		int quotientXp = xp / len;
		for (int i=0; i< len; i++) {
			this.xpTexts.get(i).clearAnimation();
			this.xpTexts.get(i).setVisibility(View.VISIBLE);
			this.xpTexts.get(i).setText("+"+quotientXp+"XP");
			
			this.animationSets.get(i).reset();
			this.xpTexts.get(i).startAnimation(this.animationSets.get(i));
		}
	}

	@Override
	public void chipsButtonOnClick(View view) {
		if (Device.getInstance().getDailyDrip().isActive()) {
			ZTracker.getInstance().trackEvent("game_action", "1", 
					"get_chips", "click",
					"table", null, "daily_drip_buy_page", null, "count");
		}
		
		super.chipsButtonOnClick(view);
	}
	

	@Override
	public void onBannerTapped(MarketingBanner banner) {

		switch (banner.getAction()) {
			case FRIEND:
				if (banner != null && banner instanceof FriendMarketingBanner) {
					FriendMarketingBanner friendBanner = (FriendMarketingBanner)banner;
					if (friendBanner != null) {
						FriendRoom friendRoom = friendBanner.getFriend().getRoom();
						isNewsRequestAllowed().joinRoom(friendRoom.getSeatCount());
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

	@Override
	public void onBannerDismissed(MarketingBanner banner) {
		switch (banner.getAction()) {
			case BAD_BEAT_INFO:
				// The cast assumes BAD_BEAT_INFO banners are BadBeatBanner instances. The
				// never-show popup appears only once the welcome limit is reached.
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

	@Override
	public void onTableSettingsReceived(SmartFoxTableSettings data) {

		// Settings are stored even when no welcome banner is shown.
		this.smartFoxData = data;
		// The welcome banner needs a non-zero jackpot and no suppression setting.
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

	@Override
	public void onTableUpdated(int playerA, long share1, int playerB,
			long share2, long others) {

		ZPlayer zPlayerA = isSocialNewsFeedServiceRunning().getPlayerAt(playerA);
		ZPlayer zPlayerB = isSocialNewsFeedServiceRunning().getPlayerAt(playerB);
		
		if (zPlayerA == null || zPlayerB == null) {
			
			AppLog.logError(TAG, "Players not found at supplied bad beat seats. Cannot continue");
			return;
		}
		
		trackBadBeat(playerA, playerB);

		// The winner banner shows the full pool: shares of 600 and 300 plus 100 for others give
		// 1000.
		BadBeatBanner bannerWinner  = new BadBeatBanner(this, share1 + share2 + others, BadBeatBannerType.WINNER);
		BadBeatBanner bannerPlacing = new BadBeatBanner(this, zPlayerA, share1, BadBeatBannerType.FIRST_PLACE);
		BadBeatBanner bannerPlacing2 = new BadBeatBanner(this, zPlayerB, share2, BadBeatBannerType.SECOND_PLACE);
		BadBeatBanner bannerOthers  = null;

		// The others banner exists only for a positive remainder. It is added after the first
		// three banners.
		if (others > 0) {
			bannerOthers  = new BadBeatBanner(this, others, BadBeatBannerType.ALL_OTHERS);			
		}

		MarketingBannerManager mgr = MarketingBannerManager.getCurrent();
		if (mgr != null) {
			mgr.addBanners(false, new MarketingBanner[] {bannerWinner,
				bannerPlacing, bannerPlacing2});

			if (bannerOthers != null) {

				mgr.addBanners(false, new MarketingBanner[] {bannerOthers});
			}
		}

		// Converts the banner duration from seconds to milliseconds for the chip rain; 5 s gives
		// 5000.
		showJackpotBanner(bannerWinner.getDurationSeconds() * 1000);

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
		
		String prefix = "3";
		
		// The prefix is "1" when communityCardCount equals playerA, "2" when it equals playerB,
		// and "3" otherwise.
		if (communityCardCount == playerA)
			prefix = "1";
		else if (communityCardCount == playerB)
			prefix = "2";
		
		TableInfo info = isNewsRequestAllowed().getActiveTable();
		String dollarAmount = "" + info.getBigBlind();
		
		String gameType;
		// The static noFullRoom flag selects the game type label sent with both events.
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
	
	private void showJackpotBanner(int payout) {
		
		if (chipRainAnimator != null) {
			
			chipRainAnimator.start(payout);
		}
	}
	
}
