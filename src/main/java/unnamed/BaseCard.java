package unnamed;

import com.meldelix.livepoker.Card;
import com.meldelix.livepoker.Suit;

/**
 * A card read from message parts: two fields per card (rank, then suit value) from offset.
 * Suit values are those of HsmCard.Suit: 0 diamonds, 1 hearts, 2 spades, 3 clubs.
 */
public class BaseCard implements Card {
	private final int rank;
	private final int suitValue;

	BaseCard(String[] parts, int offset, int index) {
		rank = Integer.parseInt(parts[offset + index * 2]);
		suitValue = Integer.parseInt(parts[offset + index * 2 + 1]);
	}

	@Override
	public int getRank() {
		return rank;
	}

	public int getSuitValue() {
		return suitValue;
	}

	@Override
	public Suit getSuit() {
		switch (suitValue) {
		case 0: return Suit.DIAMONDS;
		case 1: return Suit.HEARTS;
		case 3: return Suit.CLUBS;
		default: return Suit.SPADES;
		}
	}

	@Override
	public boolean isFaceDown() {
		return false;
	}
}
