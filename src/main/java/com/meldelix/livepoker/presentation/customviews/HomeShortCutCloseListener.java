package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

/**
 * The close click re-inflates the popup's layout instead of notifying a choice.
 */
class HomeShortCutCloseListener implements View.OnClickListener {

	final HomeShortCutPopupView popupView;
	
	HomeShortCutCloseListener(HomeShortCutPopupView inputView) {
		popupView = inputView;
	}
	
	@Override
	public void onClick(View v) {
		popupView.inflateLayout();
	}

}
