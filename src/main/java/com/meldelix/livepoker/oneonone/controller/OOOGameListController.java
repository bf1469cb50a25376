/*
 * Fetches the user's one-on-one game list and stats in one request and passes the parsed GameList
 * to a weakly held activity. retrieveGameList sends only when the session's lobby profile exists,
 * and it records the send time on Device. shouldRequestGameList compares that time with a
 * 30-second minimum so callers can throttle. onSuccess caches own stats and the game state on the
 * connection profile. Most failure paths, but not session expiry, send a load-failure tracking
 * event.
 */
package com.meldelix.livepoker.oneonone.controller;

import android.content.Context;
import android.widget.Toast;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.oneonone.data.GameList;
import com.meldelix.livepoker.oneonone.data.PlayerStats;
import com.meldelix.livepoker.oneonone.presentation.OOOHelper;
import com.meldelix.livepoker.presentation.ScreenActivity;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.ZTracker;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Used to retrieve the most recent list of games the user is playing.
 *
 */
public class OOOGameListController implements HTTPRequestForJSON.HTTPRequestForJSONListener {
	
	private final static String TAG = "OOOGameListController";
	
	private WeakReference<ScreenActivity> activityRef;
	
	public OOOGameListController(ScreenActivity activity) {
		this.activityRef = new WeakReference<ScreenActivity>(activity);
	}

	public void retrieveGameList() {
		AppLog.logDebug(TAG, "In retrieveGameList");
		UserProfile userProfile = null;

		SessionData sessionData = Device.getInstance().getGameSession();
		if (sessionData != null) {
			userProfile = sessionData.getLobby();
			if (userProfile != null) {
				String url = UrlHelper.appendIpid("1ON1_LIST_V2,1ON1_STATS_V2");
				if (null != url) {
					HTTPRequestForJSON req = new HTTPRequestForJSON(url, null, true);
					req.executeAsync(this);
					// The time is recorded at send rather than on success, so a failed request
					// still holds off the next one for the full interval.
					Device.getInstance().setLastOooGameListUpdate(System.currentTimeMillis());
				}
			}
		}
		
		// Unlike the other controllers, a missing profile is only logged, with no toast.
		if (null == userProfile) {
			AppLog.logError(TAG, "User is null!");
		}
	}
	
	// use this method to decide whether or not to make the call
	public static boolean shouldRequestGameList() {
		// A stored value of 0 means no request has been recorded, which always allows one.
		Long lastRequestTime = Device.getInstance().getLastOooGameListUpdate();
		Long currentTime = System.currentTimeMillis();
		if (lastRequestTime != 0){
			long timeDelta = currentTime - lastRequestTime;
			
			long minDelta = minRequestIntervalMs;

			AppLog.logDebug(TAG, 	"GameList: current date: " + currentTime +
								" last request date: " + lastRequestTime +
								" elapsed duartion: " + timeDelta + " min duration: " + minDelta);
			
			// For example, with the last request at 100000 and the time now 120000, the delta of
			// 20000 is below 30000, so false; at 130000 the delta equals the minimum, so true.
			if (timeDelta < minDelta) 
				return false;
		} else {
			AppLog.logDebug(TAG, "GameList: last request date was 0, allowing the request");
		}
		return true;
	}
	
	/**
	 * Minimum gap in milliseconds between list requests, shared by all callers.
	 */
	private static long minRequestIntervalMs = 30000L;
	
    @Override
    public void onSuccess(HTTPRequestForJSON request, JSONObject result) {
		AppLog.logDebug(TAG, "In onSuccess");
        
		ScreenActivity activity = activityRef.get();
		
        // Cleared before parsing, so loading ends whatever the response holds.
        if (activity != null)
            activity.onLoadingFinished();
        
        try {

            int errCode = result.getJSONObject("1ON1_LIST_V2").getInt("err");
            if (1 == errCode) { // 1 == OK

                GameList gameList = GameList.fromJson(result.getJSONObject("1ON1_LIST_V2")
                        .getJSONObject("res"));

                if (AppLog.DEBUG_BUILD)
                    AppLog.logDebug(TAG, "gameList=" + gameList);

                // update opponent stats
                UserProfile userProfile = Device.getInstance().getConnectionInfo();
                
                if (result.has("1ON1_STATS_V2")) {
                	int errStatsCode = result.getJSONObject("1ON1_STATS_V2").getInt("err");
                    if (1 == errStatsCode) { // 1 == OK
                        JSONObject resultObj = result.getJSONObject("1ON1_STATS_V2").getJSONObject("res");
                        // Only own stats are read here; opponent stats in the response are
                        // ignored.
                        if (userProfile != null && resultObj.has("ownStats")) {
                            JSONObject statsA = resultObj.getJSONObject("ownStats");
                            PlayerStats playerC = PlayerStats.fromJson(statsA);
                            userProfile.setCachedStats(playerC);
                        }
                    } else {
                    	Context mContext = LivePokerApplication.getContext();
                    	Toast.makeText(mContext, "Failed to get 1-on-1 stats. Error: " + errStatsCode, Toast.LENGTH_SHORT).show();
                    	// A stats error is toasted and tracked, but the game list is still
                    	// delivered below.
                    	reportLoadFailure();
                    }
                }
                // The profile's game state is updated only while the activity is alive.
                if (activity != null) {
                    // updating session info for UI purposes only
                    if (userProfile != null)
                        userProfile.setGameState(gameList);
                    activity.onGameListLoaded(gameList);
                }
            } else if (OOOGameListener.ERROR_SESSION_EXPIRED == errCode) {
                if (activity != null)
                    activity.onSessionExpired();
            } else {
            	Context mContext = LivePokerApplication.getContext();
            	Toast.makeText(mContext, "Failed to get 1-on-1 game list. Error: " + errCode, Toast.LENGTH_SHORT).show();
            	reportLoadFailure();
            }

        } catch (JSONException e) {
        	Context mContext = LivePokerApplication.getContext();
        	AppLog.logError(TAG, "Exception caught in onSuccess.", e);
        	Toast.makeText(mContext, "Error: " + e, Toast.LENGTH_SHORT).show();
        	reportLoadFailure();
        } catch (Exception e) {
            e.printStackTrace();
            reportLoadFailure();
        }
    }

    private void reportLoadFailure() {
        ZTracker.getInstance().trackEvent("server_performance_tracking", "1", "1on1", "game_load", "failed", LivePokerApplication.getVersionName(), "cold_start", null, "count");
    }

    @Override
    public void onError(HTTPRequestForJSON request, RequestError error) {
        // Tracking happens before the activity check, so the failure counts even when the screen
        // is gone.
        reportLoadFailure();
        ScreenActivity activity = activityRef.get();

		if (activity != null) {
			activity.onLoadingFinished();
			OOOHelper.showErrorToast(activity, error);
		}
		AppLog.logError(TAG, "Exception executing JSON Request", error);
    }
}
