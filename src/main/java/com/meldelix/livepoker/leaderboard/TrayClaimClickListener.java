/*
 * Handles a press on the tray's claim button: it disables and hides the button, logs the claim
 * with its type index, starts the claim request and plays the chip animation without waiting for
 * the reply.
 */
package com.meldelix.livepoker.leaderboard;

import android.view.View;

import com.meldelix.livepoker.zlib.ZTracker;

class TrayClaimClickListener implements View.OnClickListener
{
    final LeaderboardTrayView tray;
    final int claimTypeIndex;
    TrayClaimClickListener(LeaderboardTrayView tray, int claimTypeIndex)
    {
        this.tray = tray;
        this.claimTypeIndex = claimTypeIndex;
    }

    @Override
    public void onClick(View view)
    {
        // disable and hide the claim button
        tray.claimButton.setOnClickListener(null);
        tray.claimButton.setVisibility(View.INVISIBLE);
        ZTracker.getInstance().trackEvent(
                "game_action",
                null,
                "leaderboard",
                "claim",
                "" + claimTypeIndex,
                "click",
                tray.sourceName,
                null,
                null
        );

        // tell manager to work
        LeaderboardManager.claimReward(tray.getContext(),
                new TrayClaimRewardCallback(TrayClaimClickListener.this));

        // visual feedback
        tray.startChipAnimation();
    }
}
