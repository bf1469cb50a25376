/*
 * Waits in the background for the lobby activity to be ready, then calls its
 * maybeShowChipGiftPrompt. doInBackground sleeps for the given delay and then polls hasWindowFocus
 * every 500 ms; onPostExecute calls the prompt on the UI thread if the activity still exists. The
 * activity is held only through a WeakReference, so the task does not keep a finished activity in
 * memory, and a collected activity ends the polling.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.os.AsyncTask;

import com.meldelix.livepoker.presentation.LobbyActivity;

import java.lang.ref.WeakReference;

/**
 * Waits a certain number of millis, and polls to make sure the activity is showing
 *
 */
public class LobbyFocusWaitTask extends AsyncTask<Void, Integer, Void>
{
    ///////////////////////////////
    //      Fields               //
    ///////////////////////////////
    private int mDelayMillis;
    private WeakReference<LobbyActivity> activityRef;
    
    ///////////////////////////////
    //      Constructor              //
    ///////////////////////////////
    public LobbyFocusWaitTask( int delayMillis, LobbyActivity activity )
    {
        mDelayMillis = delayMillis;
        activityRef = new WeakReference<LobbyActivity>(activity);
    }

    @Override
    protected void onPreExecute() 
    {
        super.onPreExecute();
    }
    
    
    @Override
    protected Void doInBackground(Void... params) 
    {
        return waitForWindowFocus( params );
    }
    
    @Override
    protected void onPostExecute(Void result)
    {
        notifyActivityReady( result );
    }
    
    protected Void waitForWindowFocus(Void... params)
    {
        // First sleep for delay
        try 
        {
            Thread.sleep( mDelayMillis );
            // poll window focus until it is true or the activity is gone
            if( activityRef.get() != null )
            {
                while(activityRef.get() != null && !activityRef.get().hasWindowFocus())
                {
                    Thread.sleep(500);
                }
            }
        }
        catch (InterruptedException e) 
        {
            // An interrupt cuts the sleep or polling short; the trace is printed and the method
            // returns normally.
            e.printStackTrace();
        }
        
        return null;
    }
    
    protected void notifyActivityReady( Void result )
    {
        super.onPostExecute( result );
        if( activityRef.get() != null )
            activityRef.get().maybeShowChipGiftPrompt();
    }
}
