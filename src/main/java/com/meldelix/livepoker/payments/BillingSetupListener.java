/*
 * Reacts to the end of billing setup. A failure is only logged, while a success can start an
 * inventory query whose results go to the request's inventory listener.
 */
package com.meldelix.livepoker.payments;

import com.meldelix.livepoker.util.AppLog;

class BillingSetupListener implements IabHelper.OnIabSetupFinishedListener {
	final GoogleBillingRequest billingRequest;
	final boolean queryInventoryOnSuccess;
	BillingSetupListener(final GoogleBillingRequest owner, final boolean update){
		this.billingRequest=owner;
		queryInventoryOnSuccess=update;
	}
	/** Called when the billing setup has finished. */
   @Override
   public void onIabSetupFinished(IabResult result) {
      AppLog.logDebug("GoogleBillingRequest","Setup finished.");
      if (!result.isSuccess()) {
          AppLog.logDebug("GoogleBillingRequest","Problem setting up in-app billing" + result);
      } else {
          AppLog.logDebug("GoogleBillingRequest","Setup successful.");
          // The false argument asks for inventory without product details, and the listener it
          // reports to is what finds owned, unconsumed purchases and retries them.
          if(queryInventoryOnSuccess)billingRequest.iabHelper.queryInventoryAsync(false, billingRequest.inventoryListener);
      }
   }
}
