/*
 * Waits in the background while the lobby stays focused, then shows the rating popup.
 * doInBackground sleeps 30 seconds, then polls every half second until the activity is gone, has
 * lost window focus or has finishing2 set. onPostExecute, on the UI thread, shows the rating popup
 * only if the activity still exists and finishing2 is still false.
 */
package com.meldelix.livepoker.presentation;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

class LobbyIdleCheckTask extends AsyncTask<Void, Void, Void>
{
    private WeakReference<LobbyActivity> activityRef;

    LobbyIdleCheckTask(LobbyActivity act)
    {
        activityRef = new WeakReference<LobbyActivity>(act);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        return waitForFocus( params );
    }

    /**
     * Wait in this thread until the activity loses focus or is finishing.
     */
    protected Void waitForFocus(Void... voidParam)
    {
        try
        {
            // An interrupt during either sleep is printed and ends the wait early instead of
            // propagating.
            Thread.sleep( 30 * 1000 );

            LobbyActivity activity = activityRef.get();
            while( null != activity && activity.hasWindowFocus() && !activity.finishing2 )
            {
                Thread.sleep( 500 );
                // Re-read on each pass so a collected activity ends the loop instead of being kept
                // alive by a strong local.
                activity = activityRef.get();
            }
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        //We don't return anything, since we're not paying attention to the result.
        return null;
    }

    @Override
    protected void onPostExecute(Void result)
    {
        super.onPostExecute(result);
        LobbyActivity activity = activityRef.get();
        if(null != activity )
        {
            if( !activity.finishing2 )
            {
                activity.showRatingPopup();
            }
        }
    }
}
