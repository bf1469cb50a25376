/*
 * Fetches own and opponent stats for a one-on-one game or opponent through one asynchronous JSON
 * request, and handles the reply as its own listener. retrievePlayerStats sends whichever of a
 * game id and an opponent uid it was given, and stores both on the request. onSuccess caches the
 * stats the reply holds on the connection profile. It then hands them to the screen, tagged with
 * the game id given to the constructor.
 */
package com.meldelix.livepoker.oneonone.controller;

import android.widget.Toast;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.oneonone.data.PlayerStats;
import com.meldelix.livepoker.oneonone.presentation.OOOHelper;
import com.meldelix.livepoker.presentation.ScreenActivity;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.UserProfile;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class OOOPlayerStatsController implements HTTPRequestForJSONListener {
    private static final String LOG_TAG = "OOOPlayerStatsController";

    private WeakReference<ScreenActivity> activityRef;
    /**
     * Set once in the constructor and passed to onStatsUpdated. It is separate from the gameId
     * argument of retrievePlayerStats, which decides the request and the cache key.
     */
    private String gameId;
    
    public OOOPlayerStatsController(ScreenActivity activity, String gameId) {
        activityRef = new WeakReference<ScreenActivity>(activity);
        this.gameId = gameId;
    }

    /**
     * Retrieves stats.  if no opponentUid or no gameId is present it'll attempt to run whichever info is present
     */
    public void retrievePlayerStats(String opponentUid, String gameId) {
        if (AppLog.DEBUG_BUILD) {
            AppLog.logDebug(LOG_TAG, "In retrievePlayerStats opponentUid=" + opponentUid + ", gameId=" + gameId);
        }

        // With both ids null there is nothing to ask for, so it returns with no request and no
        // toast; past this point at least one id is set, which onSuccess relies on.
        if(opponentUid == null && gameId == null){
            return;
        }
        
        UserProfile userProfile = null;
        SessionData sessionData = Device.getInstance().getGameSession();
        if (null != sessionData) {
            userProfile = sessionData.getLobby();
            if (null != userProfile) {
                String url = UrlHelper.appendIpid("1ON1_STATS_V2");
                if (null != url) {
                    StringBuilder sb = new StringBuilder(url);
                    // Each id is sent only when present, so a call with only an opponent uid asks
                    // for stats without a game.
                    if(gameId != null){
                        sb.append("&game_id=").append(PokerUtil.urlEncode(gameId));
                    }
                    if(opponentUid != null){
                        sb.append("&opponent_uid=").append(PokerUtil.urlEncode(opponentUid));
                    }

                    HTTPRequestForJSON request = new HTTPRequestForJSON(sb.toString(), null, true);
                    // Packed as {opponentUid, gameId}; onSuccess unpacks them by the same
                    // positions, so the order must match there.
                    request.setUserData(new Object[]{opponentUid, gameId});
                    request.executeAsync(this);
                }
            }
        }
        if (null == userProfile) {
            Toast.makeText(LivePokerApplication.getContext(), "User is null!", Toast.LENGTH_SHORT).show();
        }
    }

    // ----------------------------------------------------------------------
    // HTTPRequestForJSONListener
    // ----------------------------------------------------------------------

    @Override
    public void onSuccess(HTTPRequestForJSON request, JSONObject response) {
        AppLog.logDebug(LOG_TAG, "In onSuccess");

        ScreenActivity activity = activityRef.get();
        if (null != activity) {
            activity.onLoadingFinished();
        }

        // These are the ids of this request, not the constructor's gameId.
        Object[] userData = (Object[]) request.getUserData();
        String opponentUid = (String) userData[0];
        String gameId = (String) userData[1];
        
        try {
            int err = response.getJSONObject("1ON1_STATS_V2").getInt("err");
            if (1 == err) {
                JSONObject json = response.getJSONObject("1ON1_STATS_V2").getJSONObject("res");
                //update the stats cache
                UserProfile profile = Device.getInstance().getConnectionInfo();
                // Each stays null when the reply lacks that part and is then passed to the screen
                // as null.
                PlayerStats ownStats = null;
                PlayerStats opStats = null;
                
                if(json.has("ownStats")){
                    JSONObject ownStatsJson = json.getJSONObject("ownStats");
                    ownStats = PlayerStats.fromJson(ownStatsJson);
                    
                    if (profile != null && ownStats != null) {
                        profile.setCachedStats(ownStats);
                    }
                }
                
                if(json.has("opStats")){
                    JSONObject opStatsJson = json.getJSONObject("opStats");
                    opStats = PlayerStats.fromJson(opStatsJson);
                    
                    if (profile != null) {
                        // When no uid was sent, the game id must have been, so the fallback key is
                        // always built from a real id.
                        if(opponentUid == null){
                            opponentUid = UserProfile.gameIdKey(gameId);
                        }
                        
                        profile.cacheStats(opponentUid, opStats);
                    }
                }
                
                // Called even when neither stats part was present, with both stats arguments null.
                if (null != activity) {
                    activity.onStatsUpdated(ownStats, opStats, this.gameId);
                }
            } else {
                // Every code other than 1 gets the same generic toast; no code is routed to a
                // screen callback here.
                Toast.makeText(LivePokerApplication.getContext(), "Failed to get one-on-one game stats. Error: " + err, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            AppLog.logError(LOG_TAG, "Exception caught in onSuccess.", e);
            Toast.makeText(LivePokerApplication.getContext(), "Error: " + e, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A transport failure ends loading and shows a toast through the helper; the error is logged
     * even when the screen is gone.
     */
    @Override
    public void onError(HTTPRequestForJSON request, RequestError requestError) {

        ScreenActivity activity = activityRef.get();
        if (null != activity) {
            activity.onLoadingFinished();
            OOOHelper.showErrorToast(activity, requestError);
        }
        AppLog.logError(LOG_TAG, "Exception executing JSON Request", requestError);
    }

}
