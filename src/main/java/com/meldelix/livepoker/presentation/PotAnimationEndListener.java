/*
 * Drives one pot-to-winner chip animation. At start, it marks the player WON when the won flag is
 * set and plays the chip sound. At end, it posts a PotViewRemover that removes the pot view from
 * the animation layer.
 */
package com.meldelix.livepoker.presentation;

import android.os.Handler;
import android.view.animation.Animation;

import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.ZPlayer.Status;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.presentation.customviews.PotView;
import com.meldelix.livepokerclassic.R;

class PotAnimationEndListener implements Animation.AnimationListener {
    final LivePokerGameActivity activity;
    final PotView view;
    final ZPlayer player;
    final Boolean won;

    PotAnimationEndListener(LivePokerGameActivity livePokerGameActivity, PotView potView, Boolean bool, ZPlayer zPlayer) {
        this.activity = livePokerGameActivity;
        this.view = potView;
        this.won = bool;
        this.player = zPlayer;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting to a Handler defers the removal until after this callback returns, rather than
        // detaching the view inside the animation callback.
        new Handler().post(new PotViewRemover(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (this.won.booleanValue()) {
            this.activity.setPlayerStatus(this.player, ZPlayer.Status.WON);
        }
        SoundManager.playOnce(this.activity.getApplication(), R.raw.chips_moving_to_winner);
    }
}
