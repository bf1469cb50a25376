/*
 * Runs a purchase through a risk check before a subclass sends it. purchase, purchaseProduct and
 * purchaseWithCallback each build a ChipRiskCheckRequest with this object as its listener and the
 * current quantity, and the check answers through onRiskCheckResult or onRiskCheckError. Only an
 * ACCEPT result, with a listener set, reaches sendRequest. Rejects and errors clear the SKU's
 * in-progress mark, dismiss the loading dialog and report a verification error to the
 * BillingRequestListener. The loading dialog is owned here, and setting a new one dismisses the
 * old one first.
 */
package com.meldelix.livepoker.payments;

import android.app.ProgressDialog;

import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.zlib.ZTracker;

import java.util.List;

public abstract class BaseBillingRequest implements ChipRiskListener {
	private static final String TAG = "BaseBillingRequest";
	
	/**
	 * Receives outcomes. Every notify path checks it for null, so with no listener set an outcome
	 * is only logged or dropped.
	 */
	protected BillingRequestListener listener;

	protected ProgressDialog loadingDialog;

	/**
	 * Passed to the risk check as it stands. Nothing in this class assigns it, so it stays 0
	 * unless a subclass or caller sets it.
	 */
	protected int quantity;
	protected String productId;
	
	/**
	 * Stored by purchaseWithCallback for later lookup through getPaymentCallback. It is null after
	 * purchase or purchaseProduct.
	 */
	protected PurchaseFlags paymentCallback;
	
	/**
	 * Read only when a risk check is rejected, to decide whether to send the three-option tracking
	 * event.
	 */
	protected GetChipProductsRequest.ProductPage productPage = GetChipProductsRequest.ProductPage.BUYPAGE;
	
	public void purchase(String productPriceStr, String productSKUName) {
		purchaseWithCallback(productPriceStr, productSKUName, null);
	}
	
	public void purchaseWithCallback(String productPriceStr, String productSKUName, PurchaseFlags purchaseFlags) {
		this.paymentCallback = purchaseFlags;
		ChipRiskCheckRequest req = new ChipRiskCheckRequest(this, productSKUName, quantity, productPriceStr);
		req.requestRiskCheck();
	}
	
	public void purchaseProduct(String prodPrice) {
		// Uses the stored productId as the SKU name, so productId must be set before this call.
		purchaseWithCallback(prodPrice, productId, null);
	}

	protected void setListener (BillingRequestListener lis) {
		AppLog.logVerbose(TAG, "Initializing listener");
		// A null listener is logged but still stored, replacing any earlier one.
		if (lis == null) {
			AppLog.logError(TAG, "listener is null");
		}

		listener = lis;
	}

	/**
	 * Called only after an accepted risk check, with the product id and quantity that the check
	 * reported back.
	 */
	protected abstract void sendRequest(final int quantity, final String productId);
	
	/**
	 * Empty here, so queryListener is never called unless a subclass overrides this method.
	 */
	public void queryInventory(List<String> skus, IabHelper.QueryInventoryFinishedListener queryListener) {
	}

	public void dismissLoadingDialog() {
		if (loadingDialog != null) {
			// Any throwable from dismiss is logged. The field is cleared either way, so a second
			// call does nothing.
			try {
				loadingDialog.dismiss();
			}
			catch(Throwable ex) {
				AppLog.logError(TAG, "Exception caught in mLoadingDialog.dismiss()", ex);
			}
			loadingDialog = null;
		}
	}
	
	public void setLoadingDialog(ProgressDialog loadingDialog) {
		dismissLoadingDialog();
		
		this.loadingDialog = loadingDialog;
	}
	
	/**
	 * Reports the finish as not cancelled (false), unlike onPurchaseCancelled.
	 */
	public void notifyFailure() {
		
		if(listener != null) {
			listener.onPurchaseFinished(false);
		}
	}
	
	public void notifyError(final String error, PopupMessage popupType) {
		if(listener != null) {
			listener.onError(error, popupType);
		}
	}

	/**
	 * Unlike notifyError, this first dismisses the loading dialog and logs the error.
	 */
	public void handleError(final String error, PopupMessage popupType) {
		
		dismissLoadingDialog();

		AppLog.logError(TAG, "Error in chip request: " + error + " sending to listener: " + listener);
		if(listener != null) {
			listener.onError(error, popupType);
		}
	}

	public PurchaseFlags getPaymentCallback() {
		return paymentCallback;
	}
	
    // The purchase was cancelled; notify the listener.
	public void onPurchaseCancelled() {
    	AppLog.logVerbose(TAG, "User cancelled purchase, sending to listener: " + listener);
		if (listener != null) {
			listener.onPurchaseFinished(true);
		}
    }
	
	@Override
	public void onRiskCheckError(int errno, String skuName) {
		AppLog.logError(TAG, "Chip risk api error.");
		// Clears the SKU's in-progress mark before dismissing the dialog and reporting the
		// failure.
		PurchaseStateTracker.setInProgress(skuName, false);
		dismissLoadingDialog();		
		if (listener != null) {
			listener.onError("User verification error.", PopupMessage.ZVERIFY_ERROR);
		}
	}
	
	@Override
	public void onRiskCheckResult(RiskCheckResult result, String productId, int quantity) {
		AppLog.logInfo(TAG, "Chip risk api success");
		dismissLoadingDialog();	
		if (listener != null) {
			// A null result or a null product id counts as a rejection.
			if(result == null || productId == null || result == RiskCheckResult.REJECT) {
				AppLog.logError(TAG, "Chip risk api: rejected.");		
				PurchaseStateTracker.setInProgress(productId, false);
				if (listener != null) {
					listener.onError("User verification error.", PopupMessage.ZVERIFY_ERROR);
				}
				
				if(productPage.isThreeOption()) {
					ZTracker.getInstance().trackEvent("dialog", "", "new_buyer_pricing_purchases", "iap_package", 
							productId, null, "risk_reject", ""
							, "count");
				}
			}
			else if(result == RiskCheckResult.ACCEPT) {
				AppLog.logInfo(TAG, "Chip risk api: accepted");
				sendRequest(quantity, productId);
			}
		}
	}
	
	
	public static enum PopupMessage {
		DEFAULT_ERROR,
		GOOGLE_ERROR,
		PURCHASE_ERROR,
		ZVERIFY_ERROR,
		SUCCESSFUL_CHIP_PURCHASE,
		TWICE_IS_NICE_NOTICE,
		SUCCESSFUL_GOLD_PURCHASE,
		SUCCESSFUL_HSM_PURCHASE,
		SUCCESSFUL_FAST_TABLES_PURCHASE,
		SUCCESSFUL_HILO5_PURCHASE,
		SUCCESSFUL_SCRATCHERS_PURCHASE,
		PENDING_TRANSACTION_ERROR
	}
}
