/*
 * Starts a HiLoImageLoadTask for one card URL. On API 11 and above the task runs on the shared
 * thread pool, so it does not queue behind other AsyncTasks on the default serial executor.
 */
package com.meldelix.livepoker.presentation;

import android.os.AsyncTask;
import android.os.Build;

import java.net.URL;

class HiLoCardImageRunnable implements Runnable {
    
    final HiLoGameActivity activity;
    final URL url;
    
    HiLoCardImageRunnable(HiLoGameActivity act, URL u){
        activity = act;
        url = u;
    }
    @Override
    public void run() {
        if ( Build.VERSION.SDK_INT >= 11 )
        {
            // executeOnExecutor is only available from API level 11
            HiLoImageLoadTask imageLoader = new HiLoImageLoadTask( activity, url );
            imageLoader.executeOnExecutor(  AsyncTask.THREAD_POOL_EXECUTOR, new URL[]{url} );
        }
        else 
        {
            HiLoImageLoadTask imageLoader = new HiLoImageLoadTask( activity, url );
            imageLoader.execute( new URL[]{url} );
        }
    }
}
