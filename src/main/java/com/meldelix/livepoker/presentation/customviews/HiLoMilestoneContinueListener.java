/*
 * Handles the milestone Continue button by logging a tracking event that carries the milestone
 * value as text, then telling the view's listener the milestone was dismissed.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

import com.meldelix.livepoker.zlib.ZTracker;

class HiLoMilestoneContinueListener implements View.OnClickListener {
	
	final HiLoMilestoneView milestoneView;
	
	HiLoMilestoneContinueListener(HiLoMilestoneView inputView) {
		milestoneView = inputView;
	}

	@Override
	public void onClick(View v) {
		ZTracker.getInstance().trackEvent("game_action", Long.toString(milestoneView.milestoneValue), "hi_lo", "game", "continue", "click", "milestone", null, "count");
		// The listener is read without a null check, so it must be set before this button can be
		// clicked.
		milestoneView.listener.onMilestoneDismissed();
	}
}
