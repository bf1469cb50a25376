package com.meldelix.livepoker.slots.presentation;

import android.os.CountDownTimer;

import java.util.Random;

/** 
 *  The timer that shows random multiplier values in the bonus burst, flashes it a few times
 *  and then shows the actual Free Spin multiplier.
 * 
 */
class BonusBurstTimer extends CountDownTimer
{
 
  /**
   * Counts restarts. Three restarts make four 500 ms rounds.
   */
  int    flashCount = 0;
  Random random     = new Random();
  final ReelStopTimer reelStopTimer;

  
  /**
   * Instantiates a new bonus burst timer.
   *
   * @param pReelStopWatch the reel stop watch
   * @param millisInFuture The number of millis in the future from the call to start() until the countdown is done and onfinish() is called.
   * @param countDownInterval The interval along the way to receive onTick(long) callbacks.
   */
  BonusBurstTimer(ReelStopTimer pReelStopWatch, long millisInFuture, long countDownInterval)
  {
    super(millisInFuture, countDownInterval);
    this.reelStopTimer = pReelStopWatch;
  }

  @Override
  public void onFinish()
  {
    // Each restart flips the switcher to flash the burst. After the fourth round the real
    // multiplier replaces the random ones and the spin result follows.
    if(this.flashCount < 3)
    {
      this.flashCount++;
      this.reelStopTimer.activity.greenBurstSwitcher.showNext();
      this.start();
    }
    else
    {
      this.reelStopTimer.activity.showBurstMultiplier(this.reelStopTimer.activity.freeSpinMultiplier);
      this.reelStopTimer.activity.showSpinResult();
    }
  }

  @Override
  public void onTick(long millisUntilFinished)
  {
    // Shows a random value from 1 to 9 on every tick, roughly every 16 ms.
    int value = this.random.nextInt(9) + 1;
    this.reelStopTimer.activity.showBurstMultiplier(value);
  }

}
