/*
 * Handles the rating prompt. Close and "no" record true and remove the popup. "Yes" records false
 * and sends the rating message, whose flag is true only for experiment variant 3. It then opens
 * the store listing for this app's package, waiting for a result with request code 15, and removes
 * the popup last.
 */
package com.meldelix.livepoker.presentation;

import android.content.Intent;
import android.net.Uri;

import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.mobileweb.MobileWebMessage;
import com.meldelix.livepoker.mobileweb.MobileWebRequests;
import com.meldelix.livepoker.presentation.customviews.RatingPopupView;
import com.meldelix.livepoker.presentation.customviews.listeners.RatingPopupViewListener;

class RatingPopupHandler implements RatingPopupViewListener {

	final LobbyActivity activity;
	final RatingPopupView popupView;

	RatingPopupHandler(LobbyActivity activity, RatingPopupView popupView) {
		this.activity = activity;
		this.popupView = popupView;
	}

	@Override
	public void onClosed() {
		activity.bannerManager.recordPromptResult(true);
		activity.popupFrame.removeView(popupView);
	}

	@Override
	public void onYesClicked() {
		activity.bannerManager.recordPromptResult(false);
		// The server grants the rating's chips only for the incentivized variant (3), whose text promises them.
		new MobileWebMessage(MobileWebRequests.incentivizedRatingRequest(ExperimentManager.getInstance().getIncentivizedRating() == 3)).send();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The listing is built from the running app's own package name, so it always points at the
		// installed app.
		intent.setData(Uri.parse("https://market.android.com/details?id="
				+ activity.getApplicationInfo().packageName));
		// Request code 15 lets the activity's result handler tell this return apart from other
		// launched screens.
		activity.startActivityForResult(intent, 15);
		activity.popupFrame.removeView(popupView);
	}

	@Override
	public void onNoClicked() {
		activity.bannerManager.recordPromptResult(true);
		activity.popupFrame.removeView(popupView);
	}
}
