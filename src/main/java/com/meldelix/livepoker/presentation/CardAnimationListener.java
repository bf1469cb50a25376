/*
 * Listens to a card deal animation: when it starts, it plays a random deal sound and puts the card
 * face on the view, and it sets the same card again when it ends.
 */
package com.meldelix.livepoker.presentation;

import android.view.animation.Animation;

import com.meldelix.livepoker.Card;
import com.meldelix.livepoker.presentation.customviews.CardView;

class CardAnimationListener implements Animation.AnimationListener {

    final ScreenActivity parent;

    final CardView cardView;

    final Card card;

    CardAnimationListener(ScreenActivity parent, CardView cardView, Card card) {
        this.parent = parent;
        this.cardView = cardView;
        this.card = card;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        // The card is applied at both start and end, so the view shows it during the animation and
        // after it.
        cardView.setCard(card);
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
        parent.playRandomCardDealSound();
        cardView.setCard(card);
    }
}
