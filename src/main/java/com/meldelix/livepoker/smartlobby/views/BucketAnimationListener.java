package com.meldelix.livepoker.smartlobby.views;

import android.view.animation.Animation;

/**
 * Links a bucket view's animation to its parts. The card turns lit when the animation starts, and
 * the layout listener is cleared when it ends.
 */
class BucketAnimationListener implements Animation.AnimationListener {

    final SmartLobbyBucketView bucketView;

    BucketAnimationListener(final SmartLobbyBucketView bucketView) {
        this.bucketView = bucketView;
    }

    @Override
    public void onAnimationStart(final Animation animation) {
        this.bucketView.card.setLitMode();
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
        // pass
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        this.bucketView.layoutListener.clear();
    }
}
