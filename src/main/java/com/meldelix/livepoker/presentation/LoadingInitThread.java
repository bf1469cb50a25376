/*
 * Holds the loading activity weakly, and its run only hands a LoadingInitRunnable to
 * BackgroundExecutor, so the start-up call happens on the executor rather than on this thread.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.util.BackgroundExecutor;

import java.lang.ref.WeakReference;

class LoadingInitThread extends Thread
{
    WeakReference<LoadingActivity> activityRef;

    public LoadingInitThread(LoadingActivity activity)
    {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void run()
    {
        BackgroundExecutor.execute(new LoadingInitRunnable(this));
    }
}
