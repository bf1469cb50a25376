/*
 * Runs one Google Play purchase. The constructor creates an IabHelper from the application
 * context, starts its setup, and then begins buying the product unless the product id is null or a
 * purchase of it is already marked in progress. The buy step registers a BuyChipsPurchaseObserver
 * with ResponseHandler before launching the purchase flow, and that observer unregisters through
 * this class once it handles an outcome. A successful setup can also query inventory and retry an
 * unconsumed owned purchase through the same observer and payment callback.
 */
package com.meldelix.livepoker.payments;

import android.app.Activity;
import android.content.Intent;

import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.UiHandler;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

import java.lang.ref.WeakReference;
import java.util.List;

public class GoogleBillingRequest extends BaseBillingRequest {
	private final String logTag="GoogleBillingRequest";
	IabHelper iabHelper=null;
	private WeakReference<Activity> activityRef=null;
	/**
	 * This request code is passed to launchPurchaseFlow so the purchase's activity result can be
	 * matched to it.
	 */
	static final int PURCHASE_REQUEST_CODE = 10001;
	private BuyChipsPurchaseObserver purchaseObserver;
	private BillingRequestListener listener2=null;
	/**
	 * Holds the view name, which is sent as the purchase payload and used by the observer as the
	 * tracking phylum.
	 */
	String developerPayload="";
	String itemId="";

	public GoogleBillingRequest(final Activity activity, BillingRequestListener listener, final int quantity, final String itemId, final String PID, final String viewName, final boolean updateInventory) {
		setListener(listener);
		this.productId=PID;
		this.quantity = quantity;
		this.itemId=itemId;
		activityRef=new WeakReference<Activity>(activity);
        // The weak reference is read right after it is made, while the activity parameter still
        // holds the activity, so get() returns the passed activity.
        iabHelper=new IabHelper(activityRef.get().getApplicationContext());
        iabHelper.setProductId(PID);
        if(viewName!=null && viewName.length()>0){
        	IabHelper.setTrackingPhylum(ZTrackEnums.Phylum.ofCustom(viewName));
        }
        listener2=listener;
        developerPayload=viewName;
		purchaseObserver = new BuyChipsPurchaseObserver(this,UiHandler.getInstance());
		AppLog.logDebug(logTag, "Developer Payload: " + developerPayload);
		AppLog.logDebug(logTag,"Starting setup. IabHelper="+iabHelper);
        iabHelper.startSetup(new BillingSetupListener(this,updateInventory));
		
		// A null product id only runs setup and starts no purchase.
		if(productId != null){
			if(!PurchaseStateTracker.isInProgress(productId)){
				AppLog.logDebug(logTag, "Purchasing: " + productId);
				// quantities 0, 7 and 6 do not mark the product as in progress
				if(quantity != 0 && quantity != 7 && quantity != 6)
					PurchaseStateTracker.setInProgress(productId, true);
				purchaseProduct(itemId);
			}else{
				handleError("There is a transaction pending",PopupMessage.PENDING_TRANSACTION_ERROR);
			}
		}
	}
    
    public void setProductPage(GetChipProductsRequest.ProductPage p){
    	this.productPage=p;
    	// Keeps the base field and the helper's copy of the page in step.
    	iabHelper.setProductPage(p);
    }
    
	public boolean isBillingSupported(){
		boolean bs=false;
		// Returns false when no helper exists.
		if(iabHelper!=null) bs=iabHelper.isBillingSupported();
		AppLog.logDebug(logTag, "isBillingSupported ="+String.valueOf(bs));
		return bs;
	}
	
	public void unregisterPurchaseObserver(){
		// unregister observer
		ResponseHandler.clearPurchaseObserver(purchaseObserver);
		AppLog.logVerbose(logTag, "Unregistered purchase observer");
	}
	
	@Override
	protected void sendRequest(int itemId, String productId){
		AppLog.logVerbose(logTag, "Registering PurchaseObserver.");
		// The observer is registered before the flow launches so any response for this purchase
		// finds it.
		ResponseHandler.setPurchaseObserver(purchaseObserver);
		this.productId = productId;
		AppLog.logVerbose(logTag, "Buying google package with itemId: " + itemId + " and pid: " + productId);
		if(iabHelper!=null){
	        iabHelper.launchPurchaseFlow(activityRef.get(), productId, PURCHASE_REQUEST_CODE, listener2,developerPayload);
	        iabHelper.setProductId(productId);
		}
	}
	
	@Override
	public void queryInventory(List <String> skus,IabHelper.QueryInventoryFinishedListener qil){
		iabHelper.queryInventoryAsync(true, skus, qil);
	}
	
    public boolean handleActivityResult2(int requestCode, int resultCode,Intent data) {
        AppLog.logDebug(logTag, "handleActivityResult(" + requestCode + "," + resultCode + "," + data);
		// The result comes from the helper, which receives the inherited paymentCallback.
		return iabHelper.handleActivityResult(requestCode, resultCode, data,this.paymentCallback);
    }
    
    // Called back once the inventory has been queried; owned purchases that were not consumed are retried.
    IabHelper.QueryInventoryFinishedListener inventoryListener=new GoogleInventoryListener(this);

    void retryUnconsumedPurchases(final List <Purchase> ownedPurchases){
    	// attempt to re-process an owned purchase that has not been consumed
    	if(ownedPurchases != null && !ownedPurchases.isEmpty()){
    		AppLog.logVerbose(logTag, "Registering PurchaseObserver.");
			ResponseHandler.setPurchaseObserver(purchaseObserver);
			AppLog.logDebug(logTag,"***In retryUnconsumedPurchase, numOwnedPurchases="+String.valueOf(ownedPurchases.size()));
			// Only the first owned purchase is processed per call; with three owned purchases,
			// those at index 1 and 2 are not touched here.
			Purchase lastPurchase = ownedPurchases.get(0);
			AppLog.logDebug(logTag,"***About to retry purchase =" + lastPurchase + " sku =" + lastPurchase.mSku + " signature =" + lastPurchase.mSignature+" mOriginalJson ="+lastPurchase.mOriginalJson);
			iabHelper.processPurchase(lastPurchase, lastPurchase.mOriginalJson, paymentCallback);
    	}
    }
    
    
	// Dispose of the billing helper.
    public void disposeIabConnection() {
    	AppLog.logVerbose(logTag,"In disposeIABConnection");
        if (iabHelper != null) {
        	iabHelper.dispose();
        }
     }
}
