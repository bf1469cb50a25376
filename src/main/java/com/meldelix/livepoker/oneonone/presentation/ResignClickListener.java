/*
 * Click handler that confirms a resignation. It closes the resign popup, sends a RESIGN action
 * with the local player's uid to the table activity, then logs a resign confirm event with the
 * game id, or an empty string when none is set.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.view.View;

import com.meldelix.livepoker.oneonone.controller.OOOGameActionController.OOOAction;
import com.meldelix.livepoker.zlib.ZTracker;

class ResignClickListener implements View.OnClickListener {
	
	final OOOTableActivity tableActivity;

	ResignClickListener(OOOTableActivity activity) {
		tableActivity = activity;
	}

	@Override
	public void onClick(View v) {
		tableActivity.removeResignPopup();
		tableActivity.executeAction(OOOAction.RESIGN, null, tableActivity.myUid);
		ZTracker.getInstance().trackEvent("game_action", "1", "1on1", "resign", null, null, "confirm", (tableActivity.gameIdentifier!=null) ? tableActivity.gameIdentifier : "", "count");
	}
}
