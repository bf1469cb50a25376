package com.meldelix.livepoker.handstrengthmeter;

import com.meldelix.livepoker.util.AppLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The best hand calculator finds the best hand given a list of cards.  The list
 * of cards should contain a mixture of a player's hole cards and community cards.
 * The BestHandCalculator determines the best hand that can be made from them.
 */
public class BestHandCalculator {

	/*
	 * This enum declares the kinds of hands that exist in the game.  The hierarchy
	 * of the hands are determined by the enumeration values of their respect
	 * types.  The higher the enumeration value, the better the hand.
	 */
	public enum BestHandType {
		kBestHandType_Unknown (-1),
		kBestHandType_HighCard (0),
		kBestHandType_Pair (2),
		kBestHandType_TopPair (3),
		kBestHandType_TwoPair (4),
		kBestHandType_ThreeOfAKind (6),
		kBestHandType_Straight (8),
		kBestHandType_Flush (10),
		kBestHandType_FullHouse (12),
		kBestHandType_FourOfAKind (14),
		kBestHandType_StraightFlush (16),
		kBestHandType_RoyalFlush (18),
		;

		private int value;
		private BestHandType(int value) { this.value=value; }

		public int getValue() { return value; }
	}

	private static final String TAG = "HSM-BestHandCalculator";
	
	/**
	 * The singleton constructor
	 */
	BestHandCalculator() {
		
	}
	
	/**
	 * Accessor for the Singleton
	 * 
	 * @return Singleton instance for BestHandCalculator
	 */
	public static BestHandCalculator getInstance() {
		return BestHandCalculatorHolder.INSTANCE;
	}
	
	/**
	 * Finds the best hand given a collection of cards.
	 * This function assumes that the hand is at least one card.  The hand will contain
	 * the current community cards plus a players hole cards.  The function finds
	 * the best five card hand given all available cards by going from the best to worst
	 * hand, providing the first hand found by doing so.
	 * 
	 * @param cards A collection of cards (community cards and a player's hole cards).
	 * @return The best hand that can be made from the cards.
	 */
	public BestHand findBestHand(List<HsmCard> cards) {
		// The searches run from best to worst hand and the first non-null result is returned, so
		// the order of these calls is the hand ranking. Each search sets marks on the caller's own
		// card objects, and HsmHand.markCards runs on them before each later search. With a null
		// list every search returns null and the error branch is reached. With an empty list,
		// highCard still returns a hand with no cards.
		BestHand bestHand = this.straightFlush(cards);
		if (null == bestHand) {
			HsmHand.markCards(cards);
			bestHand = this.fourOfAKind(cards);
			if (null == bestHand) {
				HsmHand.markCards(cards);
				bestHand = this.fullHouse(cards);
				if (null == bestHand) {
					HsmHand.markCards(cards);
					bestHand = this.flush(cards);
					if (null == bestHand) {
						HsmHand.markCards(cards);
						bestHand = this.straight(cards);
						if (null == bestHand) {
							HsmHand.markCards(cards);
							bestHand = this.threeOfAKind(cards);
							if (null == bestHand) {
								HsmHand.markCards(cards);
								bestHand = this.twoPair(cards);
								if (null == bestHand) {
									HsmHand.markCards(cards);
									bestHand = this.pair(cards);
									if (null == bestHand) {
										HsmHand.markCards(cards);
										bestHand = this.highCard(cards);
										// Reached only when cards is null, since highCard builds a
										// hand from any non-null list.
										if (null == bestHand) {
											// This should never happen.
											AppLog.logError(TAG, "BestHandCalculator: Unable to find a best hand " +
                                                                      "for this combination of cards: " + cards +
                                                                      ".  This is a bug.");
											bestHand = null;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return bestHand;
	}
	
	/**
	 * Sorts cards so that marked cards come first, and within those groups
	 * the highest cards are at the front of the list.  Each card's marked 
	 * status will be preserved.
	 * 
	 * @param cards The cards to sort
	 */
	private void sortCards(List<HsmCard> cards) {
		if (cards != null) {
			// The comparator reads each card's marked flag, so cards must be marked before sorting
			// for the marked group to come first.
			Collections.sort(cards, new CardComparator(this));
		}
	}
	
	/**
	 * This is a utility method that sorts a copy of the cards (marked cards
	 * first, then by rank), keeps the first five of them and creates a BestHand
	 * of the given type from them.  The marked state of the kept cards is cleared.
	 * 
	 * @param cards The cards for the best hand for the best hand type.
	 * @param type The type of best hand that the cards represent.
	 * @return The best hand that represents the the best five cards from the 
	 *         passed in list.
	 */
	private BestHand buildHand(List<HsmCard> cards, 
                               BestHandCalculator.BestHandType type) {
		BestHand bestHand;
		if (cards == null) {
			bestHand = null;
		}
		else {
			// Sorting a copy keeps the caller's list order. The HsmCard objects are shared,
			// though, so clearing marks below changes the caller's cards.
			List<HsmCard> clonedCards = new ArrayList<HsmCard>(cards); 
			this.sortCards(clonedCards);
            // Trim the hand to 5 cards, all of the best hands are 5 card hands.
			if (clonedCards.size() > 5) {
				// Marked cards lead, then the highest unmarked ones fill the rest. Example: a pair
				// of nines among A K 9 9 5 3 2 gives 9 9 A K 5. subList is a view, and BestHand
				// copies it into its own list.
				clonedCards = clonedCards.subList(0, 5);
			}
            // Reset the marked state of the cards on the hand.
			for (HsmCard card : clonedCards) {
				// Only the five kept cards are cleared; any marks on cards beyond the fifth stay
				// set.
				card.clearMarked();
			}
			bestHand = new BestHand(clonedCards, type);
		}
		return bestHand;
	}

	/**
	 * This is considered the standard worst hand in poker, so any list
	 * of cards makes at least a high card hand.
	 * 
	 * @return The highest card hand given the list of cards
	 */
	private BestHand highCard(List<HsmCard> cards) {
		// Any non-null list, even an empty one, gives a hand here, which is why findBestHand ends
		// with this search.
		return cards == null ? null : this.buildHand(cards, BestHandCalculator.BestHandType.kBestHandType_HighCard);
	}
	
	/**
	 * This method looks for a pair of cards.  If a pair is found, this
	 * method also tries to determine if the pair was a Top Pair, as it 
	 * is treated differently in terms of hand strength.
	 *
	 * @return The pair hand given the list of cards.
	 */
	private BestHand pair(List<HsmCard> cards) {
		BestHand bestHand;
		if (cards == null) {
			bestHand = null;
		}
		else {
			int cardLength = cards.size();
			// 1.  Need at least two cards to make a pair.
			if (cardLength < 2) {
				bestHand = null;
			}
			else {
				// For a top pair, the paired card must be at least as high
				// as the highest of the cards after the first two.
				HsmCard cards1 = null;
				// highestCard stays null with only two cards, which makes foundTopPair false, so a
				// two-card pair is reported as a plain Pair.
				HsmCard highestCard = null;
				boolean foundPair = false;
				// Go through the cards to look for a pair.
				for (int ii = 0; ii < cardLength; ++ii) {
					HsmCard card1 = cards.get(ii);
					// The first two cards are skipped when tracking the
					// highest card.
					if (((highestCard == null) && (ii >= 2)) ||
					    ((ii >= 2) && 
						 (card1.getRank().getValue() > highestCard.getRank().getValue()))){
						highestCard = card1;
					}
					// When reached from findBestHand, no rank appears three times and at most one
					// rank appears twice, because earlier searches would have matched. So the
					// first pair found is the only pair.
					for (int jj = ii + 1; jj < cardLength; ++jj) {
						HsmCard card2 = cards.get(jj);
						// Only the first pair found is marked.
						if ((card1.getRank() == card2.getRank())) {
							if (!foundPair) {
								card1.setMarked(true);
								card2.setMarked(true);
								cards1 = card1;
								foundPair = true;
							}
						}
					}
				}
				
				// Now that we have cards, see if a top pair was made, and 
				// build the best hand given the type of pair.
				boolean foundTopPair = highestCard != null && cards1 != null ? cards1.getRank().getValue() >= highestCard.getRank().getValue() : false;
				if (foundPair) {
					if (!foundTopPair) {
						bestHand = this.buildHand(cards, BestHandCalculator.BestHandType.kBestHandType_Pair);
					}
					else {
						bestHand = this.buildHand(cards, BestHandCalculator.BestHandType.kBestHandType_TopPair);
					}
				}
				else {
					bestHand = null;
				}
			}
		}
		return bestHand;
	}

	/**
	 * This method finds the best two pair given the list of cards.
	 *
	 * @param cards The list of a possible set of two pair.
	 * @return The best two pair hand given the list of cards.
	 */
	private BestHand twoPair(List<HsmCard> cards) {
		BestHand bestHand;
		if (cards == null) {
			bestHand = null;
		}
		else if (cards.size() < 4) {
			bestHand = null;
		}
		else {
			// In order to find two pair, we'll have to store off their card
			// by their ranks.
			Map<HsmCard.Rank,List<HsmCard>> cardsByRank = 
				new HashMap<HsmCard.Rank, List<HsmCard>>(7);
			for (HsmCard card : cards) {
				List<HsmCard> rankCards = cardsByRank.get(card.getRank());
				if (rankCards == null) {
					rankCards = new LinkedList<HsmCard>();
					cardsByRank.put(card.getRank(), rankCards);
				}
				rankCards.add(card);
			}
			
			// Find the two pairs we want starting with the highest card.
			int stillNeedMorePairs = 2; // Start by looking for two pairs.
			// Walks ranks by ordinal from Ace down to Two, which relies on Rank being declared in
			// ascending value; LowAce sits below Two and is never visited. Only ranks held exactly
			// twice count. With three pairs, only the top two are marked. Example: A A 8 8 3 3 K
			// gives A A 8 8 K.
			for(int ii = HsmCard.Rank.kRank_Ace.ordinal(); 
			    ii >= HsmCard.Rank.kRank_Two.ordinal() && stillNeedMorePairs > 0; 
			    --ii) {
				List<HsmCard> rankCards = cardsByRank.get(HsmCard.Rank.values()[ii]);
				if ((rankCards != null) && (rankCards.size() == 2)) {
					--stillNeedMorePairs;
					for (HsmCard card : rankCards) {
						card.setMarked(true);
					}
				}
			}
			bestHand = stillNeedMorePairs == 0 ? this.buildHand(cards, BestHandCalculator.BestHandType.kBestHandType_TwoPair) : null;
		}
		return bestHand;
	}

	/**
	 * This method finds a three of a kind given the list of cards.
	 * Only the first three of a kind found is marked.
	 * 
	 * @param cards The list of a possible set of three of a kind.
	 * @return The three of a kind hand given the list of cards.
	 */
	private BestHand threeOfAKind(List<HsmCard> cards) {
		BestHand bestHand;
		// Invalid hand length or null hand?
		if (cards == null) {
			bestHand = null;
		}
		else {
			int cardLength = cards.size();
			if (cardLength < 3) {
				bestHand = null;
			}
			else {
				// Use triple foreach-type for-loops to find the trio.
				boolean foundThreeOfAKind = false;
				// Stops at the first trio in list order. With n cards the loops check
				// n(n-1)(n-2)/6 triples, which is 35 for seven cards.
				for (int ii = 0; ii < cardLength && !foundThreeOfAKind; ++ii) {
					HsmCard card1 = cards.get(ii);
					for (int jj = ii + 1; 
					     jj < cardLength && !foundThreeOfAKind; 
					     ++jj) {
						HsmCard card2 = cards.get(jj);
						for(int kk = jj + 1; 
						    kk < cardLength && !foundThreeOfAKind; 
						    ++kk) {
							HsmCard card3 = cards.get(kk);
							if ((card1.getRank() == card2.getRank()) &&
								(card1.getRank() == card3.getRank())) {
								card1.setMarked(true);
								card2.setMarked(true);
								card3.setMarked(true);
								foundThreeOfAKind = true;
							}
						}
					}
				}

				if (foundThreeOfAKind) {
					bestHand = this.buildHand(cards, BestHandCalculator.BestHandType.kBestHandType_ThreeOfAKind);
				}
				else {
					bestHand = null;
				}
			}
		}
		return bestHand;
	}

	/**
	 * This method finds the best straight given the list of cards.
	 * A valid hand will have five cards in a sequence, and this routine
	 * returns the highest such sequence.  Cards of the same rank are
	 * removed before the sequence is searched.  If no straight is found,
	 * a straight with a low ace is looked for.
	 *
	 * @param cards The list of a possible straight.
	 * @return The best straight hand given the list of cards.
	 */
	private BestHand straight(List<HsmCard> cards) {
		BestHand retHand = null;
		if (cards != null) {
			if (cards.size() >= 5) {
				// Since the sequence cards cannot have sequences of cards with equal
				// rank, dedupe the hand so that no two cards share a rank.
				List<HsmCard> dedupedCards = new ArrayList<HsmCard>(cards);
				// Equal ranks end up adjacent only among cards with the same marked state, because
				// marked cards sort first. The dedupe below stops at the first different rank.
				this.sortCards(dedupedCards);
				for (int ii = 0; ii < dedupedCards.size(); ii++) {
					HsmCard card0 = dedupedCards.get(ii);
					for(int jj = ii + 1; jj < dedupedCards.size(); jj++) {
						HsmCard card1 = dedupedCards.get(jj);
						if(card0.getRank() == card1.getRank()) {
							// Removal shifts the later cards down, so jj is stepped back to
							// recheck the same index.
							dedupedCards.remove(jj);
							jj--;
						}
						else {
							// Since the dedupe goes through stacks of cards of the same
							// rank, so can break from the inner loop once a card of 
							// different rank is found.
							break;
						}
					}
				}
				
				// The find the straight.  If the straight is found, then 
				// mark the appropriate cards.  There are most likely other 
				// cards in the hand, but those cards will be removed when 
				// building the hand.
				int dedupedHandLength = dedupedCards.size();
				boolean foundStraight = false;
				// Windows are tried from the top of the sorted list, so the first match is the
				// highest straight. Example: ranks 10 9 8 7 6 5 match at index 0, giving a
				// ten-high straight. With fewer than five distinct ranks the loop never runs.
				for (int ii = 0; 
				     ii < dedupedHandLength && dedupedHandLength >= 5 && !foundStraight; 
				     ++ii) {
					// Think of the straight as a sliding window through the poker hand,
					// A 'win' is achieved when each element in the window is one rank
					// lower than the element before it.
					// First, check that the sliding window fits into the array.
					if (ii + 5 - 1 < dedupedHandLength) {
						// The first card in the straight will be the highest.
						int currentRankValue = dedupedCards.get(ii).getRank().getValue();
						if ((dedupedCards.get(ii + 1).getRank().getValue() == currentRankValue - 1) &&
						    (dedupedCards.get(ii + 2).getRank().getValue() == currentRankValue - 2) &&
						    (dedupedCards.get(ii + 3).getRank().getValue() == currentRankValue - 3) &&
						    (dedupedCards.get(ii + 4).getRank().getValue() == currentRankValue - 4)) {
						    // Set the straight
							dedupedCards.get(ii).setMarked(true);
							dedupedCards.get(ii + 1).setMarked(true);
							dedupedCards.get(ii + 2).setMarked(true);
							dedupedCards.get(ii + 3).setMarked(true);
							dedupedCards.get(ii + 4).setMarked(true);
							foundStraight = true;
						}
					}
				}
				
				if (foundStraight) {
					retHand = this.buildHand(cards, BestHandCalculator.BestHandType.kBestHandType_Straight);
				}
				// If the another straight was not found, check for a low ace straight
				else {
					retHand = this.lowAceStraight(cards);
				}
			}
		}
		return retHand;
	}

	/**
	 * This helper routine finds a low ace straight.
	 * It is called by the standard straight search when that search did not
	 * find a straight.  It counts each ace as a low ace and looks for a
	 * 5,4,3,2,1 straight.  If not found, returns no hand.
	 *
	 * @param cards The list of a possible straight.
	 * @return The best straight hand given the list of cards.
	 */
	private BestHand lowAceStraight(List<HsmCard> cards) {
		BestHand retHand;
		if (cards == null) {
			retHand = null;
		}
		else {
			// 1. Only search for a lowAce straight if we have at least 5 cards in the hand.
			if (cards.size() < 5) {
				retHand = null;
			}
			else {
				// Clear the hand's card from the caller's best hand attempt
				for (HsmCard card : cards) {
					// Marks from the failed high-ace search are cleared, since buildHand orders
					// the cards by their marks.
					card.clearMarked();
				}
				
				// 2.  Replace every ace with a low ace of the same suit, so that
				// it sorts below the two.
				List<HsmCard> clonedCards = new ArrayList<HsmCard>(7);
				for (HsmCard card : cards) {
					if (card.getRank() == HsmCard.Rank.kRank_Ace) {
						// Marks set on this new card never reach the caller's ace. buildHand still
						// places that ace fifth, as the highest unmarked card after the four
						// marked ones. Example: A 2 3 4 5 K gives 5 4 3 2 A.
						clonedCards.add(new HsmCard(card.getSuit(), HsmCard.Rank.kRank_LowAce));
					}
					else {
						clonedCards.add(card);
					}
				}
				
				// 3.  Now dedupe the hand for finding a sequence, remove cards of the same rank.
				this.sortCards(clonedCards);
				for (int ii = 0; ii < clonedCards.size(); ii++) {
					HsmCard card0 = clonedCards.get(ii);
					for(int jj = ii + 1; jj < clonedCards.size(); jj++) {
						HsmCard card1 = clonedCards.get(jj);
						if(card0.getRank() == card1.getRank()) {
							clonedCards.remove(jj);
							jj--;
						}
						else {
							// Since the dedupe goes through stacks of cards of the same
							// rank, so can break from the inner loop once a card of 
							// different rank is found.
							break;
						}
					}
				}
				
				// 4.  Finally, we have dedup'd cards with the low ace to find the 
				// straight.  If the straight is found, then mark the appropriate cards.
				// There are most likely other cards in the hand, but those cards will be 
				// removed when building the hand.
				int handLength = clonedCards.size();
				boolean foundStraight = false;
				for (int ii = 0; 
				     ii < handLength && handLength >= 5 && !foundStraight; 
				     ++ii) {
					// Think of the straight as a sliding window through the poker hand,
					// A 'win' is achieved when each element in the window is one rank
					// lower than the element before it.
					// First, check that the sliding window fits into the array.
					if (ii + 5 - 1 < handLength) {
						// The first card in the straight will be the highest.
						int currentRankValue = clonedCards.get(ii).getRank().getValue();
						if ((clonedCards.get(ii + 1).getRank().getValue() == currentRankValue - 1) &&
						    (clonedCards.get(ii + 2).getRank().getValue() == currentRankValue - 2) &&
						    (clonedCards.get(ii + 3).getRank().getValue() == currentRankValue - 3) &&
						    (clonedCards.get(ii + 4).getRank().getValue() == currentRankValue - 4)) {
						    // Set the straight
							clonedCards.get(ii).setMarked(true);
							clonedCards.get(ii + 1).setMarked(true);
							clonedCards.get(ii + 2).setMarked(true);
							clonedCards.get(ii + 3).setMarked(true);
							clonedCards.get(ii + 4).setMarked(true);
							foundStraight = true;
						}
					}
				}

				if (foundStraight) {
					retHand = this.buildHand(cards, BestHandCalculator.BestHandType.kBestHandType_Straight);
				}
				else {
					retHand = null;
				}
			}
		}
		return retHand;
	}

	/**
	 * This method finds the best flush given the hand of cards. If more than one flush suit appears,
	 * the cards of every flush suit are marked.
	 *
	 * @param cards The list of a potential flush.
	 * @return The best flush hand given the cards, otherwise null.
	 */
	private BestHand flush(List<HsmCard> cards) {
		BestHand bestHand = null;
		boolean foundFlush = false;
		
		if (cards == null) {
			bestHand = null;
		}
		else if (cards.size() < 5) {
			bestHand = null;
		}
		else {
			// Count up cards for each suit in the hand
			int spades = 0;
			int diamonds = 0;
			int hearts = 0;
			int clubs = 0;
			for (HsmCard card : cards) {
				HsmCard.Suit cardSuit = card.getSuit();
				if (cardSuit == HsmCard.Suit.kSuit_Clubs) {
					++clubs;
				}
				if (cardSuit == HsmCard.Suit.kSuit_Hearts) {
					++hearts;
				}
				if (cardSuit == HsmCard.Suit.kSuit_Diamonds) {
					++diamonds;
				}
				if (cardSuit == HsmCard.Suit.kSuit_Spades) {
					++spades;
				}
			}
							
			// If any card suits has at least 5 cards, then mark the cards of that suit,
			// otherwise, return no flush hand.
			if (clubs >= 5) {
				for (HsmCard card : cards) {
					if (card.getSuit() == HsmCard.Suit.kSuit_Clubs) {
						card.setMarked(true);
					}
				}
				foundFlush = true;
			}
			if (hearts >= 5) {
				for (HsmCard card : cards) {
					if (card.getSuit() == HsmCard.Suit.kSuit_Hearts) {
						card.setMarked(true);
					}
				}
				foundFlush = true;
			}
			if (diamonds >= 5) {
				for (HsmCard card : cards) {
					if (card.getSuit() == HsmCard.Suit.kSuit_Diamonds) {
						card.setMarked(true);
					}
				}
				foundFlush = true;
			}
			if (spades >= 5) {
				for (HsmCard card : cards) {
					if (card.getSuit() == HsmCard.Suit.kSuit_Spades) {
						card.setMarked(true);
					}
				}
				foundFlush = true;
			}
			
			if (foundFlush) {
				// Only the five highest marked cards are kept, so a six-card flush of A J 9 6 4 2
				// becomes A J 9 6 4.
				bestHand = this.buildHand(cards, BestHandCalculator.BestHandType.kBestHandType_Flush);
			}
			else {
				bestHand = null;
			}
		}
		
		return bestHand;
	}

	/**
	 * This helper method finds the best full house given the hand's cards.
	 *
	 * @param cards The list of a potential full house.
	 * @return The best full house given the cards, otherwise null.
	 */
	private BestHand fullHouse(List<HsmCard> cards) {
		BestHand bestHand;
		if (cards == null) {
			bestHand = null;
		}
		else {
			int cardLength = cards.size();
			if (cardLength >= 5) {
				// First look for the three of a kind
				boolean foundThrees = false;
				HsmCard three1 = null;
				HsmCard three2 = null;
				HsmCard three3 = null;
				// The trio found is the highest-ranked one.
				for (int ii = 0; ii < cardLength; ++ii) {
					HsmCard card1 = cards.get(ii);
					for (int jj = ii + 1; jj < cardLength; ++jj) {
						HsmCard card2 = cards.get(jj);
						for (int kk = jj + 1; kk < cardLength; ++kk) {
							HsmCard card3 = cards.get(kk);
							if ((card1.getRank() == card2.getRank()) &&
								(card1.getRank() == card3.getRank()) &&
								(three1 == null || card1.getRank().getValue() > three1.getRank().getValue())) {
								three1 = card1;
								three2 = card2;
								three3 = card3;
								foundThrees = true;
							}
						}
					}
				}
				if (foundThrees) {
					three1.setMarked(true);
					three2.setMarked(true);
					three3.setMarked(true);
				}
				boolean foundTwos = false;
				if (foundThrees) {
					// Now look for the pair
					HsmCard pair1 = null;
					HsmCard pair2 = null;
					for (int jj = 0; jj < cardLength; ++jj) {
						HsmCard card1 = cards.get(jj);
						for(int kk = jj + 1; kk < cardLength; ++kk) {
							HsmCard card2 = cards.get(kk);
							// Both pair cards must be unmarked, so the trio's cards are never
							// reused. Two unmarked cards from a second trio also count as the
							// pair. When no pair is found, the trio's marks stay on the caller's
							// cards and null is returned.
							if((card1.getRank() == card2.getRank()) &&
							    !card1.isMarked() && !card2.isMarked() &&
							    (pair1 == null || card1.getRank().getValue() > pair1.getRank().getValue())) {
									pair1 = card1;
									pair2 = card2;
									foundTwos = true;
							}
						}
					}
					if (foundTwos) {
						// OK, mark some cards.
						pair1.setMarked(true);
						pair2.setMarked(true);
					}
				}

				if (foundThrees && foundTwos) {
					bestHand = this.buildHand(cards, BestHandCalculator.BestHandType.kBestHandType_FullHouse);
				}
				else {
					bestHand = null;
				}
			}
			else {
				bestHand = null;
			}
		}
		return bestHand;
	}

	/**
	 * This method finds the best four of a kind given the cards in the hand.
	 *
	 * @param cards The list of a potential four of a kind given the cards in the hand.
	 * @return The best four of a kind given the cards in the hand.
	 */
	private BestHand fourOfAKind(List<HsmCard> cards) {
		BestHand retHand;
		if (cards == null) {
			retHand = null;
		}
		else {
			int cardLength = cards.size();
			if (cardLength >= 4) {
				boolean foundQuad = false;
				// With seven cards the loops check 35 groups of four. buildHand puts the highest
				// remaining card fifth as the kicker.
				for (int ii = 0; ii < cardLength && !foundQuad; ++ii) {
					HsmCard card1 = cards.get(ii);
					for (int jj = ii + 1; jj < cardLength && !foundQuad; ++jj) {
						HsmCard card2 = cards.get(jj);
						for(int kk = jj + 1; kk < cardLength && !foundQuad; ++kk) {
							HsmCard card3 = cards.get(kk);
							for (int ll = kk + 1; ll < cardLength && !foundQuad; ++ll) {
								HsmCard card4 = cards.get(ll);
								if ((card1.getRank() == card2.getRank()) &&
								    (card1.getRank() == card3.getRank()) &&
								    (card1.getRank() == card4.getRank())) {
									// OK, mark some cards.
									card1.setMarked(true);
									card2.setMarked(true);
									card3.setMarked(true);
									card4.setMarked(true);
									foundQuad = true;
								}
							}
						}
					}
				}

				if (foundQuad) {
					retHand = this.buildHand(cards, BestHandCalculator.BestHandType.kBestHandType_FourOfAKind);
				}
				else {
					retHand = null;
				}
			}
			else {
				retHand = null;
			}
		}
		return retHand;
	}

	/**
	 * Finds the best straight flush given the hand's cards.
	 *
	 * @param cards The list of a potential straight flush.
	 * @return The best straight or royal flush given the hand's cards, otherwise null.
	 */
	private BestHand straightFlush(List<HsmCard> cards) {
		BestHand bestHand = null;
		if (cards == null) {
			bestHand = null;
		}
		else if (cards.size() < 5) {
			bestHand = null;
		}
		else {
			// Look for a flush first
			BestHand flushHand = this.flush(cards);
			if (flushHand == null) {
				bestHand = null;
			}
			else {
				// The flush hand's first card should hold the suit
				HsmCard.Suit handSuit = flushHand.getCards().get(0).getSuit();
				ArrayList<HsmCard> flushCards = new ArrayList<HsmCard>(7);
				// Throw out all of the cards that aren't a part of the flush
				for (HsmCard card : cards) {
					if (card.getSuit() == handSuit) {
						flushCards.add(card);
					}
				}

				// Only cards of the flush suit are searched, so any straight found here is a
				// straight flush. Its first card is its top card.
				BestHand straightHand = this.straight(flushCards);
				if (straightHand == null) {
					bestHand = null;
				}
				else if (straightHand.getCards().get(0).getRank() == HsmCard.Rank.kRank_Ace) {
					bestHand = this.buildHand(straightHand.getCards(), BestHandCalculator.BestHandType.kBestHandType_RoyalFlush);
				}
				else {
					bestHand = this.buildHand(straightHand.getCards(), BestHandCalculator.BestHandType.kBestHandType_StraightFlush);
				}
			}
		}
		return bestHand;
	}

}
