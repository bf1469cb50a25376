/*
 * Closes the tray drawer with its animation when the collapse control is pressed; a press while
 * the drawer is closed does nothing.
 */
package com.meldelix.livepoker.leaderboard;

import android.view.View;

class TrayCollapseClickListener implements View.OnClickListener
{
    final LeaderboardTrayView tray;
    TrayCollapseClickListener(LeaderboardTrayView tray)
    {
        this.tray = tray;
    }

    @Override
    public void onClick(View view)
    {
        // collapse clicked
        if (tray.isDrawerOpen()) {
            tray.animateCloseDrawer();
        }
    }
}
