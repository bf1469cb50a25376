/*
 * Passes seven-card lists to the shared calculator and checks which hand category it picks from
 * them. It also checks that only five cards are kept, and which ranks make up a full house when
 * two trios are on offer.
 */
package com.meldelix.livepoker.handstrengthmeter;

import static org.junit.Assert.assertEquals;

import com.meldelix.livepoker.handstrengthmeter.BestHandCalculator.BestHandType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BestHandCalculatorTest
{
    private static BestHand best(String cards)
    {
        List<HsmCard> l = new ArrayList<>();
        // Each card is a rank letter followed by a suit letter, such as Th, which the royal flush
        // below uses as the ten of hearts.
        for (String c : cards.split(" ")) l.add(HsmCard.fromString(c));
        return BestHandCalculator.getInstance().findBestHand(l);
    }

    @Test
    public void strongerHandsWinAndFiveCardsAreKept()
    {
        assertEquals(BestHandType.kBestHandType_RoyalFlush, best("Th Jh Qh Kh Ah 2c 2d").getType());
        assertEquals(BestHandType.kBestHandType_StraightFlush, best("9s Ts Js Qs Ks Kd Kc").getType());
        assertEquals(BestHandType.kBestHandType_FourOfAKind, best("7d 7h 7s 7c Ah Kh Qh").getType());
        assertEquals(BestHandType.kBestHandType_FullHouse, best("5d 5h 5s 9c 9h 9d 2h").getType());
        assertEquals(BestHandType.kBestHandType_Flush, best("2d 4d 6d 8d Jd 9c Ts").getType());
        // The ace must count low here: A-2-3-4-5 has to be found as a straight, which beats the
        // pair of kings.
        assertEquals(BestHandType.kBestHandType_Straight, best("Ah 2c 3d 4s 5h Kd Kc").getType());
        assertEquals(BestHandType.kBestHandType_ThreeOfAKind, best("8d 8h 8s Ac 3h Jd 2h").getType());
        // Three pairs are dealt, but the result must still be cut down to five cards.
        BestHand two = best("Kd Kh 4s 4c 9h 9d 2h");
        assertEquals(BestHandType.kBestHandType_TwoPair, two.getType());
        assertEquals(5, two.getCards().size());
        assertEquals(BestHandType.kBestHandType_HighCard, best("2d 5h 9s Jc Kh").getType());
    }

    private static int count(BestHand hand, HsmCard.Rank rank)
    {
        int n = 0;
        for (HsmCard c : hand.getCards()) if (c.getRank() == rank) n++;
        return n;
    }

    @Test
    public void fullHouseTakesTheHighestTrioAndPair()
    {
        // Nines outrank fives, so all three nines form the trio and two fives fill the pair.
        assertEquals(3, count(best("5d 5h 5s 9c 9h 9d 2h"), HsmCard.Rank.kRank_Nine));
        // With trios of both nines and kings, the kings make the trio and only two of the nines
        // are kept for the pair.
        assertEquals(2, count(best("5d 5h 9c 9h Kd Kh Ks"), HsmCard.Rank.kRank_Nine));
    }
}
