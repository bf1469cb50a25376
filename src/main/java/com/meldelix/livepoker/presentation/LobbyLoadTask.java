/*
 * Shows an indeterminate loading dialog, waits ten seconds on a background thread, then hands the
 * first string parameter to the lobby's inspectFirstDepositContent on the UI thread. onPreExecute
 * creates the dialog, waitAndReturn sleeps and echoes params[0], and handleResult, called from
 * onPostExecute, dismisses the dialog before inspecting the content.
 */
package com.meldelix.livepoker.presentation;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepokerclassic.R;

class LobbyLoadTask extends AsyncTask<String, String, String>
{
    private ProgressDialog progressDialog;

    final LobbyActivity activity;

    LobbyLoadTask(LobbyActivity act)
    {
        this.activity = act;
    }

    @Override
    protected String doInBackground(String... params)
    {
        return waitAndReturn(params);
    }

    @Override
    protected void onPostExecute(String result)
    {
        handleResult(result);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        progressDialog = ProgressDialog.show( activity, "", LivePokerApplication.getContext().getString( R.string.loading), true );
    }

    /**
     * Return the parameter that we received.
     */
    protected String waitAndReturn(String... sParam)
    {
        try
        {
            // Sleep for 10 seconds.
            Thread.sleep(10 * 1000 );
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        // Needs at least one parameter; execute with none throws ArrayIndexOutOfBoundsException
        // here. An interrupted sleep still returns the value.
        return sParam[0];
    }

    /**
     * Handle the result of the task.
     */
    protected void handleResult(String result)
    {
        // handleResult serves as the onPostExecute body, so it chains to the superclass here.
        super.onPostExecute(result);
        try
        {
            if( progressDialog != null )
            {
                try
                {
                    progressDialog.dismiss();
                }
                catch( Throwable t )
                {
                    AppLog.logError( "LobbyActivity", "Exception caught in progressDialog.dismiss()", t);
                }
                // Cleared whether or not dismiss threw, so the dialog is dismissed at most once.
                progressDialog = null;
            }
            /**
             * inspecting the content on UI thread
             */
            activity.inspectFirstDepositContent(result);
        }
        catch (Exception e)
        {
            // Any exception from inspecting the content is printed and swallowed.
            e.printStackTrace();
        }
    }
}
