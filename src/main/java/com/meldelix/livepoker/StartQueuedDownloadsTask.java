/*
 * Drains the connection's pendingDownloads once the service is bound. Each queued download is
 * passed back to the connection's add, which forwards it to the binder.
 */
package com.meldelix.livepoker;

import com.meldelix.livepoker.util.AppLog;

class StartQueuedDownloadsTask implements Runnable
{
    final LazyDownloadConnection owner;

    StartQueuedDownloadsTask(LazyDownloadConnection owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        // The queue's lock is held for the whole drain, so EnqueueDownloadTask cannot add to the
        // queue in the middle of the loop.
        synchronized (owner.pendingDownloads)
        {
            if (!owner.pendingDownloads.isEmpty())
            {
                AppLog.logDebug("LivePokerContentManagementService (LazyDownloadService)", "Starting "
                        + owner.pendingDownloads.size()
                        + " downloads in queue");
                while (!owner.pendingDownloads.isEmpty())
                {
                    owner.add(owner.pendingDownloads.remove());
                }
            }
        }
    }

}
