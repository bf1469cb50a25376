/*
 * Background thread that counts a TextView's chip amount from a start value toward a target, in up
 * to 21 steps 100 ms apart. Each value is posted to the UI handler through ChipAmountTextUpdater.
 * The view is held weakly, so the loop ends once the view is collected or disableUpdates is
 * called.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.widget.TextView;

import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.UiHandler;

import java.lang.ref.WeakReference;

class ChipAmountThread extends Thread {
    long currentAmount;
    private long targetAmount;
    private int steps = 20;
    private long increment;
    private volatile boolean updatesDisabled;
    WeakReference<TextView> viewRef;

    public ChipAmountThread(long currentAmount, long targetAmount, TextView view) {
        this.currentAmount = currentAmount;
        this.targetAmount = targetAmount;
        this.viewRef = new WeakReference<TextView>(view);
        // The step size is the gap divided by 20, rounded up: 900 to 1000 gives 5, and 900 to 1001
        // gives 6.
        this.increment = (int) Math.ceil((targetAmount - currentAmount) / (float) steps);
    }

    @Override
    public void run() {
        AppLog.logDebug("OOOWinLossPopupView", "Started UpdateChipAmountThread");
        for (int index = 0; index <= steps; index++) {
            // Clamps the overshoot caused by the rounded-up step, so 900 to 1001 shows 996 and
            // then 1001 instead of 1002.
            if (currentAmount > targetAmount) {
                currentAmount = targetAmount;
            }

            if (viewRef.get() == null || updatesDisabled) {
                break;
            }
            else {
                UiHandler.getInstance().post(new ChipAmountTextUpdater(this));
            }
            try {
                // An interrupt only cuts this pause short; the loop carries on.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (currentAmount < targetAmount) {
                currentAmount = currentAmount + increment;
            } else {
                break;
            }
        }
        AppLog.logDebug("OOOWinLossPopupView", "Exited UpdateChipAmountThread");
    }

    public void enableUpdates(){
        updatesDisabled = false;
    }

    public void disableUpdates(){
        updatesDisabled = true;
    }
}
