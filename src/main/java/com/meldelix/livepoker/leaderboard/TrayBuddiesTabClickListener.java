/*
 * Switches the tray to the buddies tab, logs the click and the view, then redraws the tray from
 * its data.
 */
package com.meldelix.livepoker.leaderboard;

import android.view.View;

class TrayBuddiesTabClickListener implements View.OnClickListener
{
    final LeaderboardTrayView tray;
    TrayBuddiesTabClickListener(LeaderboardTrayView tray)
    {
        this.tray = tray;
    }

    @Override
    public void onClick(View view)
    {
        tray.setSelectedTab(tray.buddiesTab);

        tray.trackClick();
        tray.trackView();
        tray.refreshFromData();
    }
}
