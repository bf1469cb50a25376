/*
 * Background job used by LazyDownloadConnection before the service is bound: it appends one
 * download to pendingDownloads under that queue's lock, and StartQueuedDownloadsTask later drains
 * the queue.
 */
package com.meldelix.livepoker;

import com.meldelix.livepoker.lazydownload.LazyDownload;

class EnqueueDownloadTask implements Runnable
{
    final LazyDownloadConnection owner;
    final LazyDownload download;

    EnqueueDownloadTask(LazyDownloadConnection owner, LazyDownload download)
    {
        this.owner = owner;
        this.download = download;
    }

    @Override
    public void run()
    {
        synchronized (owner.pendingDownloads)
        {
            owner.pendingDownloads.add(download);
        }
    }
}
