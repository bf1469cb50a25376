/*
 * Fades a tooltip view from opaque to transparent when run, but only if the view is still in the
 * state it had when the fade was scheduled.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class TooltipFadeRunnable implements Runnable {
    private TipTheDealerTooltipView target;

    /**
     * The state the target must still be in when run is called. For example, if the fade was
     * scheduled with 2 and the tooltip has since moved to state 3, nothing happens.
     */
    private int expectedState;

    /**
     * The fade length in milliseconds, passed to setDuration.
     */
    private long durationMs;

    private Animation.AnimationListener fadeListener;
    final TipTheDealerTooltipView tooltip;

    public TooltipFadeRunnable(TipTheDealerTooltipView owner, TipTheDealerTooltipView view, int state, long duration, Animation.AnimationListener listener) {
        tooltip = owner;
        target = view;
        expectedState = state;
        durationMs = duration;
        fadeListener = listener;
    }

    @Override
    public void run() {
        // Fade out only if the tooltip has not moved on to another state meanwhile
        if (target.getState() == expectedState) {
            AlphaAnimation alphaanimation = new AlphaAnimation(1.0F, 0.0F);
            alphaanimation.setDuration(durationMs);
            // fillAfter keeps the view at alpha 0 after the fade, instead of letting it snap back
            // to opaque.
            alphaanimation.setFillAfter(true);
            alphaanimation.setAnimationListener(fadeListener);
            target.setAnimation(alphaanimation);
            alphaanimation.start();
            // setAnimation followed by start does not itself trigger a redraw, so invalidate is
            // needed for the fade to be drawn.
            target.invalidate();
        }
    }
}
