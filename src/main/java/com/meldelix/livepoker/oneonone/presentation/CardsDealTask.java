/*
 * A runnable that defers showing the three flop cards. The constructor stores the activity, the
 * three cards and the quick flag, and run passes the cards to showFlopCards in the order card1,
 * card2, card3.
 */
package com.meldelix.livepoker.oneonone.presentation;

import com.meldelix.livepoker.Card;

class CardsDealTask implements Runnable {
    final OOOTableActivity activity;
    final Card card1;
    final Card card2;
    final Card card3;
    final boolean quick;

    CardsDealTask(OOOTableActivity activity,
                  Card card1, Card card2, Card card3,
                  boolean quick) {

        this.activity = activity;
        this.card1 = card1;
        this.card2 = card2;
        this.card3 = card3;
        this.quick = quick;
    }

    @Override
    public void run() {
        activity.showFlopCards(card1, card2, card3, quick);
    }
}
