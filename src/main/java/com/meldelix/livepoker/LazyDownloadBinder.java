/*
 * Binder given to clients of the content management service. Each LazyDownloader call except
 * isAvailable is wrapped in a small task and run on BackgroundExecutor, so the call returns before
 * the work is done.
 */
package com.meldelix.livepoker;

import android.os.Binder;

import com.meldelix.livepoker.lazydownload.LazyDownload;
import com.meldelix.livepoker.lazydownload.LazyDownloader;
import com.meldelix.livepoker.util.BackgroundExecutor;

import java.net.URI;

public class LazyDownloadBinder extends Binder implements
        LazyDownloader<LazyDownload>
{
    final LivePokerContentManagementService service;

    public LazyDownloadBinder(LivePokerContentManagementService service)
    {
        super();
        this.service = service;
    }

    @Override
    public void add(LazyDownload download)
    {
        AddDownloadTask addDownloadTask = new AddDownloadTask(this, download);
        BackgroundExecutor.execute(addDownloadTask);
    }

    @Override
    public void enqueue(URI uri, String filename)
    {
        AddUriDownloadTask addDownloadTask = new AddUriDownloadTask(this, uri,
                filename);
        BackgroundExecutor.execute(addDownloadTask);
    }

    @Override
    public void pause()
    {
        // pause schedules a LoopStartTask and resume schedules a LoopStopTask; both run later on
        // BackgroundExecutor.
        LoopStartTask pauseTask = new LoopStartTask(this);
        BackgroundExecutor.execute(pauseTask);
    }

    @Override
    public void resume()
    {
        LoopStopTask resumeTask = new LoopStopTask(this);
        BackgroundExecutor.execute(resumeTask);
    }

    @Override
    public void cancel(LazyDownload download)
    {
        // The cancel is carried out by a LazyDownloadTask built from this binder and the download.
        LazyDownloadTask task = new LazyDownloadTask(this, download);
        BackgroundExecutor.execute(task);
    }

    @Override
    public boolean isAvailable()
    {
        // Answered synchronously, reading the download manager directly without taking its lock.
        return service.downloadManager.isAvailable();
    }
}
