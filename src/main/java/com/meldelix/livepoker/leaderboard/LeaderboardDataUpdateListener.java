/*
 * Callback for leaderboard data refreshes, for update results flagged by whether they were a
 * claim, and for error messages.
 */
package com.meldelix.livepoker.leaderboard;

public interface LeaderboardDataUpdateListener {
    void onDataUpdated();
    void onUpdateResult(boolean isClaim);
    void onUpdateError(String message);
}
