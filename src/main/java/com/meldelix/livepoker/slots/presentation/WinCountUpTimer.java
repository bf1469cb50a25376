package com.meldelix.livepoker.slots.presentation;

import android.os.CountDownTimer;
import android.view.animation.Animation;

import com.meldelix.livepoker.util.PokerUtil;

/**
 * This timer counts up the win shown for a free spin, one multiplier step per run.
 */
class WinCountUpTimer extends CountDownTimer {
	final SlotsGameActivity activity;
	final Animation animation;
	/**
	 * The current count-up step, running from 1 to freeSpinMultiplier.
	 */
	int tickCount = 1;

	/**
	 * Instantiates a new win count up timer.
	 * 
	 * @param slotsGameActivity
	 *            the slots game activity
	 * @param millisInFuture
	 *            the millis in future
	 * @param countDownInterval
	 *            the count down interval
	 * @param scalingAnimation
	 *            the scaling animation
	 */
	WinCountUpTimer(SlotsGameActivity slotsGameActivity, long millisInFuture,
			long countDownInterval, Animation scalingAnimation) {
		super(millisInFuture, countDownInterval);
		this.activity = slotsGameActivity;
		this.animation = scalingAnimation;
	}

	@Override
	public void onTick(long millisUntilFinished) {

	}

	@Override
	public void onFinish() {
		// Multiplying before dividing keeps the integer result from truncating early. A win of 600
		// with multiplier 3 shows 200, 400 and then 600.
		this.activity.totalChipsText.setText("+ "
				+ PokerUtil.formatWholeNumber(this.activity.lastWinAmount
						* this.tickCount
						/ this.activity.freeSpinMultiplier, false));

		// The timer restarts itself for each step. After the last step it pulses the total 12
		// extra times.
		if (this.tickCount < this.activity.freeSpinMultiplier) {
			this.tickCount++;
			this.start();
		} else {
			this.animation.setRepeatCount(12);
			this.activity.totalChipsText.startAnimation(this.animation);
		}
	}
}
