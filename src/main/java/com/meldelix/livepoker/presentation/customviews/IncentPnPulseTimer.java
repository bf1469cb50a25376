/*
 * Drives a counting effect on the popup's chip value. On each tick it may redraw the value and
 * play a tick sound, and the redraws grow sparser as the end approaches. On finish it shows the
 * final value with a pulsing scale animation and a bing sound.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.os.CountDownTimer;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepokerclassic.R;

class IncentPnPulseTimer extends CountDownTimer {
	
	final IncentPnPopupView popupView;
	final long totalDuration;
	
	/**
	 * Counts the ticks since the interval last changed; it is reset whenever the interval changes.
	 */
	long tickCount = 0;
	long tickInterval = 0;
	int tickSoundId = -1;
	
	IncentPnPulseTimer(IncentPnPopupView inputView, long millisInFuture, long countDownInterval, long duration) {
		super(millisInFuture, countDownInterval);
		popupView = inputView;
		totalDuration = duration;
	}
	
	@Override
	public void onFinish() {
		// With no chip text view there is nothing to pulse, so the finish does nothing at all.
		if (popupView.chipValueText != null) {
			popupView.displayChipValue(totalDuration, false);

			// Create Flashing Number Effect
			Animation anim = new ScaleAnimation(1f, 1.3f, 1, 1.3f,
					popupView.chipValueText.getWidth() / 2,
					popupView.chipValueText.getHeight() / 2);
			anim.setDuration(200);
			// Three repeats in REVERSE mode make four 200 ms passes (grow, shrink, grow, shrink),
			// about 800 ms in total.
			anim.setRepeatCount(3);
			anim.setRepeatMode(Animation.REVERSE);
			popupView.chipValueText.startAnimation(anim);
			SoundManager.playOnce(popupView.getContext(), R.raw.player_bing);
		}
	}
	
	@Override
	public void onTick(long millisUntilFinished) {
		// The interval is always 1 or more before the modulo below runs, so the initial
		// tickInterval of 0 never divides.
		updateTickInterval(millisUntilFinished);
		
		// The value redraws only on every nth tick. For example, with 2000 ms left the interval is
		// 3, so ticks 0, 3 and 6 redraw and the ticks between them are silent.
		if (tickCount % tickInterval == 0) {
			popupView.displayChipValue(totalDuration, true);
			
			if (tickInterval == 1) {
			}
			
			// Stops the previous tick sound before starting the next, so the ticks never overlap.
			if (tickSoundId >= 0) {
				SoundManager.stopSound(tickSoundId);
			}
			tickSoundId = SoundManager.playOnce(popupView.getContext(), R.raw.betting_wheel_tick);
		}
		tickCount++;
	}
	
	/**
	 * Maps the remaining time to an interval: over 2750 ms gives 1, 1751 to 2750 gives 3, 751 to
	 * 1750 gives 6, and 750 or less gives 12. Resetting tickCount on a change makes the first tick
	 * of a new band redraw.
	 */
	private long updateTickInterval(long timeRemaining) {
		long newInterval = 1;
		if (timeRemaining <= 2750) {
			if (timeRemaining > 1750) {
				newInterval = 3;
			} else if (timeRemaining > 750) {
				newInterval = 6;
			} else {
				newInterval = 12;
			}
		}
		if (newInterval != tickInterval) {
			tickCount = 0;
		}
		tickInterval = newInterval;
		return tickInterval;
	}
}
