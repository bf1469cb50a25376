package com.meldelix.livepoker.payments;

import android.content.Context;

import com.meldelix.livepoker.LivePokerService;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.AppLog;

/**
 * Forwards purchase responses to the registered {@link PurchaseObserver}.
 */
public class ResponseHandler 
{
	/**
	 * Tag for logging.
	 */
	private static final String TAG = "ResponseHandler";
	
	/**
	 * Used to send purchase state updates to the presentation layer / UI.
	 */
	private static PurchaseObserver purchaseObserver;

	/**
	 * Sets the PurchaseObserver instance for sending purchase state updates
	 * to the app's presentation layer / UI.
	 * 
	 * @param	observer	The PurchaseObserver instance for this application.
	 */
	public static synchronized void setPurchaseObserver(PurchaseObserver observer)
	{
		// static synchronized locks ResponseHandler.class, the same monitor the synchronized
		// blocks below use, so the observer cannot be swapped while those blocks run.
		purchaseObserver = observer;
	}

	/**
	 * Clears the observer reference.
	 * 
	 */
	public static synchronized void clearPurchaseObserver(PurchaseObserver observer)
	{
		purchaseObserver = null;
	}
	
	/**
	 * Marks the purchase as no longer in progress and notifies the observer of the
	 * new purchase state.
	 */
	public static void postPurchaseState(Context context, Consts.PurchaseState state, String productId,
            String orderId, long purchaseTime, String developerPayload)
    {
		// We have a purchase that's no longer in progress.
		PurchaseStateTracker.setInProgress(productId, false);
		
    	// Notify the presentation observers through the business layer.
    	if (purchaseObserver == null) {
    		// The in-progress flag has already been cleared, even though nobody is notified.
    		AppLog.logDebug(TAG, "UI is not running");
    	} else {
    		// Called directly, not posted, so it runs on the caller's thread. The observer
    		// receives productId as signedData, a fixed requestId of 1, purchaseTime as the nonce
    		// and developerPayload as the signature.
    		purchaseObserver.onPurchaseStateChanged(state, productId, 1, purchaseTime, developerPayload);
    	}
    }
	
	/**
     * Informs the application that the user has purchase a specified item.
     */
    public static void handleItemPurchased(PurchaseItem responseItem)
    {
    	// Update the Activity with the new response information.
    	synchronized(ResponseHandler.class)
    	{
    		
    		if (purchaseObserver != null)
    		{
    			// postItem goes through the observer's handler, so onItemPurchased runs later on
    			// that thread.
    			purchaseObserver.postItem(responseItem);
    		}
    	}
    }
    
    public static void handleRestore(long timestamp, long requestId, boolean restoreSuccessful, boolean willSendDetails, PurchaseFlags errorCode)
    {
    	// Update the Activity with the new response information.
    	synchronized(ResponseHandler.class)
    	{
    		if (purchaseObserver != null)
    		{
    			// Runs on the caller's thread while holding the class lock.
    			purchaseObserver.onRestoreResponse(timestamp, requestId, restoreSuccessful, willSendDetails, errorCode);
    		}
    		else
    		{
    			// With no observer, the service is asked for fresh user info so the gold balance
    			// is still updated.
    			LivePokerService service = Device.getInstance().getPokerService();
    			if(service != null){
    				service.sendGetUserInfo();   
    				AppLog.logDebug(TAG, "Trigger service.getUserInfo() to update gold when purchaseObserver is null");
    			}
    		}
    	}
    }
    
    public static void requestRestore()
    {
    	if (purchaseObserver != null) {
			// Does nothing when no observer is registered, so onRestoreStarted never fires.
			purchaseObserver.postRestore();
    	}
    }
       
    public static void handleRestoreFailed() 
    {  	
    	if (purchaseObserver != null){
    		purchaseObserver.onRestoreFailed();
    	}
    }
}
