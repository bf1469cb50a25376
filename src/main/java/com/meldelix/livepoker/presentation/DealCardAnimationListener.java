/*
 * Updates a seat's hole card views around each card-deal animation, taking the seat from the
 * DealCardAnimation it receives. At start, the seat's entry in the first row of holeCardViews gets
 * the transform (0, 1, 1). At end, a deal sound plays, and the card is either shown as a face-down
 * back in the local player's view or given a device-dependent transform for any other seat.
 * Exceptions at either step are logged, not thrown.
 */
package com.meldelix.livepoker.presentation;

import android.view.animation.Animation;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.presentation.customviews.MyPlayerView;
import com.meldelix.livepoker.presentation.customviews.PlayerView;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepokerclassic.R;

class DealCardAnimationListener implements Animation.AnimationListener {
    final LivePokerGameActivity activity;

    DealCardAnimationListener(LivePokerGameActivity livePokerGameActivity) {
        this.activity = livePokerGameActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        try {
            SoundManager.playOnce(this.activity.getApplication(), R.raw.deal_card);
            // If the animation is not a DealCardAnimation, the cast fails and the outer catch logs
            // it.
            int seatIndex = ((DealCardAnimation) animation).getSeatIndex();
            // A seat counts as the local player's when its occupant's social id equals the table
            // label, and that seat's view is then cast to MyPlayerView.
            if (this.activity.getTableInfo().getPlayerAt(((PlayerView) this.activity.playerViews.get(seatIndex)).getSeat()).getSocialId().equals(this.activity.getTableLabel())) {
                try {
                    ((MyPlayerView) this.activity.playerViews.get(seatIndex)).getMyCards()[0].setBackCard();
                    ((MyPlayerView) this.activity.playerViews.get(seatIndex)).getMyCards()[0].setVisibility(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (TabletHelper.isTabletDevice()) {
                // Other seats all get -11 as the first argument; the other two are 0.95 on
                // tablets, 0.7 at densities of 160 dpi or lower, and 0.9 otherwise.
                this.activity.holeCardViews[0][seatIndex].setTransform(-11.0f, 0.95f, 0.95f);
            } else if (LivePokerApplication.getContext().getResources().getDisplayMetrics().densityDpi <= 160) {
                this.activity.holeCardViews[0][seatIndex].setTransform(-11.0f, 0.7f, 0.7f);
            } else {
                this.activity.holeCardViews[0][seatIndex].setTransform(-11.0f, 0.9f, 0.9f);
            }
        } catch (Exception e2) {
            AppLog.logError("LivePokerGameActivity", "Exception when attempting to deal cards: " + e2, e2);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        try {
            this.activity.holeCardViews[0][((DealCardAnimation) animation).getSeatIndex()].setTransform(0.0f, 1.0f, 1.0f);
        } catch (Exception e) {
            AppLog.logError("LivePokerGameActivity", "Exception when attempting to deal cards: " + e, e);
        }
    }
}
