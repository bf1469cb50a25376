/*
 * Routes a click to notifyClose on the owning shortcut popup, leaving the closing behaviour to
 * that popup.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class HomeShortCutOkListener implements View.OnClickListener {
	
	final HomeShortCutPopupView popupView;
	
	HomeShortCutOkListener(HomeShortCutPopupView inputView) {
		popupView = inputView;
	}
	
	public void onClick(View v) {
		popupView.notifyClose();
	}
}
