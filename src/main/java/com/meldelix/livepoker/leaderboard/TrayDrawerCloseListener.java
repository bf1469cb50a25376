/*
 * Hides the tray's background view once the drawer has fully closed; TrayDrawerOpenListener makes
 * it visible again on opening.
 */
package com.meldelix.livepoker.leaderboard;

import android.view.View;
import android.widget.SlidingDrawer;

class TrayDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener
{
    final LeaderboardTrayView tray;
    TrayDrawerCloseListener(LeaderboardTrayView tray)
    {
        this.tray = tray;
    }

    @Override
    public void onDrawerClosed()
    {
        tray.background.setVisibility(View.GONE);
    }
}
