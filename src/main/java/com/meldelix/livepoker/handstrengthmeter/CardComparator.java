/*
 * Gives the sort order BestHandCalculator uses so that marked cards come before unmarked ones, and
 * higher rank values come first within each group; buildHand depends on this to keep a hand's
 * marked cards when it trims to five.
 */
package com.meldelix.livepoker.handstrengthmeter;

import java.util.Comparator;

/**
 * Orders marked cards before unmarked ones, and higher ranks before lower ones.
 */
class CardComparator implements Comparator {
    final BestHandCalculator calc_;
    
    CardComparator(BestHandCalculator calc) {
        calc_ = calc;
    }
    
    @Override
    public int compare(Object right, Object left) {
        return compareCards((HsmCard)right, (HsmCard)left);
    }
    
    public int compareCards(HsmCard card1, HsmCard card2) {
        if (card1.isMarked() && !card2.isMarked()) {
            return -1;
        } else if (!card1.isMarked() && card2.isMarked()) {
            return 1;
        }

        int a_rank = card1.getRank().getValue();
        int b_rank = card2.getRank().getValue();

        // Sorts by rank value from high to low, so a king (13) comes before a ten (10); equal
        // ranks return 0 and keep their input order under the stable Collections.sort.
        return a_rank > b_rank ? -1 : (a_rank < b_rank ? 1 : 0);
    }
}
