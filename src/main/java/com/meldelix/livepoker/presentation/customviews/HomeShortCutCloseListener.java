package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

/**
 * Routes the Yes button to notifyYes on the owning popup view.
 */
class HomeShortCutCloseListener implements View.OnClickListener {

	final HomeShortCutPopupView popupView;
	
	HomeShortCutCloseListener(HomeShortCutPopupView inputView) {
		popupView = inputView;
	}
	
	@Override
	public void onClick(View v) {
		popupView.notifyYes();
	}

}
