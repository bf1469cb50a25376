package com.meldelix.livepoker.slots.presentation;

import com.meldelix.livepoker.presentation.customviews.MessagePopupTextButtonView.ButtonListener;
import com.meldelix.livepoker.presentation.customviews.MessagePopupTextButtonView;

/**
 *  This listener provides functionality related to handling of Buy More Chips button
 */
class BuyMoreButtonListener implements MessagePopupTextButtonView.ButtonListener {
	
	final SlotsGameActivity activity;
	
	/**
	 * Constructs a new object.
	 * @param slotsGameActivity reference to <code>SlotsGameActivity</code>
	 */
	BuyMoreButtonListener(SlotsGameActivity slotsGameActivity) {
		this.activity = slotsGameActivity;
	}

	@Override
	public void onButtonClicked() {
		// Routes the popup button to the same handler as the Buy More button, with no view
		// argument.
		this.activity.buyMoreOnClick(null);
	}

}
