/*
 * Handles the milestone Walk Away button by logging a walk_away event with the milestone value,
 * then reporting onMilestoneReached to the view's listener.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

import com.meldelix.livepoker.zlib.ZTracker;

class HiLoMilestoneWalkAwayListener implements View.OnClickListener {
	
	final HiLoMilestoneView milestoneView;
	
	HiLoMilestoneWalkAwayListener(HiLoMilestoneView inputView) {
		milestoneView = inputView;
	}

	@Override
	public void onClick(View v) {
		ZTracker.getInstance().trackEvent("game_action", Long.toString(milestoneView.milestoneValue), "hi_lo", "game", "walk_away", "click", "milestone", null, "count");
		// As with Continue, the listener has no null check and must already be set.
		milestoneView.listener.onMilestoneReached();
	}

}
