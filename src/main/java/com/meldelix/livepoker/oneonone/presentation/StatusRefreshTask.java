/*
 * A runnable that carries a status, its text and the quick flag to the activity's
 * showWinLossPopup, so the popup can be shown later with the values fixed at construction.
 */
package com.meldelix.livepoker.oneonone.presentation;

import com.meldelix.livepoker.oneonone.data.OOOStatus;

class StatusRefreshTask implements Runnable {
    final OOOTableActivity activity;
    final OOOStatus status;
    final String text;
    final boolean quick;

    StatusRefreshTask(OOOTableActivity activity, OOOStatus status, String text, boolean quick) {
        this.activity = activity;
        this.status = status;
        this.text = text;
        this.quick = quick;
    }

    @Override
    public void run() {
        activity.showWinLossPopup(status, text, quick);
    }
}
