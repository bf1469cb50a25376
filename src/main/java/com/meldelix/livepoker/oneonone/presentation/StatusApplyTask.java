/*
 * A runnable that carries a status, its text and the quick flag to the activity's
 * showBottomPanelForStatus, so the bottom panel can be updated later with the values fixed at
 * construction.
 */
package com.meldelix.livepoker.oneonone.presentation;

import com.meldelix.livepoker.oneonone.data.OOOStatus;

class StatusApplyTask implements Runnable {
    final OOOTableActivity activity;
    final OOOStatus status;
    final String text;
    final boolean quick;

    StatusApplyTask(OOOTableActivity activity, OOOStatus status, String text, boolean quick) {
        this.activity = activity;
        this.status = status;
        this.text = text;
        this.quick = quick;
    }

    @Override
    public void run() {
        activity.showBottomPanelForStatus(status, text, quick);
    }
}
