/*
 * Handles the home-screen shortcut prompt. Close and "not now" record true and remove the popup,
 * and only "not now" is tracked. "Yes" records false, removes the popup, tracks the click, sets
 * finishing2, runs cleanUpForClosing and finishes the activity, in that order.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.presentation.customviews.HomeShortCutPopupView;
import com.meldelix.livepoker.presentation.customviews.listeners.HomeShortCutPopupViewListener;
import com.meldelix.livepoker.zlib.ZTracker;

class HomeShortCutPopupHandler implements HomeShortCutPopupViewListener {

	final LobbyActivity activity;
	final HomeShortCutPopupView popupView;

	HomeShortCutPopupHandler(LobbyActivity activity, HomeShortCutPopupView popupView) {
		this.activity = activity;
		this.popupView = popupView;
	}

	@Override
	public void onClosed() {
		// Closing records the same result as "not now" but sends no tracking event.
		activity.homeShortcutHelper.recordPromptResult(true);
		activity.popupFrame.removeView(popupView);
	}

	@Override
	public void onYesClicked() {
		activity.homeShortcutHelper.recordPromptResult(false);
		
		activity.popupFrame.removeView(popupView);
		ZTracker.getInstance().trackEvent("prompt","1", "homescreen_shorcut", null, "yes", null, "click", null, null);

		// Set before cleanUpForClosing and finish run, so both see the flag already true.
		activity.finishing2 = true;
		activity.cleanUpForClosing();
		activity.finish();

	}

	@Override
	public void onNoClicked() {
		activity.homeShortcutHelper.recordPromptResult(true);
		activity.popupFrame.removeView(popupView);
		ZTracker.getInstance().trackEvent("prompt","1", "homescreen_shorcut", null, "not_now", null, "click", null, null);
	}
}
