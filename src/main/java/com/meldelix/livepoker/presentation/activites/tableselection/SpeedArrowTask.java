/*
 * Shows the speed prompt arrow, waits six seconds on a background thread and then hides it. The
 * show and hide steps run on the UI thread, and each one skips the arrow when the activity has
 * none.
 */
package com.meldelix.livepoker.presentation.activites.tableselection;

import android.os.AsyncTask;
import android.view.View;

class SpeedArrowTask extends AsyncTask<Void, Void, Void>
{
    final TournamentTableSelectionActivity activity;

    SpeedArrowTask(TournamentTableSelectionActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        return pauseBeforeHide(params);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        hideArrow(result);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        if (activity.speedArrow != null) activity.speedArrow.setVisibility(View.VISIBLE);
    }

    protected Void pauseBeforeHide(Void... params)
    {
        try {
            // An interrupt ends the wait early, and the arrow is then hidden at once.
            Thread.sleep(6000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void hideArrow(Void result)
    {
        super.onPostExecute(result);
        if (activity.speedArrow != null) activity.speedArrow.setVisibility(View.INVISIBLE);
    }
}
