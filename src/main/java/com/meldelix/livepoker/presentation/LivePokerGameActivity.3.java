package com.meldelix.livepoker.presentation;
import android.content.res.Configuration;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.meldelix.livepoker.Card;
import com.meldelix.livepoker.GameType;
import com.meldelix.livepoker.LivePokerService;
import com.meldelix.livepoker.LoginInfo;
import com.meldelix.livepoker.TableInfo;
import com.meldelix.livepoker.Winner;
import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.handstrengthmeter.HsmCard;
import com.meldelix.livepoker.leaderboard.LeaderboardTrayView;
import com.meldelix.livepoker.listeners.BustOutModalBuyChipsListener;
import com.meldelix.livepoker.marketbanners.listeners.MarketingBannerActionListener;
import com.meldelix.livepoker.oneonone.controller.OOOGameListController;
import com.meldelix.livepoker.presentation.customviews.AutoScaleFrameLayout;
import com.meldelix.livepoker.presentation.customviews.CardView;
import com.meldelix.livepoker.presentation.customviews.ChatBubbleView;
import com.meldelix.livepoker.presentation.customviews.ChatView;
import com.meldelix.livepoker.presentation.customviews.FtueFbPopupView;
import com.meldelix.livepoker.presentation.customviews.GamePopupView;
import com.meldelix.livepoker.presentation.customviews.MyPlayerView;
import com.meldelix.livepoker.presentation.customviews.PlayerPotView;
import com.meldelix.livepoker.presentation.customviews.PlayerView;
import com.meldelix.livepoker.presentation.customviews.PotView;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import unnamed.BaseCard;

/**
 * The main game screen.
 */
public class LivePokerGameActivity extends MenuBarActivity
		implements MarketingBannerActionListener,
		BustOutModalBuyChipsListener, PlayerView.CardsVisibilityListener,
		HTTPRequestForJSON.HTTPRequestForJSONListener {


	public static int arrowDelayMs = 5000;

	private static int leaderboardExperiment;
	private static int maxRaiseCountA = 3;
	private static int maxRaiseCountB = 4;

	// sit-in buttons, one per screen seat
	private View playerMainSitOnButton;
	private View overlayView;
	private View player2SitOnButton;
	private View player3SitOnButton;
	private View chatView;
	private View leftDealerView;
	private View player6SitOnButton;
	private View player7SitOnButton;
	private View bottomView;

	// NFC invite buttons, one per screen seat
	private View fadeView;
	private View buyButtonView;
	private View player2InviteButton;
	private View loadingOverlayView;
	private View player4InviteButton;
	private View challengeOverlayView;
	private View player6InviteButton;
	private View hsmOverlayView;
	private View giftOverlayView;

	private ImageView mainPlayerImage;
	private ImageView playerImage1;
	private ImageView playerImage2;
	private ImageView playerImage3;
	private ImageView playerImage4;
	private ImageView playerImage5;
	private ImageView playerImage6;
	private ImageView playerImage7;
	private ImageView playerImage8;

	FrameLayout animationLayer;

	private boolean aloneAtTable = false;
	private boolean cardsRevealed = false;
	private boolean isSitOutPending = false;
	
	private long lastChipUpdate;

	private TextView statusText;
	private ChatView chatView2;

	private CardView[] communityCardViews;
	List<PlayerView> playerViews;
	MyPlayerView myPlayerView;
	private FtueFbPopupView ftueFbPopup;
	
	private FrameLayout mainSeatFrame;
	private FrameLayout seatFrame1;
	private FrameLayout seatFrame2;
	private FrameLayout seatFrame3;
	private FrameLayout seatFrame4;
	private FrameLayout seatFrame5;
	private FrameLayout seatFrame6;
	private FrameLayout seatFrame7;
	private FrameLayout seatFrame8;
	
	private FrameLayout mainSeatOverlay;
	private FrameLayout player1TokenLoc;
	private FrameLayout player2TokenLoc;
	private FrameLayout player3TokenLoc;
	private FrameLayout player4TokenLoc;
	private FrameLayout player5TokenLoc;
	private FrameLayout player6TokenLoc;
	private FrameLayout bannerContainer;
	private FrameLayout player8TokenLoc;
	
	private FrameLayout[] seatFrames2;
	private FrameLayout[] playerCardFrames;
	
	private PlayerPotView mainPlayerPot;
	private PlayerPotView player1BetLoc;
	private PlayerPotView player2BetLoc;
	private PlayerPotView player3BetLoc;
	private PlayerPotView player4BetLoc;
	private PlayerPotView player5BetLoc;
	private PlayerPotView player6BetLoc;
	private PlayerPotView player7BetLoc;
	private PlayerPotView otherPotView;
	private PlayerPotView[] betLocs;
	
	private ChatBubbleView chatBubble1;
	private ChatBubbleView chatBubble2;
	private ChatBubbleView chatBubble3;
	private ChatBubbleView chatBubble4;
	private ChatBubbleView chatBubble5;
	private ChatBubbleView chatBubble6;
	private ChatBubbleView chatBubble7;
	private ChatBubbleView chatBubble72;
	private ChatBubbleView chatBubble8;

	private ChatBubbleView[] chatBubbles;

	FrameLayout popupContainer;
	
	ImageView[] seatImages;
	
	private PotView potView;
	
	private LeaderboardTrayView leaderboardTray;
	
	private long[] pendingWinnings;
	private int pendingCallCount;
	private List<HsmCard> hsmCards;

	private int activeSeat;

	private GameType gameType;
	private int communityCardCount;

	private View[] seatViews;
	private View[] seatFrames;

	private OOOGameListController oooGameListController;

	boolean autoBuyIn;
	boolean blindPostedByMe;
	boolean chatEnabled;
	volatile boolean activityClosing = false;
	boolean gameStarted = false;
	private boolean bustOutShown = false;
	GamePopupView gamePopup;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
			case KeyEvent.KEYCODE_VOLUME_UP:
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				// Volume keys always get the default handling.
				result = super.onKeyDown(keyCode, event);
				break;

			// Remove any in-game popup views before leaving the live poker game
			case KeyEvent.KEYCODE_BACK:
				// Back closes the topmost overlay first, in this order, and leaves the table only
				// when none of them is open.
				if (chatView2.getVisibility() == View.VISIBLE) {
					chatView2.getCancelButton().performClick();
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
				// A key typed while the chat input lacks focus moves focus there and is forwarded
				// to the chat view. The event then counts as handled and skips the default
				// handling.
				if (chatView2 != null) {
					View chatInput = chatView2.getChatInput();
					if (chatInput != null) {
						if (!chatInput.hasFocus()) {
							chatInput.requestFocus();
							chatView2.dispatchKeyEvent(event);
							break;
						}
					}
				}
				AppLog.logDebug("KEYCODE", "event DOWN: " + keyCode);
				result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	LivePokerService getService() {
		return Device.getInstance().getPokerService();
	}
	
	LoginInfo getLoginInfo() {
		return getService() == null ? null : getService().getGameInfo();
	}
	
	public TableInfo getTableInfo() {
		final TableInfo table;
		if (getService() == null) {
			// Callers must handle a null result. Every call made while the service is null also
			// shows this toast.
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
			// it. updateSeatTapViews then relies on the seatViews built there.
			activeSeat = getTableInfo().getMaxPlayers();
			AppLog.logVerbose("LivePokerGameActivity", "Setting up players");
			initSeatViews();
			updateSeatTapViews();
		}
	}

	final void updateSeatTapViews() {
		if (seatViews == null) return;
		if (getTableInfo() == null) return;
		for (final View view : seatViews) {
			if (view == null) continue;
			if (view.getTag() == null) continue;
			// Screen slots are numbered from the local seat, so the slot tag is rotated by
			// communityCardCount, which holds the local player's table seat index, and wrapped by
			// the table size. With 9 seats, local seat 7 and tag 4, the slot shows table seat (4 +
			// 7) % 9 = 2.
			int index = ((Integer)view.getTag()) + communityCardCount;
			index %= getTableInfo().getMaxPlayers();
			final ZPlayer playerInSeat = getTableInfo().getPlayerAt(index);
			// show the sit-in button only when there is no local player and the seat is empty
			view.setVisibility(getPlayer() == null && playerInSeat == null
					&& !isSitOutPending ? View.VISIBLE: View.GONE);

			view.bringToFront();
		}

		updateNfcInviteButton();
	}

	/**
	 * Shows an NFC invite button on one vacant seat when the device can beam and the
	 * lobby profile is either not logged in or has the SNID flag.
	 */
	private void updateNfcInviteButton() {
		final SessionData session = Device.getInstance().getGameSession();
		final UserProfile lobbyProfile = session != null ? session.getLobby() : null;
		// && binds tighter than ||, so this returns when the device cannot beam, there is no lobby
		// profile, or the profile is logged in without the SNID flag.
		if (!Device.canBeam() || lobbyProfile == null || lobbyProfile.isLoggedIn() && !lobbyProfile.hasSnidFlag()) {
			return;
		}
		boolean isOneButtonShown = false;		// only show one NFC button at a time
		if (seatFrames == null) return;
		if (getTableInfo() == null) return;
		for (final View view : seatFrames) {
			if (view == null) continue;
			if (view.getTag() == null) continue;
			int index = ((Integer)view.getTag()) + communityCardCount;
			index %= getTableInfo().getMaxPlayers();
			final ZPlayer playerInSeat = getTableInfo().getPlayerAt(index);
			// show the NFC button if the player is local and there are vacant seats.
			if (getPlayer() != null && playerInSeat == null && !isOneButtonShown &&
					gameType != GameType.TOURNAMENT && gameType != GameType.SHOOTOUT)  {
				view.setVisibility(View.VISIBLE);
				isOneButtonShown = true;

				// This is tracked each time a button is shown, so every refresh that shows one
				// counts another view.
				ZTracker.getInstance().trackEvent("game_action", "1", "nfc_invite",
						"button", null, "view", null, null, "count");
			} else {
				view.setVisibility(View.GONE);
			}
			view.bringToFront();
		}
	}

	private void initSeatViews() {
		// Clears the views of any earlier layout first, so repeated calls do not leave old player
		// views in the frames.
		releaseSeatViews();
		
		SessionData gameSession = Device.getInstance().getGameSession();
		UserProfile lobbyUserProfile = gameSession != null ? gameSession.getLobby() : null;

		// seat positions as set in the xml
		seatFrames2 = new FrameLayout[activeSeat];
		
		playerCardFrames = new FrameLayout[activeSeat];
		betLocs = new PlayerPotView[activeSeat];
		seatImages = new ImageView[activeSeat];
		chatBubbles = new ChatBubbleView[activeSeat];
		playerViews = new ArrayList<PlayerView>();
		
		seatFrames2[0] = mainSeatFrame;
		playerCardFrames[0] = mainSeatOverlay;
		betLocs[0] = mainPlayerPot;
		seatImages[0] = mainPlayerImage;
		chatBubbles[0] = chatBubble1;
		
		AppLog.logVerbose("LivePokerGameActivity", "Number of players: " + activeSeat);
		
		// Slot 0 of every per-seat array is always the local player's frame. The 5 and 9 seat
		// tables each use their own frame sets. Any other size is laid out as 3 seats, with only
		// two opponent slots. seatNumbers must hold activeSeat - 1 entries, because the opponent
		// loop below indexes it by a.
		int[] seatNumbers;
		if (activeSeat == 5) {
			seatFrames2[1] = seatFrame2;
			seatFrames2[2] = seatFrame4;
			seatFrames2[3] = seatFrame5;
			seatFrames2[4] = seatFrame7;
			
			playerCardFrames[1] = player2TokenLoc;
			playerCardFrames[2] = player4TokenLoc;
			playerCardFrames[3] = player5TokenLoc;
			playerCardFrames[4] = bannerContainer;
			
			betLocs[1] = player2BetLoc;
			betLocs[2] = player4BetLoc;
			betLocs[3] = player5BetLoc;
			betLocs[4] = player7BetLoc;
			
			seatImages[1] = playerImage2;
			seatImages[2] = playerImage4;
			seatImages[3] = playerImage5;
			seatImages[4] = playerImage7;
			
			playerImage1.setVisibility(View.INVISIBLE);
			playerImage3.setVisibility(View.INVISIBLE);
			playerImage6.setVisibility(View.INVISIBLE);
			playerImage8.setVisibility(View.INVISIBLE);
			
			chatBubbles[1] = chatBubble3;
			chatBubbles[2] = chatBubble5;
			chatBubbles[3] = chatBubble6;
			chatBubbles[4] = chatBubble72;
			
			seatNumbers = new int[]{2, 4, 5, 7};
			seatViews = new View[] {playerMainSitOnButton, player2SitOnButton, chatView, leftDealerView, player7SitOnButton};
			seatFrames = new View[] {fadeView, player2InviteButton, player4InviteButton, challengeOverlayView, hsmOverlayView};
		} else if (activeSeat == 9) {
			seatFrames2[1] = seatFrame1;
			seatFrames2[2] = seatFrame2;
			seatFrames2[3] = seatFrame3;
			seatFrames2[4] = seatFrame4;
			seatFrames2[5] = seatFrame5;
			seatFrames2[6] = seatFrame6;
			seatFrames2[7] = seatFrame7;
			seatFrames2[8] = seatFrame8;
			
			playerCardFrames[1] = player1TokenLoc;
			playerCardFrames[2] = player2TokenLoc;
			playerCardFrames[3] = player3TokenLoc;
			playerCardFrames[4] = player4TokenLoc;
			playerCardFrames[5] = player5TokenLoc;
			playerCardFrames[6] = player6TokenLoc;
			playerCardFrames[7] = bannerContainer;
			playerCardFrames[8] = player8TokenLoc;
			
			betLocs[1] = player1BetLoc;
			betLocs[2] = player2BetLoc;
			betLocs[3] = player3BetLoc;
			betLocs[4] = player4BetLoc;
			betLocs[5] = player5BetLoc;
			betLocs[6] = player6BetLoc;
			betLocs[7] = player7BetLoc;
			betLocs[8] = otherPotView;
			
			seatImages[1] = playerImage1;
			seatImages[2] = playerImage2;
			seatImages[3] = playerImage3;
			seatImages[4] = playerImage4;
			seatImages[5] = playerImage5;
			seatImages[6] = playerImage6;
			seatImages[7] = playerImage7;
			seatImages[8] = playerImage8;
			
			chatBubbles[1] = chatBubble2;
			chatBubbles[2] = chatBubble3;
			chatBubbles[3] = chatBubble4;
			chatBubbles[4] = chatBubble5;
			chatBubbles[5] = chatBubble6;
			chatBubbles[6] = chatBubble7;
			chatBubbles[7] = chatBubble72;
			chatBubbles[8] = chatBubble8;
			
			seatNumbers = new int[]{1, 2, 3, 4, 5, 6, 7, 8};
			seatViews = new View[] {playerMainSitOnButton, overlayView, player2SitOnButton, player3SitOnButton, chatView, leftDealerView, player6SitOnButton, player7SitOnButton, bottomView};
			seatFrames = new View[] {fadeView, buyButtonView, player2InviteButton, loadingOverlayView, player4InviteButton, challengeOverlayView, player6InviteButton, hsmOverlayView, giftOverlayView};
		} else {
			seatFrames2[1] = seatFrame3;
			seatFrames2[2] = seatFrame6;
			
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
			
			chatBubbles[1] = chatBubble4;
			chatBubbles[2] = chatBubble7;
			
			seatNumbers = new int[]{3, 6};
			seatViews = new View[] {playerMainSitOnButton, player3SitOnButton, player6SitOnButton};
			seatFrames = new View[] {fadeView, loadingOverlayView, player6InviteButton};
		}
		
		// The tag is the screen slot index; updateSeatTapViews and updateNfcInviteButton read it
		// back to find the table seat.
		for (int index = 0; index < seatViews.length; index++) {
			final View view = seatViews[index];
			view.setTag(index);
			view.setOnClickListener(new LivePokerViewClickListener(this, view));
		}

		for (int index = 0; index < seatFrames.length; index++) {
			final View view = seatFrames[index];
			view.setTag(index);
			view.setOnClickListener(new NfcInviteListener(this, view));
		}

		myPlayerView = new MyPlayerView(getApplication(), getTableInfo());
		myPlayerView.setListener(LivePokerGameActivity.this);
		myPlayerView.setScreenSeat(0);
		
		// Without a local player the rotation is 0, so screen slot n shows table seat n.
		if (getPlayer() == null) {
			communityCardCount = 0;
		} else {
			communityCardCount = getPlayer().getSeatIndex();
		}
		myPlayerView.setSeat(communityCardCount);

		myPlayerView.getPlayerImage().setOnClickListener(new TableSelectListener(this));
		myPlayerView.getGiftImage().setOnClickListener(new GiftClickListener(this));
		myPlayerView.setTag("main-player-tag");
		// Any view with the same tag is removed before adding, so each frame holds one player view
		// after a rebuild.
		removeTaggedView(mainSeatFrame, "main-player-tag");
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		myPlayerView.setLayoutParams(params);
		mainSeatFrame.addView(myPlayerView);

		// Tell the autoscale layout that we have a new view to worry about
		AutoScaleFrameLayout container = (AutoScaleFrameLayout) findViewById(R.id.LivePokerGame_tableContainer);
		container.registerScaledView(myPlayerView);
		playerViews.add(myPlayerView);

		// Opponents are placed starting from the seat after the local one, wrapping past the last
		// seat to 0, so the screen slots follow table order. With 5 seats and local seat 3, slots
		// 2, 4, 5 and 7 show table seats 4, 0, 1 and 2.
		int seat = communityCardCount;
		final int max = activeSeat - 1;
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
			removeTaggedView(seatFrames2[a+1], seatTag);
			seatFrames2[a+1].addView(view);
	
			// Tell the autoscale layout that we have a new view to worry about
			AutoScaleFrameLayout container2 = (AutoScaleFrameLayout) findViewById(R.id.LivePokerGame_tableContainer);
			container2.registerScaledView(view);
			playerViews.add(view);
		}

		// remember that the bust-out modal is not needed while the player's balance covers the lobby value
		ZPlayer localPlayer = getPlayer();
		if (localPlayer != null && isBuyInEligible()) {
			if (lobbyUserProfile.getCreatedTime() <= localPlayer.getBalance()) {
				bustOutShown = true;
			}
		}
	}

	private void releaseSeatViews() {
		if (seatFrames2 != null) {
			for (FrameLayout frame : seatFrames2) {
				if (frame.getBackground() != null) {
					frame.getBackground().setCallback(null);
					frame.removeAllViews();
				}
			}
			seatFrames2 = null;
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

	private void removeTaggedView(FrameLayout parentFrame, String tag) {
		View taggedView = parentFrame.findViewWithTag(tag);
		parentFrame.removeView(taggedView);
	}
	
	private int getSeatIndex(ZPlayer player) {
		// This undoes the rotation in updateSeatTapViews. It takes the table seat minus the local
		// seat index and wraps it by the number of player views. With 9 views, local seat 7 and
		// table seat 1, the result is 1 - 7 + 9 = 3.
		int index = player.getSeatIndex() - communityCardCount;
		if (index < 0) {
			index += playerViews.size();
		} else if (index > playerViews.size()) {
			index -= playerViews.size();
		}
		return index;
	}

	private void hideHoleCards() {
		CardView[] cardViews = myPlayerView.getCardViews();
		for (CardView cardView : cardViews) {
			if (cardView != null) {
				cardView.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void showHoleCards(Collection<Card> cards) {
		pendingCallCount = 0;

		if (getPlayer() != null) {
			CardView[] cardViews = myPlayerView.getCardViews();
			// A folded player's two card slots are cleared. Otherwise the non-null cards fill the
			// slots in order, and the hand strength list is rebuilt from them. Each card must be a
			// BaseCard, because its suit value is read through that cast.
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

	private void dealCardToView(Card card, CardView cardView) {
		dealCardToView(card, cardView, 200L);
	}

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
				// Community cards in the winner's best hand stay opaque and the rest are dimmed.
				// Matching is by rank and suit, and empty slots are left as they are.
				if (flag) {
					communityCardViews[index].setAlpha(255);
				} else {
					communityCardViews[index].setAlpha(90);
				}
			}
		}
	}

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
					long currentBalance = player.getUpdateTime();
					// With an entry of 500, a winner amount of 1200 and getUpdateTime() of 1000,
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
		final int[] locFrom = new int[2];
		potView.getLocationOnScreen(locFrom);

		// Create a chip for animation
		final PotView potChip = new PotView(getApplicationContext());
		potChip.setLayoutParams(potView.getLayoutParams());
		potChip.setAmount(amount);

		// Set the same size and content for the chip label
		TextView labelView = potView.getAmountLabel();
		TextView labelChip = potChip.getAmountLabel();
		if (labelView != null && labelChip != null) {
			// The chip's label copies the pot label's pixel size and frame size, so the moving
			// chip looks like the pot.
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
		// getSeatIndex maps the player's table seat to an index in playerViews, whose order
		// matches the screen slots.
		final int seatIndex = getSeatIndex(player);
		final PlayerView playerView = playerViews.get(seatIndex);
		playerView.getMoneyLabel().getLocationOnScreen(locTo);

		AnimationSet set = createChipAnimation(locFrom, locTo);
		set.setAnimationListener(new PotAnimationEndListener(this, potChip, isWinner, player));

		// While rtlPopup is shown, the chip is dropped without animating and the pot amount is
		// left unchanged.
		if (rtlPopup != null) {
			if (animationLayer != null)
				animationLayer.removeView(potChip);
		} else {
			potChip.startAnimation(set);
			if (isWinner) {
				// The pot never goes below 0 and is hidden once empty.
				potView.setAmount(Math.max(0, potView.getAmount() - amount));
				if (potView.getAmount() <= 0) {
					potView.setVisibility(View.INVISIBLE);
				}
			}
		}
		
		// Only the local player's positive net winnings go to the leaderboard tray, and only when
		// leaderboardExperiment equals maxRaiseCountA or maxRaiseCountB and the game is not a
		// tournament or shootout. A win of 1000 with a bet of 300 adds 700.
		if (isWinner && getTableLabel().equals(player.getSocialId())) {
			final long netWinnings = amount - player.getBetAmount();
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

	private AnimationSet createChipAnimation(final int[] locFrom,
			final int[] locTo) {
		// The shown callers always pass getLocationOnScreen arrays; any other length returns null
		// instead of an animation.
		if (locFrom.length != 2 || locTo.length != 2) {
			return null;
		}
		final AnimationSet set = new AnimationSet(false);
		// The deltas are the screen-coordinate distance from the pot to the player's money label.
		// The 1.0F start values are pixel offsets.
		final Animation setMove =
				new TranslateAnimation(1.0F, locTo[0] - locFrom[0],
						1.0F, locTo[1] - locFrom[1]);
		// The move runs from 400 to 1100 ms and the fade from 1500 to 1800 ms, so the chip rests
		// at the seat for 400 ms before fading. With fill disabled, the chip does not keep its end
		// position once the set ends.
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

}
