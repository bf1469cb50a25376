/*
 * Handles an Amazon user-id response off the main thread. On success it stores the returned id as
 * the session token of the current LoginInfo. When that can't be done, it asks PurchasingManager
 * for the id again, bounded by the static retry counter on AmazonPurchaseObserver. The stored
 * token is what PurchaseAsyncTask later sends with a chip purchase.
 */
package com.meldelix.livepoker.payments;

import android.os.AsyncTask;
import android.util.Log;

import com.amazon.inapp.purchasing.GetUserIdResponse;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.meldelix.livepoker.LivePokerService;
import com.meldelix.livepoker.LoginInfo;
import com.meldelix.livepoker.application.Device;

class GetUserIdAsyncTask extends AsyncTask {
	private static final String TAG = "AmazonPurchaseObserver";

	final AmazonPurchaseObserver owner;
	
	GetUserIdAsyncTask (AmazonPurchaseObserver observer)
	{
		super();
		this.owner = observer;
	}
	
      protected Boolean processUserId(GetUserIdResponse... params) {
		Boolean retVal = false;
			try{
			GetUserIdResponse getUserIdResponse = (GetUserIdResponse) params[0];
	    	if (getUserIdResponse.getUserIdRequestStatus() == GetUserIdResponse.GetUserIdRequestStatus.SUCCESSFUL) {
	        	final String userId = getUserIdResponse.getUserId();
	            Log.v(TAG, "onGetUserIdResponse: userId =" + userId + " getUserIdRetryCount=" + String.valueOf(AmazonPurchaseObserver.getUserIdRetryCount));
	            
	            LivePokerService service = Device.getInstance().getPokerService();
	            LoginInfo loginInfo = (service == null ? null : service.getGameInfo());
	        
	            // Both a LoginInfo from the running service and a non-empty id are needed.
	            // Otherwise a fresh request is sent, and its answer comes back through
	            // onGetUserIdResponse into a new task.
	            if( loginInfo != null && userId != null && userId.length() > 0)
	            {
	            	loginInfo.setSessionToken(userId);
	            } else { // didn't get a kindle userId back or something else failed, retry up to 10 times
	            	Log.e(TAG,"Failed to set KindleUserid in GetUserIdAsyncTask. loginInfo=" + loginInfo + " userId= " + userId );
	            	// The counter is shared by every task. Requests go out while it is 0 through
	            	// 10, so after 11 failed attempts no more are sent, yet the result below is
	            	// still true.
	            	if(AmazonPurchaseObserver.getUserIdRetryCount <= 10){
	 		           	PurchasingManager.initiateGetUserIdRequest();
	 		           	AmazonPurchaseObserver.getUserIdRetryCount++;
	            	} 
	            }
	            retVal = true;
	        } else {
	            Log.v(TAG, "onGetUserIdResponse: Unable to get user ID.");
	            retVal = false;
	        }
        } catch (Exception e){
        	Log.e(TAG,"GetUserIdAsyncTask Exception =" + e.toString());
        }
        return retVal;
    }

	@Override
	protected Object doInBackground(Object... params) {
		return processUserId((GetUserIdResponse[]) params);
	}
  }
