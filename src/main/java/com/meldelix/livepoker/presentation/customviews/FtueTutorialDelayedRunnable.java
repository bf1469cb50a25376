/*
 * When run, it schedules an FtueTutorialDelayedTask on the shared UI handler after delayMillis
 * milliseconds. The task is built around this runnable, so it can reach view through it.
 */
package com.meldelix.livepoker.presentation.customviews;

import com.meldelix.livepoker.util.UiHandler;

class FtueTutorialDelayedRunnable implements Runnable {
    
    final FtueTutorialTextView view;
    final long delayMillis;

    FtueTutorialDelayedRunnable(FtueTutorialTextView v, long d) {
        view = v;
        delayMillis = d;
    }

    @Override
    public void run() {
        UiHandler.getInstance().postDelayed(new FtueTutorialDelayedTask(this), delayMillis);
    }
}
