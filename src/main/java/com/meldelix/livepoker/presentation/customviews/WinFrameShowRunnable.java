/*
 * Shows the win frame, marks its state PLAYING and restarts its frame animation from the first
 * frame.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

class WinFrameShowRunnable implements java.lang.Runnable {
    final WinFrameView winFrame;

    WinFrameShowRunnable(WinFrameView winFrameView) {
        winFrame = winFrameView;
    }

    @Override
    public void run() {
        winFrame.setState(WinFrameView.AnimationState.PLAYING);
        winFrame.setVisibility(View.VISIBLE);
        // The drawable must be an AnimationDrawable. The animation is stopped first because start
        // has no effect while it is already running, and setVisible(true, true) rewinds it to the
        // first frame.
        if (winFrame.getDrawable() != null)
        {
            ((AnimationDrawable)winFrame.getDrawable()).stop();
            ((AnimationDrawable)winFrame.getDrawable()).setVisible(true, true);
            ((AnimationDrawable)winFrame.getDrawable()).start();
            // cancelPending runs only when a drawable exists; without one, the frame is shown but
            // nothing is cancelled.
            winFrame.cancelPending();
        }
    }
}
