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

/**
 * Forwards each game event to the activity, held weakly, and drops the event once the activity is
 * gone.
 */
public class GamePokerListener implements LivePokerListener {

	private static final String logTag = "GamePokerListener";
	/**
	 * Weak so the game listener does not keep a finished activity alive.
	 */
	private WeakReference<LivePokerGameActivity> activityRef;

	public GamePokerListener(LivePokerGameActivity activity) {
		activityRef = new WeakReference<LivePokerGameActivity>(activity);
	}

	public LivePokerGameActivity getActivity() {
		return activityRef.get();
	}

	@Override
	public void onPlayerChipsChanged(ZPlayer player, long chips) {
		// Each forward checks the reference first, so no method throws after the activity has been
		// collected.
		LivePokerGameActivity activity = activityRef != null ? activityRef.get() : null;
		if(activity != null)
			activity.onPlayerChipsChanged(player, chips);
		
	}

	@Override
	public void onPotUpdated(long pot, long round) {
		if(activityRef != null && activityRef.get() != null)
			activityRef.get().onPotUpdated(pot,round);
	}

	@Override
	public void onTimerTick(long time) {
		if(activityRef != null && activityRef.get() != null)
			activityRef.get().onTimerTick(time);
	}

	@Override
	public void onNotificationReceived(int playerId, String command, String notification) {
		if(activityRef != null && activityRef.get() != null)
			activityRef.get().onNotificationReceived(playerId,command,notification);
	}

	@Override
	public void onCommunityCardsUpdated(Collection<Card> communityCards) {
		if(activityRef != null && activityRef.get() != null)
			activityRef.get().onCommunityCardsUpdated(communityCards);
	}

	/**
	 * Loser comes before winner, and the activity receives them in that order.
	 */
	@Override
	public void onHandResult(Offer game, ZPlayer loser, ZPlayer winner) {
		if(activityRef != null && activityRef.get() != null)
			activityRef.get().onHandResult(game, loser, winner);
	}

	@Override
	public void onRoundsUpdated(Collection<OfferGroup> rounds) {
		if(activityRef != null && activityRef.get() != null)
			activityRef.get().onRoundsUpdated(rounds);
	}

	/**
	 * Arguments are passed through in the order received.
	 */
	@Override
	public void onRoundUpdated(OfferGroup offer, Collection<Offer> rounds) {
		if(activityRef != null && activityRef.get() != null)
			activityRef.get().onRoundUpdated(offer,rounds);
	}

	@Override
	public void onLobbyEntered() {
		if(activityRef != null && activityRef.get() != null)
			activityRef.get().onLobbyEntered();
	}

	@Override
	public void onTurnChanged(int playerId) {
		if(activityRef != null && activityRef.get() != null)
			activityRef.get().onTurnChanged(playerId);
		
	}

	@Override
	public void onBoardUpdated(Collection<Card> cards) {
		if(activityRef != null && activityRef.get() != null)
			activityRef.get().onBoardUpdated(cards);
		
	}

	@Override
	public void onHoleCardsUpdated(Collection<Card> cards) {
		if(activityRef != null && activityRef.get() != null)
			activityRef.get().onHoleCardsUpdated(cards);		
	}

	@Override
	public void onTableClosed() {
		if(activityRef != null && activityRef.get() != null)
			activityRef.get().onTableClosed();
	}

	@Override
	public void onTableOpened() {
		if(activityRef != null && activityRef.get() != null)
			activityRef.get().onTableOpened();
	}

	@Override
	public void onTableStateChanged(LoginInfo loginInfo) {
		if(activityRef != null && activityRef.get() != null)
			activityRef.get().onTableStateChanged(loginInfo);		
	}
	

	@Override
	public void onPlayerCalled(ZPlayer player, long bet) {
		if(activityRef != null && activityRef.get() != null)
			activityRef.get().onPlayerCalled(player, bet);
	}

	@Override
	public void onPlayerBetChanged(ZPlayer player, long bet) {
		if(activityRef != null && activityRef.get() != null)
			activityRef.get().onPlayerBetChanged(player, bet);
	}

	@Override
	public void onPlayerSatIn(ZPlayer player) {
		if(activityRef != null && activityRef.get() != null)
			activityRef.get().onPlayerSatIn(player);
	}

	@Override
	public void onPlayerChecked(ZPlayer player) {
		if(activityRef != null && activityRef.get() != null)
			activityRef.get().onPlayerChecked(player);
	}

	@Override
	public void onPlayerRaised(ZPlayer player, long bet) {
		if(activityRef != null && activityRef.get() != null)
			activityRef.get().onPlayerRaised(player, bet);
	}

	@Override
	public void onPlayerJoined(ZPlayer player) {
		if(activityRef != null && activityRef.get() != null)
			activityRef.get().onPlayerJoined(player);
	}

	@Override
	public void onPlayerLeft(ZPlayer player) {
		if(activityRef != null && activityRef.get() != null)
			activityRef.get().onPlayerLeft(player);		
	}

	@Override
	public void onPlayerWon(ZPlayer player) {
		if(activityRef != null && activityRef.get() != null)
			activityRef.get().onPlayerWon(player);
	}

	@Override
	public void onPlayerAllIn(ZPlayer player, long bet) {
		if(activityRef != null && activityRef.get() != null)
			activityRef.get().onPlayerAllIn(player, bet);
	}


	@Override
	public void onRoomChanged(PlayerIdList roomData) {
		if(activityRef != null && activityRef.get() != null)
			activityRef.get().onRoomChanged(roomData);
	}


	@Override
	public void onStopped() {
		if(activityRef != null && activityRef.get() != null)
			activityRef.get().onStopped();
		
	}


	@Override
	public void onAnteUpdated(long pot, long round) {
		if(activityRef != null && activityRef.get() != null)
			activityRef.get().onAnteUpdated(pot, round);
		
	}


	/**
	 * Not forwarded; the activity never sees round ends through this listener.
	 */
	@Override
	public void onRoundEnded(int round) {
		
	}

	@Override
	public void onCardRemoved(Card card) {
		if(activityRef != null && activityRef.get() != null) {
			activityRef.get().onCardRemoved(card);
		}
	}

	@Override
	public void onBetUpdated(int bet) {
		if(activityRef != null && activityRef.get() != null) {
			activityRef.get().onBetUpdated(bet);	
		}
	}

	/**
	 * Time updates are ignored; timer ticks arrive through onTimerTick instead.
	 */
	@Override
	public void onTimeUpdated(Long time) {
	}

	@Override
	public void onCardDealt(Card card) {
		if(activityRef != null && activityRef.get() != null) {
			activityRef.get().onCardDealt(card);
		}
	}

	/**
	 * Not forwarded; the activity is not told of disconnects through this listener.
	 */
	@Override
	public void onDisconnected2() {
		
	}

	/**
	 * Not forwarded; the activity is not told of reconnects through this listener.
	 */
	@Override
	public void onReconnected() {
		
	}

	@Override
	public void onChatMessage(int playerId, String message) {
		if(activityRef != null && activityRef.get() != null) {
			activityRef.get().onChatMessage(playerId, message);
		}
	}

	@Override
	public void onPlayerSatOut(ZPlayer player) {
		if(activityRef != null && activityRef.get() != null) {
			activityRef.get().onPlayerSatOut(player);
		}
	}

	@Override
	public void onWinnersUpdated(Collection<Winner> winners) {
		if(activityRef != null && activityRef.get() != null) {
			activityRef.get().onWinnersUpdated(winners);
		}
	}

	/**
	 * The six boxed scores are passed on unchanged, including any nulls.
	 */
	@Override
	public void onScoresUpdated(Integer slot1Points, Integer slot2Points,Integer slot3Points, Integer slot4Points, Integer slot5Points, Integer slot6Points) {
		if(activityRef != null && activityRef.get() != null) {
			activityRef.get().onScoresUpdated(slot1Points, slot2Points, slot3Points, slot4Points, slot5Points, slot6Points);
		}
	}

	/**
	 * Not forwarded, unlike onBlindsIncreased.
	 */
	@Override
	public void onBlindUpdated(long blind) {
		
	}

	@Override
	public void onBlindsIncreased() {
		if(activityRef != null && activityRef.get() != null) {
			activityRef.get().onBlindsIncreased();
		}
	}

	@Override
	public void onPlayersUpdated(Collection<PlayerHoleCards> playerHoleCards) {
		if(activityRef != null && activityRef.get() != null) {
			activityRef.get().onPlayersUpdated(playerHoleCards);
		}
	}

	@Override
	public void onDealerChanged() {
		if(activityRef != null && activityRef.get() != null) {
			activityRef.get().onDealerChanged();
		}
	}

	@Override
	public void onHandStarted() {
		if(activityRef != null && activityRef.get() != null) {
			activityRef.get().onHandStarted();
		}
	}

	@Override
	public void onSeatsUpdated(int[] seats) {
		if(activityRef != null && activityRef.get() != null) {
			activityRef.get().onSeatsUpdated(seats);
		}
	}

	@Override
	public void onPropertyUpdated(String key, String value) {
		if(activityRef != null && activityRef.get() != null) {
			activityRef.get().onPropertyUpdated(key, value);
		}
	}

	@Override
	public void onMessageUpdated(String key, String value) {
		if(activityRef != null && activityRef.get() != null) {
			activityRef.get().onMessageUpdated(key, value);
		}
	}

	@Override
	public void onStarted() {
		if(activityRef != null && activityRef.get() != null) {
			activityRef.get().onStarted();
		}
		
	}

	@Override
	public void onLobbyLeft() {
		if(activityRef != null && activityRef.get() != null) {
			activityRef.get().onLobbyLeft();
		}
		
	}

	@Override
	public void onTournamentUpdated() {
		if(activityRef != null && activityRef.get() != null) {
			activityRef.get().onTournamentUpdated();
		}		
	}

	@Override
	public void onErrorReceived(TournamentData data) {
		if(activityRef != null && activityRef.get() != null) {
			activityRef.get().onErrorReceived(data);
		}
	}

	@Override
	public void onResponseReceived(ShootoutData shootoutData) {
		if(activityRef != null && activityRef.get() != null) {
			activityRef.get().onResponseReceived(shootoutData);
		}	
		
	}

	/**
	 * The boxed count is passed on unchanged, including null.
	 */
	@Override
	public void onCountUpdated(Integer count) {
		if(activityRef != null && activityRef.get() != null) {
			activityRef.get().onCountUpdated(count);
		}
		
	}

	/**
	 * The old position comes first, then the new one.
	 */
	@Override
	public void onSeatChanged(int oldPos, int newPos) {
		if(activityRef != null && activityRef.get() != null) {
			activityRef.get().onSeatChanged(oldPos, newPos);
		}
		
	}

	@Override
	public void onHandEnded() {
		if(activityRef != null && activityRef.get() != null) {
			activityRef.get().onHandEnded();
		}
		
	}

	/**
	 * The stack arrives as an int, while chip and bet callbacks use long.
	 */
	@Override
	public void onStackUpdated(int index, int stack) {
		if(activityRef != null && activityRef.get() != null) {
			activityRef.get().onStackUpdated(index, stack);
		}
		
	}

	@Override
	public void onTimeout() {
		if(activityRef != null && activityRef.get() != null) {
			activityRef.get().onTimeout();
		}
		
	}

	@Override
	public void onRefresh() {
		if(activityRef != null && activityRef.get() != null) {
			activityRef.get().onRefresh();
		}
	}

	@Override
	public void onTableSettingsUpdated(SmartFoxTableSettings settings) {
		if(activityRef != null && activityRef.get() != null) {
			activityRef.get().onTableSettingsUpdated(settings);
		}
		
	}

	@Override
	public void onUpdateFinished() {
		//nothing to do here	
	}

	/**
	 * All five table parameters are passed in the same order.
	 */
	@Override
	public void onTableUpdated(int maxPlayers, long blind, int bettingType,
			long minBuyIn, long maxBuyIn) {
		if(activityRef != null && activityRef.get() != null) {
			activityRef.get().onTableUpdated(maxPlayers, blind, bettingType, minBuyIn, maxBuyIn);
		}
		
	}

	@Override
	public void onPlayerFolded(ZPlayer player) {
		if(activityRef != null && activityRef.get() != null) {
			activityRef.get().onPlayerFolded(player);
		}
		
	}


}
