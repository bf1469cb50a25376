/*
 * Holds the tooltip through a weak reference, so the six-second wait does not keep a discarded
 * view alive. Each stage skips its work if the view is gone. onPreExecute shows the tooltip on the
 * UI thread, and doInBackground sleeps on a worker thread through waitBeforeShow. onPostExecute
 * then hides it back on the UI thread through hideTooltip. An AsyncTask instance runs only once,
 * so each display needs a new task.
 */
package com.meldelix.livepoker.presentation;

import android.os.AsyncTask;
import android.view.View;

import com.meldelix.livepoker.presentation.customviews.FastTournamentsTooltip;

import java.lang.ref.WeakReference;

/**
 * Shows the tooltip, waits six seconds in the background and then hides it.
 */
class TooltipDelayTask extends AsyncTask<Void, Void, Void> {
    
    private WeakReference<FastTournamentsTooltip> tooltipRef;
    
    public TooltipDelayTask(FastTournamentsTooltip tooltip)
    {
        this.tooltipRef = new WeakReference<FastTournamentsTooltip>(tooltip);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        FastTournamentsTooltip tooltip = tooltipRef.get();
        if(tooltip != null)
        {
            tooltip.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    protected Void doInBackground(Void... params)
    {
        return waitBeforeShow(params);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        hideTooltip(result);
    }
    
    /**
     * Runs on the background thread; blocking here does not freeze the UI.
     */
    protected Void waitBeforeShow(Void... params)
    {
        // Make tooltip show for 6 seconds and then disappear
        try {
            Thread.sleep(6000);
        }
        catch (InterruptedException e) {
            // An interruption ends the wait early, and the tooltip is still hidden afterwards.
            e.printStackTrace();
        }
        return null;
    }
        
    protected void hideTooltip(Void result)
    {
        // Called from onPostExecute, so the superclass step still runs exactly once per task.
        super.onPostExecute(result);
        FastTournamentsTooltip tooltip = tooltipRef.get();
        if(tooltip != null)
        {
            // GONE rather than INVISIBLE, so the tooltip also gives up its layout space.
            tooltip.setVisibility(View.GONE);
        }
    }
}
