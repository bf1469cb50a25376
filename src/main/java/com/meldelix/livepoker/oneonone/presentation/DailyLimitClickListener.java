/*
 * Click handler that dismisses the daily-limit popup and then continues. With a known opponent uid
 * it starts the controller action against that opponent; otherwise it confirms a buy-in for the
 * stored game id with no uid.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.view.View;

import com.meldelix.livepoker.util.AppLog;

class DailyLimitClickListener implements View.OnClickListener {
	
	final OOOTableActivity tableActivity;

	DailyLimitClickListener(OOOTableActivity activity) {
		tableActivity = activity;
	}

	@Override
	public void onClick(View v) {
		tableActivity.removeDailyLimitPopup();
		if(AppLog.DEBUG_BUILD) {
			AppLog.logDebug("OOOTableActivity", "In showDailyLimitPopup, mTheirUid=" + tableActivity.theirUid + ", mGameId=" + tableActivity.gameIdentifier);
		}
		if (tableActivity.theirUid != null) {
			tableActivity.startControllerAction(tableActivity.theirUid, 0L);
		} else {
			tableActivity.onBuyInConfirmed(null, 0L, tableActivity.gameIdentifier);
		}
	}
}
