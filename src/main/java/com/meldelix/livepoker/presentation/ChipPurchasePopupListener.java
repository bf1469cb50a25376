/*
 * Handles button callbacks from a game popup raised after a purchase, using the owning
 * MenuBarActivity and the PopupMessage the popup was shown for. Only onBuyChips and onClose act.
 * Both first take down the activity's current gamePopup and clear isPopupShowing. Then onBuyChips
 * opens the buy chips screen, while onClose picks a follow-up screen from the stored message.
 */
package com.meldelix.livepoker.presentation;

import android.content.Intent;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.listeners.ChipPurchaseListener;
import com.meldelix.livepoker.payments.BaseBillingRequest.PopupMessage;
import com.meldelix.livepoker.presentation.customviews.listeners.GamePopupViewListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.zlib.ZTracker;

class ChipPurchasePopupListener implements GamePopupViewListener{
	final PopupMessage message;
	final MenuBarActivity activity;
	
	ChipPurchasePopupListener(MenuBarActivity owner, PopupMessage m) {
		activity = owner;
		message = m;
	}

	@Override
	public void onReturnToMenu() {
		
	}

	@Override
	public void onNeutralAction() {
	}
	
	@Override
	public void onPlayOneOnOne() {
	}
	
	@Override
	public void onOptionChanged(boolean visible) {
	}
		
	@Override
	public void onBuyChips() {		
		// Remove the current popup
		activity.popupFrame.removeView(activity.gamePopup);

		if (activity.gamePopup != null) {
			activity.gamePopup.onHidden();
			activity.gamePopup = null;
		}
		
		activity.isPopupShowing = false;
		
		// The null listener cast fixes the parameter type given to showBuyChips, so no callback
		// receives this purchase's status.
		activity.showBuyChips((ChipPurchaseListener)null);		
	}

	@Override
	public void onClose() {
		
		AppLog.logDebug("MenuBarActivity", "In GamePopupViewListener.close()");
		
		// Remove the current popup
		activity.popupFrame.removeView(activity.gamePopup);

		if (activity.gamePopup != null) {
			activity.gamePopup.onHidden();
			activity.gamePopup = null;
		}
		
		activity.isPopupShowing = false;


		// Only two messages lead anywhere. A HiLo5 purchase opens the HiLo game. A chip purchase
		// made while the device reports a connection opens the guest account screen, marked as a
		// get_chips upsell, and tracks that view. Any other message just closes.
		if (message == PopupMessage.SUCCESSFUL_HILO5_PURCHASE) {
			if (AppLog.DEBUG_BUILD) {
				AppLog.logDebug("MenuBarActivity", "In displayChipGiftErrorPopup.close");
			}
			Intent intent = new Intent().setClass(activity.getApplicationContext(), HiLoGameActivity.class);
			activity.startActivity(intent);
		} else if(message == PopupMessage.SUCCESSFUL_CHIP_PURCHASE && Device.getInstance().isConnected()) {
			Intent intent = new Intent().setClass(activity, SecuredGuestCreateActivity.class);
			intent.putExtra("EXTRA_SOURCE", "get_chips");
			intent.putExtra("is_secured_upsell", true);
			activity.startActivity(intent);
			        	
			ZTracker.getInstance().trackEvent("dialog", null, "pop_up", "guest_convert", "get_chips", null, "view", null, null);
		} 
	}
}
