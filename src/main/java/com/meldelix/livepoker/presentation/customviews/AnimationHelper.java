package com.meldelix.livepoker.presentation.customviews;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;

import com.meldelix.livepoker.util.UiHandler;

/**
 * Starts view animations on the UI thread, so they may be requested from any thread.
 */
public class AnimationHelper {

    /**
     * Fades the view from one alpha to another. The view takes visibleState while it fades; it
     * keeps it when the fade ends above 0, and takes hiddenState when it ends at 0.
     */
    public static void animateAlpha(final View view, final float fromAlpha, final float toAlpha, final long durationMs,
            final Animation.AnimationListener listener, final Interpolator interpolator, final int visibleState,
            final int hiddenState) {
        UiHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                AlphaAnimation fade = new AlphaAnimation(fromAlpha, toAlpha);
                fade.setDuration(durationMs);
                fade.setInterpolator(interpolator);
                fade.setFillAfter(true);
                fade.setAnimationListener(listener);
                view.setVisibility(visibleState);
                view.startAnimation(fade);
                if (toAlpha <= 0f) {
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.setVisibility(hiddenState);
                        }
                    }, durationMs);
                }
            }
        });
    }
}
