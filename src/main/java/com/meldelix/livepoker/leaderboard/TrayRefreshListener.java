/*
 * Connects leaderboard fetch results to the tray. A successful update is logged as a manual or
 * automatic refresh and the tray is redrawn from data, while onDataUpdated, which the manager
 * calls after a failed or unparsable fetch, shows the tray's error state.
 */
package com.meldelix.livepoker.leaderboard;

import com.meldelix.livepoker.zlib.ZTracker;

class TrayRefreshListener implements LeaderboardDataUpdateListener
{
    final LeaderboardTrayView tray;
    TrayRefreshListener(LeaderboardTrayView tray)
    {
        this.tray = tray;
    }

    @Override
    public void onUpdateResult(boolean manual)
    {
        final String action = (manual) ? "manual" : "automatic";

        ZTracker.getInstance().trackEvent(
                "game_action",
                null,
                "leaderboard",
                null,
                "refresh",
                action,
                null,
                null,
                null
        );

        tray.refreshFromData();
    }

    @Override
    public void onDataUpdated()
    {
        tray.showError();
    }

    /**
     * Reasons passed here, including the throttling and already-fetching refusals, are dropped.
     */
    @Override
    public void onUpdateError(String description)
    {
    }
}
