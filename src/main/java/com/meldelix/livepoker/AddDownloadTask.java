/*
 * Background job from LazyDownloadBinder.add that hands one download to the service's download
 * manager while holding the manager's monitor, so it cannot interleave with other calls that lock
 * the manager.
 */
package com.meldelix.livepoker;

import com.meldelix.livepoker.lazydownload.LazyDownload;

class AddDownloadTask implements Runnable
{
    final LazyDownloadBinder owner;
    final LazyDownload download;

    AddDownloadTask(LazyDownloadBinder owner, LazyDownload download)
    {
        this.owner = owner;
        this.download = download;
    }

    @Override
    public void run()
    {
        synchronized (owner.service.downloadManager)
        {
            owner.service.downloadManager.add(download);
        }
    }
}
