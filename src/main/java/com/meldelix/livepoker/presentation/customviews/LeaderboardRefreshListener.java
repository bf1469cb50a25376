package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class LeaderboardRefreshListener implements View.OnClickListener {

	final LeaderboardAdapter adapter;
	
	LeaderboardRefreshListener(LeaderboardAdapter adapter) {
		this.adapter = adapter;
	}
	
	/**
	 * With no adapter listener set, Next 10 clicks are ignored.
	 */
	@Override
	public void onClick(View v) {
		/**Leaderboard Next 10 Click*/
		
		if(adapter.listener != null)
			adapter.listener.onShowNext10();
	}

}
