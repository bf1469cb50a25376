/*
 * Switches the tray to the regional tab, logs the click and the view, then redraws the tray from
 * its data, in the same order as the buddies tab listener.
 */
package com.meldelix.livepoker.leaderboard;

import android.view.View;

class TrayRegionalTabClickListener implements View.OnClickListener
{
    final LeaderboardTrayView tray;
    TrayRegionalTabClickListener(LeaderboardTrayView tray)
    {
        this.tray = tray;
    }

    @Override
    public void onClick(View view)
    {
        tray.setSelectedTab(tray.regionalTab);

        tray.trackClick();
        tray.trackView();
        tray.refreshFromData();
    }
}
