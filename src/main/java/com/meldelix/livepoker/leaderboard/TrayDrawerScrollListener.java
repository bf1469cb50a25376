/*
 * Hides the tray's FTUE bubble as soon as the drawer starts to move; the end of a scroll triggers
 * nothing.
 */
package com.meldelix.livepoker.leaderboard;

import android.widget.SlidingDrawer;

class TrayDrawerScrollListener implements SlidingDrawer.OnDrawerScrollListener
{
    final LeaderboardTrayView tray;
    TrayDrawerScrollListener(LeaderboardTrayView tray)
    {
        this.tray = tray;
    }

    @Override
    public void onScrollStarted()
    {
        tray.hideFtue();
    }

    @Override
    public void onScrollEnded()
    {
    }
}
