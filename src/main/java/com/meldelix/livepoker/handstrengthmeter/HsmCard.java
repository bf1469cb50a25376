package com.meldelix.livepoker.handstrengthmeter;

import com.meldelix.livepoker.util.AppLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Basic poker card class.  Card has a rank and a suit. 
 */
public class HsmCard implements Cloneable { 
  private static final String TAG = "HSM-Card";

  /**
   * Suits of a hand.  Each of the suits of the deck of 52 cards.
   * Used to identify cards and to assist is the classification
   * of the best hand.
   */
  public enum Suit {
    kSuit_Undefined(-1),
    /**
     * Suit values are not in declaration order. fromValue and hashCode use these numbers, not the
     * ordinals.
     */
    kSuit_Clubs    (3),    /**< The Club suit symbol (♣) */
    kSuit_Hearts   (1),    /**< The Heart suit symbol (♥) */
    kSuit_Diamonds (0),    /**< The Diamond suit symbol (♦) */
    kSuit_Spades   (2),    /**< The Spade suit symbol (♠) */
    ;

    private int value;

    /**
     * Private constructor to associate the enum entry with a number.
     */
    private Suit(int value) { this.value = value; }
    
    public int getValue() { return value; }

    /**
     * Any value outside 0 to 3 gives kSuit_Undefined rather than null.
     */
    static public Suit fromValue(int value) {
      Suit n_suit = Suit.kSuit_Undefined;

      switch (value) {
      case 0:
        n_suit = Suit.kSuit_Diamonds;
        break;
      case 1:
        n_suit = Suit.kSuit_Hearts;
        break;
      case 2:
        n_suit = Suit.kSuit_Spades;
        break;
      case 3:
        n_suit = Suit.kSuit_Clubs;
        break;
      default:
        break;
      }
      return n_suit;
    }
  }

  /**
   * Ranks of a hand.  Each of the ranks of the deck of 52 cards.  The
   * values are arranged such that a "Low Ace" and a "High Ace" can be
   * represented.
   */
  public enum Rank {
    kRank_Undefined(-1),
    /**
     * LowAce's value of 1 lets A 2 3 4 5 be found as five consecutive values. Declaration order
     * must stay ascending, because twoPair walks ordinals.
     */
    kRank_LowAce   (1),      /**< The "Low Ace" */
    kRank_Two      (2),      /**< The Two rank */
    kRank_Three    (3),      /**< The Three rank */
    kRank_Four     (4),      /**< The Four rank */
    kRank_Five     (5),      /**< The Five rank */
    kRank_Six      (6),      /**< The Six rank */
    kRank_Seven    (7),      /**< The Seven rank */
    kRank_Eight    (8),      /**< The Eight rank */
    kRank_Nine     (9),      /**< The Nine rank */
    kRank_Ten      (10),     /**< The Ten rank */
    kRank_Jack     (11),     /**< The Jack rank */
    kRank_Queen    (12),     /**< The Queen rank */
    kRank_King     (13),     /**< The King rank */
    kRank_Ace      (14),     /**< The "High Ace" */
    ;

    private int value;
    private Rank(int value) { this.value = value; }
    public  int getValue()  { return value; }

    /**
     * Associate cards with their rank for quicker lookups than iterating.
     */
    private static Map<Integer,Rank>  rankByValue = new HashMap<Integer,Rank>(15);

    static {
      for(Rank rank : Rank.values()) {
        rankByValue.put(rank.value, rank);
      }
    }

    /**
     * Value 1 maps to the high ace, so this never returns kRank_LowAce; lookupValue keeps 1 as
     * LowAce. Unknown values give kRank_Undefined rather than null.
     */
    static public Rank fromValue(int value) {
      Rank r = Rank.kRank_Undefined;
      int n_value = value;

      if (1 == n_value) {
        // Translate the low ace value to the high ace value.
        n_value = 14;
      }

      r = rankByValue.get(n_value);
      if (null == r) {
        r = Rank.kRank_Undefined;
      }

      return r;
    }

    static public Rank lookupValue(int value) {
      Rank r = rankByValue.get(value);
      if (null == r) {
        r = Rank.kRank_Undefined;
      }
      return r;
    }
}

  private Suit   suit;
  private Rank   rank;
  private boolean marked;
  
  // Hash code returned by hashCode() when it is not zero.
    private volatile int hashCache; 

  public HsmCard(Suit suit, Rank rank) {
      this.suit = suit;
      this.rank = rank;
      this.marked = false;
  }

    public HsmCard(Suit suit, Rank rank, boolean marked) {
        this.suit = suit;
        this.rank = rank;
        this.marked = marked;
      }

  public HsmCard(String card_str) {
    this.marked = false;

    if(card_str == null || card_str.length() == 0) {
      AppLog.logError(TAG, "Invalid card string, " + card_str);
      this.suit = Suit.kSuit_Undefined;   
      this.rank = Rank.kRank_Undefined;   
    } else {
      // The first character is the rank and the rest is the suit. So "Kh" gives king of hearts,
      // and a one-character string leaves the suit undefined.
      Suit parsed_suit = parseSuit(card_str.substring(1));
      Rank parsed_rank = parseRank(card_str.substring(0,1));
      this.suit = parsed_suit;
      this.rank = parsed_rank;
    }
  }
  
  public boolean isUndefined() {
    return this.suit == Suit.kSuit_Undefined || this.rank == Rank.kRank_Undefined;
  }
  public void clearMarked() {
    this.marked = false;
  }
  public void setMarked(boolean marked) {
    this.marked = marked;
  }
  
  @Override
  public boolean equals(Object obj) {
    // Only suit and rank are compared, matching hashCode, so cards differing only in their marked
    // flag are equal. A null argument fails instanceof and gives false.
    if (!(obj instanceof HsmCard)) return false;
    HsmCard card = (HsmCard)obj;
    return this.suit == card.getSuit() && 
           this.rank == card.getRank();
  }
  
  @Override
  public int hashCode() {
      if(hashCache != 0) return hashCache;
      
      // Example: hearts (1) king (13) gives 17 + 510 + 1 = 528, then 528 * 31 + 13 = 16381.
      int hash = 17;
      if(suit != null) hash = hash + 510 + suit.getValue();
      if(rank != null) hash = hash * 31 + rank.getValue();
      return hash;
  }
  
  // Getters
  public Suit getSuit() { return this.suit; }
  public Rank getRank() { return this.rank; }
  public boolean isMarked() {
    return this.marked;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(32);
    // Uses the part of each enum name after the underscore. So kRank_King and kSuit_Hearts give
    // "King of Hearts", and kRank_LowAce gives "LowAce of ...".
    String[] rnk = this.rank.toString().split("\\_");
    String[] sut = this.suit.toString().split("\\_");
    String return_str = "";
    if (rnk.length >= 2 && sut.length >= 2) {
      sb.append(rnk[1]).append(" of ").append(sut[1]);
      return_str = sb.toString();
    }
    return return_str;
  }

  /**
   * Helper method to construct a card.
   *
   * @param s The suit of the the card.
   * @param r The rank of the card.
   */
  public static HsmCard of(HsmCard.Suit s, HsmCard.Rank r) { 
    return new HsmCard(s, r); 
  }

  /**
   * Not implemented.
   *
   * @return Always null.
   */
  public static HsmCard fromParts(String str_rank, String str_suit) {
    HsmCard return_card = null;

    return return_card;
  }

  /**
   * Creates an HSMCard given card string.
   * @param card_str The 2 character string representing a card.
   * @return The card representation of the passed in string if valid.  Returns
   * a card with undefined suit and rank on failure.
   */
  public static HsmCard fromString(String card_str) {
    return new HsmCard(card_str);
  }
  public static HsmCard lookupCard(String key_str) {
    HsmCard return_card = null;

    return return_card;
  }

  /**
   * Not implemented.
   *
   * @return Always null.
   */
  public static Rank lookupRank(String card_rank_str) {
    Rank return_rank = null;

    return return_rank;
  }

  /**
   * Not implemented.
   *
   * @return Always null.
   */
  public static Suit lookupSuit(String card_suit_str) {
    Suit return_suit = null;

    return return_suit;
  }

  /**
   * Digits go through lookupValue: "2" to "9" give those ranks, and "1" gives kRank_LowAce. "0",
   * negative numbers, values above 14 and non-numbers give kRank_Undefined. A null string makes
   * Integer.parseInt throw NumberFormatException, which is logged.
   */
  public static Rank parseRank(String str_rank) {
    Rank res;
    if ("T".equals(str_rank)) {
      res = Rank.kRank_Ten;
    } else if ("J".equals(str_rank)) {
      res = Rank.kRank_Jack;
    } else if ("Q".equals(str_rank)) {
      res = Rank.kRank_Queen;
    } else if ("K".equals(str_rank)) {
      res = Rank.kRank_King;
    } else if ("A".equals(str_rank)) {
      res = Rank.kRank_Ace;
    } else {
          int decin_rnk = -1;
          try {
             decin_rnk = Integer.parseInt(str_rank);
          } catch(NumberFormatException e){
              AppLog.logError(TAG, "Invalid rank value, " + str_rank);
          }
          res = decin_rnk > 0 ? Rank.lookupValue(decin_rnk) : Rank.kRank_Undefined;
    }
    return res;
  }

  /**
   * Only lowercase letters are matched, so "H" gives kSuit_Undefined.
   */
  public static Suit parseSuit(String str_suit) {
    Suit res = Suit.kSuit_Undefined;
    if ("d".equals(str_suit)) {
      res = Suit.kSuit_Diamonds;
    } else if ("h".equals(str_suit)) {
      res = Suit.kSuit_Hearts;
    } else if ("c".equals(str_suit)) {
      res = Suit.kSuit_Clubs;
    } else if ("s".equals(str_suit)) {
      res = Suit.kSuit_Spades;
    }
    return res;
  }
}
