/*
 * Switches the popup back to its main layout and hides the help layout; IncentPnShowRewardListener
 * does the reverse.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class IncentPnShowPromptListener implements View.OnClickListener {
	
	final IncentPnPopupView popupView;
	
	IncentPnShowPromptListener(IncentPnPopupView inputView) {
		popupView = inputView;
	}
	
	@Override
	public void onClick(View v) {
		popupView.mainLayout.setVisibility(View.VISIBLE);
		popupView.helpLayout.setVisibility(View.GONE);
	}

}
