/*
 * After an inventory query finishes, consumes the purchase of the helper's consumeSku if the
 * inventory holds one, with the result going to helper.consumeFinishedListener. A failed query, an
 * empty consumeSku or a missing purchase only logs.
 */
package com.meldelix.livepoker.payments;

import com.meldelix.livepoker.util.AppLog;

class IabQueryFinishedListener implements IabHelper.QueryInventoryFinishedListener {
    final IabHelper helper;
    IabQueryFinishedListener(IabHelper iabHelper) {

        helper = iabHelper;
    }


    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

        AppLog.logDebug("IabHelper", "Query inventory finished.");

        // Is it a failure?
        if (result.isFailure()) {

            AppLog.logDebug("IabHelper", "Failed to query inventory: " + result);

            // Returning here keeps a failed query from touching inventory, which may be null in
            // that case.
            return;
        }
        AppLog.logDebug("IabHelper", "Query inventory was successful.");
        // Check if the consumable item is in the Query list
        if(helper.consumeSku.length() > 0 && inventory != null && inventory.hasPurchase(helper.consumeSku)){
            AppLog.logDebug("IabHelper", "Cosuming item = " + helper.consumeSku);
            helper.consumeAsync(inventory.getPurchase(helper.consumeSku), helper.consumeFinishedListener);
        }else{
            AppLog.logDebug("IabHelper", "Skip Item consumption. Item sku=" + helper.consumeSku + " inventory =" + inventory);

            AppLog.logDebug("IabHelper", "Initial inventory query finished; enabling main UI.");
        }

    }
}
