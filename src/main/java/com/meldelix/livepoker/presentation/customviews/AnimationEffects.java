package com.meldelix.livepoker.presentation.customviews;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Interpolators shared by the custom view animations.
 */
public class AnimationEffects {

    /** Starts slowly and speeds up. */
    public static Interpolator getSpeedSlowToFast() {
        return new AccelerateInterpolator();
    }
}
