package com.meldelix.livepoker.handstrengthmeter;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is a utility class to declare what the best hand is and what
 * type (high card, pair, two pair, flush etc.) the hand is, and what
 * entities belong to the hand.
 */
public class BestHand {
    List<HsmCard> cards;
    BestHandCalculator.BestHandType type;
    public BestHand(List<HsmCard> cards, BestHandCalculator.BestHandType type) {
        // Copying detaches the hand from the caller's list, such as a subList view, but the
        // HsmCard objects stay shared.
        this.cards = new ArrayList<HsmCard>(cards);
        this.type = type;
    }
    
    public List<HsmCard> getCards() {
        return this.cards;
    }
    public BestHandCalculator.BestHandType getType() {
        return this.type;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(512);
        // Strength is the type value halved, so TopPair (3) prints 1.5 and RoyalFlush (18) prints
        // 9.0.
        sb.append("Hand strength: ").append((float)this.type.getValue() / 2.0)
            .append(" with ").append(this.cards);
        return sb.toString();
    }
}
