package com.meldelix.livepoker.presentation;

import android.nfc.NfcAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import com.meldelix.livepoker.GameType;
import com.meldelix.livepoker.LoginInfo;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.TableInfo;
import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.ZPlayer.Status;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.listeners.BustOutModalBuyChipsListener;
import com.meldelix.livepoker.marketbanners.listeners.MarketingBannerActionListener;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.oneonone.presentation.OOOFutePopupView;
import com.meldelix.livepoker.presentation.customviews.AddBudyPopupView;
import com.meldelix.livepoker.presentation.customviews.CardView;
import com.meldelix.livepoker.presentation.customviews.ChatBubbleView;
import com.meldelix.livepoker.presentation.customviews.ChatMessageView.ChatMessageType;
import com.meldelix.livepoker.presentation.customviews.ChatView;
import com.meldelix.livepoker.presentation.customviews.GamePopupView;
import com.meldelix.livepoker.presentation.customviews.LoadingView;
import com.meldelix.livepoker.presentation.customviews.MyPlayerView;
import com.meldelix.livepoker.presentation.customviews.PlayButtonView;
import com.meldelix.livepoker.presentation.customviews.PlayWithFBTablePopupView;
import com.meldelix.livepoker.presentation.customviews.PlayerPotView;
import com.meldelix.livepoker.presentation.customviews.PlayerView;
import com.meldelix.livepoker.presentation.customviews.ToolTipView;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.ShootoutData;
import com.meldelix.livepoker.zlib.TournamentData;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepokerclassic.R;
import java.text.NumberFormat;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import unnamed.CounterEventBuilder;
import unnamed.Offer;
import unnamed.OfferGroup;

public class LivePokerGameActivity extends MenuBarActivity
    implements BustOutModalBuyChipsListener, MarketingBannerActionListener, PlayerView.CardsVisibilityListener,
			HTTPRequestForJSON.HTTPRequestForJSONListener {

	boolean chatEnabled;
	boolean autoBuyIn;
	boolean receiverRegistered;

	FrameLayout popupContainer;
	private FrameLayout contentFrame;

	private View buyButtonView;
	private View fadeView;

	private ChatView chatView2;
	private PlayerPotView player4BetLoc;

	private int activeSeat;
	private View[] seatFrames;

	private int savedSeatId;
	private long savedChips;

	private LoadingView loadingView;
	private NfcAdapter nfcAdapter;

	private FrameLayout[] playerCardFrames;
	private FrameLayout[] seatFrames2;
	private PlayerPotView[] betLocs;
	ImageView[] seatImages;
	CardView[][] holeCardViews;
	private ChatBubbleView[] chatBubbles;
	private TextView statusText;
	ScrollView chatScroll;
	List<PlayerView> playerViews;
	MyPlayerView myPlayerView;

	private ImageView dealerTipButton;
	private ToolTipView toolTipView;
	private View dealerButtonTipFrame;

	ZTrackEnums.Phylum trackPhylum;
	ZTrackEnums.Family trackFamily;

	long lastSeatChangeMillis;

	private PlayButtonView allInButton;
	private PlayButtonView checkOrFoldButton;

	private long callAmount;
	private long lastActionTime;
	private long lastBetAmount;

	private boolean guestLimitReached = false;
	private boolean aloneAtTable = false;
	private boolean bustOutPending = false;
	boolean gameStarted = false;

	@Override
	public void onChatMessage(int seat, String message) {
		
		// clear the stored tournament and shootout state
		Device.getInstance().setLastTourneyServer(-1);
		Device.getInstance().setLastShootoutRound(-1);
		Device.getInstance().setLastShootoutRoomId(-1);
		Device.getInstance().setLastShootoutTime(-1L);
		
    	if(isNewsRequestAllowed().getGameType() == GameType.TOURNAMENT) {
    		
    		SeatRunnable runnable = new SeatRunnable(this, seat);
			
    		boolean showHitLimit = false;
    		
    		UserProfile user = getCurrentTable();
    		if (user != null && user.isLoggedIn() && !user.hasSnidFlag())
    		{
    			ZPlayer myPlayer = onBuyChipsPopupDismissed();
    			if (myPlayer != null)
    			{
    				long prize = getPrizeForPlace(seat);
    				long playerTotalPoints = myPlayer.getBalance() + prize;
    				
    				// The prize for this place is added before comparing, so the check sees the
    				// balance the player will hold after payout. getCreatedTime() is the threshold
    				// here, as in onPlayerChipsUpdated.
    				if (user.getCreatedTime() <= playerTotalPoints)
    				{
    					showHitLimit = true;
    				}
    			}//if
    		}//if
    		
    		if (showHitLimit)
    		{
        		recordHitLimit("hit_limit");
    			
    	        ZTracker.getInstance().trackEvent("dialog", null, "pop_up", "guest_convert", "hit_limit", null, "view", null, null);
    	        // When the limit is hit, the seat runnable does not run now. It is parked in
    	        // pendingUiAction behind the guest-convert dialog.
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
            			String.valueOf(isNewsRequestAllowed().getRoundNumber()), null, "won", null, "count");
            }
            else
            {
            	ZTracker.getInstance().trackEvent("game_action", "1", "tournament", "shootout",
            			String.valueOf(isNewsRequestAllowed().getRoundNumber()), null, "lost", null, "count");
            }// if/else
            
            UserProfile user = getCurrentTable();
    		if (user != null && user.isLoggedIn() && !user.hasSnidFlag())
    		{
    			ZPlayer myPlayer = onBuyChipsPopupDismissed();
    			if (myPlayer != null)
    			{
    				// The shootout path compares the bare balance with no prize added, and it has
    				// no runnable to defer.
    				if ((user.getCreatedTime() <= myPlayer.getBalance()))
    				{
    					recordHitLimit("hit_limit");
    					
    			        ZTracker.getInstance().trackEvent("dialog", null, "pop_up", "guest_convert", "hit_limit", null, "view", null, null);
    				}
    			}//if
    		}//if
            
    	}
	}
	

	/**
	 * Places 1, 2 and 3 get 50%, 30% and 20% of entry fee times max players; any other place gets
	 * 0. With a 1,000 fee and 9 seats the pool is 9,000, so first gets 4,500, second 2,700 and
	 * third 1,800.
	 */
	private long getPrizeForPlace(int seat) {
		TableInfo room = Device.getInstance().getPokerService().getCurrentTableInfo();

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


	private void showEliminationPopup(int seat) {
		// Set before tracking and the popup, even when tournament info is missing.
		bustOutPending = true;
		
		if (this.isNewsRequestAllowed() != null && this.isNewsRequestAllowed().getTournamentInfo() != null)
		{
			// Places past third are not tracked, but the popup below still shows.
			if (seat == 1) {   			
	    		ZTracker.getInstance().trackEvent("game_action", NumberFormat.getNumberInstance().format((this.isNewsRequestAllowed().getTournamentInfo().getId())), "tournament", "sit_and_go", 
	    				"place_first", null, "play", null, "count");
	 	    	 }// if
	    	 else if (seat == 2) {
	    		 ZTracker.getInstance().trackEvent("game_action", NumberFormat.getNumberInstance().format((this.isNewsRequestAllowed().getTournamentInfo().getId())), "tournament", "sit_and_go", 
	    				"place_second", null, "play", null, "count");
	    	 }// else
	    	 else if(seat == 3){
	    		 ZTracker.getInstance().trackEvent("game_action", NumberFormat.getNumberInstance().format((this.isNewsRequestAllowed().getTournamentInfo().getId())), "tournament", "sit_and_go", 
	    				"place_third", null, "play", null, "count");
	    	 }// else
		}
		showGamePopup(GamePopupView.GamePopupType.ELIMINATION_TOURNY, new Object[]{Integer.valueOf(seat)});
		
	}

	@Override
	public void onPlayerChipsUpdated(ZPlayer player) {
		int seatIndex = getSeatIndex(player);
		playerViews.get(seatIndex).setNameAndChips(player.getName(), player.getChips());
		// A zero-chip update for anyone but this device's player only refreshes the seat tap
		// views. The limit check below runs only for this device's player.
		if (player.getChips() == 0L && !player.getSocialId().equals(getTableLabel())) {
			updateSeatTapViews();
		} else if (player.getSocialId().equals(getTableLabel())) {
			SessionData session = Device.getInstance().getGameSession();
			if (session != null) {
				UserProfile user = session.getLobby();
				if (user != null && user.isLoggedIn() && !user.hasSnidFlag()) {
					AppLog.logDebug("LivePokerGameActivity",
							"user chip limit: " + user.getCreatedTime() + " user total points: " + player.getBalance());
					// guestLimitReached latches, so the dialog and tracking fire once per activity
					// even as chips keep changing. Seat and chips are saved so that declining or
					// closing the dialog can sit the player down again where they were.
					if (user.getCreatedTime() <= player.getBalance() && !guestLimitReached) {
						guestLimitReached = true;
						savedSeatId = player.getSeatId();
						savedChips = player.getChips();
						resumeTable();
						recordHitLimit("hit_limit");
						// Once this is set, showPlayWithFacebookPopup adds nothing.
						guestConvertShown = true;
						ZTracker.getInstance().trackEvent("dialog", null, "pop_up", "guest_convert", "hit_limit", null, "view", null, null);
					}
				}
			}
		}
	}

	public void showPlayWithFacebookPopup() {
		if (playWithFbPopup == null && !guestConvertShown) {
			playWithFbPopup = new PlayWithFBTablePopupView(getApplicationContext());
			playWithFbPopup.setListener(this);
			gameLayout.addView(playWithFbPopup);
			playWithFbPopup.bringToFront();
		}
	}

	@Override
	public void onGuestConvertAccepted() {
		// The table exit is recorded before the superclass handles acceptance.
		recordTableExit();
		super.onGuestConvertAccepted();
	}

	@Override
	public void onGuestConvertDeclined() {
		super.onGuestConvertDeclined();
		// Reseats with the seat and chips stored when the limit was reached.
		isNewsRequestAllowed().sitDown(savedSeatId, savedChips);
	}

	@Override
	public void onGuestConvertClosed() {
		super.onGuestConvertClosed();
		// Same reseat as on decline.
		isNewsRequestAllowed().sitDown(savedSeatId, savedChips);
	}
	
	@Override
	public void onRoundsUpdated(Collection<OfferGroup> arg0) { }
	
	
	@Override
	public void onRoundUpdated (OfferGroup category, Collection<Offer> offers) {
		AppLog.logDebug("LivePokerGameActivity", "In notifyGiftShopCategoryItemsReceived");
		
        Set<String> checked = new HashSet<String>(60);

        // show each offer on the seat of every player whose friend count matches its id
        for (Offer off : offers ) {
            // Only the first activeSeat seats are scanned, not every player view.
            for ( int seatInd = 0; seatInd < this.activeSeat; seatInd++ ) {
                ZPlayer livePokerPlayer = isSocialNewsFeedServiceRunning().getPlayerAt(seatInd);
                // Seats are matched by a friend count equal to the offer id, which is the value
                // onHandResult stores on a gift's target.
                if ( livePokerPlayer != null && livePokerPlayer.getFriendCount() == off.getOfferId() ) {
                    int playerViewSeatIndex = getSeatIndex(livePokerPlayer);
                    ImageView giftImageView = playerViews.get(playerViewSeatIndex).getGiftImage();
                    BitmapHelper.displayImage( giftImageView, off.getUrl() );
                    checked.add( off.getUrl() );
                }
            }
            // Offers whose URL matched no seated player are still passed to displayImage, with a
            // null view.
            if (!checked.contains( off.getUrl() )) {
            	BitmapHelper.displayImage( null, off.getUrl() );
            }
        }
    }

	
	@Override
	public void onHandResult(Offer item, ZPlayer source, ZPlayer target) {
		
		UserProfile user = Device.getInstance().getGameSession().getLobby();
		
		// Guest users don't display gifts.
		if (!user.isLoggedIn() || user.hasSnidFlag())
		{  
	        int targetSeatIndex = getSeatIndex(target);
	        ImageView giftTargetImageView = playerViews.get(targetSeatIndex).getGiftImage();
	        int giftSeatIndex = getSeatIndex(target);
	        
	        // Stored before any image is shown, so a later onRoundUpdated maps this offer back to
	        // this player's seat.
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
		        // Alpha 77 out of 255 makes the flying copy about 30% opaque.
		        giftSourceImageView.setAlpha(77);
		        giftSourceImageView.startAnimation(animation);
	        }
		}
	}

	public void displayOfferImage(ImageView giftSourceImageView, Offer item, int sourceSeatIndex) {
        if ( playerViews.get(sourceSeatIndex).getPlayer() != null ) {
	    	BitmapHelper.displayImage( giftSourceImageView, item.getUrl() );
        }
	}
	
	
	@Override
	public void onNotificationReceived(int seatId, String from, String message) {
		String chatMessage = getResources().getString(R.string.Chat_UserSaid, from, message);
		
		chatMessage = PokerUtil.unescapeHtml(chatMessage);
		appendChatMessage(chatMessage, ChatMessageType.PLAYER_MESSAGE);
		
		// The chat log always gets the line, while the seat bubble depends on the chat setting.
		if(Settings.getInstance(getApplication()).isChatEnabled()) {
			showSeatChatBubble(seatId, message);
		}
		
        if(statusText != null) {
        	String log = "";
        	// On tablets the status text builds up one line per message. Elsewhere it shows only
        	// the latest message.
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
	

	@Override
	public void onPropertyUpdated(String userSocialId, String userName) {
		// Buddy requests are ignored while loadingView is set.
		if (loadingView == null)
		{
			AddBudyPopupView modal = new AddBudyPopupView(getApplication());

			modal.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP|Gravity.CENTER_HORIZONTAL)); 
	        modal.setCancelListener(new AddBuddyDeclineListener(this, modal));
	        modal.setConfirmListener(new BuddyAcceptClickListener(this, userSocialId, modal, userName));
	        modal.setMessage( userName );
	        // The modal is attached and tracked only when rtlPopup is null. Otherwise it is
	        // dropped without being shown.
	        if (rtlPopup == null) {
	        	
	        	popupContainer.addView(modal);
				
	            if(isNewsRequestAllowed() != null) 
	            {
	        		CounterEventBuilder builder = new CounterEventBuilder(ZTrackEnums.Counter.SOCIAL, ZTrackEnums.Kingdom.PROFILE, ZTrackEnums.Phylum.fromGameType(isNewsRequestAllowed().getGameType()));
	        		builder.withZClass(ZTrackEnums.ZClass.ADD_BUDDY);
	        		builder.withFamily(ZTrackEnums.Family.RECEIVE);
	        		builder.withGenus(ZTrackEnums.Genus.VIEW);
	        		builder.send();
	            }
	        }
		}
	}

	@Override
	public void onMessageUpdated(String userId, String message) {
		
		if (loadingView == null)
		{
			showGamePopup(GamePopupView.GamePopupType.BUDDY_INVITE_CONFIRMATION, new Object[]{message});
			loadLeaderboard();
		}
	}

	@Override
	protected void dismissOooPopup() {
        if (oooPopup != null) {
            SoundManager.playOnce(getApplication(), R.raw.player_menu_disappear);
            popupContainer.removeView(oooPopup);
            oooPopup.recycle();
            // Clearing the reference makes a second dismiss do nothing.
            oooPopup = null;
        }
	}
	
	private void showOooFutePopup() {
		
		AppLog.logDebug("LivePokerGameActivity", "In showOooFutePopup");
		
		oooPopup = new OOOFutePopupView(this);
		oooPopup.inflateLayout();
		
		oooPopup.getPlayButton().setText(R.string.OOOMainTableFTUEDialog_Confirm);
		oooPopup.setCloseOnClickListener( new ForwardQClickListener(this));
		oooPopup.getPlayButton().setOnClickListener(new PlayOneOnOneClickListener(this));
		
		FrameLayout.LayoutParams params =
        		new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT, Gravity.CENTER);
		
		// Without a popupContainer the popup is built and kept in oooPopup but never attached.
		if ( popupContainer != null) {
			popupContainer.addView(oooPopup, params);
			oooPopup.bringToFront();
		}
	}
	
	public void showPlayOneOnOneDialog()
	{
		AppLog.logDebug("LivePokerGameActivity", "dispalying the play one on one dialog");
		// The flag picks the first-time popup over the standard game popup.
		if(isSettingsFlagSet())
		{
			ZTracker.getInstance().trackEvent("game_action", "1", "1on1", "ftue", "open", null, "live", null, "count");
			
			showOooFutePopup();
		}
		else
			showGamePopup(GamePopupView.GamePopupType.PLAY_ONE_ON_ONE);
	}
	
	@Override
	public void onErrorReceived(TournamentData t) {
		isNewsRequestAllowed().refreshTournament();
	}
	
	@Override
	public void onResponseReceived(ShootoutData t) {
	}

	@Override
	public void onCountUpdated(Integer count) {
	}
	
    private void appendChatMessage(String msg, ChatMessageType chatMessageType)
    {
    	if(chatView2 != null)
    	{
    		// Player messages always go in; other types go in only when dealer chat is enabled.
    		if(chatMessageType == ChatMessageType.PLAYER_MESSAGE || Settings.getInstance(getApplication()).isDealerChatEnabled())
    		{
    			chatView2.appendMessage(msg, chatMessageType);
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

		// With a balance of 10,000 and a percentage of 0.25 the cap is 2,500. An amount of 2,000
		// returns 2,500, an amount of 3,000 returns the full 10,000, and a percentage of 0 returns
		// 0.
		long capAmount = (long) (capPercentage * balance);
		return capAmount <= 0L || capAmount >= amount ? capAmount : balance;
	}
	
	private boolean isChallengeExperimentOne() {
		return ExperimentManager.getInstance().isChallengeExperimentOneEnabled() && isNewsRequestAllowed().getGameType() == GameType.CHALLENGE && !this.isGuestUser();
	}

	private boolean isChallengeExperimentTwo() {
		return ExperimentManager.getInstance().isChallengeExperimentTwoEnabled() && isNewsRequestAllowed().getGameType() == GameType.CHALLENGE && !this.isGuestUser();
	}
	
	/**
	 * True only for a logged-in lobby without the snid flag, the same test the chip-limit checks
	 * use. No session or lobby gives false.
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
	
	private long getMaxAffordableBuyIn() {

		long maxBuyIn = 0;

		if (isSocialNewsFeedServiceRunning() != null) {
			maxBuyIn = isSocialNewsFeedServiceRunning().getMaxBuyIn();
			long balance = Device.getInstance().getLastDripTime();
			// getLastDripTime() serves as the balance here. With a room max of 5,000 and 3,000
			// from it, the result is 3,000. With no room the result is 0.
			maxBuyIn = Math.min(balance, maxBuyIn);
		}

		return maxBuyIn;
	}
	
	private long getDefaultBuyIn() {
		long buyIn = 0;
		// prevent null pointer exceptions
		if(isSocialNewsFeedServiceRunning() == null)
		{
			AppLog.logDebug("LivePokerGameActivity", "Room is null determining buy-in");
		}
		else
		{
			long minBuyIn = isSocialNewsFeedServiceRunning().getMinBuyIn();
			buyIn = capAmount(minBuyIn);

			// if the CAP does not produce a valid buy in default
			// to the 2x min buy in
			if (buyIn <= 0)
			{
				// The 2x fallback comes before the max clamp, so it can never exceed the room max.
				// With min 1,000, max 1,500 and a cap of 0, the 2,000 is cut to 1,500. Nothing
				// raises the result to the min buy-in.
				buyIn = 2 * minBuyIn;
			}

			// if the default exceeds the maximum buy in set to max
			if (buyIn > isSocialNewsFeedServiceRunning().getMaxBuyIn())
			{
				buyIn = isSocialNewsFeedServiceRunning().getMaxBuyIn();
			}
		}
	
		return buyIn;
	}
	
	private long getBuyInForExperiment() {
		long buyIn = getDefaultBuyIn();

		ExperimentManager experimentManager = ExperimentManager.getInstance();
		if (experimentManager.isBuyInExperimentActive()) {
			// The default is still computed first, then overwritten while the experiment is
			// active.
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

		 if(isSocialNewsFeedServiceRunning() != null)
			 enough = isSocialNewsFeedServiceRunning().getMinBuyIn() <= getBalanceAmount();
		 
		 return enough;
	 }
	
	/**
	 * The seated player's balance wins. LoginInfo points are the fallback, and the result is 0
	 * when neither exists.
	 */
	private long getBalanceAmount() {
		long balance = 0;

		ZPlayer myPlayer = onBuyChipsPopupDismissed();
		if (myPlayer != null) {
			balance = myPlayer.getBalance();
		} else {
			LoginInfo openRequest = this.refreshPushNotificationState();
			if (openRequest != null) {
				balance = openRequest.getPoints();
			}
		}

		return balance;
	}
	
	private void setPlayerStatus(ZPlayer player, Status playerStatus) {
		setPlayerStatus(player, playerStatus, 0L);
	}
	
    private void updateCardsVisibility() {
        ListIterator<PlayerView> playerViewI = playerViews.listIterator();
        // Returns on the first seated player who is not the active one. The cards are shown and
        // aloneAtTable set only when every occupied view holds the active player. Nothing here
        // clears aloneAtTable.
        while (playerViewI.hasNext()) {
            PlayerView playerView = playerViewI.next();
            ZPlayer player = playerView.getPlayer();
            if (isNewsRequestAllowed().getActivePlayer() != player && player != null) {
                return;
            }
        }
        myPlayerView.setCardsVisibility(View.VISIBLE);
        aloneAtTable = true;
    }
	
	private void updatePlayerActionLabels(ZPlayer player) {
		if ((player != null) && playerViews != null && playerViews.size() > 0) {
			PlayerView activeView = null;
			if (player != null) {
				activeView = playerViews.get(getSeatIndex(player));
			}
			// Every view except the given player's gets the label colour change; the given
			// player's view is left as it is. A null player or an empty list changes nothing.
			for (PlayerView playerView: playerViews) {
				if (playerView != activeView) {
					playerView.setActionLabelColor(true);
				}
			}
		}
	}
	
	private void setPlayerStatus(ZPlayer player, Status playerStatus, long betAmount) {
        if ( player != null ) {
            int playerViewSeatIndex = getSeatIndex( player );
            player.setStatus(playerStatus);

            // If the refresh throws, the exception is printed, and the picture and bet-spot
            // updates are skipped.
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
            // Entries of betLocs may be null, and such seats get no bet display.
            if ( player_betloc_view != null ) {
                if ( betAmount > 0 ) {
                	player_betloc_view.setAmount(betAmount);
	                player_betloc_view.setVisibility(View.VISIBLE);
	                // Only this device's player's bet is kept in lastBetAmount.
	                if( player.getSocialId().equals( getTableLabel() )) {
	                    lastBetAmount = betAmount;
	                }
               } else if (player_betloc_view.getVisibility() == View.INVISIBLE ) {
            	   player_betloc_view.setAmount(0L);
               }
            }
        }
    }

	private boolean isTournamentMode() {
     
		return isNewsRequestAllowed() != null && isNewsRequestAllowed().getGameType() != null && isNewsRequestAllowed().getGameType() == GameType.TOURNAMENT;
	}
	
	private boolean isShortTurnTournament() {
	    
	    // This also needs a room, so it is false whenever isSocialNewsFeedServiceRunning() returns
	    // null.
	    return isTournamentMode() && (isSocialNewsFeedServiceRunning() != null && isSocialNewsFeedServiceRunning().isShortTurn());
	}
	
	private boolean isTournamentExperiment() {
		return isTournamentMode() && ExperimentManager.shouldShowExperiment();
	}


}
