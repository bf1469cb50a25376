/*
 * Wraps the Facebook SDK's active Session in static methods that open, restore and close it, and
 * that start Graph requests for the user, friends and app requests. login hands an open session to
 * loginFromCache; otherwise it builds or reuses a session and opens it for read with a prompt.
 * loginFromCache reopens a session only when a cached token exists. loadCurrentUser starts a chain
 * of callbacks that fill the shared FriendData, which package classes also write through the
 * friendCache field. Every request method reads Session.getActiveSession at call time, so a login
 * must set it first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.widget.WebDialog;
import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.listeners.ApplicationLogoutListener;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepoker.zlib.ztrack.util.ZTrackUtil;

import java.net.URLEncoder;

/**
 * a class that wrappers some of the functionality from facebook's SDK
 *
 */
public class FacebookClient {
    /**
     * The public keys are field names in Graph API responses and are shared with the callbacks
     * that parse them; MESSAGE_KEY is also a request dialog parameter.
     */
    public static final String LOG_TAG = "PokerFacebookClient";
    public static final String APP_REQUESTS_PATH = "me/apprequests";
    public static final String FRIENDS_PATH = "me/friends";
    public static final String DATA_KEY = "data";
    public static final String APPLICATION_KEY = "application";
    public static final String ID_KEY = "id";
    public static final String MESSAGE_KEY = "message";
    
    /**
     * Parameter names for the requests dialog built in showRequestDialog.
     */
    private static final String TITLE_KEY = "title";
    private static final String TO_KEY = "to";
    private static final String FILTER_KEY = "filter";
    private static final String FRICTIONLESS_KEY = "frictionless";
    
    /***** get facebook access token  *******/
    public static String getAccessToken() {
        Session session = Session.getActiveSession();
        
        // return access token
        if ( session == null ) {
            return null;
        }
        
        return session.getAccessToken();
    }
    
    /**
     * Returns null when there is no active session or it has no token. Otherwise it returns the
     * token encoded with the single-argument URLEncoder.encode, which uses the platform default
     * charset.
     */
    public static String getEncodedAccessToken() {
        String accessToken = getAccessToken();
        
        // return encoded access token
        if ( accessToken == null ) {
            return null;
        }
        
        return URLEncoder.encode( accessToken );
    }
    
    /***** login facebook using java sdk ******/
    public static synchronized void login(Activity a, String fbAppId, Session.StatusCallback callback)
    {
    	Session session = Session.getActiveSession();
    	
    	// load active session instead of login
    	if ( (session != null) && session.isOpened()) {
            loginFromCache(a, fbAppId, callback);
            return;
    	}
        
        // A new session is built only when none is active. An existing closed session is reused as
        // is, so fbAppId has no effect in that case.
        if (session == null) {
            session = new Session.Builder(a)
            .setApplicationId(fbAppId)
            .build();
            Session.setActiveSession(session);
        }
        if (!session.isOpened()) {
            Session.OpenRequest request = new Session.OpenRequest(a);
            // set specified fb login permission
            request.setCallback(callback);
            // Read permissions come from Device.getBlockedList. The callback set on the open
            // request receives the session's state changes during this login.
            request.setPermissions(Device.getBlockedList());
            session.openForRead(request);

			// The PROMPT_AUTH milestone and the device_login association are recorded only on this
			// prompted path, not when an open session is reused.
			new CounterEventBuilder(
					ZTrackEnums.Counter.FLOW,
					ZTrackEnums.Kingdom.LOGIN,
					ZTrackEnums.Phylum.FACEBOOK)
					.withZClass(ZTrackEnums.ZClass.AUTH_TYPE)
					.withFamily(ZTrackEnums.Family.ofCustom(LivePokerApplication.getAppVersion()))
					.withMilestone(ZTrackEnums.Milestone.PROMPT_AUTH)
					.send();
			ZTracker.getInstance().trackAssociate(
					"device_login", LivePokerApplication.getAppVersion());
        }
      
    } 
    
    /***** login facebook using cached session ********/
    public static synchronized void loginFromCache( Context context,
                               String appId,
                               Session.StatusCallback callback )
    {
        Session session;
        
        // The auth timer starts on every call, before it is known whether a cached session exists.
        ZTrackUtil.start(ZTrackUtil.ZTrackTimeKey.FACEBOOK_AUTH);
        
        // if no session exists
        session = Session.getActiveSession();
        
        if ( session == null ) {
            // create a new session and if a cached session is found
            session = new Session.Builder(context).setApplicationId( appId ).build();
            
            // CREATED_TOKEN_LOADED means the SDK found a cached token, and only then is the
            // session made active and opened without a prompt. With no cached token the new
            // session is dropped, it never becomes active, and the callback is never called.
            if ( SessionState.CREATED_TOKEN_LOADED.equals( session.getState() ) ) {
                // set as active and open session
                Session.setActiveSession( session );
                
                // if a callback has been set
                if ( callback != null ) {
                    // add it
                    session.addCallback( callback );
                }
                
                session.openForRead( null );
            }
        } else if (callback != null) {
            // there is a session already so send confirmation
            callback.call(session, session.getState(), null);
        }

        // The SAVED_AUTH milestone is sent on every call, including when nothing was found or
        // opened.
        new CounterEventBuilder(ZTrackEnums.Counter.FLOW, ZTrackEnums.Kingdom.LOGIN, ZTrackEnums.Phylum.FACEBOOK)
                .withZClass(ZTrackEnums.ZClass.AUTH_TYPE)
                .withFamily(ZTrackEnums.Family.ofCustom(LivePokerApplication.getAppVersion()))
                .withMilestone(ZTrackEnums.Milestone.SAVED_AUTH)
                .send();
    }
    
    /***** logout facebook ********/
    public static synchronized void logout(ApplicationLogoutListener listener)
    {
        // The listener learns of the logout before the session closes. The session_end event is
        // sent even when no session was active.
        if ( listener != null ) {
            listener.onLogoutStarted();
        }
        
        Session session = Session.getActiveSession();
        
        if ( session != null ){
            // Clearing token information also drops the cached token, so a later loginFromCache
            // opens nothing.
            session.closeAndClearTokenInformation();
            
            // set active session as null
            Session.setActiveSession( null );
        }
        
        //ZTracker session_end event
        ZTracker.getInstance().trackCount("user_info", "1", "session_end", null, null);
    }
    
    /**
     * Loads the user data asynchronously from Facebook.
     */
    public static synchronized void loadCurrentUser() {
        Session session = Session.getActiveSession();
        
        if ( session == null ) {
            return;
        }
        
        // The /me response goes to MeRequestCallback, which stores the user in the friend cache
        // and then requests the friend lists.
        Request.executeMeRequestAsync(session, new MeRequestCallback());
    }

    public static synchronized void clearAppRequests(String typeString) {	
    	 Session session = Session.getActiveSession();
		// Fetches me/apprequests. AppRequestCleaner then deletes, in one batch, the requests from
		// this app whose message contains typeString.
		Request.executeGraphPathRequestAsync(session, APP_REQUESTS_PATH, new AppRequestCleaner(typeString));
    }
    
    /** centralized location for all friend data **/
    public static FriendData getFriendCache() {
        // The cache is created on the first call and returned unchanged on later calls.
        if ( friendCache == null ) {
            friendCache = new FriendData();            
        }
        
        return friendCache;
    }
    
    /**
     * volatile, so a cache created on one thread is seen by callbacks on another. The friend
     * callbacks write through this field directly instead of through getFriendCache.
     */
    static volatile FriendData friendCache;
    
    /** 
     * Shows the Friend request dialog
     */
    public static void showRequestDialog(Context context, String friendId, String header, String msg, ResultListener callback) {
        Bundle parameters = new Bundle();
        
        if (msg != null) {
            parameters.putString(MESSAGE_KEY, msg);
        }
        // frictionless is set to 1, and the filter limits the picker to friends who do not use the
        // app. "to" preselects a single friend when friendId is given.
        parameters.putString(FRICTIONLESS_KEY, "1");
        parameters.putString(FILTER_KEY, "['app_non_users']");
        
        if (friendId != null) {
            parameters.putString("to", friendId);
        }

        if (header != null) {
            parameters.putString(TITLE_KEY, header);
        }

        Session session = Session.getActiveSession();

        // With no active session no dialog is shown and the callback is never invoked, but the
        // click event below is still tracked.
        if ( session != null ) {
            WebDialog requestsDialog = (new WebDialog.RequestsDialogBuilder(context, session, parameters)).setOnCompleteListener(new RequestDialogListener(context, callback)).build();
            requestsDialog.show();
        }
        
        ZTracker.getInstance().trackEvent("game_action", "1", "fb_request", "click", null, null, null, null, "count");
    }

    /** 
     * loads a list of app requests
     */
    public static synchronized void loadAppRequests(String typeString) {
        Session session = Session.getActiveSession();        
        // The GET response is passed to GraphObjectCallback.
        Request myRequest = new Request(session, APP_REQUESTS_PATH, null, HttpMethod.GET, new GraphObjectCallback());
        myRequest.executeAsync();
    }

   
}
