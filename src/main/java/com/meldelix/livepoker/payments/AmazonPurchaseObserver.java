package com.meldelix.livepoker.payments;

import android.util.Log;

import com.amazon.inapp.purchasing.BasePurchasingObserver;
import com.amazon.inapp.purchasing.GetUserIdResponse;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.amazon.inapp.purchasing.Receipt;
import com.meldelix.livepoker.presentation.MenuBarActivity;
import com.meldelix.livepoker.util.UrlHelper;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  Amazon Purchase Observer class. This class extends BasePurchasingObserver and overrides the methods to provide our custom implementation and 
 *  handling of the purchase workflow.
 */
public class AmazonPurchaseObserver extends BasePurchasingObserver{
		
	private final int maxRetries = 10;
	/**
	 * Static and package-visible so GetUserIdAsyncTask can count user-id retries across observer
	 * instances.
	 */
	static int getUserIdRetryCount = 0;
	private static final String TAG = "AmazonPurchaseObserver";

	private final WeakReference<MenuBarActivity> activityRef;
	private AmazonPurchaseListener billingHandler;


	/** Observer constructor
	 * @param activityRef  Reference to the MenuBarActivity
	 */
	public AmazonPurchaseObserver(WeakReference<MenuBarActivity> activityRef) {
		// The base class gets the activity itself, not the weak reference. If the activity has
		// already been collected, null is passed.
		super(activityRef.get());
		this.activityRef = activityRef;
		// One listener per observer. setBillingListener forwards to it, and every chip purchase
		// request reports back to it.
		billingHandler = new AmazonPurchaseListener(activityRef);
	}
	
	/** Set the billing listener object
	 * @param serviceListener
	 */
	public void setBillingListener(BillingRequestListener serviceListener){
		billingHandler.setBillingListener(serviceListener);
	}

	/**
	 * Override method from BasePurchasingObserver. This is purchasing manager response to a getUserId call. 
	 */
	@Override
	public void onGetUserIdResponse(GetUserIdResponse getUserIdResponse) {
		Log.v(TAG, "onGetUserIdResponse recieved: Response -" + getUserIdResponse);
		Log.v(TAG,"RequestId:" + getUserIdResponse.getRequestId());
		Log.v(TAG,"IdRequestStatus:" + getUserIdResponse.getUserIdRequestStatus());
		// The response is processed on a worker thread.
		new GetUserIdAsyncTask(this).execute(new GetUserIdResponse[]{getUserIdResponse});
	}

	/**
	 * Override method from BasePurchasingObserver. This is purchasing manager response to a purchase call. 
	 */
	@Override
	public void onPurchaseResponse(PurchaseResponse purchaseResponse) {
		Log.v(TAG, "onPurchaseResponse recieved");
		Log.v(TAG,"PurchaseRequestStatus:" + purchaseResponse.getPurchaseRequestStatus());		
		// The response is processed on a worker thread.
		new PurchaseAsyncTask(this).execute(new PurchaseResponse[]{purchaseResponse});
	}

	/** Helper method to log the details in the Receipt object
	 * @param receipt Receipt object from purchase response
	 */
	void logReceipt (Receipt receipt) {
		String receiptFormat = "Receipt: PurchaseToken: %s ItemType: %s Sku: %s SubscriptionPeriod: %s";
		String receiptString = String.format(receiptFormat, 
				receipt.getPurchaseToken(), 
				receipt.getItemType(),
				receipt.getSku(),
				receipt.getSubscriptionPeriod());
		Log.v(TAG, receiptString);
	}

	/* (non-Javadoc)
	 * @see com.amazon.inapp.purchasing.BasePurchasingObserver#onSdkAvailable(boolean)
	 */
	@Override
	public void onSdkAvailable(boolean isSandboxMode) {
		Log.v(TAG, "onSdkAvailable recieved: Response -" + isSandboxMode);
		// Each time the SDK reports availability, a user-id request is started. Its answer arrives
		// in onGetUserIdResponse.
		PurchasingManager.initiateGetUserIdRequest();
	}
	

	/** Method to load the chip or gold purchase
	 * @param purchaseToken   The purchaseToken for the chip or gold package user is trying to purchase.
	 * @param userId  The userId for this user
	 */
	final void sendChipPurchaseRequest(String purchaseToken, String userId)
	{
		Log.i(TAG, "Creating a chip purchase request");
		String jsonData = null;
		
		try
		{
			//format the request body
			JSONObject json = new JSONObject();
			json.put("userId", userId);
			// The purchase token is URL-encoded before it goes into the JSON body; the user id is
			// sent as is.
			json.put("purchaseToken", UrlHelper.urlEncode(purchaseToken));
			jsonData = json.toString();	
		}	
		catch(JSONException e)
		{
			Log.e(TAG, e.toString());
		}

		
		// The request reports its outcome through billingHandler.
		ChipPurchaseRequest request = 
			new ChipPurchaseRequest(billingHandler, jsonData);
		
		Log.i(TAG, "Sending a chip purchase request");
		request.send();
	}
	
}
