/*
 * Asks the adapter's listener to show the whole leaderboard again; with no listener set, the click
 * is ignored.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class LeaderboardCancelListener implements View.OnClickListener {

	final LeaderboardAdapter adapter;
	
	LeaderboardCancelListener(LeaderboardAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		if(adapter.listener != null)
			adapter.listener.onShowAll();

	}

}
