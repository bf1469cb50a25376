package com.meldelix.livepoker;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.meldelix.livepoker.lazydownload.LazyDownloadManager;
import com.meldelix.livepoker.util.BackgroundExecutor;

public class LivePokerContentManagementService extends Service
{
    private static final String LOG_TAG = "LivePokerContentManagementService (LazyDownloadService)";

    /**
     * One binder per service instance, returned for every bind.
     */
    private final LazyDownloadBinder binder = new LazyDownloadBinder(this);

    /**
     * Stays null until the first onBind creates it.
     */
    LazyDownloadManager downloadManager;

    /**
     * Runs a {@link ServiceStarter} task for the given context in the background.
     *
     * @param context The Context from where the service is being started.
     */
    public static void startLazyDownload(Context context)
    {
        // Runs on BackgroundExecutor, not the caller's thread.
        ServiceStarter serviceStarter = new ServiceStarter(context);
        BackgroundExecutor.execute(serviceStarter);
    }

    /**
     * Runs a {@link ServiceBindTask} for the given context and callback in the background.
     *
     * @param context The Context that will be bound to the service.
     * @param callback The LazyDownloadConnection object being passed as a callback.
     */
    public static void startLazyDownloadWithCallback(Context context, LazyDownloadConnection callback)
    {
        // The bind runs on BackgroundExecutor; the callback is passed on to that task.
        ServiceBindTask bindTask = new ServiceBindTask(context, callback);
        BackgroundExecutor.execute(bindTask);
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        if (downloadManager == null)
        {
            downloadManager = new LazyDownloadManager();
        }
        return binder;
    }
}
