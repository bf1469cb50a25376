/*
 * Fades the given layout from fully opaque to transparent over 500 ms at a constant rate, with a
 * FadeOutListener attached to the animation.
 */
package com.meldelix.livepoker.presentation;

import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

class FadeOutRunnable implements Runnable {
    final LivePokerGameActivity activity;
    final FrameLayout layout;

    FadeOutRunnable(LivePokerGameActivity activity, FrameLayout layout){
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void run() {
        final AlphaAnimation fadeOutAnim = new AlphaAnimation( 1.0f, 0.0f );
        fadeOutAnim.setAnimationListener(new FadeOutListener(this));
        fadeOutAnim.setInterpolator( new LinearInterpolator() );
        fadeOutAnim.setDuration( 500 );
        // Fill-after keeps the layout at alpha 0 once the animation ends, instead of letting it
        // return to opaque.
        fadeOutAnim.setFillEnabled( true );
        fadeOutAnim.setFillAfter( true );
        this.layout.startAnimation( fadeOutAnim );
    }
}
