/*
 * Handles the result of consuming a purchase through IabHelper. A success resets the helper's
 * shared retryCount; a failure re-issues consume for the same purchase while retryCount is below
 * 10. The count lives on the helper, so all purchases draw on one retry budget until a success
 * resets it.
 */
package com.meldelix.livepoker.payments;

import com.meldelix.livepoker.util.AppLog;

class IabConsumeFinishedListener implements IabHelper.OnConsumeFinishedListener {
    final IabHelper helper;

    IabConsumeFinishedListener(IabHelper iabHelper) {

        helper = iabHelper;
    }


    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result) {

        AppLog.logDebug("IabHelper", "Consumption finished. Purchase: " + purchase + ", result: " + result);


        if (result.isSuccess()) {
            AppLog.logDebug("IabHelper", "Consumption successful. Provisioning.");
            // Resetting here gives later failures a fresh set of up to 10 retries.
            helper.retryCount = 0;
        } else {
            AppLog.logDebug("IabHelper", "Error while consuming" + result);

            // Retry the consumption a limited number of times
            try {
                // The count rises only after consume returns without IabException, so a throwing
                // retry does not use up the budget; once 10 retries pass without a success,
                // failures are only logged.
                if(helper.retryCount < 10) {
                    helper.consume(purchase);
                    AppLog.logDebug("IabHelper", "Retrying Consume retryCount=" + helper.retryCount + "purchase=" + purchase + " sku=" + purchase.mSku);
                    helper.retryCount++;
                }
            } catch (IabException e) {
                AppLog.logDebug("IabHelper", "Exception during Consume retry for purchase=" + purchase + " sku=" + purchase.mSku + "Exception="+e.toString());
            }
        }
        AppLog.logDebug("IabHelper", "End consumption flow.");
    }
}
