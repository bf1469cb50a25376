/*
 * Background job from LazyDownloadBinder.enqueue that passes a URI and target filename to the
 * service's download manager, locking the manager first in the same way as the add task.
 */
package com.meldelix.livepoker;

import java.net.URI;

class AddUriDownloadTask implements Runnable
{
    final LazyDownloadBinder owner;
    final URI uri;
    final String filename;

    AddUriDownloadTask(LazyDownloadBinder owner, URI uri, String filename)
    {
        this.owner = owner;
        this.uri = uri;
        this.filename = filename;
    }

    @Override
    public void run()
    {
        synchronized (owner.service.downloadManager)
        {
            owner.service.downloadManager.enqueue(uri, filename);
        }
    }
}
