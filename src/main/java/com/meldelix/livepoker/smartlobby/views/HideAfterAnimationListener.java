package com.meldelix.livepoker.smartlobby.views;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.meldelix.livepoker.util.UiHandler;

import java.lang.ref.WeakReference;

/**
 * Animation listener that hides a view when the animation completes.
 */
class HideAfterAnimationListener implements Animation.AnimationListener {
    /**
     * The group is held weakly so this listener does not keep the frame alive. The view is held
     * strongly until the runnable clears it.
     */
    WeakReference<ViewGroup> groupRef;
    View view;

    public HideAfterAnimationListener(ViewGroup group, View view) {
        this.groupRef = new WeakReference<ViewGroup>(group);
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The view is hidden at once so it does not show during the frames before the posted
        // removal runs.
        view.setVisibility(View.GONE);

        // Remove the view from its group later, outside this callback
        UiHandler.getInstance().post(new RemoveViewRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
