/*
 * Result listener for a HiLo game info request made on behalf of a PurchaseItemListener. onResult
 * shows the HiLo5 purchase popup on the owner's activity and may then claim the daily drip. Every
 * other callback is empty.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.listeners.HiLoGameInfoRequestListener;
import com.meldelix.livepoker.mobileweb.DailyDripClaimRequest;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.payments.BaseBillingRequest.PopupMessage;
import com.meldelix.livepoker.presentation.customviews.GamePopupView.GamePopupType;

class HiLoGameInfoListener implements HiLoGameInfoRequestListener {
	final PurchaseItemListener owner;
	HiLoGameInfoListener(PurchaseItemListener owner_) {
		owner = owner_;
	}
	
	@Override
	public void onResult(boolean success, String message) {
		owner.activity.showPurchasePopup(GamePopupType.BUY_CHIPS_ERROR, PopupMessage.SUCCESSFUL_HILO5_PURCHASE);
		
		// Only a daily drip experiment value of 4 starts a DailyDripClaimRequest on the owner's
		// activity. All other values fall to the empty default.
		switch(ExperimentManager.getInstance().getDailyDrip()) {
		case 4:
			new DailyDripClaimRequest().claim(owner.activity, true);
			break;
		default:
			break;
		}
	}

	@Override
	public void onMessage(String message) {}

	@Override
	public void onWarning(String warning) {}

	@Override
	public void onGameInfoReceived(boolean showPopup, int expirationTimeInSeconds, long gameDollarAmount){
	}

	@Override
	public void onNetworkError(String message) { }

	@Override
	public void onGameInfoFailed(boolean showPopup, String message) {}
}
