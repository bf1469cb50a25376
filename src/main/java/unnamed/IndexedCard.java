/*
 * Reads one card from a space-separated list of two-character codes, using the code at the given
 * position. Rank and suit are parsed again on every call.
 */
package unnamed;

import com.meldelix.livepoker.Card;
import com.meldelix.livepoker.Suit;

public class IndexedCard implements Card {
	private final String text;
	private final int index;
	
	IndexedCard(String text, int index) {
		this.text = text;
		this.index = index;
	}
	
	@Override
	public int getRank() {
		String value = rankText();
		// For example "Kh" gives 13, and A counts as 1. A rank that is neither a face letter nor a
		// digit throws NumberFormatException.
		return value.equals("T") ?  10 :
			   value.equals("J") ?  11 :
			   value.equals("Q") ?  12 :
			   value.equals("K") ?  13 :
			   value.equals("A") ?   1 : 
				 		Integer.parseInt(value);
	}
	
	@Override
	public Suit getSuit() {
		String value = suitText();
		return value.equals("d") ? Suit.DIAMONDS :
			   value.equals("h") ? Suit.HEARTS : 
			   value.equals("c") ? Suit.CLUBS : 
			   value.equals("s") ? Suit.SPADES : null;
	}
	
	private String rankText() {
		return token().substring(0, 1);
	}
	
	private String suitText() {
		return token().substring(1, 2);
	}
	
	private String token() {
		return text.split(" ")[index];  
	}

    @Override
    public boolean isFaceDown() {
        return false;
    }
}
