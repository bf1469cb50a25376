/*
 * Chains a card flip. The first animation shows the card back at its start and again at its end.
 * At its end it also starts the supplied FlipAnimation on the same view, so the rotation follows
 * the first animation.
 */
package com.meldelix.livepoker.presentation;

import android.view.animation.Animation;

import com.meldelix.livepoker.presentation.customviews.CardView;
import com.meldelix.livepoker.util.AppLog;
import unnamed.FlipAnimation;

class CardFlipAnimationListener implements Animation.AnimationListener {

    final CardView cardView;

    final ScreenActivity parent;

    final FlipAnimation rotation;

    CardFlipAnimationListener(ScreenActivity parent, CardView cardView, FlipAnimation rotation) {
        this.parent = parent;
        this.cardView = cardView;
        this.rotation = rotation;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        // The back is set again just before the rotation starts, so the flip begins from the back
        // face.
        cardView.setBackCard();
        AppLog.logDebug(ScreenActivity.class.getSimpleName(), "In setCard, started rotation animation in onAnimationEnd.");
        cardView.startAnimation(rotation);
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
        cardView.setBackCard();
    }
}
