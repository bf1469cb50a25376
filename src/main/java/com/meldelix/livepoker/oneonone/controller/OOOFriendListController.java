/*
 * Fetches the one-on-one friend list asynchronously and reports results to a weakly held screen
 * activity. retrieveFriendList sends the request only when a game session and its lobby profile
 * exist. onSuccess then does one of three things: hands a FriendList to the activity, schedules a
 * delayed retry through OOOFriendListRetryTask, or reports the server error. The friendListRetried
 * flag belongs to each instance and is never reset, so one controller retries at most once over
 * its whole lifetime.
 */
package com.meldelix.livepoker.oneonone.controller;

import android.content.Context;
import android.widget.Toast;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.oneonone.data.FriendList;
import com.meldelix.livepoker.presentation.ScreenActivity;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.UserProfile;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Retrieves the Friend List for 1-on-1 game and packages it up in a {@link FriendList} object.
 *
 */
public class OOOFriendListController implements HTTPRequestForJSON.HTTPRequestForJSONListener {
	
	private static final String TAG = "OOOFriendListController";
	
	/**
	 * A weak reference lets the activity be collected while a request is pending, which is why
	 * every callback checks the result of get for null.
	 */
	private WeakReference<ScreenActivity> activityRef;
	
	/**
	 * Set when the first retry is scheduled; a second "retry" answer then ends in a failure toast
	 * instead.
	 */
	private boolean friendListRetried;
	
	public OOOFriendListController(ScreenActivity activity) {
		this.activityRef = new WeakReference<ScreenActivity>(activity);
	}
	
	public void retrieveFriendList() {
		AppLog.logDebug(TAG, "In retrieveFriendList");
		UserProfile userProfile = null;
		SessionData sessionData = Device.getInstance().getGameSession();
		if (sessionData != null) {
			userProfile = sessionData.getLobby();
			if (userProfile != null) {
				String url = UrlHelper.appendIpid("1ON1_FRIENDS_V2");
				if (null != url) {
					HTTPRequestForJSON req = new HTTPRequestForJSON(url, null, true);
					req.executeAsync(this);
				}
			}
		}
		
		// The toast also shows when there is no session at all, since userProfile stays null; a
		// null URL sends nothing and shows nothing.
		if (null == userProfile) {
			Context mContext = LivePokerApplication.getContext();
			Toast.makeText(mContext, "User is null!", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onSuccess(HTTPRequestForJSON request, JSONObject result) {
		AppLog.logDebug(TAG, "In onSuccess");
		
		Context mContext = LivePokerApplication.getContext();
        ScreenActivity activity = activityRef.get();
        try {
        	JSONObject friendsResult = result.getJSONObject("1ON1_FRIENDS_V2");
        	int errCode = friendsResult.getInt("err");
        	// Only err 1 counts as success; every other code goes to the session-expiry or toast
        	// branch below.
        	if (1 == errCode) { // 1 == OK
        		
        		JSONObject resultField = friendsResult.getJSONObject("res");
        		// If res holds both "friends" and "retry", the friend list wins and no retry is
        		// scheduled.
        		if (resultField.has("friends")) {
        			if (activity != null)
                        activity.onLoadingFinished();            		
                    FriendList friendList = FriendList.fromJson(resultField);

                    if (AppLog.DEBUG_BUILD)
                    	AppLog.logDebug(TAG, "friendList=" + friendList);

                    if (activity != null)
                        activity.onFriendListLoaded(friendList);            		
        		
        		}else
    			if (resultField.has("retry")) {
    				// retry once after the number of seconds given by the server
    				if (!friendListRetried) {
    					friendListRetried = true;
    					// The server gives the delay in seconds; for example, 5 becomes a 5000 ms
    					// Timer delay.
    					long retrySec = resultField.getLong("retry");
    					// Each retry gets its own Timer thread; the wrapping task cancels that
    					// Timer in a finally block, so the thread ends after the single run.
    					final Timer timer = new Timer();
    					final TimerTask retryTask = new OOOFriendListRetryTask(this);
    					timer.schedule(new TimerTask() {
    						@Override
    						public void run() {
    							try {
    								// retryTask.run only hands the work to BackgroundExecutor, so
    								// the new request starts from there rather than on the timer
    								// thread.
    								retryTask.run();
    							} finally {
    								timer.cancel();
    							}
    						}
    					}, retrySec * 1000L);
    				} else {
    					Toast.makeText(mContext, "Failed to get 1-on-1 friend list.", Toast.LENGTH_SHORT).show();
    					if (activity != null)
    						activity.onLoadingFinished();
    				}
    			}
        	} // err == 1
        	else { // err != 1
        		// -995 goes to the activity as session expiry; any other code is shown in a toast
        		// with its number.
        		if (OOOGameListener.ERROR_SESSION_EXPIRED == errCode) {
        	        if (activity != null)
        	        	activity.onSessionExpired();
                }
                else {
                	Toast.makeText(mContext, "Failed to get 1-on-1 friend list. Error: " + errCode, Toast.LENGTH_SHORT).show();
                }
        	} // err != 1
        } // try
        catch (JSONException e) {
        	AppLog.logError(TAG, "Exception caught in onSuccess.", e);
        	Toast.makeText(mContext, "Error: " + e, Toast.LENGTH_SHORT).show();
        } // get from json, etc.
        catch(Exception ex) {
        	// Any non-JSON exception, such as one caused by a null result, is only printed; the
        	// user sees nothing.
        	ex.printStackTrace();
        }
	}
	
	@Override
	public void onError(HTTPRequestForJSON request, RequestError error) {
		// A failed request only clears the loading state and logs; it never triggers the retry
		// path.
		ScreenActivity activity = activityRef.get();
		
		if (activity != null)
			activity.onLoadingFinished();
		
		AppLog.logError(TAG, "Exception executing JSON Request", error);
	}

}
