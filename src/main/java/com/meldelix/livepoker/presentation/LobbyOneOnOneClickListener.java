package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.zlib.ZTracker;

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
		// openOneOnOne returns.
		activity.dismissOooPopup();
		activity.openOneOnOne();
		ZTracker.getInstance().trackEvent("game_action","1","1on1","ftue","confirm",null,"lobbycard",null,"count");

	}
}
