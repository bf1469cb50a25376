/*
 * Countdown that closes the daily chip bonus screen once the given time has passed. Individual
 * ticks do nothing, so only the total duration matters.
 */
package com.meldelix.livepoker.presentation;

import android.os.CountDownTimer;

class DailyBonusCountdownTimer extends CountDownTimer
{
    final DailyChipBonusActivity activity;

    public DailyBonusCountdownTimer(DailyChipBonusActivity activity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish()
    {
        activity.finish();
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
    }
}
