/*
 * Sends the ZTracker singleton's pending batch of tracks. When sendBatch throws IOException, it
 * logs the failure, trims the batch's closing bracket and saves the unsent data. Any exception
 * during that recovery is only printed.
 */
package com.meldelix.livepoker.zlib;

import com.meldelix.livepoker.util.AppLog;

import java.io.IOException;

class TrackerRunnable implements Runnable {
    final TrackerTask task;
    TrackerRunnable(TrackerTask task)
    {
        this.task = task;
    }
    @Override
    public void run()
    {
            ZTracker tracker = ZTracker.getInstance();
            try {
                AppLog.logDebug("ZTracker", "Sending ztracks");
                tracker.sendBatch();
            } catch (IOException ioEx) {
                AppLog.logError("ZTracker", "Cound not send ztracks, no connection");
                ioEx.printStackTrace();
                try {
                    // Removes one final ']' only when the batch is non-null, non-empty and ends
                    // with it; for example, "[a,b]" becomes "[a,b" before saveUnsent runs.
                    if ( tracker.pendingBatch != null && tracker.pendingBatch.length() > 0 && tracker.pendingBatch.charAt(tracker.pendingBatch.length()-1) == ']' )
                    {
                        tracker.pendingBatch = tracker.pendingBatch.substring(0,tracker.pendingBatch.length()-1);
                    }
                    tracker.saveUnsent(false);
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            }
    }
}
