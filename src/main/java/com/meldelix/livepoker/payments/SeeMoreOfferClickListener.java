package com.meldelix.livepoker.payments;

import android.view.View;

import com.meldelix.livepoker.util.AppLog;

/**
 * Handles See Offer button clicks for See More Offers widget
 */
class SeeMoreOfferClickListener implements View.OnClickListener {

	/**
	 * Parent buy chips popup containing the See More Offer widget
	 */
	final private BuyChipsThreeItemPopupView popupView;
	
	/**
	 * Constructor that sets the parent popup view
	 * @param parent
	 */
	SeeMoreOfferClickListener(BuyChipsThreeItemPopupView parent) {
		popupView = parent;
	}
	
	/**
	 * Every click is forwarded to the parent popup, and the view argument is ignored. The log tag
	 * uses the popup's name.
	 */
	@Override
    public void onClick(View view) {
        AppLog.logDebug("BuyChipsThreeItemPopupView", "In seeMoreOfferFrame onclick");
        popupView.onSeeMoreOfferClicked();
    }

}
