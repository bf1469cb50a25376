package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.zlib.StatsTracker;

class LobbyOneOnOneClickListener implements View.OnClickListener
{
	final LobbyActivity activity;

	LobbyOneOnOneClickListener(LobbyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The popup is closed before one-on-one starts, and the stat is recorded only after
		// startOneOnOne returns.
		activity.closeLobbyPopup();
		activity.startOneOnOne();
		StatsTracker.getInstance().trackEvent("game_action","1","1on1","ftue","confirm",null,"lobbycard",null,"count");

	}
}
