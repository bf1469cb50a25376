/*
 * Click handler that only calls dismissOooPopup on the lobby activity.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class LobbyNavigateClickListener implements View.OnClickListener
{
	final LobbyActivity activity;

	LobbyNavigateClickListener(LobbyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissOooPopup();
	}
}
