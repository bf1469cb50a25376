/*
 * Receives the outcome of a chip purchase request and passes it on to the UI. A successful chip
 * purchase has its strings parsed into numbers, is tracked, and is passed to the billing listener,
 * after which the activity's loading dialog is dismissed. Failures are tracked and, when the UI
 * should show them, reported to the billing listener as a purchase error popup. setBillingListener
 * must be called before results arrive, or successes and errors are only logged.
 */
package com.meldelix.livepoker.payments;

import com.meldelix.livepoker.presentation.MenuBarActivity;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.zlib.ZTracker;

import java.lang.ref.WeakReference;

/**
 * Class that handles the results of a purchase request to amazon
 */
public class AmazonPurchaseListener implements PurchaseRequestListener {

    private static final String TAG = "AmazonPurchaseRequestListener";

    /**
     * Weak reference to the activity whose loading dialog is dismissed after a result; a null
     * reference object skips the dismissal.
     */
    private final WeakReference<MenuBarActivity> activityRef;

    /**
     * Receives parsed results; while it is null, successes and errors are logged instead of
     * reaching the UI.
     */
    private BillingRequestListener billingListener = null;

    /**
     * Constructor for the listener
     * @param activity
     */
    public AmazonPurchaseListener(final WeakReference<MenuBarActivity> activity) {
        activityRef = activity;
    }

    /**
     * Sets the billing listener for this amazon listener
     * @param listener
     */
    public void setBillingListener(final BillingRequestListener listener) {
        billingListener = listener;
    }


    @Override
    public void onPurchaseSucceeded(final PurchaseItem purchaseItem, final Purchase purchase, final boolean showPurchaseUI,
    									String action, PurchaseFlags flags) {
        String extra;

        AppLog.logInfo(TAG, "notifyPurchaseRequestSuccess recieved");

        // A null purchase gives an empty extra string, so the billing listener always receives a
        // non-null extra.
        if (purchase != null){
            extra = purchase.extra;
        } else {
            extra = "";
        }

        // Only an amount of 0 is handled as a chip purchase, and every other value is ignored. The
        // item's SKU fills the chip amount string, its token fills the total, and showPurchaseUI
        // fills the abandoned slot, with isPackage always true.
        switch (purchaseItem.getAmount()) {
        case 0: /* chip purchase */
            notifyChipPackagePurchased(purchaseItem.getSku(), purchaseItem.getToken(), showPurchaseUI, true, extra, flags);
            break;
        default:
            break;
        }
    }

    /**
     * Notifies the listener that a chip purchase was successful
     * @param amountStr
     * @param totalAmountStr
     * @param abandoned
     * @param isPackage
     */
    private void notifyChipPackagePurchased(final String amountStr, final String totalAmountStr, final boolean abandoned, 
    											final boolean isPackage, String extra, PurchaseFlags flags) {
        long amount;
        long totalCurrency;

        if (AppLog.DEBUG_BUILD) {
            AppLog.logDebug(TAG, "In notifyChipPackagePurchased, amountStr=" + amountStr + ", totalAmountStr=" + totalAmountStr + ", abandoned=" + abandoned
                    + ", isPackage=" + isPackage);
        }
        
        
        try {
            if (amountStr != null)
            {
                // Both strings must be decimal longs. A bad value raises NumberFormatException,
                // which is caught below, so nothing is reported. A null total becomes -1; for
                // example, "5000" and null give amount 5000 and totalCurrency -1.
                amount = Long.parseLong(amountStr);
                totalCurrency = (totalAmountStr == null) ? -1 : Long.parseLong(totalAmountStr);

                if (isPackage) {
                    // The tracking source is "abandon" when the abandoned flag is set and "lobby"
                    // otherwise.
                    String source = (abandoned) ? "abandon" : "lobby";

                    ZTracker.getInstance().trackEvent("purchases",
                            amountStr, "chips",  "click", "purchased", source, null, null, "count");
                }

                AppLog.logError(TAG, "Amount purchased : " + amountStr);
                
                // The dialog is dismissed only when a billing listener exists, and only after that
                // listener has been told of the success.
                if(null != billingListener) {
                    billingListener.onPurchaseSuccess(amount, totalCurrency, false, extra, flags);
                    
                    //remove loading dialog from activity
                    if (null != activityRef) {
                        activityRef.get().dismissLoadingDialog();
                    }
                } else {
                    AppLog.logError(TAG, "no listener for the chip update UI message");
                }
            } else {
                AppLog.logError(TAG, "Purchase failed. Amount string is NULL: " + amountStr + ", " + totalAmountStr);
            }
        } catch (NumberFormatException e) {
            AppLog.logError(TAG, "Error converting chip amount to numeric value: " + amountStr + ", " + totalAmountStr);
        }

    }

    /**
     * Tracks a failed purchase and dismisses the dialog when the activity reference exists. The
     * error popup is requested only when a billing listener is set and showPurchaseUI is true.
     * ChipPurchaseRequest passes false for a duplicate purchase, so a duplicate shows nothing.
     */
    @Override
    public void onPurchaseError(final Purchase purchase, final String errorMessage, final boolean showPurchaseUI,
                                final boolean showAllBalancesOnFail) {
        AppLog.logInfo(TAG, "notifyChipPurchaseRequestFailure recieved");

        ZTracker.getInstance().trackEvent("purchases",
                "1", "chips",  "click", "not_successful", "lobby", null, null, "count");
        
        //remove loading dialog from activity
        if (null != activityRef) {
            activityRef.get().dismissLoadingDialog();
        } else {
            AppLog.logError(TAG, "In notifyChipPurchaseRequestFailure. parentActivity is null");
        }

        if ((null != billingListener) && (showPurchaseUI)) {
            billingListener.onError("Amazon chip purchase failed", BaseBillingRequest.PopupMessage.PURCHASE_ERROR);
        } else {
            AppLog.logError(TAG, "In notifyChipPurchaseRequestFailure. mBillingRequestListener is null");
        }
    }

    /**
     * Reached from ChipPurchaseRequest.onError when the HTTP request fails. It records the same
     * failed-purchase event as onPurchaseError but leaves the dialog and billing listener
     * untouched.
     */
    @Override
    public void onItemConsumed(final Purchase purchase) {
        ZTracker.getInstance().trackEvent("purchases",
                "1", "chips",  "click", "not_successful", "lobby", null, null, "count");
        AppLog.logInfo(TAG, "notifyChipPurchaseRequestConnectionError recieved");
    }

}
