/*
 * Runnable that calls the activity's playerLost when it runs.
 */
package com.meldelix.livepoker.presentation;

class HiLoRefreshRunnable implements Runnable {

    final HiLoGameActivity activity;
    
    HiLoRefreshRunnable(HiLoGameActivity act){
        activity = act;
    }

    @Override
    public void run() {
        activity.playerLost();
    }
}
