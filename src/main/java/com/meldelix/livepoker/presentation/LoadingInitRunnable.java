/*
 * Runs on the background executor and, if the loading activity still exists, tells it that loading
 * has started. Any exception is printed rather than escaping the worker.
 */
package com.meldelix.livepoker.presentation;

class LoadingInitRunnable implements Runnable
{
    final LoadingInitThread thread;

    LoadingInitRunnable(LoadingInitThread thread)
    {
        this.thread = thread;
    }

    @Override
    public void run()
    {
        try
        {
            // The weak reference yields null once the activity has been collected, and then
            // nothing is started.
            LoadingActivity activity = thread.activityRef.get();

            if (activity != null)
            {
                activity.onLoadingStarted();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
