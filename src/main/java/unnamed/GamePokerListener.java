/*
 * Relays events from the live poker engine to a game activity. Each LivePokerListener callback
 * reads the activity from a weak reference and, if it is still reachable, calls the activity
 * method of the same name with the same arguments in the same order. Because the reference is
 * weak, this listener never keeps the activity alive; once the activity is collected, incoming
 * events are dropped without error. Six callbacks do nothing: round end, time update, casino
 * login, reconnect, blind update and update finished. The listener keeps no state besides the
 * reference, so it imposes no order on the calls it receives.
 */
package unnamed;

import com.meldelix.livepoker.Card;
import com.meldelix.livepoker.LivePokerListener;
import com.meldelix.livepoker.LoginInfo;
import com.meldelix.livepoker.PlayerIdList;
import com.meldelix.livepoker.Winner;
import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.presentation.LivePokerGameActivity;
import com.meldelix.livepoker.smartfox.SmartFoxTableSettings;
import com.meldelix.livepoker.zlib.ShootoutData;
import com.meldelix.livepoker.zlib.TournamentData;

import java.lang.ref.WeakReference;
import java.util.Collection;

public class GamePokerListener implements LivePokerListener {

	private static final String logTag = "GamePokerListener";
	/**
	 * Held weakly so the listener never keeps the activity from being garbage-collected. Once the
	 * activity is collected, every forwarding method finds null and does nothing.
	 */
	private WeakReference<LivePokerGameActivity> activityRef;

	/**
	 * The only place activityRef is assigned, so after construction it is never null. A null
	 * activity argument gives a reference whose get() is always null, which turns every callback
	 * into a no-op.
	 */
	public GamePokerListener(LivePokerGameActivity activity) {
		activityRef = new WeakReference<LivePokerGameActivity>(activity);
	}

	/**
	 * Returns null once the activity has been collected. Unlike the callbacks it does not check
	 * activityRef, which the constructor always sets.
	 */
	public LivePokerGameActivity getActivity() {
		return activityRef.get();
	}

	@Override
	public void onPlayerChipsChanged(ZPlayer player, long chips) {
		// Every forwarding method follows this pattern. It reads the referent once into a local,
		// so the null check and the call see the same object even if collection happens between
		// them.
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null)
			activity.onPlayerChipsChanged(player, chips);
		
	}

	/**
	 * Pot and round are passed through unchanged. onAnteUpdated below forwards the same pair of
	 * values to a different activity method.
	 */
	@Override
	public void onPotUpdated(long pot, long round) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null)
			activity.onPotUpdated(pot,round);
	}

	@Override
	public void onTimerTick(long time) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null)
			activity.onTimerTick(time);
	}

	/**
	 * Player id, command and notification text are forwarded as received; this layer does not
	 * interpret the command.
	 */
	@Override
	public void onNotificationReceived(int playerId, String command, String notification) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null)
			activity.onNotificationReceived(playerId,command,notification);
	}

	@Override
	public void onCommunityCardsUpdated(Collection<Card> communityCards) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null)
			activity.onCommunityCardsUpdated(communityCards);
	}

	/**
	 * Arguments reach the activity in the same order, loser before winner. Swapping them here
	 * would swap their roles in the activity.
	 */
	@Override
	public void onHandResult(Offer game, ZPlayer loser, ZPlayer winner) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null)
			activity.onHandResult(game, loser, winner);
	}

	@Override
	public void onRoundsUpdated(Collection<OfferGroup> rounds) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null)
			activity.onRoundsUpdated(rounds);
	}

	/**
	 * The OfferGroup parameter named offer and the Collection of Offer named rounds are forwarded
	 * in that order.
	 */
	@Override
	public void onRoundUpdated(OfferGroup offer, Collection<Offer> rounds) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null)
			activity.onRoundUpdated(offer,rounds);
	}

	@Override
	public void onLobbyEntered() {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null)
			activity.onLobbyEntered();
	}

	@Override
	public void onTurnChanged(int playerId) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null)
			activity.onTurnChanged(playerId);
		
	}

	/**
	 * Board cards and hole cards arrive through separate callbacks and go to separate activity
	 * methods. The collection reference itself is passed on, not a copy of it.
	 */
	@Override
	public void onBoardUpdated(Collection<Card> cards) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null)
			activity.onBoardUpdated(cards);
		
	}

	@Override
	public void onHoleCardsUpdated(Collection<Card> cards) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null)
			activity.onHoleCardsUpdated(cards);		
	}

	/**
	 * Open and close carry no data and are forwarded as they come; nothing here checks that they
	 * alternate.
	 */
	@Override
	public void onTableClosed() {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null)
			activity.onTableClosed();
	}

	@Override
	public void onTableOpened() {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null)
			activity.onTableOpened();
	}

	/**
	 * The LoginInfo object is handed to the activity as received, including when it is null.
	 */
	@Override
	public void onTableStateChanged(LoginInfo loginInfo) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null)
			activity.onTableStateChanged(loginInfo);		
	}
	

	@Override
	public void onPlayerCalled(ZPlayer player, long bet) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null)
			activity.onPlayerCalled(player, bet);
	}

	@Override
	public void onPlayerBetChanged(ZPlayer player, long bet) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null)
			activity.onPlayerBetChanged(player, bet);
	}

	@Override
	public void onPlayerSatIn(ZPlayer player) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null)
			activity.onPlayerSatIn(player);
	}

	@Override
	public void onPlayerChecked(ZPlayer player) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null)
			activity.onPlayerChecked(player);
	}

	@Override
	public void onPlayerRaised(ZPlayer player, long bet) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null)
			activity.onPlayerRaised(player, bet);
	}

	@Override
	public void onPlayerJoined(ZPlayer player) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null)
			activity.onPlayerJoined(player);
	}

	@Override
	public void onPlayerLeft(ZPlayer player) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null)
			activity.onPlayerLeft(player);		
	}

	@Override
	public void onPlayerWon(ZPlayer player) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null)
			activity.onPlayerWon(player);
	}

	/**
	 * The all-in amount is forwarded as a long, like the call and raise amounts above.
	 */
	@Override
	public void onPlayerAllIn(ZPlayer player, long bet) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null)
			activity.onPlayerAllIn(player, bet);
	}


	@Override
	public void onRoomChanged(PlayerIdList roomData) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null)
			activity.onRoomChanged(roomData);
	}


	/**
	 * Stop is forwarded only while the activity is reachable; after collection the event is lost
	 * with nothing recorded.
	 */
	@Override
	public void onStopped() {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null)
			activity.onStopped();
		
	}


	/**
	 * Forwards the same pot and round pair as onPotUpdated, but to the ante handler.
	 */
	@Override
	public void onAnteUpdated(long pot, long round) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null)
			activity.onAnteUpdated(pot, round);
		
	}


	/**
	 * Does nothing; the end of a round is not passed to the activity, unlike onRoundsUpdated and
	 * onRoundUpdated.
	 */
	@Override
	public void onRoundEnded(int round) {
		
	}

	@Override
	public void onCardRemoved(Card card) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null) {
			activity.onCardRemoved(card);
		}
	}

	/**
	 * The bet here is an int, whereas the per-player bet callbacks carry a long.
	 */
	@Override
	public void onBetUpdated(int bet) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null) {
			activity.onBetUpdated(bet);	
		}
	}

	/**
	 * Does nothing; the boxed time value is ignored, and only onTimerTick reaches the activity
	 * with a time.
	 */
	@Override
	public void onTimeUpdated(Long time) {
	}

	@Override
	public void onCardDealt(Card card) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null) {
			activity.onCardDealt(card);
		}
	}

	/**
	 * Not forwarded; the activity is not told of casino logins through this listener.
	 */
	@Override
	public void onCasinoLoggedIn() {
		
	}

	/**
	 * Does nothing; a reconnect is not reported to the activity through this listener.
	 */
	@Override
	public void onReconnected() {
		
	}

	/**
	 * The chat text and sender id go to the activity unchanged.
	 */
	@Override
	public void onChatMessage(int playerId, String message) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null) {
			activity.onChatMessage(playerId, message);
		}
	}

	@Override
	public void onPlayerSatOut(ZPlayer player) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null) {
			activity.onPlayerSatOut(player);
		}
	}

	@Override
	public void onWinnersUpdated(Collection<Winner> winners) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null) {
			activity.onWinnersUpdated(winners);
		}
	}

	/**
	 * The six boxed slot scores are forwarded in slot order without unboxing, so null values reach
	 * the activity unchanged.
	 */
	@Override
	public void onScoresUpdated(Integer slot1Points, Integer slot2Points,Integer slot3Points, Integer slot4Points, Integer slot5Points, Integer slot6Points) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null) {
			activity.onScoresUpdated(slot1Points, slot2Points, slot3Points, slot4Points, slot5Points, slot6Points);
		}
	}

	/**
	 * Does nothing with the new blind amount; only the argument-free onBlindsIncreased is
	 * forwarded.
	 */
	@Override
	public void onBlindUpdated(long blind) {
		
	}

	@Override
	public void onBlindsIncreased() {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null) {
			activity.onBlindsIncreased();
		}
	}

	@Override
	public void onPlayersUpdated(Collection<PlayerHoleCards> playerHoleCards) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null) {
			activity.onPlayersUpdated(playerHoleCards);
		}
	}

	@Override
	public void onDealerChanged() {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null) {
			activity.onDealerChanged();
		}
	}

	@Override
	public void onHandStarted() {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null) {
			activity.onHandStarted();
		}
	}

	/**
	 * The seats array is passed by reference, so changes the activity makes to it are visible to
	 * the caller.
	 */
	@Override
	public void onSeatsUpdated(int[] seats) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null) {
			activity.onSeatsUpdated(seats);
		}
	}

	@Override
	public void onPropertyUpdated(String key, String value) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null) {
			activity.onPropertyUpdated(key, value);
		}
	}

	@Override
	public void onMessageUpdated(String key, String value) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null) {
			activity.onMessageUpdated(key, value);
		}
	}

	@Override
	public void onStarted() {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null) {
			activity.onStarted();
		}
		
	}

	@Override
	public void onLobbyLeft() {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null) {
			activity.onLobbyLeft();
		}
		
	}

	@Override
	public void onTournamentUpdated() {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null) {
			activity.onTournamentUpdated();
		}		
	}

	/**
	 * Forwards the TournamentData object exactly as received.
	 */
	@Override
	public void onErrorReceived(TournamentData data) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null) {
			activity.onErrorReceived(data);
		}
	}

	@Override
	public void onResponseReceived(ShootoutData shootoutData) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null) {
			activity.onResponseReceived(shootoutData);
		}	
		
	}

	@Override
	public void onCountUpdated(Integer count) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null) {
			activity.onCountUpdated(count);
		}
		
	}

	/**
	 * Old position comes before new position. Both are ints, so reversing them here would go
	 * unnoticed by the compiler.
	 */
	@Override
	public void onSeatChanged(int oldPos, int newPos) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null) {
			activity.onSeatChanged(oldPos, newPos);
		}
		
	}

	@Override
	public void onHandEnded() {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null) {
			activity.onHandEnded();
		}
		
	}

	/**
	 * Index and stack are both ints and are forwarded in that order.
	 */
	@Override
	public void onStackUpdated(int index, int stack) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null) {
			activity.onStackUpdated(index, stack);
		}
		
	}

	@Override
	public void onTimeout() {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null) {
			activity.onTimeout();
		}
		
	}

	@Override
	public void onRefresh() {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null) {
			activity.onRefresh();
		}
	}

	@Override
	public void onTableSettingsUpdated(SmartFoxTableSettings settings) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null) {
			activity.onTableSettingsUpdated(settings);
		}
		
	}

	@Override
	public void onUpdateFinished() {
		//nothing to do here	
	}

	/**
	 * The five table parameters are forwarded by position. Reordering them would silently mix
	 * values of the same type, such as the two long buy-in limits.
	 */
	@Override
	public void onTableUpdated(int maxPlayers, long blind, int bettingType,
			long minBuyIn, long maxBuyIn) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null) {
			activity.onTableUpdated(maxPlayers, blind, bettingType, minBuyIn, maxBuyIn);
		}
		
	}

	@Override
	public void onPlayerFolded(ZPlayer player) {
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null) {
			activity.onPlayerFolded(player);
		}
		
	}


}
