package com.meldelix.livepoker;

import java.util.Collection;

import com.meldelix.livepoker.smartfox.SmartFoxTableSettings;
import com.meldelix.livepoker.zlib.ShootoutData;
import com.meldelix.livepoker.zlib.TournamentData;
import unnamed.Offer;
import unnamed.OfferGroup;
import unnamed.PlayerHoleCards;

/**
 * Classes implementing LivePokerListener get notified about what is going on inside of a poker game.
 */
public interface LivePokerListener {

	/**
	 * Indicates that the seat has changed.
	 *
	 * @param newSeat new seat of the player in question.
	 * @param oldSeat old seat of the player in question.
	 */
	void onSeatChanged(					int newSeat, int oldSeat 						);

	/**
	 * Indicates that the table has been updated.
	 *
	 * @param tournamentId 	Tournament Id.
	 * @param players 		Players.
	 * @param startingChips Starting Chips.
	 * @param entryFee 		Entry Fee.
	 * @param payouts		PayOuts.
	 */
	void onTableUpdated(				int tournamentId, long players, int startingChips, long entryFee, long payouts );

    /**
     * Triggered when someone messages
     * @param playerId
     * @param msg
     */
    void onChatMessage(                 int playerId, String msg                    );

    /**
     * Indicates that a notification has been received.
     * @param type
     * @param title
     * @param message
     */
	void onNotificationReceived(		int type, String title, String message 			);

	/**
	 * Indicates that the value(s) for the main pot and side pots have changed.
	 *
	 * @param mainPot the current chip amount in the main pot
	 * @param sidePot the current chip amount in the side pots
	 */
	void onPotUpdated(					long mainPot, long sidePot 						);

	/**
	 * Indicates that a card has been dealt to a player.
	 *
	 * @param card the card instance dealt to the player.
	 */
	void onCardDealt(					Card card										);

	/**
	 * Indicates that a player has joined the player list.
	 *
	 * @param player the player instance that has joined the player list.
	 */
	void onPlayerJoined(				ZPlayer player									);

	/**
	 * Indicates that a player's chip amount has changed.
	 *
	 * @param player the player instance who's amount changed.
	 * @param amount the current chip amount the player has.
	 */
	void onPlayerChipsChanged(			ZPlayer player, long amount						);

	/**
	 * Indicates that the room has changed.
	 *
	 * @param playerIdList
	 */
	void onRoomChanged(					PlayerIdList playerIdList						);

	/**
	 * Indicates that settings for this table have been updated.
	 *
	 * @param settings the new table settings.
	 */
	void onTableSettingsUpdated(		SmartFoxTableSettings settings					);

	/**
	 * Indicates that the state of the table has changed.
	 *
	 * @param loginInfo the new loginInfo describing the table's state.
	 */
	void onTableStateChanged(			LoginInfo loginInfo 							);

	/**
	 * The whole payload is one TournamentData object; no separate code or message is passed.
	 */
	void onErrorReceived(				TournamentData tournamentData					);
	/**
	 * The whole payload is one ShootoutData object.
	 */
	void onResponseReceived(			ShootoutData shootoutData						);
	/**
	 * Boxed Integer, so the argument can be null, and unboxing it into an int would then throw
	 * NullPointerException.
	 */
	void onCountUpdated(				Integer countdown								);
	/**
	 * Six scores in fixed positional order, first to sixth. Each is a boxed Integer that can be
	 * null, so check it before arithmetic or comparison.
	 */
	void onScoresUpdated(				Integer p1score, Integer p2score, Integer p3score, Integer p4score, Integer p5score, Integer p6score );
	/**
	 * Boxed Long, so the same null rule as the countdown applies. This signature does not fix the
	 * time unit.
	 */
	void onTimeUpdated(					Long timeRemaining								);
	/**
	 * Exactly one key/value pair is delivered per call.
	 */
	void onPropertyUpdated(				String key, String value						);
	/**
	 * A Collection carries no index order of its own. A stored reference also sees any later
	 * changes the caller makes.
	 */
	void onBoardUpdated(				Collection<Card> board							);
	/**
	 * The outcome is carried as an Offer together with the two players it concerns.
	 */
	void onHandResult(					Offer offer, ZPlayer player, ZPlayer otherPlayer );
	/**
	 * The group and its offers arrive together, so a listener need not look the offers up
	 * separately.
	 */
	void onRoundUpdated(				OfferGroup offerGroup, Collection<Offer> offers	);
	/**
	 * Arrays are mutable, so a listener that stores this one sees later writes by the caller. Copy
	 * it if a snapshot is needed.
	 */
	void onSeatsUpdated(				int[] seats										);

	/**
	 * Timer tick.
	 *
	 * @param time
	 */
	void onTimerTick(					long time 										);

	/**
	 * Current bet amount update
	 *
	 * @param betAmount		in chips
	 */
	void onBetUpdated(					int betAmount 									);

	/**
	 * Stack amount update
	 *
	 * @param playerKey
	 * @param stackAmount
	 */
	void onStackUpdated(				int playerKey, int stackAmount 					);

	/**
	 * Blind update
	 *
	 * @param blindAmount	in chips
	 */
	void onBlindUpdated(				long blindAmount 								);

	/**
	 * Ante update
	 *
	 * @param anteAmount	in chips
	 * @param totalAnteAmount in chips
	 */
	void onAnteUpdated(					long anteAmount, long totalAnteAmount 			);

	/**
	 * Indicates that a card has been removed from the player's hand.
	 *
	 * @param card the card instance removed from player's hand.
	 */
	void onCardRemoved(					Card card					         			);

	/**
	 * Notification that a player left.
	 *
	 * @param player leaving
	 */
	void onPlayerLeft(					ZPlayer player					         		);

	/**
	 * Indicates that a player's bet changed.
	 *
	 * @param player the player instance who's amount changed.
	 * @param amount the current bet amount the player has.
	 */
	void onPlayerBetChanged(			ZPlayer player, long amount						);

	/**
	 * Text messages from the table/game server.
	 *
	 * @param messageType type of the message
	 * @param message		message text
	 */
	void onMessageUpdated(	         	String messageType, String message 	         	);

	/**
	 * Indicates that the hole cards changed
	 *
	 * @param holeCards	list of hole cards
	 */
	void onHoleCardsUpdated(	        Collection<Card> holeCards 	         		);

	/**
	 * Indicates that a player's turn timed out.
	 */
	void onTimeout();

	/**
	 * Indicates a refresh.
	 */
	void onRefresh();

	/**
	 * Indicates that the turn has changed.
	 *
	 * @param seatIndex	player's seat index
	 */
	void onTurnChanged(			       int seatIndex 							         	);

	/**
	 * Indicates that a player has folded.
	 *
	 * @param player instance that has folded.
	 */
	void onPlayerFolded(				ZPlayer player									);

	/**
	 * Indicates that a player has called the bet.
	 *
	 * @param player instance that has called.
	 * @param callAmount the call amount the player has.
	 */
	void onPlayerCalled(				ZPlayer player, long callAmount					);

	/**
	 * Indicates that the value of the Community Cards was changed
	 *
	 * @param communityCards Community card collection
	 */
	void onCommunityCardsUpdated(				Collection<Card> communityCards					);

	/**
	 * Indicates that a round has ended
	 *
	 * @param seatIndex
	 */
	void onRoundEnded(						int seatIndex									);

	/**
	 * Indicates that a player has checked.
	 */
	void onPlayerChecked(				ZPlayer player									);

	/**
	 * Indicates that a player has raised the bet.
	 *
	 * @param player instance that has raised.
	 * @param raiseAmount the raise amount the player has.
	 */
	void onPlayerRaised(				ZPlayer player, long raiseAmount				);

	/**
	 * Indicates end of a hand - update to the winnings
	 * List contains all winners
	 */
	void onWinnersUpdated(				Collection<Winner> winners 						);

	/**
	 * Indicates that a game has started.
	 */
	void onStarted();

	/**
	 * Indicates that a player has satIn.
	 */
	void onPlayerSatIn(					ZPlayer player 									);

	/**
	 * Indicates that a player has went all in for a certain amount.
	 *
	 * @param player the player who went all in.
	 * @param amount
	 */
	void onPlayerAllIn(					ZPlayer player, long amount 					);

	/**
	 * Indicates that the state of the players has been updated.
	 *
	 * @param playerHoleCards all of the player and hole cards
	 */
	void onPlayersUpdated(				Collection<PlayerHoleCards> playerHoleCards		);

	/**
	 * Indicates that a game has stopped.
	 */
	void onStopped();

	/**
	 * Indicates that a player has satOut.
	 *
	 * @param player the player who sat out.
	 */
	void onPlayerSatOut(				ZPlayer player 									);

	/**
	 * Takes a collection of groups, while onRoundUpdated takes a single group with its offers.
	 */
	void onRoundsUpdated(				Collection<OfferGroup> previousRounds 			);

	/**
	 * Indicates that the casino login reply has arrived.
	 */	
	void onCasinoLoggedIn();

	/**
	 * Indicates that a player has won a hand.
	 *
	 * @param player the player who won.
	 */
	void onPlayerWon(					ZPlayer player 									);

	/**
	 * Indicates a reconnection.
	 */
	void onReconnected();

	/**
	 * Indicates that a hand has ended.
	 */
	void onHandEnded();

	/**
	 * Indicates that a hand has started.
	 */
	void onHandStarted();

	/**
	 * No amount is passed with this signal.
	 */
	void onBlindsIncreased();

	/**
	 * Carries no data; it only marks that an update has finished.
	 */
	void onUpdateFinished();

	/**
	 * Indicates the dealer chip has moved
	 */
	void onDealerChanged();

	/**
	 * Indicates that a table has opened.
	 */
	void onTableOpened();

	/**
	 * Indicates that a table has closed.
	 */
	void onTableClosed();

	/**
	 * Carries no data, so listeners must read tournament details from state they already hold.
	 */
	void onTournamentUpdated();

	/**
	 * Indicates that the client has entered the lobby.
	 */
	void onLobbyEntered();

	/**
	 * Indicates that the client has left the lobby.
	 */
	void onLobbyLeft();
}
