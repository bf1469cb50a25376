/*
 * Plays a light chase over the three reelLightsOn views; at the end of each pass it either starts
 * another pass through a fresh listener with one fewer repeat or calls resetTable at zero.
 */
package com.meldelix.livepoker.slots.presentation;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.meldelix.livepokerclassic.R;

/**
 * Chases the three reel lights in sequence for a number of loops and resets
 * the table when done.
 */
class LightChaseAnimationListener implements Animation.AnimationListener {

	/** The duration of one light flash. */
	long frameDuration;

	/** The delay between consecutive lights. */
	long stagger;
	/**
	 * Three copies of one animation, so each light keeps its own start time.
	 */
	final Animation firstAnim;
	final Animation secondAnim;
	final Animation thirdAnim;
	private int remainingRepeats;
	final SlotsGameActivity activity;
	


	/**
	 * Instantiates a new lightning animation.
	 * 
	 * @param slotsGameActivity
	 *            the slots game activity
	 * @param numberOfLoops
	 *            the number of loops to repeat animation
	 */
	public LightChaseAnimationListener(SlotsGameActivity slotsGameActivity, int numberOfLoops) {
		this.activity = slotsGameActivity;
		this.firstAnim = AnimationUtils.loadAnimation(this.activity, R.anim.light_anim);
		this.secondAnim = AnimationUtils.loadAnimation(this.activity, R.anim.light_anim);
		this.thirdAnim = AnimationUtils.loadAnimation(this.activity, R.anim.light_anim);
		this.remainingRepeats = numberOfLoops;
		this.frameDuration = 75;
		// With the stagger equal to the frame duration, the lights start at now, now+75 ms and
		// now+150 ms, each beginning as the previous one finishes its first play.
		this.stagger = this.frameDuration;

		// A repeat count of 1 plays each flash twice, 150 ms per light.
		this.firstAnim.setRepeatCount(1);
		this.secondAnim.setRepeatCount(1);
		this.thirdAnim.setRepeatCount(1);

		this.firstAnim.setDuration(this.frameDuration);
		this.secondAnim.setDuration(this.frameDuration);
		this.thirdAnim.setDuration(this.frameDuration);

		this.firstAnim.setStartTime(AnimationUtils
				.currentAnimationTimeMillis());
		this.secondAnim.setStartTime(AnimationUtils
				.currentAnimationTimeMillis() + this.stagger);
		this.thirdAnim.setStartTime(AnimationUtils.currentAnimationTimeMillis()
				+ (2 * this.stagger));
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// For example, a listener built with 2 runs a pass and hands 1 on; that listener runs a
		// pass and hands 0 on, whose end calls resetTable.
		if (this.remainingRepeats > 0) {
			this.firstAnim.setStartTime(AnimationUtils
					.currentAnimationTimeMillis());
			this.secondAnim.setStartTime(AnimationUtils
					.currentAnimationTimeMillis() + this.stagger);
			this.thirdAnim.setStartTime(AnimationUtils
					.currentAnimationTimeMillis() + (2 * this.stagger));

			((ImageView) this.activity.reelLightsOn.get(0))
					.setAnimation(this.firstAnim);
			((ImageView) this.activity.reelLightsOn.get(1))
					.setAnimation(this.secondAnim);
			((ImageView) this.activity.reelLightsOn.get(2))
					.setAnimation(this.thirdAnim);

			this.remainingRepeats -= 1;
			// The listener goes on the third light because it starts last, so its end marks the
			// end of the pass.
			this.thirdAnim.setAnimationListener(new LightChaseAnimationListener(
					this.activity, this.remainingRepeats));
		} else {
			this.activity.resetTable();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
