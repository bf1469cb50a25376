/*
 * Counts down for a fixed time, then hides the slots banner on the given game activity; each tick
 * in between does nothing.
 */
package com.meldelix.livepoker.presentation;

import android.os.CountDownTimer;

class ActionCountdownTimer extends CountDownTimer
	{
	final LivePokerGameActivity	activity;

	public ActionCountdownTimer(LivePokerGameActivity activity, long millisInFuture, long countDownInterval)
		{
		super(millisInFuture, countDownInterval);
		this.activity = activity;
		}

	@Override
	public void onFinish()
		{
		activity.hideSlotsBanner();
		}

	@Override
	public void onTick(long millisUntilFinished)
		{
		}
	}
