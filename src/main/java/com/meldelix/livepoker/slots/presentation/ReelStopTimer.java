/*
 * Waits for one reel's stop time, then stops and lights that reel with its tone. The reel at index
 * 2 also ends the spin sound and border animation, then runs the free spin bonus burst or calls
 * showSpinResult.
 */
package com.meldelix.livepoker.slots.presentation;

import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepokerclassic.R;

/**
 * 
 * The timer which control animation for Slots reels.
 *
 */
class ReelStopTimer extends CountDownTimer
{
  
  /** The activity. */
  final SlotsGameActivity    activity;
  
  /** The reel index. */
  final int                  reelIndex;
  

  /**
   * Instantiates a new reel stopwatch.
   *
   * @param slotsGameActivity the slots game activity
   * @param millisInFuture the millis in future
   * @param countDownInterval the count down interval
   * @param index the index
   */
  ReelStopTimer(SlotsGameActivity slotsGameActivity, long millisInFuture, long countDownInterval, int index)
  {
    super(millisInFuture, countDownInterval);
    this.activity = slotsGameActivity;
    this.reelIndex = index;
  }

  /**
   * Ticks are ignored; only the finish time matters.
   */
  @Override
  public void onTick(long millisUntilFinished)
  {

  }
  
  @Override
  public void onFinish()
  {
    this.activity.stopReel(this.reelIndex);
    this.activity.showReelLight(this.reelIndex);
    // Indices 0 to 2 each have a tone; other indices stop silently.
    if(this.reelIndex == 0)
    {
      SoundManager.playOnce(LivePokerApplication.getContext(), R.raw.reel_stop_tone_01);
    }
    else if(this.reelIndex == 1)
    {
      SoundManager.playOnce(LivePokerApplication.getContext(), R.raw.reel_stop_tone_02);
    }
    else if(this.reelIndex == 2)
    {
      // Index 2 is handled as the last reel, so the spin loop and border animation end here.
      SoundManager.playOnce(LivePokerApplication.getContext(), R.raw.reel_stop_tone_03);
      SoundManager.stopSound(R.raw.reel_spin_loop);
      
      this.activity.stopBorderAnimation();
      // The burst runs only during a free spin while the static bonusMultiplier is negative.
      if (this.activity.freeSpinActive && (SlotsGameActivity.bonusMultiplier < 0))
      {
		this.activity.totalWinningsTitle.setText(this.activity.getResources().getString(R.string.Slots_Current_Win));
        // Shows the win before the multiplier, e.g. lastWinAmount 3000 with freeSpinMultiplier 3
        // shows "+ 1000" as formatted by formatWholeNumber.
        this.activity.totalChipsText.setText("+ " + PokerUtil.formatWholeNumber(this.activity.lastWinAmount / this.activity.freeSpinMultiplier, false));
        SoundManager.playOnce(LivePokerApplication.getContext(),R.raw.snaredrumroll);
        this.activity.greenBurstSwitcher.setVisibility(View.VISIBLE);
        this.activity.greenBurstSwitcher.setInAnimation(this.activity.getApplicationContext(), android.R.anim.fade_in);
        this.activity.greenBurstSwitcher.setOutAnimation(this.activity.getApplicationContext(), android.R.anim.fade_out);
        this.activity.greenBurstSwitcher.showNext();
        
        FrameLayout bonusBurst = (FrameLayout)this.activity.findViewById(R.id.Slots_BonusBurst);
        if (bonusBurst != null)
        {
          int x = bonusBurst.getWidth() / 2;
          int y = bonusBurst.getHeight() / 2;
          
          // Runs 500 ms with a random multiplier every 16 ms, restarts three more times with a
          // switcher flip each, then shows freeSpinMultiplier and the spin result.
          BonusBurstTimer bonusBurstTimer = new BonusBurstTimer(this, 500, 16);
          bonusBurstTimer.start();
          
          // Shrinks to 90% about the centre over 1 s, then the reverse repeat grows it back.
          Animation growShrinkAnimation = new ScaleAnimation(1, .9f, 1, .9f, x, y);
          growShrinkAnimation.setDuration(1000);
          growShrinkAnimation.setRepeatCount(1);
          growShrinkAnimation.setRepeatMode(Animation.REVERSE);
          bonusBurst.startAnimation(growShrinkAnimation);
          
          // Two turns over 20 s, linear, 36 degrees per second.
          Animation rotationAnimation = new RotateAnimation(0.0f, 720, x, y);
          rotationAnimation.setDuration(20000);
          rotationAnimation.setInterpolator(LivePokerApplication.getContext(), android.R.anim.linear_interpolator);
          
          this.activity.burstRays.setVisibility(View.VISIBLE);
          this.activity.burstRays.startAnimation(rotationAnimation);
        }
      }
      else
      {
        // Without the burst the result is shown as soon as the last reel stops.
        this.activity.showSpinResult();
      }
    }
  }
}
