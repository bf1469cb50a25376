package com.meldelix.livepoker;

import java.util.Collection;

/**
 * Representation of a single winner of a hand.
 */
public interface Winner {
	/**
	 * A hand with several winners yields one entry per winning player.
	 */
	ZPlayer getPlayer();

	/** Winning cards. **/
	Collection<Card> getCards();

	/** Amount of winnings for this player. **/
	long getAmount();

	/** Winning hand name. **/
	String getHandName();

	/** Best cards. **/
	Collection<Card> getBestCards();
}
