package com.meldelix.livepoker.payments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.meldelix.livepoker.presentation.ScreenActivity;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepokerclassic.R;

import java.util.List;

/**
 * Billing request backed by Amazon in-app purchasing. The purchase starts from the constructor.
 */
public class AmazonBillingRequest extends BaseBillingRequest {
    private final String tag = "AmazonBillingRequest";//Tag for logging

    /**
     * Prepares the service call to purchase the package.
     * Shows a loading dialog on the attached screen while the purchase starts.
     *
     * @param attachedScreen - The screen on which the loading dialog is shown
     * @param quantity - Quantity to be purchased
     * @param pid - The package ID to be purchased
     * @param chipTransactionId - The product id stored before the purchase starts
     * @param context - The context to pass to the call to the server
     * @param listener - BillingRequestListener object if available
     */
    public AmazonBillingRequest(Activity attachedScreen,int quantity, String pid, String chipTransactionId, Context context, BillingRequestListener listener) {
        setListener(listener);
        // Holds the stored transaction id until sendRequest replaces it with the package id.
        this.productId = chipTransactionId;
        this.quantity = quantity;
        // With a null transaction id no dialog is shown, nothing is bought, and the listener is
        // not called.
        if (productId != null) {
            // The dialog is shown only on a ScreenActivity that is still open. A failure to show
            // it is logged, and the purchase still goes ahead.
            if (attachedScreen != null && attachedScreen instanceof ScreenActivity && !((ScreenActivity) attachedScreen).isDestroying()) {
                try {
                    loadingDialog = ProgressDialog.show(attachedScreen, "", attachedScreen.getString(R.string.loading), true);
                } catch (Exception e) {
                    AppLog.logError(tag, "ProgressDialog.show exception", e);
                }
            }
            purchaseProduct(pid);
        }
    }

    @Override
    protected void sendRequest(int itemId, String packageId){
        AppLog.logVerbose(tag, "Buying amazon package with itemId: " + itemId + " and pid: " + packageId);

        final String requestId = PurchasingManager.initiatePurchaseRequest(packageId);
        AppLog.logDebug(tag, "In buyPackage. requestId =" + requestId);

        this.productId=packageId;

        // A null or empty request id means the purchase could not be started, so the listener gets
        // a default error.
        if ( requestId == null || requestId.length() == 0 ) {
            AppLog.logError(tag, "failed to buy chips");

            if (listener != null) {
                listener.onError("failed to buy chips", PopupMessage.DEFAULT_ERROR);
            }
        }
    }

    @Override
    public void queryInventory(List<String> skuList, final IabHelper.QueryInventoryFinishedListener inventoryListener){
        // No inventory is queried from this store. The listener is called at once with a null
        // result and a null inventory.
        inventoryListener.onQueryInventoryFinished(null,null);
    }

}
