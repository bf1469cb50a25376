package com.meldelix.livepoker.presentation;

import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meldelix.livepoker.Card;
import com.meldelix.livepoker.GameType;
import com.meldelix.livepoker.PotList;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.TableInfo;
import com.meldelix.livepoker.Winner;
import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.ZPlayer.Status;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.handstrengthmeter.HsmCard;
import com.meldelix.livepoker.listeners.BustOutModalBuyChipsListener;
import com.meldelix.livepoker.marketbanners.listeners.MarketingBannerActionListener;
import com.meldelix.livepoker.presentation.customviews.CardView;
import com.meldelix.livepoker.presentation.customviews.ChatBubbleView;
import com.meldelix.livepoker.presentation.customviews.ChatMessageView.ChatMessageType;
import com.meldelix.livepoker.presentation.customviews.DealerChatBubbleView;
import com.meldelix.livepoker.presentation.customviews.LoadingView;
import com.meldelix.livepoker.presentation.customviews.MyPlayerView;
import com.meldelix.livepoker.presentation.customviews.PlayButtonView;
import com.meldelix.livepoker.presentation.customviews.PlayerPotView;
import com.meldelix.livepoker.presentation.customviews.PlayerView;
import com.meldelix.livepoker.presentation.customviews.PlayerView.CardsVisibilityListener;
import com.meldelix.livepoker.presentation.customviews.PotView;
import com.meldelix.livepoker.presentation.customviews.ToolTipView;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.zlib.Taxonomy;
import com.meldelix.livepoker.zlib.Taxonomy.FastTournamentGenus;
import com.meldelix.livepoker.zlib.ZTable;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Family;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Milestone;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;
import com.meldelix.livepoker.zlib.ztrack.util.ZTrackUtil;
import com.meldelix.livepokerclassic.R;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import unnamed.BaseCard;
import unnamed.CounterEventBuilder;
import unnamed.PlayerHoleCards;

public class LivePokerGameActivity extends MenuBarActivity implements BustOutModalBuyChipsListener, MarketingBannerActionListener, CardsVisibilityListener, HTTPRequestForJSONListener {

	public static int arrowDelayMs = 5000;

	ImageView[] seatImages;
	private FrameLayout[] seatFrames;
	private long tableId;
	// set when the server supplied the call amount; then posted bets are not subtracted again
	boolean callAmountFromServer = false;
	boolean handStarted;
	private long callAmount;

	MyPlayerView myPlayerView;

	// bet amount and pot/chips values
	private long lastBetAmount;
	private long lastPotUpdate;
	private long lastChipUpdate;
	private int seatCount;
	public boolean isFirstLaunch = false;

	boolean isMyTurn;
	boolean isPlayingThisHand;

	private int pendingCallCount;

	private boolean winnerApplausePlayed;
	private boolean callAmountRaised;
	private View dealerButtonTipFrame;

	private boolean aloneAtTable = false;
    ZTable.TableSpeed tableSpeed;
	private boolean isRejoin = false;
	private List<Winner> winners = new ArrayList<Winner>();
	private List<PlayerHoleCards> allInWarHands = new ArrayList<PlayerHoleCards>();
	private ToolTipView toolTipView;
	private LoadingView loadingView;
	private PotView potView;

	// PlayerView players
	List<PlayerView> playerViews;

	// Bet views
	private PlayerPotView[] betLocs;
	private CardView[] communityCardViews;
	
	// Action buttons
	private PlayButtonView foldButton;
	private PlayButtonView checkButton;
	private PlayButtonView checkOrFoldButton;
	private PlayButtonView callAnyButton;
	private PlayButtonView raiseButton;
	// Cards for the hand strength meter
	private List<HsmCard> hsmCards;

	private DealerChatBubbleView dealerChatBubble;
	private ChatBubbleView chatBubble8;
	private ChatBubbleView chatBubble72;
	private long[] potAmounts;
	private Button chatButton;
	private View[] seatViews;
	boolean chatEnabled;
	boolean blindPostedByMe;
	boolean autoActionTaken;

	private void showDailyBonus(int amount, ZPlayer player) {
		animatePlayerChips(player, amount);
		onResumeHook();
		String displayName = player.getDisplayName();
		dealerChatBubble.showTip(displayName);

		SoundManager.playOnce(getApplication(), R.raw.daily_bonus);
	}

	private boolean isLocalPlayer(ZPlayer player, int seatIndex) {
		// A negative seat index means the player is not seated, so it never counts as local.
		if (player == null || seatIndex < 0) {
			return false;
		} else {
			String tempPlayerId = getMyUserId();
			return tempPlayerId != null && tempPlayerId.equals(player.getSocialId());
		}
	}

	@Override
	public void onPlayerCalled(ZPlayer tempPlayer, long betAmount) {
		if (tempPlayer != null) {
            // This compares object references. The local player's call clears the amount owed
            // before the buttons refresh.
            if (tempPlayer == getMyPlayer()) {
            	callAmount = 0;
            	refreshActionButtons();
            	tempPlayer.addBet(betAmount);
			}
            
        	String tempMessage = getResources().getString(R.string.Chat_Called, tempPlayer.getDisplayName(), PokerUtil.formatWholeNumberUs(betAmount));
			addDealerMessage(tempMessage, ChatMessageType.DEALER_MESSAGE);
			
			setPlayerStatus(tempPlayer,Status.CALLED,betAmount);	
		}
	}

	@Override
	public void onPlayerAllIn(ZPlayer tempPlayer, long allInAmount) {
		if (tempPlayer != null) {
			if (tempPlayer == getMyPlayer()) {
				this.callAmount = 0;
			} else if (allInAmount > this.callAmount) {
				this.callAmount = allInAmount;
				callAmountRaised = true;
			}

			// Any all-in or raise clears a pending blind flag for the local player.
			this.blindPostedByMe = false;
			
			refreshActionButtons();

			String tempMessage = getResources().getString(R.string.Chat_AllIn, tempPlayer.getDisplayName(),PokerUtil.formatWholeNumberUs(allInAmount));
			addDealerMessage(tempMessage, ChatMessageType.DEALER_MESSAGE);
			
			tempPlayer.addBet(allInAmount);
			setPlayerStatus(tempPlayer, Status.ALL_IN, allInAmount);
			updateBetView(tempPlayer);
		}
	}

	@Override
	public void onPlayerRaised(ZPlayer tempPlayer, long raiseAmount) {
		if (tempPlayer!=null) {
            if (tempPlayer == getMyPlayer()) {
            	callAmount = 0;
			}
			else if (raiseAmount > this.callAmount) {
				this.callAmount = raiseAmount;
				callAmountRaised = true;
			}
			
			this.blindPostedByMe = false;
			
			refreshActionButtons();
			
			String tempMessage = getResources().getString(R.string.Chat_Raised, tempPlayer.getDisplayName(), PokerUtil.formatWholeNumberUs(raiseAmount));
			addDealerMessage(tempMessage, ChatMessageType.DEALER_MESSAGE);

			setPlayerStatus(tempPlayer, Status.RAISED, raiseAmount);
			tempPlayer.addBet(raiseAmount);
			updateBetView(tempPlayer);
		}		
	}

	@Override
	public void onHoleCardsDealt(Collection<Card> cards) {
		showHoleCards(cards);
		// The local view's cards are shown only when the user has a seat.
		if (getMyPlayer() != null) myPlayerView.showCards();
		updateHandStrengthMeter();
	}

	@Override
	public void onHoleCardsUpdated(Collection<Card> cards) {
		showHoleCards(cards);
	}

	@Override
	public void onFlopDealt(Collection<Card> cards) {		
		// A new street starts a new betting round, so nothing is owed and no blind is pending.
		this.callAmount = 0;
		this.blindPostedByMe = false;
		
		int count = 0;
		long delay = 0;		
		// The flop fills community slots 0 to 2, starting 500 ms apart: 0, 500 and 1000 ms. The
		// turn uses slot 3 and the river uses slot 4.
		for(Card card : cards ) {			
			dealCardWithDelay(card, this.communityCardViews[count], delay);
			// Every dealt Card must be a BaseCard for this cast to succeed.
			hsmCards.add(new HsmCard(HsmCard.Suit.fromValue(((BaseCard)card).getSuit()), HsmCard.Rank.fromValue(card.getRank())));
			delay += 500;
			count++;
		}
		
		toolTipView.setTipText(getResources().getString(R.string.GamePlay_Flop), 5*1000);		
		updateHandStrengthMeter();
		updateBetView(null);
		resetPlayerStatuses();
	}

	private void resetPlayerStatuses() {
		if (playerViews != null) {
			for (int i = 0; i < playerViews.size(); i++) {
				PlayerView state = playerViews.get(i);
				if (state != null) {
				    TableInfo table = getTable();
				    if (table != null) {
				        ZPlayer player = table.getPlayerAt(state.getSeat());
				        // Folded and all-in statuses carry over to the next street. Every other
				        // seated player is reset to NONE.
				        if (player != null && player.getStatus() != Status.FOLDED && player.getStatus()!= Status.ALL_IN) {
				    		setPlayerStatus(getTable().getPlayerAt(state.getSeat()),Status.NONE);
 				        }
				    }
				}
			}
		}
	}
	
	@Override
	public void onTurnDealt(Card card) {
		this.callAmount = 0;
		dealCardToView(card, this.communityCardViews[3]);
		
		toolTipView.setTipText(getResources().getString(R.string.GamePlay_Street), 5*1000);		
		updateBetView(null);
		hsmCards.add(new HsmCard(HsmCard.Suit.fromValue(((BaseCard)card).getSuit()), HsmCard.Rank.fromValue(card.getRank())));
		updateHandStrengthMeter();
		resetPlayerStatuses();
	}

	@Override
	public void onRiverDealt(Card card) {
		this.callAmount = 0;
		dealCardToView(card, this.communityCardViews[4]);
		toolTipView.setTipText(getResources().getString(R.string.GamePlay_River), 5*1000);		
		updateBetView(null);
		hsmCards.add(new HsmCard(HsmCard.Suit.fromValue(((BaseCard)card).getSuit()), HsmCard.Rank.fromValue(card.getRank())));
		updateHandStrengthMeter();
		resetPlayerStatuses();
	}

	@Override
	public void onCallAmountUpdated(long amount) {
		// Once set, onTurnPlayerChanged uses this amount as given and no longer subtracts posted
		// bets.
		callAmountFromServer = true;
		
		this.callAmount = amount;
		
		// The ante values from onAnteUpdated are cleared once a call amount arrives.
		lastPotUpdate = 0;
		lastChipUpdate = 0;
	}

	@Override
	public void onAnteUpdated(long antes, long chips) {
		lastPotUpdate = antes;
		lastChipUpdate = chips;
	}

	@Override
	public void onTurnPlayerChanged(ZPlayer player) {
		AppLog.logVerbose("LivePokerGameActivity", "Raise text: " + raiseButton.getButtonText());
		AppLog.logVerbose("LivePokerGameActivity", "Turn changed to: " + player);
		
		resetRaiseState();		
		
		if (player != null) {			
			isMyTurn = (player == getMyPlayer());
			// The PLAYING status is not shown for the local player on the first turn of a hand.
			// handStarted is cleared afterwards, so only that first turn is exempt.
			if (!isMyTurn || !handStarted) {
				setPlayerStatus(player, Status.PLAYING);
			}

			this.handStarted = false;

			if (player == getPokerService().getLocalPlayer()) {
				// Unless the server sent the call amount, the amount this seat already has in
				// front of it is taken off what is still owed. For example, a call amount of 200
				// with 50 already posted leaves 150. Nothing is taken off when either value is
				// zero, so the amount cannot go below zero from an empty bet.
				if (!callAmountFromServer) { // Subtract this player's posted bet from the call amount
					int seatId = getSeatIndex(player);
					
					PlayerPotView bet = this.betLocs[seatId];
					if (bet != null && bet.getAmount() > 0 && this.callAmount > 0) {
						this.callAmount -= bet.getAmount();
					}
				}				
				toolTipView.setTipText(myPlayerView.getCallTipText("", (this.callAmount)), 0);				

				// With no chips left, the only move is to call at once. The early return skips the
				// preselection handling, the hand timer tracking, the autoActionTaken reset and
				// refreshActionButtons at the end.
				if (getMyPlayer().getChips() == 0) {
				    getPokerService().call();
					autoActionTaken = false;
					toolTipView.setVisibility(View.INVISIBLE);
					return;
				}

                if (checkButton.isPreselected()) {
					checkButton.clearPreselection();
					onCheckCallPressed();
				}
				else if (foldButton.isPreselected()) {
					foldButton.clearPreselection();
					onFoldPressed();
				}
				else if (checkOrFoldButton.isPreselected()) {
				    // Check-or-fold checks only when nothing is owed and folds otherwise.
				    if (this.callAmount == 0) {
				        getPokerService().check();
						autoActionTaken = true;
				    }
				    else {
				    	getPokerService().fold();
						autoActionTaken = true;
				    }
					toolTipView.setVisibility(View.INVISIBLE);
				}
				else if (callAnyButton.isPreselected()) {
				    if(this.callAmount == 0) {
				        getPokerService().check();
						autoActionTaken = true;
				    }
  				    else if (getMyPlayer().getChips() <= this.callAmount ) {
  				    	getPokerService().allIn();
						autoActionTaken = true;
  				    }
                    else { // chips > callAmount
                    	getPokerService().call();
						autoActionTaken = true;
                    }
					toolTipView.setVisibility(View.INVISIBLE);
				}			
				// The vibrate and sound alert fire only when no preselected action was taken and
				// no rtlPopup is showing. Vibration is also skipped on first launch.
				if(!autoActionTaken && rtlPopup == null) {
					if (Settings.getInstance(getApplication()).isVibrateEnabled()) {
						if (!isFirstLaunch) {
							Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
							vib.vibrate(500);
						}

					}
					SoundManager.playOnce(getApplication(), R.raw.player_bing);
				}

				TableInfo table = Device.getInstance().getPokerService().getTableInfo();

                // The wait time is reported only if the hand timer is running. Stopping the timer
                // right after means it is sent at most once until the timer starts again.
                if(table!=null && ZTrackUtil.isTimerRunning(ZTrackUtil.ZTrackTimeKey.HAND_IN_PROGRESS)) {
                    new CounterEventBuilder(Counter.TABLE, Kingdom.WAIT, Phylum.fromGameType(table.getGameType()), table.getStake())
                            .withZClass(ZClass.ofCustom(ZTrackUtil.describeTable(tableSpeed, ZTable.NumberOfPlayers.fromPlayerCount(table.getMaxPlayers()))))
                            .withGenus(Genus.PLAY)
                            .withMilestone(Milestone.ofCustom(Long.toString(ZTrackUtil.getElapsedSeconds(ZTrackUtil.ZTrackTimeKey.HAND_IN_PROGRESS))))
                            .send();
                }

                ZTrackUtil.stopTimer(ZTrackUtil.ZTrackTimeKey.HAND_IN_PROGRESS);
			}
		}

		// Clearing this here means a preselected action counts only for the turn it fired on.
		this.autoActionTaken = false;
		
		refreshActionButtons();
	}
	
	@Override
	public void onPlayerBet(ZPlayer player, long betAmount) {
		 animateChipsToPot(player, betAmount);
	}
	
	@Override
	public void onPotsUpdated(PotList pots) {
		// The pot list replaces the stored amounts, and their sum becomes the displayed pot.
		potAmounts = new long[pots.size()];

		// Move any bets to the pot
		int[] potLoc = new int[2];
		potView.getLocationOnScreen(potLoc);
		int index = 0;
		long total = 0;
		for (Long amount : pots) {
			potAmounts[index] = amount;
			total += amount;
			index++;
		}

		potView.setAmount(total);

		int[] betLoc = new int[2];
		if (betLocs != null) {
			for (PlayerPotView betView : betLocs) {
				if (betView.getVisibility() == View.VISIBLE) {
					betView.getLocationOnScreen(betLoc);
					// Each visible bet slides from its own screen position to the pot's, by the
					// difference of the two on-screen coordinates in pixels.
					Animation a = new TranslateAnimation(1.0f, (int) ((potLoc[0] - betLoc[0]) * 1.0f),
							1.0f, (int) (1.0f * (potLoc[1] - betLoc[1])));
					a.setDuration(1000);
					betView.startAnimation(a);
				}
				// Every bet view is hidden, including ones that were not animated.
				betView.setVisibility(View.INVISIBLE);
			}			
		}
	}

	private void trackChipsWon(ZPlayer player, long winnings) {
        if (player != null && player.getSocialId().equals(getMyUserId())) {
            TableInfo table = Device.getInstance().getPokerService().getTableInfo();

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
            TableInfo table = Device.getInstance().getPokerService().getTableInfo();

            new CounterEventBuilder(Counter.PLAYER, Kingdom.CHIPS_CHANGE, Phylum.fromGameType(Device.getInstance().getPokerService().getGameType()))
            		.withZClass(ZClass.ofCustom(ZTrackUtil.describeTable(tableSpeed, ZTable.NumberOfPlayers.fromPlayerCount(table.getMaxPlayers()))))
                    .withFamily(Family.LOST)
                    .withGenus(Genus.ofCustom(Long.toString(table.getStake())))
                    .withValue(loss)
                    .withMilestone(Milestone.ofCustom(Long.toString(Device.getInstance().getLastDripTime())))
                    .send();
        }
	}

	@Override
	public void onPlayerFolded(ZPlayer player) {
		// Only the local player's fold is tracked, counting the last bet amount as the loss.
		// trackChipsLost ignores a loss of zero.
		if (player != null && player.getSocialId().equals(getMyUserId())) {
			trackChipsLost(player, lastBetAmount);
		}
	}

	@Override
	public void onWinnersUpdated(Collection<Winner> winners) {
		// Nothing is shown until the bet views exist. Winners are kept in this.winners so
		// onSeatsUpdated can redraw their cards.
		if (this.betLocs != null) {
			Device.getInstance().getPokerService().getTableInfo();
			pendingCallCount = 0;

			for (Winner winner : winners) {
				this.winners.add(winner);

				ZPlayer player = winner.getPlayer();

				long amount = getWinningsAmount(winner);

				addDealerMessage(getResources().getString(R.string.Chat_Winner, player.getDisplayName(),
						PokerUtil.formatWholeNumberUs(amount)), ChatMessageType.DEALER_MESSAGE);

				// Best cards mean a showdown. Without them everyone else folded. That branch
				// returns after the first winner, so any later winners and the LOSE statuses below
				// are never handled.
				if(winner.getBestCards() != null) {									
					highlightWinningCards(winner);
					toolTipView.setTipText(PokerUtil.getHandRankName(winner.getHandName()), 8*1000);
					

					if (getMyUserId().equals(player.getSocialId())) {
                        if (!isRoundInProgress() && isHandNotStarted()) {
                            onPauseHook();
                        }
						
                        if (isFastTournament()) {
                            Taxonomy.recordSitAndGoGenus(getRoomValue(), buildTableKey(), FastTournamentGenus.HAND_WON, String.valueOf(amount));
                        }
						else if (getPokerService().getGameType() == GameType.TOURNAMENT) {
                            ZTracker.getInstance().trackCount("tournament", "1", "sit_and_go", ZTracker.buyInKeyForAmount(tableId), "hand_won");
						}
                        else if (getPokerService().getGameType() == GameType.CHALLENGE) {
                            ZTracker.getInstance().trackCount("table", "1", ZTracker.buyInKeyForAmount(tableId), "hand_won", null);

                            if(getPokerService()!=null && getPokerService().getRoom()!=null && getPokerService().getRoom().getSpeed()!=null)
                            {
                            	ZTracker.getInstance().trackEvent("game_action", "1", "table", "holdem",  
                            			getPokerService().getRoom().getSpeed()!=null ? getPokerService().getRoom().getSpeed().toString() : ZTable.TableSpeed.NORMAL.toString(), 
                            			NumberFormat.getNumberInstance().format(getPokerService().getRoom().getStakes()), 
                            			"play", "hand_won", "count");
                            }
                        }

                        // The applause plays only while the flag is unset, and this is the only
                        // place that sets it.
                        if (!winnerApplausePlayed) {
                            SoundManager.playOnce(getApplication(), R.raw.winner_applause);
                            winnerApplausePlayed = true;
                        }
	                    trackChipsWon(player, amount);
					}
					else {
						// An opponent's winning hole cards are dealt only into slots that are not
						// already visible, with no delay.
						int seatIndex = getSeatIndex(player);
						int i = 0;
						CardView[] cardViews = this.playerViews.get(seatIndex).getCardViews();
						for (Card card : winner.getCards()) {
							if (cardViews[i].getVisibility() != View.VISIBLE) {
								dealCardWithDelay(card, cardViews[i], 0);
							}
							i++;
						}
					}

					animatePotToWinner(winner, amount);
				}
				else {// no showdown: clear all the bets to the pot and show the winner							
	                for( PlayerPotView betView : betLocs)
						betView.setVisibility(View.INVISIBLE);
	                
			         // On a fold win the displayed pot total is sent to the winner when it is
			         // positive. Otherwise the winner's own amount is used.
			         animatePotToWinner(winner, (potView!=null && potView.getAmount()>0) ? potView.getAmount() : amount);
			         playerViews.get(getSeatIndex(player)).setWinByPlayersFolded();
			         return;

				}				
			}

			// Show other players 'lose'
			for (int i = 0; i < seatCount; i++) {

				ZPlayer p = getTable().getPlayerAt(i);				
				// After a showdown every seated non-winner is marked LOSE. A sympathetic crowd
				// sound plays when the local player was all in and lost.
				if (p != null && p.getStatus() != Status.WON) {
					if ((p.getStatus() == Status.ALL_IN) &&					
							(getPokerService().getLocalPlayer() != null && p.getSocialId().equals(
									getPokerService().getLocalPlayer().getSocialId()))) {
						SoundManager.playOnce(getApplication(), R.raw.crowd_sympathetic);
					}
					setPlayerStatus(p, Status.LOSE);
				}
			}
		}
	}

	@Override
	public void onAllInWarUpdated(Collection<PlayerHoleCards> cards) {
		// Show all in players here
		for (PlayerHoleCards cs : cards) {
			ZPlayer player = cs.getPlayer();
			if (player != null) {
				int seatIndex = getSeatIndex(player);
				setPlayerStatus(player, Status.ALL_IN_WAR);

				// The stored hands are dealt again on every seat update.
				allInWarHands.add(cs);

				// exclude local player from showdown cards
				if (!getMyUserId().equals(player.getSocialId())) {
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

	@Override
	public void onSeatsUpdated(int[] seats) {
		for (int i = 0; i < seatImages.length; i++) 	  		 
			seatImages[i].getDrawable().mutate().setAlpha(0);

		for (int i = 0; i < seats.length; i++) {
			ZPlayer player = getTable().getPlayerAt(seats[i]);
			if (player != null) {
				int seatIndex = getSeatIndex(player);
				// The local player's seat image stays hidden. If the user is not logged in, that
				// seat's bet view is hidden too.
				if (player.getSocialId().equals(getMyUserId())) {
					if (!getUserProfile().isLoggedIn()) {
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
                     " UserId: "+ getMyUserId());
				
				// Hole cards are shown for a rejoin only once, because isRejoin is cleared on the
				// first match.
				if (isRejoin && player.getSocialId().equals(getMyUserId())) {
					for (CardView cv : myPlayerView.getHoleCardViews()) {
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

		// Cards already revealed for all-in players and winners are dealt again with the seat
		// image hidden, so a seat refresh does not blank them.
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
}
