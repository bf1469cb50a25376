/*
 * A runnable that defers showing the river card. It keeps the activity, the card and the quick
 * flag given at construction and passes them to showRiverCard when run.
 */
package com.meldelix.livepoker.oneonone.presentation;

import com.meldelix.livepoker.Card;

class CardRevealTask implements Runnable {
    final OOOTableActivity activity;
    final Card card;
    final boolean quick;

    CardRevealTask(OOOTableActivity activity,
                   Card card,
                   boolean quick) {

        this.activity = activity;
        this.card = card;
        this.quick = quick;
    }

    @Override
    public void run() {
        activity.showRiverCard(card, quick);
    }
}
