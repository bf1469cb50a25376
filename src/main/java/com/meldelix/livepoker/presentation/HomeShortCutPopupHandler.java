package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.presentation.customviews.HomeShortCutPopupView;
import com.meldelix.livepoker.presentation.customviews.listeners.HomeShortCutPopupViewListener;
import com.meldelix.livepoker.zlib.StatsTracker;

/**
 * Handles the home screen shortcut prompt. Each choice records whether the prompt may be shown
 * again and removes the popup view.
 */
class HomeShortCutPopupHandler implements HomeShortCutPopupViewListener {

	final LobbyActivity activity;
	final HomeShortCutPopupView popupView;

	HomeShortCutPopupHandler(LobbyActivity activity, HomeShortCutPopupView popupView) {
		this.activity = activity;
		this.popupView = popupView;
	}

	@Override
	public void onClosed() {
		activity.homeShortcutHelper.setShowAgain(true);
		activity.popupFrame.removeView(popupView);
	}

	@Override
	public void onYesClicked() {
		activity.homeShortcutHelper.setShowAgain(false);
		
		activity.popupFrame.removeView(popupView);
		StatsTracker.getInstance().trackEvent("prompt","1", "homescreen_shorcut", null, "yes", null, "click", null, null);

		// The flag is set before cleanUpForClosing and finish run, so a yes closes the lobby as a
		// requested close.
		activity.cleanupRequested = true;
		activity.cleanUpForClosing();
		activity.finish();

	}

	@Override
	public void onNoClicked() {
		activity.homeShortcutHelper.setShowAgain(true);
		activity.popupFrame.removeView(popupView);
		StatsTracker.getInstance().trackEvent("prompt","1", "homescreen_shorcut", null, "not_now", null, "click", null, null);
	}
}
