package com.meldelix.livepoker.handstrengthmeter;

import com.meldelix.livepoker.util.AppLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * The Hand provides a wrapper around determining the strength of a hand. It
 * takes information about a hand, such as card composition or position played,
 * and has a method to get the hand strength.
 */
public class HsmHand
{
    /** Private constant tag for logs */
    private static final String LOG_TAG = "HSM-Hand";
	
	/** Cards in the hand: the two hole cards first, followed by any community cards */
	private List<HsmCard> cards;

    // Integer representation of position played.
    private int position;
    
    // How many players are at the table
    private int playerCount;

    // The best hand strength for the current hand
    private BestHandCalculator.BestHandType bestHandType = BestHandCalculator.BestHandType.kBestHandType_Unknown;

    /**
     * Internal constructor that is used by the static create methods.
     * 
     * @param cards The cards that are in a players hand. These should include the community cards as well.
     * @param playerCount The number of players at the table
     * @param position The position that the player is in for this hand
     */
    private HsmHand(List<HsmCard> cards, int playerCount, int position)
    {
        // This clears the flags on the caller's card objects. Only the list is copied, so the same
        // cards are shared with the caller.
        for(HsmCard c : cards)
        {
            c.clearMarked();
        }
        
        // Copying the list means later changes to the caller's list or array do not reach this
        // hand.
        this.cards = Collections.unmodifiableList(new ArrayList<HsmCard>(cards));
        this.bestHandType = BestHandCalculator.BestHandType.kBestHandType_Unknown;
        this.playerCount = playerCount;
        this.position = position;
    }

    /**
     * Returns the list of cards that are included in the hand, the hole cards
     * followed by the community cards. The list is unmodifiable.
     * 
     * @return A list of cards
     */
    public List<HsmCard> getCards()
    {
        return this.cards;
    }
    
    /**
     * Returns the best Hand Type for the current hand.
     * 
     * @return The best hand type for the hand
     */
    public BestHandCalculator.BestHandType getBestHandType()
    {
        return bestHandType;
    }

    /**
     * Creates a hand using cards from the passed in array, a count of total players
     * and a position number.
     * 
     * @param cards Cards that are in the hand + community cards
     * @param playerCount Count of players at the table
     * @param position Integer number for the position the player is in.
     * @return Hand Instances of a Hand based on the passed in parameters
     */
    public static HsmHand createFromArray(HsmCard[] cards, int playerCount, int position)
    {
        // Wrap in a list
        List<HsmCard> list = Arrays.asList(cards);
    
        return new HsmHand(list, playerCount, position);
    }
 
    /**
     * Creates a hand using cards from the passed in list, a count of total players
     * and a position number.
     * 
     * @param cards Cards that are in the hand + community cards 
     * @param playerCount Count of players at the table
     * @param position Integer number for the position the player is in.
     * @return Hand Instances of a Hand based on the passed in parameters
     */
    public static HsmHand createFromList(List<HsmCard> cards, int playerCount, int position)
    {
        return new HsmHand(cards, playerCount, position);
    }
    
    /**
     * Gets the hand strength based on the cards, position, and bestHandType for
     * the hand.
     *  
     * @return The hand strength for the passed in cards, position, and bestHandType
     */
    public float getHandStrength()
    {
    	float strength = 0.0f;
    	AppLog.logDebug(LOG_TAG, "In getHandStrengthValue");
    	
    	// If we only have two cards, we are preflop
    	if (cards.size() == 2)
    	{
    		// Use the preflop chart for the two hole cards
    		strength =  this.getPreflopStrength();
    		AppLog.logDebug(LOG_TAG, "Exit getHandStrengthValue, preflopStrength =" +  strength);
    	}
    	// Otherwise, we're in post flop
    	else if (cards.size() == 5 || cards.size() == 6 || cards.size() == 7)
    	{           
    		// Set best hand string
    		BestHand yourStrength = BestHandCalculator.getInstance().findBestHand(this.cards);
    		// getPossibleOuts compares against bestHandType, so this must be set before the outs
    		// are taken. Called on its own, getPossibleOuts compares against
    		// kBestHandType_Unknown.
    		this.bestHandType = yourStrength.getType();

    		// Calculate value based on odds of the next card producing a stronger hand
    		List<HsmCard> outs = this.getPossibleOuts();
    		AppLog.logDebug(LOG_TAG, "Hand: Possible outs - " + outs);
    		// 52 minus the known cards is the unseen deck. Example: 9 outs with 5 known cards
    		// gives 9 / 47, about 0.19.
    		float outValue = (float) outs.size() / (52.0f - this.cards.size());

    		// Get the community card strength
    		List<HsmCard> communityCards = new ArrayList<HsmCard>(5);
    		for(int i = 2, size = this.cards.size(); i < size; i++)
    		{
    			HsmCard card = this.cards.get(i);
    			// The community cards are passed as new objects so the calculation on the board
    			// alone works on cards separate from this.cards.
    			communityCards.add(new HsmCard(card.getSuit(), card.getRank()));
    		}
    		    		
    		BestHand communityStrength = BestHandCalculator.getInstance().findBestHand(communityCards);
    		BestHandCalculator.BestHandType communityBestHand = communityStrength.getType();

    		// Compare our best hand against what the community cards alone make
    		int handValue = (this.bestHandType.getValue() - communityBestHand.getValue()) / 2;
			
			AppLog.logDebug(LOG_TAG, "Your strength: " + yourStrength + 
												 "\n Community strength: " + communityStrength);

    		float handStrengthPercent = 0.0f;
    		if (handValue == 0)
    		{
    			// If we don't have a higher hand than the board, base the strength on the type of our hand
    			handStrengthPercent = (float) this.bestHandType.getValue() * .05f; 
    		}

    		// Add the out value to the hand value, scaled by 0.2f
			float handValuePercent = (float) handValue * .2f;
    		float handCombinationStrength = outValue + handValuePercent;
			
			// Weight the strength by the position played
			float positionWeight = (5.0f - position) * 0.05f;
			// Position 0 scales by 1.25, position 5 leaves the value unchanged, and higher
			// positions lower it. Example: 0.19 outs plus a hand value of 1 (0.2) at position 3
			// gives 0.39 * 1.1, about 0.43.
			strength = (handCombinationStrength + handStrengthPercent) * ((float) 1f + positionWeight);
			
			// Cap the strength at 0.95
			if (strength > 0.95f)
			{
				strength = 0.95f;
			}

    		AppLog.logDebug(LOG_TAG, "Exit getHandStrengthValue, strength=" + strength);
    	}
    	// If we are not at two cards or five card or six-card or seven cards, an error has been made
    	else
    	{
    		// Three or four cards, or more than seven, land here and score 0.
    		AppLog.logError(LOG_TAG, "Hand: Attempting to get hand strength for an unsupported number of cards: "
    																							   + this.cards);
    		strength = 0;
    	}
    	
    	return strength;
    }
    
    // Preflop chart for hand win chances pre-flop, one row per table size
    private static final int PREFLOP_STRENGTH[][] = new int[][]
	{   
	    new int[]{ // 2 players
	        61,31,29,30,29,30,30,31,34,39,43,49,61,
	        66,34,33,32,30,31,32,34,41,44,49,61,67,
	        38,34,33,33,33,36,41,45,51,63,70,40,37,
	        36,36,38,44,47,53,64,72,42,40,39,40,44,
	        48,53,65,74,45,42,42,48,49,55,67,77,49,
	        46,50,52,57,68,78,51,53,55,59,68,81,60,
	        61,66,73,83,66,68,75,84,70,75,85,77,88,
	        40,39,40,39,41,41,42,45,49,53,57,68,43,
	        42,42,43,41,42,45,50,53,58,66,47,44,44,
	        44,44,47,52,54,60,69,49,48,46,46,48,54,
	        56,62,71,50,50,49,51,53,57,61,70,52,51,
	        52,57,59,62,70,55,55,58,60,64,72,59,59,
	        62,65,73,67,68,69,77,69,72,77,74,78,79},
	    new int[]{ // 3 players
	        44,14,13,14,13,13,14,14,16,20,23,29,43,
	        48,16,16,15,14,14,15,17,21,24,30,43,54,
	        20,16,16,15,16,18,22,25,32,46,58,22,19,
	        18,18,19,24,27,34,48,60,23,21,21,21,24,
				28,35,49,66,26,24,24,28,31,37,52,68,
	        28,28,30,33,39,53,73,33,36,38,42,56,78,
	        45,48,52,63,81,52,58,67,84,61,69,87,73,
	        91,22,22,22,22,21,22,23,26,31,34,40,53,
	        25,25,23,24,23,24,26,32,35,42,54,28,26,
				25,26,25,28,33,36,42,55,30,29,29,29,30,
	        37,38,46,58,33,32,31,32,35,40,47,58,35,
				34,35,40,41,47,60,39,38,42,46,49,63,43,
				46,48,53,63,54,55,61,68,60,63,73,66,74,75},
	    new int[]{ // 4 players
	        34,9,8,8,8,7,8,8,10,13,15,19,31,
				39,10,9,9,8,8,9,10,13,16,20,33,43,
				12,10,10,9,9,11,15,17,22,34,47,14,12,
				11,11,12,16,18,23,37,50,15,13,14,13,15,
				20,24,37,55,17,16,16,19,21,27,40,59,20,
				19,22,24,29,42,64,25,26,28,33,45,70,36,
				37,42,53,75,42,48,59,80,51,62,84,66,88,
				16,15,16,14,15,15,16,18,21,25,29,42,18,
				17,17,15,15,17,18,24,25,31,44,20,19,18,
				18,17,19,24,27,32,45,23,20,21,22,22,25,
				29,34,47,24,23,23,24,26,29,36,49,26,25,
				25,28,31,38,51,30,30,32,36,40,52,35,36,		
				40,43,53,44,45,49,60,51,55,64,59,67,71},
	    new int[]{ // 5 players
	        28,6,6,6,5,5,5,6,7,9,10,13,24,
				32,7,7,6,6,6,6,7,9,11,14,25,36,
				9,8,7,6,7,8,10,12,15,26,40,10,9,
				8,8,8,10,13,17,30,44,11,10,10,10,12,
				14,18,30,49,13,12,12,14,16,20,33,53,15,
				15,17,19,22,35,56,19,21,22,26,38,65,28,
				31,35,46,70,36,41,53,76,45,57,80,61,86,
				12,12,12,11,10,12,13,14,16,20,24,35,14,
				14,13,12,13,13,13,17,20,25,35,17,14,14,
				14,13,15,18,20,26,38,18,17,16,15,16,19,
				23,28,40,19,19,19,18,21,24,28,41,21,21,
				21,23,26,30,44,25,22,27,29,31,45,27,32,		
				33,37,48,37,40,44,53,44,49,58,52,61,66},
 	    new int[]{ // 6 players
	        24,5,5,5,4,4,4,4,5,7,8,11,20,
				26,6,5,5,5,4,5,5,7,9,11,21,31,7,6,
				5,5,5,6,7,10,12,23,33,8,7,7,6,7,
				9,11,13,24,37,9,8,8,8,9,11,15,24,
				44,10,9,10,11,13,16,28,45,13,12,14,15,
				18,31,52,16,18,19,22,32,58,24,26,29,41,
				65,32,36,47,71,40,52,78,56,84,11,10,11,
				9,10,10,11,13,16,17,20,32,14,13,11,12,
				11,12,13,16,18,22,32,15,13,12,13,13,13,
				17,18,22,34,15,14,14,14,15,17,20,24,35,
				17,15,16,17,19,21,25,34,18,18,19,21,22,
	 			27,39,22,21,24,26,30,38,24,28,29,31,41,		
				33,36,41,50,40,43,54,46,58,63},
 	    new int[]{ // 7 players
	        20,4,4,3,3,3,3,3,4,6,7,9,16,
				22,5,4,4,3,3,4,4,6,7,10,18,26,6,5,
				4,4,4,5,6,8,11,19,28,7,6,5,5,5,
				7,8,11,21,32,8,7,7,6,7,9,12,20,
				37,9,8,8,9,11,13,23,41,11,10,11,13,
				15,25,45,13,15,15,18,27,53,20,23,27,36,
				62,27,31,43,67,35,46,75,52,82,9,10,9,
				9,8,9,10,11,14,17,17,27,11,12,10,10,
				9,10,11,13,16,20,27,13,11,11,11,10,11,
				13,16,19,28,14,13,11,13,13,15,17,22,31,
				15,14,13,15,18,17,23,30,17,15,15,18,20,
	 			24,33,20,18,20,22,25,36,21,24,25,29,39,		
				29,30,35,43,37,41,50,43,53,60},
 	    new int[]{ // 8 players
	        17,3,3,3,2,3,2,3,4,4,6,8,13,
				18,4,4,3,3,3,3,4,5,5,8,14,21,5,4,
				4,3,3,3,5,6,8,16,25,6,5,4,4,4,
				6,7,9,17,29,7,6,5,5,6,7,10,17,
				33,8,6,6,7,9,11,19,36,10,8,9,10,
				12,21,43,12,13,14,16,23,51,18,19,22,32,
				58,25,27,39,65,32,44,73,50,82,8,8,8,
				8,8,8,8,9,11,12,16,23,9,10,9,8,
				8,8,9,12,13,16,24,11,10,9,9,9,
				10,12,14,17,24,13,11,11,10,11,13,13,
				17,27,14,12,12,11,14,15,19,27,14,15,
	 			15,16,16,20,29,16,16,19,20,21,31,20,21,		
				22,25,33,26,29,31,41,32,37,46,38,50,56},
 	    new int[]{ // 9 players
	        16,3,3,3,2,2,2,2,3,4,5,6,12,
				18,3,3,3,3,2,3,3,4,5,6,12,19,5,
				4,3,3,3,3,4,5,7,14,24,5,4,4,3,
				4,4,6,8,15,27,6,5,4,4,5,6,8,14,
				29,7,5,6,6,7,10,17,35,8,7,8,9,
				11,18,40,10,11,11,13,20,44,16,17,20,29,
				56,22,25,35,63,30,41,71,48,81,8,8,7,
				7,6,7,8,9,10,12,15,21,10,10,9,8,
				7,9,9,11,11,14,20,10,10,9,8,8,
				10,12,13,15,23,11,10,10,9,9,11,14,16,
				25,12,11,11,11,13,14,17,23,13,12,12,14,
				15,19,25,15,16,17,19,19,29,19,19,21,23,
	 			30,25,27,27,39,30,35,45,37,50,54}
	};

    /**
     * Returns the percent chance a hand has to win, given the number of players.
     * 
     * @return A float representing the percent chance a hand has to win
     */
    private float getPreflopStrength()
    {
    	float currentHandStrengthPercent = 0.0f;     	     
    	List<HsmCard> cards = this.cards;
        int suited;
        int tableCount;
        HsmCard firstCard;
        HsmCard secondCard;
        int firstRank;
        int secondRank;
        
        // Grab the two hole cards
        firstCard = cards.get(0);
    	secondCard = cards.get(1);
        
    	// Initialize the hand properties
        suited = (firstCard.getSuit() == secondCard.getSuit()) ? 1 : 0;
        
        // Set the table count to the number of players
        tableCount = this.playerCount;
        
        // Grab the rank
        firstRank = firstCard.getRank().getValue();
        secondRank = secondCard.getRank().getValue();        
     	
    	// Check for valid range
    	if((tableCount < 2)
    	|| (tableCount > 9)
    	|| (firstRank < HsmCard.Rank.kRank_Two.getValue()) 
    	|| (secondRank < HsmCard.Rank.kRank_Two.getValue()))
    	{
    		return currentHandStrengthPercent;
    	}
				
        // Based on the ranks, set the offset into the arrray
        int first, second;
        // The formulas need the lower rank in first and the offsets in 0..12, so rank values must
        // run consecutively with kRank_Two at 2. No upper bound is checked here.
        if (firstRank > secondRank)
        {
        	first = secondRank - 2;
        	second = firstRank - 2;
        }
        else 
        {
        	first = firstRank - 2;
        	second = secondRank - 2;
        }
        
        // Based on offset, grab the current hand strength
        int index = 0;
        if (suited != 0) 
        {
        	// If the suit is the same, it is somehwere in the second part for the array
        	index = 90 + (first * (23 - first)/2) + second;        	
        } 
        else 
        {
        	// Unsuited hands and pairs are in the first part of the array
        	index = first * (25 - first)/2 + second;
        }
             
        // Set the value base on two dimensional array functions
        currentHandStrengthPercent = (float)PREFLOP_STRENGTH[tableCount-2][index]/100.0f;

    	return currentHandStrengthPercent;
    }
    
    /**
     * Get's the possible cards that can improve a players hand over its current
     * best hand type, through a community card or hole card. 
     * 
     * @return Returns a list (which may be empty) of cards that are not in your hand
     * 		   and would improve it.
     */
    public List<HsmCard> getPossibleOuts()
    {
    	// With seven cards there are no more cards to come
    	List<HsmCard> outs = new LinkedList<HsmCard>();
    	int size = this.cards.size();
    	// With seven cards the board is complete, so no card can still come.
    	if(size == 7)
    	{
    		return outs;
    	}

    	// Create a set of all the cards in this hand
    	Set<HsmCard> cardSet = new HashSet<HsmCard>(this.cards);
    	    	
    	// Create a list of all the cards that are currently in the hand
    	List<HsmCard> ourCards = new ArrayList<HsmCard>(this.cards.size());
    	for(HsmCard c : this.cards)
    	{
    		ourCards.add(new HsmCard(c.getSuit(), c.getRank()));
    	}
    	
    	// We have our current hand, add one more card and see if the community hand/cards will improve
    	for (int s = HsmCard.Suit.kSuit_Diamonds.getValue(); s <= HsmCard.Suit.kSuit_Clubs.getValue(); ++s)
        {
    		HsmCard.Suit testSuit =  HsmCard.Suit.fromValue(s);

        	for (int r = HsmCard.Rank.kRank_Two.ordinal(); r <= HsmCard.Rank.kRank_Ace.ordinal(); r++)
        	{
        		HsmCard testCard = HsmCard.of(testSuit,  HsmCard.Rank.values()[r]);
        		
        		// If our hand has that card, don't check
        		if(cardSet.contains(testCard))
        		{
        			continue;
        		}
        		
        		// Our hand does not have it, put it in our hand
        		List<HsmCard> tempHand = new ArrayList<HsmCard>(size + 1);
        		
        		tempHand.addAll(ourCards);
        		tempHand.add(testCard);

        		// Calculate the best hand type with the new card
        		markCards(tempHand);
        		BestHand cardTypeWithNewCard = BestHandCalculator.getInstance().findBestHand(tempHand);

        		BestHandCalculator.BestHandType testHandType = cardTypeWithNewCard.getType();
        		// Only a strictly better type counts. Each case then keeps a card only if the
        		// improvement uses the player's hole cards.
        		if(testHandType.getValue() > this.bestHandType.getValue())
        		{
    				// Depending on what type of card we have, our out card might call a different "improvement"
    				// A "really good out" will be a card that MUST be in our hand to improve the hand type rating
        			switch(testHandType)
    				{
    					// For two pair, the new card must pair one of our hole cards
    					case kBestHandType_TwoPair:
    						{
    							// If this card does not match a hole card, throw out the hand
    							if(cardExistsBetween(testCard, 0, 2))
    							{
    								// Find the top card of the pair that the new card did not make
    								HsmCard topCard = cardTypeWithNewCard.getCards().get(0);
    								if(topCard.getRank() == testCard.getRank())
    								{
    									topCard = cardTypeWithNewCard.getCards().get(2);
    								}

    								// If the top card is not a hole card, make sure it is the highest card on the board
    								if(!cardExistsBetween(topCard, 0, 2))
    								{
    									if(isHighestOnBoard(testCard))
    									{
    										outs.add(testCard);
    									}
    								}
    								// Top card on board is a hole card
    								else
    								{
    									outs.add(testCard);
    								}
    							}
    						}
    						break;

    					case kBestHandType_Pair:
    					case kBestHandType_TopPair:
    						{
    							// The card must pair a hole-card rank and must not be outranked by
    							// any board card. A tie with the board still counts as highest.
    							if(cardExistsBetween(testCard, 0, 2) && isHighestOnBoard(testCard))
    							{
    								outs.add(testCard);
    							}
    						}
    						break;
    		    			    						
    					case kBestHandType_ThreeOfAKind:
    					case kBestHandType_FourOfAKind:
    						{
    							// The new card must match one of our hole cards
								if(cardExistsBetween(testCard, 0, 2))
								{
	    							outs.add(testCard);
								}
    						}
    						break;
    						
    					case kBestHandType_FullHouse:
    						{
    							// If we are using any of our cards, we have an out card that is helping us win
    							if(cardTypeWithNewCard.getCards().contains(this.cards.get(0)) || 
    								cardTypeWithNewCard.getCards().contains(this.cards.get(1)))
    							{
    								outs.add(testCard);
    							}
    						}
    						break;
    						
    					case kBestHandType_RoyalFlush:
    					case kBestHandType_StraightFlush:
    					case kBestHandType_Straight:
    					case kBestHandType_Flush:
    						{
    							// This uses the same equality-based match on the two hole cards as
    							// the full house case.
    							if(cardTypeWithNewCard.getCards().contains(this.cards.get(0))
								|| cardTypeWithNewCard.getCards().contains(this.cards.get(1)))
								{
    								outs.add(testCard);
								}
    						}
    						break;

    					case kBestHandType_Unknown:
    						break;
    				}
        		}
        	}
        }

		return outs;
    }
    
    /**
     * Helper method that returns true if a card of the same rank is between the start and end index of our hand.
     * 
     * @param card Card to search for
     * @param firstIndex First index (inclusive)
     * @param secondIndex Second index (exclusive). If this is not less than the size of the hand,
     * 					  the method will return false.
     * @return Returns true if a card of the same rank is in the range, false otherwise.
     */
    private boolean cardExistsBetween(HsmCard card, int firstIndex, int secondIndex)
    {
    	int size = cards.size();
    	// The end index is exclusive but must also be below the size, so the last card of the hand
    	// can never be included.
    	if(firstIndex < 0
    	|| secondIndex < 0
    	|| firstIndex >= size 
    	|| secondIndex >= size
    	|| firstIndex > secondIndex)
    	{
    		AppLog.logDebug(LOG_TAG, "Hand: Wierd inputs put into card exists between indicies: " + 
									firstIndex + " and " + secondIndex);
    		return false;
    	}

    	HsmCard.Rank cardRank = card.getRank();
		for(int i = firstIndex; i < secondIndex; i++)
		{
			HsmCard handCard = cards.get(i);
			// The match is by rank only, so any suit counts.
			if(handCard.getRank() == cardRank)
			{
				return true;
			}
		}
		
		return false;
    }
    
    /**
     * Returns true if a card is the highest card on the board, false otherwise.
     * 
     * @param card A card to check for
     * @return Returns true if the card is the highest, false otherwise
     */
    private boolean isHighestOnBoard(HsmCard card)
    {
    	int size = cards.size();

    	// Board cards start after the two hole cards
    	if(size > 2)
    	{
    		// Only the board is compared. The card itself is not in this.cards.
    		for(int i = 2; i < size; i++)
    		{
    			HsmCard boardCard = cards.get(i);
    			// This uses a strict comparison, so a board card of equal rank does not stop the
    			// card from counting as highest.
    			if(boardCard.getRank().getValue() > card.getRank().getValue())
    			{
    				return false;
    			}
    		}    		
    	}
    	// With no board cards, nothing is higher
    	else
    	{
    		return true;
    	}

    	return true;
    }
    
    /**
     * Clears the marked flag of the passed in cards
     * 
     * @param cards List of cards that should have their marked parameter set to false. May be null.
     */
    protected static void markCards(List<HsmCard> cards)
    {
    	if(cards == null)
    	{
    		return;
    	}
    	
    	for(HsmCard card : cards)
    	{
    		card.clearMarked();
    	}
    }
}
