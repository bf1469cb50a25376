/*
 * Callback that reports a reward claim's chip amount on success or a message on failure.
 */
package com.meldelix.livepoker.leaderboard;

public interface LeaderboardClaimRewardListener {
    void onRewardClaimed(long chipReward);

    void onClaimFailed(String message);
}
