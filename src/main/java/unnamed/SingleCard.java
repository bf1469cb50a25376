/*
 * Parses a two-character card code, rank then suit, into a rank number and a Suit once, at
 * construction. A code that is null or not two characters long is logged and leaves the defaults
 * of rank 0 and spades.
 */
package unnamed;

import android.util.Log;

import com.meldelix.livepoker.Card;
import com.meldelix.livepoker.Suit;

import java.io.Serializable;

/**
 * SingleCard models a card. Immutable.
 */
public class SingleCard implements Card, Serializable {

	private static final long serialVersionUID = 1L;
	private final String TAG="SingleCard";
	
	/**
	 * Rank (1 to 13) of the card. Ace is returned as 1.
	 */
	private int rank;
	/**
	 * Suit of the card.
	 */
	private Suit suit;
	/**
	 * Two-character code for this card.
	 */
	private String code;
	
	
	
	public SingleCard(String code) {
		rank = 0;
		suit = Suit.SPADES;
		if (code == null || code.length() != 2 ) {
		    Log.e(TAG, "Invalid card, "+code );
		} else {
			// split the code into its rank and suit characters
    		this.code = code;
    		// rankChar lowercases and this line uppercases, so the rank letter matches in either
    		// case: "qD" gives rank 12 and diamonds.
    		String rankChar = this.rankChar().toUpperCase();
    		
    		if (rankChar.equals("T")) {
    			rank = 10;
    		} else if (rankChar.equals("J")) {
    			rank = 11;
    		} else if (rankChar.equals("Q")) {
    			rank = 12;
    		} else if (rankChar.equals("K")) {
    			rank = 13;
    		} else if (rankChar.equals("A")) {
    			rank = 1;
    		} else {
    		    try {
        			rank = Integer.parseInt(rankChar);
    		    } 
    		    catch (NumberFormatException e) {
    		        // A rank that is neither a digit nor a face letter is logged and keeps rank 0.
    		        Log.e(TAG, "Invalid card, "+code, e);
    		    }
    		}
    		String suitChar = this.suitChar();
    		if (suitChar.equals("d")) {
    			suit = Suit.DIAMONDS;
    		} else if (suitChar.equals("h")) {
    			suit = Suit.HEARTS;   
    		} else if (suitChar.equals("c")) {
    			suit = Suit.CLUBS;   
    		} else {
    			suit = Suit.SPADES;
    		}
		}
		
	}	
	

	@Override
	public int getRank() {
		return rank;
	}
	
	
	@Override
	public Suit getSuit() {
		return suit;
	}
	
	
	/**
	 * Works only with a two-character code, because an invalid one leaves code null.
	 */
	public String rankChar() {
		return code.substring(0,1).toLowerCase();
	}
	public String suitChar() {
		return code.substring(1, 2).toLowerCase();
	}

    @Override
    public boolean isFaceDown() {
        return false;
    }
    
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(32);
		sb.append(suit)
		  .append(" ")
		  .append(rank);
		return sb.toString();
	}
}
