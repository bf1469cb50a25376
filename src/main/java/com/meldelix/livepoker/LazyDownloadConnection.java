/*
 * ServiceConnection that lets callers use the download API before the service is bound. While
 * there is no binder, downloads are queued in pendingDownloads and the latest pause or resume
 * request is remembered in two flags. onServiceConnected then drains the queue on a background
 * thread and applies the remembered request. After that, calls go straight to the binder.
 */
package com.meldelix.livepoker;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.meldelix.livepoker.lazydownload.LazyDownload;
import com.meldelix.livepoker.lazydownload.LazyDownloader;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BackgroundExecutor;

import java.net.URI;
import java.util.LinkedList;
import java.util.Queue;

public class LazyDownloadConnection implements ServiceConnection,
        LazyDownloader<LazyDownload>
{

    /**
     * Set only in onServiceConnected and cleared in onServiceDisconnected; while it is null, calls
     * are queued or remembered instead of forwarded.
     */
    private LazyDownloadBinder binder;

    /**
     * Flag to trigger pause state after service creation
     */
    private boolean pendingStart = false;
    /**
     * Flag to trigger resume state after service creation
     */
    private boolean pendingStop = false;

    /**
     * Queue of downloads that are waiting for the service to connect.
     */
    Queue<LazyDownload> pendingDownloads = new LinkedList<LazyDownload>();

    @Override
    public void add(LazyDownload download)
    {
        if (binder != null)
        {
            binder.add(download);
        }
        else
        {
            // Queuing also goes through BackgroundExecutor, so the caller never blocks on the
            // pendingDownloads lock.
            EnqueueDownloadTask asyncExecute = new EnqueueDownloadTask(this,
                    download);
            BackgroundExecutor.execute(asyncExecute);
        }
    }

    @Override
    public void enqueue(URI uri, String filename)
    {
        add(new LazyDownload(uri, filename));
    }

    @Override
    public void pause()
    {
        if (binder != null)
        {
            binder.pause();
        }
        else
        {
            // Each request clears the other flag, so only the latest pause or resume made before
            // connecting is applied.
            pendingStart = true;
            pendingStop = false;
        }
    }

    @Override
    public void resume()
    {
        if (binder != null)
        {
            binder.resume();
        }
        else
        {
            pendingStart = false;
            pendingStop = true;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service)
    {
        AppLog.logDebug(TAG, "Connected to LazyDownloadService");
        binder = (LazyDownloadBinder) service;

        // off-load this from the UI thread
        StartQueuedDownloadsTask startQueuedDownloads = new StartQueuedDownloadsTask(
                this);
        // The binder is stored before the drain task is scheduled, so the task's calls to add
        // reach the binder instead of going back into the queue.
        BackgroundExecutor.execute(startQueuedDownloads);

        // Activate any pending resume or pause trigger
        if (pendingStart && !pendingStop)
        {
            binder.pause();
        }
        else if (pendingStop && !pendingStart)
        {
            binder.resume();
        }

        // Flags are cleared once used, so a later reconnection does not apply them again.
        pendingStart = false;
        pendingStop = false;
    }

    @Override
    public void onServiceDisconnected(ComponentName name)
    {
        AppLog.logDebug(TAG, "Disconnected from LazyDownloadService");
        // Queued downloads stay in pendingDownloads, but any remembered pause or resume is
        // dropped.
        binder = null;
        pendingStart = false;
        pendingStop = false;
    }

    @Override
    public void cancel(LazyDownload download)
    {
        binder.cancel(download);
    }

    @Override
    public boolean isAvailable()
    {
        return binder != null && binder.isBinderAlive()
                && binder.isAvailable();
    }

    private static final String TAG = "LivePokerContentManagementService (LazyDownloadService)";
}
