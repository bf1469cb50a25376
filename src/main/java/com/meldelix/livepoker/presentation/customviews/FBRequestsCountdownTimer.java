/*
 * Does its work only in onFinish, which closes out a filled milestone on the FBRequestsView: it
 * saves the total request count, hides the milestone frame, empties the progress bar and refreshes
 * the progress text. Progress beyond the milestone carries into the next one and, if any remains,
 * is animated again through refreshAsync.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.os.CountDownTimer;
import android.view.View;

class FBRequestsCountdownTimer extends CountDownTimer {
    final FBRequestsView requestsView;

    public FBRequestsCountdownTimer(FBRequestsView requestsView, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.requestsView = requestsView;
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
    }

    @Override
    public void onFinish()
    {
        // With a milestoneSize of 5, progress 7 carries 2 forward, while 5 or less resets to 0.
        if (requestsView.progressInMilestone > FBRequestsView.milestoneSize)
            requestsView.progressInMilestone = requestsView.progressInMilestone - FBRequestsView.milestoneSize;
        else
            requestsView.progressInMilestone = 0;

        requestsView.settings.setFbRequestsSentCount(requestsView.totalProgress);
        requestsView.settings.save();

        if (requestsView.milestoneFrame != null)
            requestsView.milestoneFrame.setVisibility(View.INVISIBLE);
        if (requestsView.progressBar != null)
            requestsView.progressBar.setProgress(0);
        requestsView.updateProgressText();
        if (requestsView.progressInMilestone > 0)
            requestsView.refreshAsync();
    }
}
