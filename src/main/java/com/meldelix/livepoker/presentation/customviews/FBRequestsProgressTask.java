/*
 * Animates the FBRequestsView progress bar toward the current milestone progress. The background
 * loop publishes a step and sleeps until the bar reaches target times progressStep; each published
 * step runs updateProgress on the UI thread, which fires the thumb hooks and increments the bar by
 * one. At the end finishProgress updates the text and either plays the sparkle or restarts the
 * thumb animation.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.os.AsyncTask;

class FBRequestsProgressTask extends AsyncTask<Void, Void, Void>
{
    final FBRequestsView requestsView;
    private int target;

    FBRequestsProgressTask(FBRequestsView requestsView) {
        super();
        this.requestsView = requestsView;
    }

    @Override
    protected Void doInBackground(Void... aVoid)
    {
        return simulateProgress(aVoid);
    }

    @Override
    protected void onPostExecute(Void aVoid)
    {
        finishProgress(aVoid);
    }

    @Override
    protected void onProgressUpdate(Void... aVoid)
    {
        updateProgress(aVoid);
    }

    protected Void simulateProgress(Void... nothing)
    {
        int c = 0;
        long delay = FBRequestsView.defaultSize;
        // Capped at milestoneSize, so target >= milestoneSize in finishProgress means exactly a
        // full milestone.
        target = Math.min(requestsView.progressInMilestone, FBRequestsView.milestoneSize);
        while (requestsView.progressBar.getProgress() < target * FBRequestsView.progressStep) {
            publishProgress();
            try {
                Thread.sleep(delay);
                // Each sleep is shorter than the last by c times scaleFactor, floored at
                // defaultCount, so the bar speeds up as it fills.
                delay = (long) Math.max(delay - c * FBRequestsView.scaleFactor, FBRequestsView.defaultCount);
                c++;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    protected void updateProgress(Void... num)
    {
        super.onProgressUpdate(num);

        // Checks run before the increment: with progressStep 10 and target 3, setupThumbLayer
        // fires when the bar reads 29, just before it reaches 30.
        if (requestsView.progressBar.getProgress() == FBRequestsView.milestoneSize * FBRequestsView.progressStep - 1)
            requestsView.advanceThumb();
        else if (requestsView.progressBar.getProgress() == target * FBRequestsView.progressStep - 1)
            requestsView.setupThumbLayer();
        requestsView.progressBar.incrementProgressBy(1);
    }

    protected void finishProgress(Void num)
    {
        super.onPostExecute(num);

        requestsView.updateProgressText();
        if (target >= FBRequestsView.milestoneSize)
            requestsView.playSparkle();
        else {
            requestsView.restartThumbAnimation();
        }
    }
}
