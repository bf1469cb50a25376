package com.meldelix.livepoker.slots.presentation;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

/**
 * Restarts the three arrow animations, staggered, whenever the observed
 * animation ends.
 */
class ReelLightAnimationListener implements Animation.AnimationListener {

	/** The first set. */
	final AnimationSet firstSet;

	/** The second set. */
	final AnimationSet secondSet;

	/** The third set. */
	final AnimationSet thirdSet;
	final SlotsGameActivity activity;
	
	/**
	 * Instantiates a new reel light animation listener.
	 * 
	 * @param slotsGameActivity
	 *            the slots game activity
	 * @param first
	 *            the first
	 * @param second
	 *            the second
	 * @param third
	 *            the third
	 */
	ReelLightAnimationListener(SlotsGameActivity slotsGameActivity, AnimationSet first,
			AnimationSet second, AnimationSet third) {
		this.activity = slotsGameActivity;
		this.firstSet = first;
		this.secondSet = second;
		this.thirdSet = third;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Nothing is restarted once any arrow view is gone.
		if ((this.activity.arrow1 != null) && (this.activity.arrow2 != null)
				&& (this.activity.arrow3 != null)) {
			// The starts are staggered: the second set begins half a duration after the first, and
			// the third a full duration after. With a delay of 200 and a duration of 400, the
			// offsets are 200, 400 and 600 ms.
			this.firstSet.setStartTime(AnimationUtils
					.currentAnimationTimeMillis()
					+ this.activity.arrowAnimDelay);
			this.secondSet
					.setStartTime(AnimationUtils.currentAnimationTimeMillis()
							+ this.activity.arrowAnimDelay
							+ (this.firstSet.getDuration() / 2));
			this.thirdSet
					.setStartTime(AnimationUtils.currentAnimationTimeMillis()
							+ this.activity.arrowAnimDelay
							+ this.firstSet.getDuration());

			// setAnimation only attaches the set. The start times above decide when each one runs.
			this.activity.arrow1.setAnimation(this.firstSet);
			this.activity.arrow2.setAnimation(this.secondSet);
			this.activity.arrow3.setAnimation(this.thirdSet);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
