/*
 * A header section for web friends on the leaderboard: it has no friend, is enabled, uses index 0,
 * and takes its title from a string resource.
 */
package com.meldelix.livepoker.presentation.customviews;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepokerclassic.R;

class LeaderboardWebSection extends LeaderboardSection {

	public LeaderboardWebSection() {
		super(null, true, 0);
	}
	
	public String getTitle() {
		return LivePokerApplication.getContext().getString(R.string.Leaderboard_SectionWeb);
	}
}
