/*
 * Click handler with an empty body, so clicks on the view it is attached to have no effect.
 */
package com.meldelix.livepoker.leaderboard;

import android.view.View;

class TrayIgnoreClickListener implements View.OnClickListener
{
    final LeaderboardTrayView tray;
    TrayIgnoreClickListener(LeaderboardTrayView tray)
    {
        this.tray = tray;
    }

    @Override
    public void onClick(View view)
    {
        // ignore
    }
}
