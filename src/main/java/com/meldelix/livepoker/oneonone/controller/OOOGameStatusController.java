/*
 * Fetches the current state of an existing one-on-one game, plus both players' stats, in one
 * asynchronous JSON request, and handles the reply as its own listener. retrieveGameStatus sends
 * the request with caller data attached. onSuccess parses the status part and caches any stats
 * part on the connection profile. It then passes the status to the screen held in activityRef.
 * onError ends loading and shows an error toast.
 */
package com.meldelix.livepoker.oneonone.controller;

import android.widget.Toast;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.oneonone.data.OOOStatus;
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
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class OOOGameStatusController implements HTTPRequestForJSONListener {
    private static final String LOG_TAG = "OOOGameStatusController";

    /**
     * An err value that onSuccess answers with a fixed game-finished message instead of a status.
     */
    protected static final int ERR_GAME_FINISHED = -11;

    /**
     * Held weakly so a pending request does not keep the screen alive; callbacks skip screen calls
     * once it is cleared.
     */
    private WeakReference<ScreenActivity> activityRef;

    public OOOGameStatusController(ScreenActivity activity) {
        activityRef = new WeakReference<ScreenActivity>(activity);
    }

    public void retrieveGameStatus(String gameId, String userData) {
        // userData must be a String, because onSuccess casts it back and uses it as the opponent's
        // name to resolve the cache key. A missing session or profile shows a toast, and a null
        // URL sends nothing.
        if (AppLog.DEBUG_BUILD) {
            AppLog.logDebug(LOG_TAG, "In retrieveGameStatus for " + gameId);
        }

        UserProfile userProfile = null;
        SessionData sessionData = Device.getInstance().getGameSession();
        if (null != sessionData) {
            userProfile = sessionData.getLobby();
            if (null != userProfile) {
                // Both calls are named in one comma-separated list, so a single reply carries a
                // "1ON1_STATUS_V2" object and a "1ON1_STATS_V2" object, which are read separately
                // below.
                String url = UrlHelper.appendIpid("1ON1_STATUS_V2,1ON1_STATS_V2");
                if (null != url) {
                    StringBuilder sb = new StringBuilder(url);
                    sb.append("&game_id=").append(PokerUtil.urlEncode(gameId));

                    HTTPRequestForJSON request = new HTTPRequestForJSON(sb.toString(), null, true);
                    request.setUserData(userData);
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

        String opponentName = (String) request.getUserData();
        try {
            // Only the status part's err picks the outcome; the stats part is checked on its own
            // and can fail without blocking the status.
            int err = response.getJSONObject("1ON1_STATUS_V2").getInt("err");
            if (1 == err) {
                JSONObject json = response.getJSONObject("1ON1_STATUS_V2").getJSONObject("res");
                OOOStatus oooStatus = OOOStatus.fromJson(json);

                if (AppLog.DEBUG_BUILD) {
                    AppLog.logDebug(LOG_TAG, "oooStatus=" + oooStatus);
                }
                
                // Fetched once and shared by both caches below; if it is null, no stats are
                // stored, though opponent stats still attach to the status.
                UserProfile profile = Device.getInstance().getConnectionInfo();
                
                //update the stats cache
                if(response.has("1ON1_STATS_V2")){
                    // Reuses err; the status branch is already chosen, so overwriting it affects
                    // only the stats message below.
                    err = response.getJSONObject("1ON1_STATS_V2").getInt("err");
                    if(err == 1){
                        json = response.getJSONObject("1ON1_STATS_V2").getJSONObject("res");
                        
                        if(json.has("ownStats")){
                            JSONObject ownStats = json.getJSONObject("ownStats");
                            PlayerStats stats = PlayerStats.fromJson(ownStats);
                            
                            
                            // Own stats replace the profile's cached copy only when both exist;
                            // the opponent stats below are cached without a null check on the
                            // parsed value.
                            if (profile != null && stats != null) {
                                profile.setCachedStats(stats);
                            }
                        }
                        
                        if(json.has("opStats")){
                            JSONObject ownStats = json.getJSONObject("opStats");
                            PlayerStats stats = PlayerStats.fromJson(ownStats);
                            oooStatus.setListener(stats);
                            
                            if (profile != null) {
                                // Same key rule as when starting a game: the uid resolved from the
                                // passed name, else a key built from the game id.
                                String opponentUid = oooStatus.getOpponentUid(opponentName);
                                if(opponentUid == null){
                                    opponentUid = UserProfile.gameIdKey(oooStatus.getGameId());
                                }
                                
                                profile.cacheStats(opponentUid, stats);
                            }
                        }
                        
                    }
                    else{
                        // A failed stats part only adds this toast; the status is still passed to
                        // the screen after it.
                        Toast.makeText(LivePokerApplication.getContext(), "Failed to get 1-on-1 game stats. Error: " + err, Toast.LENGTH_LONG).show();
                    }
                }
                
                if (null != activity) {
                    // The second argument is false here, where the start controller passes true.
                    activity.onStatusUpdated(oooStatus, false, null);
                }
            } else if (ERR_GAME_FINISHED == err) {
                // user tried to get the game data for a game that has been finished
                Toast.makeText(LivePokerApplication.getContext(), R.string.OOO_error_game_finished, Toast.LENGTH_LONG).show();
                
            } else if (-995 == err) {
                if (null != activity) {
                    activity.onSessionExpired();
                }
            } else {
                Toast.makeText(LivePokerApplication.getContext(), "Failed to get 1-on-1 game status. Error: " + err, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            AppLog.logError(LOG_TAG, "Exception caught in onSuccess.", e);
            Toast.makeText(LivePokerApplication.getContext(), "Error: " + e, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(HTTPRequestForJSON request, RequestError requestError) {

        // A transport failure ends loading and shows a toast through the helper; the error is
        // logged even when the screen is gone.
        ScreenActivity activity = activityRef.get();
        if (null != activity) {
            activity.onLoadingFinished();
            OOOHelper.showErrorToast(activity, requestError);
        }
        AppLog.logError(LOG_TAG, "Exception executing JSON Request", requestError);
    }

}
