/*
 * Handles an Amazon purchase response on a worker thread. A successful consumable purchase is
 * logged and turned into a chip purchase request to the game server. That request carries the
 * receipt's purchase token and the session token that GetUserIdAsyncTask stored as the Amazon user
 * id. Failed and invalid-SKU responses are only logged.
 */
package com.meldelix.livepoker.payments;

import android.os.AsyncTask;
import android.util.Log;

import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.Receipt;
import com.meldelix.livepoker.LivePokerService;
import com.meldelix.livepoker.LoginInfo;
import com.meldelix.livepoker.application.Device;

class PurchaseAsyncTask extends AsyncTask {
	private static final String TAG = "AmazonPurchaseObserver";

	final AmazonPurchaseObserver owner;

	PurchaseAsyncTask(AmazonPurchaseObserver observer)
	{
		super();
		this.owner = observer;
	}
	
    protected Boolean processPurchaseResponse(PurchaseResponse... params) {
		Boolean retVal = false;
    	Log.d(TAG,"PurchaseAsyncTask -- doInBackground");         	            	
    	try {
    	PurchaseResponse purchaseResponse = params[0];
    	Log.d(TAG,"In PurchaseAsyncTask purchaseResponse=" + purchaseResponse);
		// Statuses with no case here leave the result false.
		switch (purchaseResponse.getPurchaseRequestStatus()) {
    		case SUCCESSFUL:
    			final Receipt receipt = purchaseResponse.getReceipt();
    			Log.d(TAG,"purchase successful. receipt=" + receipt);
    			// A purchase was successful, deliver the product to the user.
                switch (receipt.getItemType()) {
                    case CONSUMABLE:
                    	Log.d(TAG,"purchase successful for a consumable item.");
                        // record the purchase of consumable items
                    	owner.logReceipt(receipt);
                    	// If the service or its LoginInfo is absent, the next call throws, and the
                    	// catch below leaves the result false without sending a request.
                    	LivePokerService service = Device.getInstance().getPokerService();
                    	LoginInfo loginInfo = (service == null ? null : service.getGameInfo());
	                    // handle delivery of chips based on receipt
                    	owner.sendChipPurchaseRequest(receipt.getPurchaseToken(), loginInfo.getSessionToken());
                        break;
                    default:
                        break;
                }
                // Any successful status counts as handled, including item types that get no
                // delivery here.
                retVal = true;
    			break;
    		case FAILED:
    			Log.d(TAG,"Failed purchase for requestId= " +
						purchaseResponse.getRequestId() +
						" purchaseRequestStatus: " + purchaseResponse.getPurchaseRequestStatus());
    			retVal = false;
    			break;

    		case INVALID_SKU:
    			// try to get sku. record to log:
    			String purchaseSku = (purchaseResponse.getReceipt().getSku() == null ? "" : purchaseResponse.getReceipt().getSku());    		
    			Log.d(TAG,"Invalid Sku for requestId= " +
						purchaseResponse.getRequestId() +
						" purchaseRequestStatus= " + purchaseResponse.getPurchaseRequestStatus() + " SKU =" + purchaseSku);
    			retVal = false;
    			break;
    	} // end switch
    	} catch (Exception e){
    		Log.e(TAG,"Exception caught in PurchaseAsyncTask. Exception =" + e.toString());
    	}
		return retVal;
    }

	/**
	 * execute passes the PurchaseResponse array built in AmazonPurchaseObserver straight through
	 * as params, so this cast holds.
	 */
	@Override
	protected Object doInBackground(Object... params) {
		return processPurchaseResponse((PurchaseResponse[]) params);
	}
  }
