/*
 * Routes a click to notifyNo on the owning shortcut popup, so the popup decides what declining
 * means.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class HomeShortCutDismissListener implements View.OnClickListener {
	
	final HomeShortCutPopupView popupView;
	
	HomeShortCutDismissListener(HomeShortCutPopupView inputView) {
		popupView = inputView;
	}

	public void onClick(View v) {
		popupView.notifyNo();
	}
}
