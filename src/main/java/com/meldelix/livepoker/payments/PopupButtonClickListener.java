package com.meldelix.livepoker.payments;

import android.view.View;

/**
 * Handles clicks on a button of the buy chips popup
 */
class PopupButtonClickListener implements View.OnClickListener {

	/**
	 * Parent popup containing the buttons
	 */
	final private BuyChipsThreeItemPopupView popupView;
	
	/**
	 * Constructor that sets the parent popup view
	 * @param parent
	 */
	PopupButtonClickListener(BuyChipsThreeItemPopupView parent) {
		popupView = parent;
	}
	
	/**
	 * Any view with this listener closes the popup, whichever button it is.
	 */
	@Override
    public void onClick(View v) {
        popupView.onCloseClicked();
    }

}
