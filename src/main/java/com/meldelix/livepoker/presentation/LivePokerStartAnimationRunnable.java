/*
 * Starts a given animation on one hole card view, picked by row and column, and skips the call
 * when the grid or that cell is null. As a Runnable it can be posted to run later.
 */
package com.meldelix.livepoker.presentation;

import android.view.animation.Animation;

class LivePokerStartAnimationRunnable implements Runnable {

    final LivePokerGameActivity activity;
    final int row;
    final int column;
    final Animation animation;
    LivePokerStartAnimationRunnable(LivePokerGameActivity act, int r, int c, Animation a){
        activity = act;
        row = r;
        column = c;
        animation = a;
    }
    
    @Override
    public void run()
    {
        if (activity.holeCardViews != null && activity.holeCardViews[row][column] != null) activity.holeCardViews[row][column].startAnimation( animation );
    }

}
