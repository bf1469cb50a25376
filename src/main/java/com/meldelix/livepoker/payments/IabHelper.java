/*
 * Binds to the Play billing service, starts buy flows, and hands each completed purchase to a
 * ChipPurchaseRequest so the server can validate it. This helper is that request's listener.
 * startSetup must be called first: setupDone records an accepted bind, and billingService must
 * also be set, which nothing in this class does except dispose clearing it. Outcomes reach
 * ResponseHandler: store errors and cancels as CANCELED purchase states, server answers as
 * restores, item purchases or failed restores. Accepted purchases and silent duplicates are
 * consumed through ConsumeTask, and inventory queries run through InventoryRefreshTask, both on
 * BackgroundExecutor.
 */
package com.meldelix.livepoker.payments;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BackgroundExecutor;
import com.meldelix.livepoker.util.UiHandler;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Google Play in-app billing (v3) for chip and item packages. A purchase the store reports is
 * sent to the server (CHIP_PURCHASE) for validation; the outcome goes to the ResponseHandler's
 * observer, and validated purchases are consumed.
 */
public class IabHelper implements PurchaseRequestListener {

	/**
	 * Told whether setup could start; only a failed bind is reported from here, while on success
	 * the listener goes to BillingServiceConnection.
	 */
	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public interface OnConsumeMultiFinishedListener {
		void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results);
	}

	/**
	 * Callback handed to InventoryRefreshTask by queryInventoryAsync.
	 */
	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	private static final String TAG = "IabHelper";
	/**
	 * Billing API version passed to every service call in this class.
	 */
	private static final int API_VERSION = 3;
	/**
	 * Every request uses the in-app item type, so subscriptions are never bought or listed here.
	 */
	private static final String ITEM_TYPE = "inapp";
	/**
	 * Bundle key of the store's response code, where 0 means OK.
	 */
	private static final String RESPONSE_CODE = "RESPONSE_CODE";

	/**
	 * Where the current purchase was started from, for tracking.
	 */
	private static ZTrackEnums.Phylum trackingPhylum = ZTrackEnums.Phylum.LOBBY;

	Context context;
	IInAppBillingService billingService;
	boolean setupDone;
	boolean inAppV3Supported;
	/**
	 * SKU of the purchase most recently sent to the server, set by processPurchase.
	 */
	String consumeSku = "";
	/**
	 * Shared callback for each consume started after a server answer.
	 */
	OnConsumeFinishedListener consumeFinishedListener = new IabConsumeFinishedListener(this);
	int retryCount;

	/**
	 * Non-null only from an accepted bind until dispose; a failed bind clears it at once.
	 */
	private BillingServiceConnection serviceConnection;
	/**
	 * Set when a background consume or inventory query is started; endAsync clears it.
	 */
	private boolean asyncInProgress;
	/**
	 * Request code of the last buy flow; handleActivityResult ignores results carrying any other
	 * code.
	 */
	private int purchaseRequestCode;
	private String productId;
	private GetChipProductsRequest.ProductPage productPage;

	public IabHelper(Context context) {
		// The application context keeps the service binding from holding a short-lived activity.
		this.context = context.getApplicationContext();
	}

	public static ZTrackEnums.Phylum getTrackingPhylum() {
		return trackingPhylum;
	}

	public static void setTrackingPhylum(ZTrackEnums.Phylum phylum) {
		trackingPhylum = phylum;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductPage(GetChipProductsRequest.ProductPage productPage) {
		this.productPage = productPage;
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		serviceConnection = new BillingServiceConnection(this, listener);
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		// Setting the package makes the intent explicit and limits the bind to the Play Store's
		// billing service.
		intent.setPackage("com.android.vending");
		boolean bound;
		try {
			bound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
		} catch (RuntimeException e) {
			bound = false;
		}
		// An accepted bind returns before the service connects, so billingService can still be
		// null here.
		setupDone = bound;
		if (!bound) {
			serviceConnection = null;
			if (listener != null) {
				// Code 3 is the billing API's billing-unavailable response.
				listener.onIabSetupFinished(new IabResult(3, "Billing service unavailable on device."));
			}
		}
	}

	/**
	 * True from a successful bind until the support check fails or the helper is disposed.
	 */
	public boolean isBillingSupported() {
		return setupDone;
	}

	public void dispose() {
		setupDone = false;
		if (serviceConnection != null) {
			try {
				// unbindService throws when the connection is not bound; that is logged instead of
				// propagated.
				context.unbindService(serviceConnection);
			} catch (RuntimeException e) {
				AppLog.logError(TAG, "unbindService failed", e);
			}
			serviceConnection = null;
		}
		// With the service dropped, later launch, consume and query calls fail fast.
		billingService = null;
	}

	void endAsync() {
		asyncInProgress = false;
	}

	private void startAsync() {
		asyncInProgress = true;
	}

	/**
	 * Asks the store for the buy screen. When the store answers with an error (the user cancelled,
	 * nothing for sale) the purchase ends as cancelled.
	 */
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, BillingRequestListener listener, String payload) {
		// Stored before the checks, so a cancelled result later names this SKU.
		productId = sku;
		purchaseRequestCode = requestCode;
		// An accepted bind that has not yet provided a service still fails here.
		if (!isBillingSupported() || billingService == null) {
			if (listener != null) {
				listener.onError("In-app billing is not available.", BaseBillingRequest.PopupMessage.GOOGLE_ERROR);
			}
			return;
		}
		try {
			Bundle buyIntent = billingService.getBuyIntent(API_VERSION, context.getPackageName(), sku, ITEM_TYPE, payload);
			int response = buyIntent.getInt(RESPONSE_CODE);
			PendingIntent pendingIntent = buyIntent.getParcelable("BUY_INTENT");
			// Any non-zero code or missing intent ends as a cancelled purchase, not as a listener
			// error.
			if (response != 0 || pendingIntent == null) {
				AppLog.logDebug(TAG, "No buy intent for " + sku + ", response " + response);
				ResponseHandler.postPurchaseState(context, Consts.PurchaseState.CANCELED, sku, null, 0L, payload);
				return;
			}
			// The store's answer comes back through the activity with requestCode, which
			// handleActivityResult compares against purchaseRequestCode.
			activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
		} catch (RemoteException e) {
			AppLog.logError(TAG, "RemoteException in launchPurchaseFlow", e);
			if (listener != null) {
				listener.onError("Failed to start the purchase.", BaseBillingRequest.PopupMessage.GOOGLE_ERROR);
			}
		} catch (IntentSender.SendIntentException e) {
			AppLog.logError(TAG, "SendIntentException in launchPurchaseFlow", e);
			if (listener != null) {
				listener.onError("Failed to start the purchase.", BaseBillingRequest.PopupMessage.GOOGLE_ERROR);
			}
		}
	}

	/**
	 * Returns false when the result is not for the purchase this helper started.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data, PurchaseFlags flags) {
		// Results with another code are left to the caller.
		if (requestCode != purchaseRequestCode) {
			return false;
		}
		String json = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
		// A null intent reads as response 0 but, with no purchase JSON, still falls through to
		// cancelled.
		int response = data == null ? 0 : data.getIntExtra(RESPONSE_CODE, 0);
		// Example: RESULT_CANCELED, or RESULT_OK with response 1, both skip to the CANCELED state
		// below.
		if (resultCode == Activity.RESULT_OK && response == 0 && json != null) {
			try {
				Purchase purchase = new Purchase(json, data.getStringExtra("INAPP_DATA_SIGNATURE"));
				processPurchase(purchase, json, flags);
				return true;
			} catch (JSONException e) {
				AppLog.logError(TAG, "Bad purchase data: " + json, e);
			}
		}
		// productId is the SKU from launchPurchaseFlow unless setProductId changed it since.
		ResponseHandler.postPurchaseState(context, Consts.PurchaseState.CANCELED, productId, null, 0L, null);
		// True even on cancel, because the result belonged to this helper.
		return true;
	}

	/**
	 * Sends the purchase to the server for validation.
	 */
	public void processPurchase(Purchase purchase, String originalJson, PurchaseFlags flags) {
		// Recorded before the request goes out, so it names this SKU while the server validates
		// it.
		consumeSku = purchase.getSku();
		// This helper is the request's listener, so the server's answer arrives in
		// onPurchaseSucceeded, onPurchaseError or onItemConsumed.
		new ChipPurchaseRequest(this, purchase, originalJson, purchase.mSignature, flags).send();
	}

	void consume(Purchase purchase) throws IabException {
		if (billingService == null) {
			// Code 6 is the billing API's general error; -1001 below marks a remote exception, and
			// queryInventory also uses -1002 for bad JSON.
			throw new IabException(6, "Billing service not connected.");
		}
		try {
			int response = billingService.consumePurchase(API_VERSION, context.getPackageName(), purchase.mToken);
			if (response != 0) {
				throw new IabException(response, "Error consuming sku " + purchase.getSku());
			}
		} catch (RemoteException e) {
			throw new IabException(-1001, "Remote exception while consuming " + purchase.getSku(), e);
		}
	}

	void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		// The one purchase is wrapped in a list, the form ConsumeTask takes, and consumed off the
		// calling thread.
		List<Purchase> purchases = new ArrayList<Purchase>();
		purchases.add(purchase);
		startAsync();
		BackgroundExecutor.execute(new ConsumeTask(this, purchases, listener, UiHandler.getInstance(), null));
	}

	/**
	 * The owned purchases, and the store details of moreSkus when querySkuDetails is set.
	 */
	Inventory queryInventory(boolean querySkuDetails, List moreSkus) throws IabException {
		if (billingService == null) {
			throw new IabException(6, "Billing service not connected.");
		}
		Inventory inventory = new Inventory();
		try {
			// The null continuation token fetches only the first page of owned items.
			Bundle owned = billingService.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE, null);
			int response = owned.getInt(RESPONSE_CODE);
			if (response != 0) {
				throw new IabException(response, "Error refreshing inventory (querying owned items).");
			}
			ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
			ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
			// A null data list gives no purchases; signatures are matched by index, and a missing
			// signature list gives null signatures.
			for (int i = 0; data != null && i < data.size(); i++) {
				inventory.addPurchase(new Purchase(data.get(i), signatures == null ? null : signatures.get(i)));
			}
			// Details are fetched only when asked for and there are SKUs to look up; otherwise the
			// inventory holds purchases only.
			if (querySkuDetails && moreSkus != null && !moreSkus.isEmpty()) {
				Bundle query = new Bundle();
				query.putStringArrayList("ITEM_ID_LIST", new ArrayList<String>(moreSkus));
				Bundle details = billingService.getSkuDetails(API_VERSION, context.getPackageName(), ITEM_TYPE, query);
				response = details.getInt(RESPONSE_CODE);
				if (response != 0) {
					throw new IabException(response, "Error refreshing inventory (querying prices of items).");
				}
				ArrayList<String> list = details.getStringArrayList("DETAILS_LIST");
				for (int i = 0; list != null && i < list.size(); i++) {
					inventory.addSkuDetails(new SkuDetails(list.get(i)));
				}
			}
		} catch (RemoteException e) {
			throw new IabException(-1001, "Remote exception while refreshing inventory.", e);
		} catch (JSONException e) {
			throw new IabException(-1002, "Error parsing JSON response while refreshing inventory.", e);
		}
		return inventory;
	}

	public void queryInventoryAsync(boolean querySkuDetails, QueryInventoryFinishedListener listener) {
		// With no SKU list, details are never fetched even when querySkuDetails is true.
		queryInventoryAsync(querySkuDetails, null, listener);
	}

	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, QueryInventoryFinishedListener listener) {
		startAsync();
		BackgroundExecutor.execute(new InventoryRefreshTask(this, querySkuDetails, moreSkus, UiHandler.getInstance(), listener));
	}

	/**
	 * The server accepted the purchase: it is consumed, and the chips, gold or item reach the
	 * observer.
	 */
	@Override
	public void onPurchaseSucceeded(PurchaseItem item, Purchase purchase, boolean abandoned, String action, PurchaseFlags flags) {
		if (purchase != null) {
			// The SKU leaves the in-progress state before its consume starts.
			PurchaseStateTracker.setInProgress(purchase.getSku(), false);
			consumeAsync(purchase, consumeFinishedListener);
		}
		// An amount of 0 marks a restore whose numbers travel in string fields: sku holds the
		// amount, and the developer payload (gold) or token (chips) holds the total. Example: sku
		// "500", payload null, token "12500" gives a chip restore of 500 with total 12500.
		if (item.getAmount() == 0) {
			boolean isGold = item.getDeveloperPayload() != null;
			long amount = parseLong(item.getSku());
			long total = parseLong(isGold ? item.getDeveloperPayload() : item.getToken());
			ResponseHandler.handleRestore(amount, total, true, isGold, flags);
		} else {
			ResponseHandler.handleItemPurchased(item);
		}
	}

	/**
	 * The server refused the purchase. A duplicate (no UI) was already credited, so it is consumed.
	 */
	@Override
	public void onPurchaseError(Purchase purchase, String errorCode, boolean showPurchaseUI, boolean fromBackScreen) {
		if (purchase != null) {
			PurchaseStateTracker.setInProgress(purchase.getSku(), false);
		}
		// With UI the purchase stays owned and a restore is requested; without UI it is consumed
		// and the restore reported as failed.
		if (showPurchaseUI) {
			ResponseHandler.requestRestore();
		} else {
			if (purchase != null) {
				consumeAsync(purchase, consumeFinishedListener);
			}
			ResponseHandler.handleRestoreFailed();
		}
	}

	/**
	 * The server could not be reached; the purchase stays owned and is retried later.
	 */
	@Override
	public void onItemConsumed(Purchase purchase) {
		if (purchase != null) {
			PurchaseStateTracker.setInProgress(purchase.getSku(), false);
		}
		ResponseHandler.handleRestoreFailed();
	}

	/**
	 * Returns -1 for null or non-numeric text: "abc" and null both give -1, while "250" gives 250.
	 */
	private static long parseLong(String value) {
		try {
			return value == null ? -1L : Long.parseLong(value);
		} catch (NumberFormatException e) {
			return -1L;
		}
	}
}
