/*
 * Dismisses the popup when its hide control is clicked, using the same dismissPopup that the
 * countdown timer calls.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class IncentPnHideListener implements View.OnClickListener {
	
	final IncentPnPopupView popupView;
	
	IncentPnHideListener(IncentPnPopupView inputView) {
		popupView = inputView;
	}
	
	@Override
	public void onClick(View v) {
		popupView.dismissPopup();
	}

}
