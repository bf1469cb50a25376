/*
 * Completes the win frame's fade-out started by WinFrameHideRunnable. When the fade begins, the
 * frame animation is stopped; when it ends, the view is made invisible and its drawable is hidden.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;

import com.meldelix.livepoker.util.AppLog;

class WinFrameHideAnimationListener implements android.view.animation.Animation.AnimationListener {
    final WinFrameHideRunnable hideRunner;

    WinFrameHideAnimationListener(WinFrameHideRunnable winFrameHideRunnable) {
        hideRunner = winFrameHideRunnable;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        try
        {
            // The alpha animation has no fillAfter, so the frame would return to full opacity when
            // it ends; setting it INVISIBLE keeps it hidden.
            hideRunner.winFrame.setVisibility(View.INVISIBLE);
            // The drawable must be an AnimationDrawable. Otherwise the cast throws
            // ClassCastException, which this catch does not cover.
            AnimationDrawable animationdrawable = (AnimationDrawable)hideRunner.winFrame.getDrawable();
            if(animationdrawable != null) {

                animationdrawable.setVisible(false, true);
            }
        }
        catch(NullPointerException nullpointerexception)
        {
            // A NullPointerException here is logged and swallowed, and the remaining steps are
            // left undone.
            AppLog.logError("HideWinAnimation", "NullPointerException in onAnimationEnd", nullpointerexception);
        }
    }


    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {
        AnimationDrawable animationdrawable = (AnimationDrawable)hideRunner.winFrame.getDrawable();
        if(animationdrawable != null) {
            // Stopping the animation as the fade starts freezes the current frame while the view
            // fades.
            animationdrawable.stop();
        }
    }
}
