/*
 * Credits amount new requests to both the view's current milestone and its running total, saves
 * the total to settings, and starts the animated refresh.
 */
package com.meldelix.livepoker.presentation.customviews;

class FBRequestsUpdater implements Runnable {
    final FBRequestsView view;
    final int amount;

    FBRequestsUpdater(FBRequestsView view, int amount) {
        this.view = view;
        this.amount = amount;
    }

    @Override
    public void run() {
        view.progressInMilestone = view.progressInMilestone + amount;
        view.totalProgress = view.totalProgress + amount;

        view.settings.setFbRequestsSentCount(view.totalProgress);
        view.settings.save();

        view.refreshAsync();
    }
}
