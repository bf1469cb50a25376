/*
 * Background loop that checks every 50 ms until activityClosing is true. Then, unless the activity
 * is being destroyed, it posts a LivePokerHoleCardsDealRunnable to the UI handler.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.UiHandler;

class LivePokerHoleCardsWaiter implements Runnable {

    final LivePokerGameActivity activity;
    LivePokerHoleCardsWaiter(LivePokerGameActivity act){
        activity = act;
    }
    @Override
    public void run()
    {
        while (!activity.activityClosing)
        {
            // An interrupt is only logged, and the loop keeps polling.
            try { Thread.sleep(50); } catch (InterruptedException e) { 
                AppLog.logError("LivePokerGameActivity", "In showMyHoleCards", e);}
        }
        if (activity.isDestroying() == false)
        {
            LivePokerHoleCardsDealRunnable runnable = new LivePokerHoleCardsDealRunnable(this);
            UiHandler.getInstance().post(runnable);
        }
    }

}
