/*
 * Hides the rank-change arrow frame once its animation set ends, so the arrow does not stay on the
 * row after it fades out.
 */
package com.meldelix.livepoker.leaderboard;

import android.view.View;
import android.view.animation.Animation;

class RowAnimationListener implements Animation.AnimationListener
{
    final LeaderboardTrayAdapter adapter;
    final View view;

    RowAnimationListener(LeaderboardTrayAdapter adapter, View view)
    {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // GONE also takes the frame out of layout until showRankDelta makes it VISIBLE again.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }
}
