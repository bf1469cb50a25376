package com.meldelix.livepoker.leaderboard;

import android.view.View;
import android.widget.SlidingDrawer;

import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.zlib.ZTracker;

class TrayDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener
{
    final LeaderboardTrayView tray;
    TrayDrawerOpenListener(LeaderboardTrayView tray)
    {
        this.tray = tray;
    }

    /**
     * On open, the glow is stopped and the data is loaded or redrawn. The view is tracked, the
     * interaction time is stored as a millisecond string, and the FTUE bubble is shown.
     */
    @Override
    public void onDrawerOpened()
    {
        // tray opened but there still might be glow animation running - turn it off
        tray.stopGlowAnimation();

        // if just opened tray and our data isnt valid, refresh it.
        if (!tray.loadLeaderboard(true)) { // skip requesting if data is valid
            // Reached when loadLeaderboard returns false. The stored data is drawn, and the error
            // view is shown if that fails.
            if (!tray.refreshFromData()) { // true if successfully refreshed
                tray.showError();
            }
        }

        ZTracker.getInstance().trackEvent(
                "game_action",
                null,
                "leaderboard",
                "frame",
                null,
                "view",
                tray.sourceName,
                null,
                null
        );

        tray.trackView();
        tray.background.setVisibility(View.VISIBLE);
        Settings.getInstance(tray.getContext()).setTimeInteractedWithLeaderboard(String.valueOf(System.currentTimeMillis()));
        // Needed so the interaction time just set is persisted.
        Settings.getInstance(tray.getContext()).save();
        tray.showExperimentFtue(); // show ftue bubble
    }
}
