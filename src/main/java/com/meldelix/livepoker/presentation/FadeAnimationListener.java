package com.meldelix.livepoker.presentation;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.meldelix.livepoker.util.UiHandler;

import unnamed.Offer;

/**
 * Chains two offer animations. When the first ends, its view is removed and the next offer is
 * shown.
 */
class FadeAnimationListener implements Animation.AnimationListener {

    final LivePokerGameActivity activity;
    final ImageView fromView;
    final ImageView toView;
    final Offer modal;
    final int modalType;

    FadeAnimationListener(final LivePokerGameActivity activity, final ImageView fromView, final ImageView toView,
            Offer modal, int modalType) {
        this.activity = activity;
        this.fromView = fromView;
        this.toView = toView;
        this.modal = modal;
        this.modalType = modalType;
    }

    @Override
    public void onAnimationEnd( final Animation animation ) {
        // Removal is posted, but displayOfferImage runs right away. The next offer can therefore start
        // before fromView leaves the container.
        UiHandler.getInstance().post( new RemoveViewRunnable( this ) );
        // show second animation
        activity.displayOfferImage( toView, modal, modalType );
    }

    @Override
    public void onAnimationRepeat( final Animation animation ) {
        // No action
    }

    @Override
    public void onAnimationStart( final Animation animation ) {
        // No action
    }
};
