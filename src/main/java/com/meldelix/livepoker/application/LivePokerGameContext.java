/*
 * One shared instance sits between LivePokerService and the screens. Each service callback reads
 * the volatile activityListener once into a local and, if it is set, calls the same method on it
 * with the same arguments, so events that arrive while no screen is registered are dropped.
 * Screens register with setActivityListener and setActivity, and reset clears both along with the
 * slots state. connect and connectShootout look up the service on Device at each call instead of
 * holding it. The slots turn notices are driven only from onPlayerSatOut, through notifySlotsTurn
 * and the slotsTurnPending flag.
 */
package com.meldelix.livepoker.application;

import android.app.Activity;

import com.meldelix.livepoker.Card;
import com.meldelix.livepoker.GameType;
import com.meldelix.livepoker.LivePokerListener;
import com.meldelix.livepoker.LivePokerService;
import com.meldelix.livepoker.LoginInfo;
import com.meldelix.livepoker.PlayerIdList;
import com.meldelix.livepoker.Winner;
import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.slots.customviews.listeners.SlotsTableActionListener;
import com.meldelix.livepoker.smartfox.SmartFoxTableSettings;
import com.meldelix.livepoker.zlib.ShootoutData;
import com.meldelix.livepoker.zlib.TournamentData;

import java.lang.ref.WeakReference;
import java.util.Collection;

import unnamed.GamePokerListener;
import unnamed.Offer;
import unnamed.OfferGroup;
import unnamed.PlayerHoleCards;

/**
 * The listener LivePokerService reports to. It passes every event on to the listener of the screen
 * in front, holds that screen's activity, and starts connections on the service. While the slots
 * screen is open over a table it is told when the local player's turn comes and goes.
 */
public class LivePokerGameContext implements LivePokerListener {

	/**
	 * Created eagerly when the class loads, so getInstance always returns this same object and
	 * never null.
	 */
	private static final LivePokerGameContext instance = new LivePokerGameContext();

	/**
	 * Volatile because screens set it while service callbacks read it. Every reader copies it to a
	 * local first, so a null check and the call that follows see the same listener.
	 */
	private volatile LivePokerListener activityListener;
	/**
	 * A plain field, not volatile. A non-null value marks the app as past loading for isInGame,
	 * and reset sets it back to null.
	 */
	private Activity activity;
	/**
	 * Held weakly so a slots screen that goes away can be collected without unregistering. A
	 * cleared reference acts the same as no listener in notifySlotsTurn.
	 */
	private WeakReference<SlotsTableActionListener> slotsListener;
	/**
	 * True after onTableActionStart has been sent and before its matching onTableActionEnd, so an
	 * end is sent only after a start. setSlotsListener and reset clear it.
	 */
	private boolean slotsTurnPending;

	public static LivePokerGameContext getInstance() {
		return instance;
	}

	/**
	 * May be null before a screen registers or after reset.
	 */
	public LivePokerListener getListener() {
		return activityListener;
	}

	/**
	 * Passing null makes every forwarding callback below drop its event, but the slots turn
	 * handling in onPlayerSatOut still runs.
	 */
	public void setActivityListener(LivePokerListener listener) {
		activityListener = listener;
	}

	/**
	 * Null until setActivity is called, and null again after reset.
	 */
	public Activity getActivity() {
		return activity;
	}

	/**
	 * A non-null activity makes isInGame true. This field and the listener are set independently
	 * of each other.
	 */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The game screen in front, or null when no table screen is listening.
	 */
	public Activity getCurrentGameActivity() {
		// Read once into a local so the instanceof test and the cast act on the same object. Null,
		// or any listener that is not a GamePokerListener, gives null.
		LivePokerListener l = activityListener;
		return l instanceof GamePokerListener ? ((GamePokerListener) l).getActivity() : null;
	}

	/**
	 * True once a screen past loading (the lobby or a table) has joined the game.
	 */
	public boolean isInGame() {
		// Depends on the activity field alone; whether a listener is registered plays no part.
		return activity != null;
	}

	/**
	 * Afterwards events are dropped and isInGame is false until a screen registers again. A
	 * pending slots turn is forgotten without sending onTableActionEnd.
	 */
	public void reset() {
		activityListener = null;
		activity = null;
		slotsListener = null;
		slotsTurnPending = false;
	}

	/**
	 * Clearing the flag keeps a new slots listener from getting an end for a start that went to an
	 * earlier one. Null, or an already cleared reference, turns slots notices off.
	 */
	public void setSlotsListener(WeakReference<SlotsTableActionListener> listener) {
		slotsListener = listener;
		slotsTurnPending = false;
	}

	/**
	 * Connects the service for the game type; setup true opens a new socket, false asks the send
	 * thread to connect.
	 */
	public void connect(GameType gameType, boolean setup) {
		// The service is looked up on every call. When there is none yet, the call returns with no
		// connection made and no error reported.
		LivePokerService service = Device.getInstance().getPokerService();
		if (service == null) {
			return;
		}
		// Only TOURNAMENT and CASINO are matched. Any other value, null included, falls through to
		// connectChallenge.
		if (gameType == GameType.TOURNAMENT) {
			service.connectTournament(setup);
		} else if (gameType == GameType.CASINO) {
			service.connectCasino(setup);
		} else {
			service.connectChallenge(setup);
		}
	}

	/**
	 * Uses the same lookup as connect and passes the server id through. When there is no service,
	 * nothing happens.
	 */
	public void connectShootout(int serverId, boolean setup) {
		LivePokerService service = Device.getInstance().getPokerService();
		if (service != null) {
			service.connectShootout(serverId, setup);
		}
	}

	/**
	 * Example: a call with the local player sets the flag and sends onTableActionStart. A later
	 * call with any other player, or with null, clears the flag and sends onTableActionEnd.
	 * Further such calls do nothing until the local player comes again, and a repeat call with the
	 * local player sends start again.
	 */
	private void notifySlotsTurn(ZPlayer player) {
		// get returns null once the referent has been collected.
		SlotsTableActionListener slots = slotsListener == null ? null : slotsListener.get();
		LivePokerService service = Device.getInstance().getPokerService();
		// Without both a live slots listener and a service, nothing is sent and the flag keeps its
		// value.
		if (slots == null || service == null) {
			return;
		}
		// An identity comparison with the service's player object, so only that exact instance
		// counts as the local player.
		if (player != null && player == service.getPlayer()) {
			slotsTurnPending = true;
			slots.onTableActionStart();
		} else if (slotsTurnPending) {
			// The flag is cleared before the call, so each start gets at most one end.
			slotsTurnPending = false;
			slots.onTableActionEnd();
		}
	}

	/**
	 * Every callback from here on copies the volatile listener into a local and forwards only when
	 * it is non-null. A screen that unregisters between the check and the call therefore cannot
	 * cause a call on null. Only onPlayerSatOut does more than forward.
	 */
	@Override
	public void onSeatChanged(int newSeat, int oldSeat) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onSeatChanged(newSeat, oldSeat);
		}
	}

	@Override
	public void onTableUpdated(int tournamentId, long players, int startingChips, long entryFee, long payouts) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onTableUpdated(tournamentId, players, startingChips, entryFee, payouts);
		}
	}

	@Override
	public void onChatMessage(int playerId, String msg) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onChatMessage(playerId, msg);
		}
	}

	@Override
	public void onNotificationReceived(int type, String title, String message) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onNotificationReceived(type, title, message);
		}
	}

	@Override
	public void onPotUpdated(long mainPot, long sidePot) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onPotUpdated(mainPot, sidePot);
		}
	}

	@Override
	public void onCardDealt(Card card) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onCardDealt(card);
		}
	}

	@Override
	public void onPlayerJoined(ZPlayer player) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onPlayerJoined(player);
		}
	}

	@Override
	public void onPlayerChipsChanged(ZPlayer player, long amount) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onPlayerChipsChanged(player, amount);
		}
	}

	@Override
	public void onRoomChanged(PlayerIdList playerIdList) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onRoomChanged(playerIdList);
		}
	}

	@Override
	public void onTableSettingsUpdated(SmartFoxTableSettings settings) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onTableSettingsUpdated(settings);
		}
	}

	@Override
	public void onTableStateChanged(LoginInfo loginInfo) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onTableStateChanged(loginInfo);
		}
	}

	@Override
	public void onErrorReceived(TournamentData tournamentData) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onErrorReceived(tournamentData);
		}
	}

	@Override
	public void onResponseReceived(ShootoutData shootoutData) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onResponseReceived(shootoutData);
		}
	}

	@Override
	public void onCountUpdated(Integer countdown) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onCountUpdated(countdown);
		}
	}

	@Override
	public void onScoresUpdated(Integer p1score, Integer p2score, Integer p3score, Integer p4score, Integer p5score, Integer p6score) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onScoresUpdated(p1score, p2score, p3score, p4score, p5score, p6score);
		}
	}

	@Override
	public void onTimeUpdated(Long timeRemaining) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onTimeUpdated(timeRemaining);
		}
	}

	@Override
	public void onPropertyUpdated(String key, String value) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onPropertyUpdated(key, value);
		}
	}

	/**
	 * The collection is handed on as received; this class neither copies nor inspects it.
	 */
	@Override
	public void onBoardUpdated(Collection<Card> board) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onBoardUpdated(board);
		}
	}

	@Override
	public void onHandResult(Offer offer, ZPlayer player, ZPlayer otherPlayer) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onHandResult(offer, player, otherPlayer);
		}
	}

	@Override
	public void onRoundUpdated(OfferGroup offerGroup, Collection<Offer> offers) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onRoundUpdated(offerGroup, offers);
		}
	}

	/**
	 * The array reference is passed on unchanged, so the screen listener gets the same array the
	 * service passed in.
	 */
	@Override
	public void onSeatsUpdated(int[] seats) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onSeatsUpdated(seats);
		}
	}

	@Override
	public void onTimerTick(long time) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onTimerTick(time);
		}
	}

	@Override
	public void onBetUpdated(int betAmount) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onBetUpdated(betAmount);
		}
	}

	@Override
	public void onStackUpdated(int playerKey, int stackAmount) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onStackUpdated(playerKey, stackAmount);
		}
	}

	@Override
	public void onBlindUpdated(long blindAmount) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onBlindUpdated(blindAmount);
		}
	}

	@Override
	public void onAnteUpdated(long anteAmount, long totalAnteAmount) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onAnteUpdated(anteAmount, totalAnteAmount);
		}
	}

	@Override
	public void onCardRemoved(Card card) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onCardRemoved(card);
		}
	}

	@Override
	public void onPlayerLeft(ZPlayer player) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onPlayerLeft(player);
		}
	}

	@Override
	public void onPlayerBetChanged(ZPlayer player, long amount) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onPlayerBetChanged(player, amount);
		}
	}

	@Override
	public void onMessageUpdated(String messageType, String message) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onMessageUpdated(messageType, message);
		}
	}

	@Override
	public void onHoleCardsUpdated(Collection<Card> holeCards) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onHoleCardsUpdated(holeCards);
		}
	}

	@Override
	public void onTimeout() {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onTimeout();
		}
	}

	@Override
	public void onRefresh() {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onRefresh();
		}
	}

	/**
	 * Forwarded only; turn changes here do not touch the slots turn state.
	 */
	@Override
	public void onTurnChanged(int seatIndex) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onTurnChanged(seatIndex);
		}
	}

	@Override
	public void onPlayerFolded(ZPlayer player) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onPlayerFolded(player);
		}
	}

	@Override
	public void onPlayerCalled(ZPlayer player, long callAmount) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onPlayerCalled(player, callAmount);
		}
	}

	@Override
	public void onCommunityCardsUpdated(Collection<Card> communityCards) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onCommunityCardsUpdated(communityCards);
		}
	}

	@Override
	public void onRoundEnded(int seatIndex) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onRoundEnded(seatIndex);
		}
	}

	@Override
	public void onPlayerChecked(ZPlayer player) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onPlayerChecked(player);
		}
	}

	@Override
	public void onPlayerRaised(ZPlayer player, long raiseAmount) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onPlayerRaised(player, raiseAmount);
		}
	}

	@Override
	public void onWinnersUpdated(Collection<Winner> winners) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onWinnersUpdated(winners);
		}
	}

	@Override
	public void onStarted() {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onStarted();
		}
	}

	@Override
	public void onPlayerSatIn(ZPlayer player) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onPlayerSatIn(player);
		}
	}

	@Override
	public void onPlayerAllIn(ZPlayer player, long amount) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onPlayerAllIn(player, amount);
		}
	}

	@Override
	public void onPlayersUpdated(Collection<PlayerHoleCards> playerHoleCards) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onPlayersUpdated(playerHoleCards);
		}
	}

	@Override
	public void onStopped() {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onStopped();
		}
	}

	@Override
	public void onPlayerSatOut(ZPlayer player) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onPlayerSatOut(player);
		}
		// Runs after the forward, whether or not a screen listener is set. This is the only
		// callback that updates the slots turn state.
		notifySlotsTurn(player);
	}

	@Override
	public void onRoundsUpdated(Collection<OfferGroup> previousRounds) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onRoundsUpdated(previousRounds);
		}
	}

	@Override
	public void onCasinoLoggedIn() {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onCasinoLoggedIn();
		}
	}

	@Override
	public void onPlayerWon(ZPlayer player) {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onPlayerWon(player);
		}
	}

	@Override
	public void onReconnected() {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onReconnected();
		}
	}

	@Override
	public void onHandEnded() {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onHandEnded();
		}
	}

	@Override
	public void onHandStarted() {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onHandStarted();
		}
	}

	@Override
	public void onBlindsIncreased() {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onBlindsIncreased();
		}
	}

	@Override
	public void onUpdateFinished() {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onUpdateFinished();
		}
	}

	@Override
	public void onDealerChanged() {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onDealerChanged();
		}
	}

	@Override
	public void onTableOpened() {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onTableOpened();
		}
	}

	@Override
	public void onTableClosed() {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onTableClosed();
		}
	}

	@Override
	public void onTournamentUpdated() {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onTournamentUpdated();
		}
	}

	@Override
	public void onLobbyEntered() {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onLobbyEntered();
		}
	}

	@Override
	public void onLobbyLeft() {
		LivePokerListener l = activityListener;
		if (l != null) {
			l.onLobbyLeft();
		}
	}
}
