/*
 * Handles the inventory query started after billing setup. It stops on a null or failed result or
 * a null inventory. When the inventory lists any purchased SKU, it logs them, dumps each owned
 * purchase's fields in debug builds, and asks the billing request to retry its unconsumed
 * purchases.
 */
package com.meldelix.livepoker.payments;

import com.meldelix.livepoker.util.AppLog;

import java.util.List;

class GoogleInventoryListener implements
		IabHelper.QueryInventoryFinishedListener {
	final GoogleBillingRequest billingRequest;
	GoogleInventoryListener(GoogleBillingRequest owner){
		this.billingRequest=owner;
	}

	@Override
	public void onQueryInventoryFinished(IabResult result,
			Inventory inventory) {
		AppLog.logDebug("GoogleBillingRequest","Query inventory finished.");
        // The result is checked for null before isFailure, so a missing result is treated as a
        // failure rather than throwing.
        if (result == null || result.isFailure()) {
            AppLog.logDebug("GoogleBillingRequest","Failed to query inventory: " + result);
    		return;
    	}
    	if(inventory==null){
    		AppLog.logDebug("GoogleBillingRequest","Result was " + result + ", but inventory was NULL");
    		return;
    	}else{
           AppLog.logDebug("GoogleBillingRequest","Query inventory was successful.");
           List <String> ownedSKUs=inventory.getPurchasedSkus();
           // The retry runs only when at least one SKU is owned; an empty inventory ends the
           // callback with nothing retried.
           if(ownedSKUs.size()>0){
        	   for(int i=0;i<ownedSKUs.size();i++){
        		   AppLog.logDebug("GoogleBillingRequest","own sku =" + ownedSKUs.get(i));
        	   }
        	   List <Purchase> ownedPurchases=inventory.getAllPurchases();
        	   // The full dump, including tokens and signatures, is written only in debug builds.
        	   if(AppLog.DEBUG_BUILD){
            	   for(int i=0;i<ownedPurchases.size();i++){
            		   AppLog.logDebug("GoogleBillingRequest","owned Purchases signature =" + ownedPurchases.get(i).mSignature);
            		   AppLog.logDebug("GoogleBillingRequest","owned Purchases orderId =" + ownedPurchases.get(i).mOrderId);
            		   AppLog.logDebug("GoogleBillingRequest","owned Purchases token=" + ownedPurchases.get(i).mToken);
            		   AppLog.logDebug("GoogleBillingRequest","owned Purchases mPurchaseState=" + String.valueOf(ownedPurchases.get(i).mPurchaseState));
            		   AppLog.logDebug("GoogleBillingRequest","owned Purchases mDeveloperPayload=" + ownedPurchases.get(i).mDeveloperPayload);
            		   AppLog.logDebug("GoogleBillingRequest","owned Purchases SKU=" + ownedPurchases.get(i).mSku);
            		   AppLog.logDebug("GoogleBillingRequest","owned Purchases mPackageName=" + ownedPurchases.get(i).mPackageName);
            		   AppLog.logDebug("GoogleBillingRequest","owned Purchases originaJSON=" + ownedPurchases.get(i).mOriginalJson);
            	   }
        	   }
        	// retryUnconsumedPurchases checks again for an empty list, so an inventory with SKUs
        	// but no purchase objects does nothing.
        	billingRequest.retryUnconsumedPurchases(ownedPurchases);
           }
      	}
	}

}
