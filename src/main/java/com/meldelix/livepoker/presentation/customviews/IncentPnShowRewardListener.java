/*
 * Switches the popup to its help layout and hides the main layout; IncentPnShowPromptListener
 * switches it back again.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class IncentPnShowRewardListener implements View.OnClickListener {
	
	final IncentPnPopupView popupView;
	
	IncentPnShowRewardListener(IncentPnPopupView inputView) {
		popupView = inputView;
	}
	
	@Override
	public void onClick(View v) {
		popupView.mainLayout.setVisibility(View.GONE);
		popupView.helpLayout.setVisibility(View.VISIBLE);
	}

}
