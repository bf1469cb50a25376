/*
 * Receives the claim outcome for the tray; both callbacks have empty bodies, so neither a reward
 * nor a failure changes the tray.
 */
package com.meldelix.livepoker.leaderboard;

class TrayClaimRewardCallback implements LeaderboardClaimRewardListener
{
    final TrayClaimClickListener parent;
    TrayClaimRewardCallback(TrayClaimClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onRewardClaimed(long reward)
    {
    }

    @Override
    public void onClaimFailed(String reason)
    {
    }
}
