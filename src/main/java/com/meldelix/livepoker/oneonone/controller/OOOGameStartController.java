/*
 * Starts a one-on-one game against a chosen opponent through one asynchronous JSON request, and
 * handles the reply as its own listener. startGame builds the request URL from the current session
 * and records when it was sent. The reply then arrives at onSuccess or onError, which report to
 * the screen held in activityRef. On success the reply becomes an OOOStatus, the opponent's stats
 * are cached on the connection profile, and the screen gets the status. Each other server error
 * code maps to a screen callback or a toast.
 */
package com.meldelix.livepoker.oneonone.controller;

import android.widget.Toast;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.oneonone.data.OOOStatus;
import com.meldelix.livepoker.oneonone.data.PlayerStats;
import com.meldelix.livepoker.presentation.ScreenActivity;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class OOOGameStartController implements HTTPRequestForJSONListener {
    private static final String LOG_TAG = "OOOGameStartController";

    /**
     * Values that onSuccess compares the reply's err field against; success (1) and -995 are
     * compared there as literals instead.
     */
    private static final int ERR_CODE_TWO = 2;
    private static final int ERR_GAME_LIMIT_REACHED = -16;
    private static final int ERR_NOT_ENOUGH_CHIPS = 3;
    protected static final int ERR_OUT_OF_BUYIN_LIMIT = 4;
    private static final int ERR_CODE_MINUS_SEVENTEEN = -17;

    /**
     * Held weakly so a pending request does not keep the screen alive; each callback re-reads it
     * and skips screen calls once it is cleared, while toasts still show through the application
     * context.
     */
    private WeakReference<ScreenActivity> activityRef;

    /**
     * Set just before a request is sent and read in onSuccess to time the reply; it stays null
     * until startGame actually sends something.
     */
    private Date startTime;

    public OOOGameStartController(ScreenActivity activity) {
        activityRef = new WeakReference<ScreenActivity>(activity);
        
    }
    
    /**
     * @return The key for a rematch request with the given opponent
     */
    public String buildRematchKey(String opponentUid) {
    	// Joins a fixed prefix to the uid, so "u42" gives "rematch:u42"; a null uid gives
    	// "rematch:null", since StringBuilder appends the text null.
    	StringBuilder sb = new StringBuilder(32);
    	sb.append("rematch:").append(opponentUid);
    	return sb.toString();
    }
    
    public void startGame(String opponentUid, long buyinAmount, String opponentName) {
        // The request goes out only when a session with a lobby profile exists and a URL can be
        // built. A missing session or profile shows a toast; a null URL sends nothing and shows
        // nothing.
        if (AppLog.DEBUG_BUILD) {
            AppLog.logDebug(LOG_TAG, "In startGame against " + opponentUid);
        }


        UserProfile userProfile = null;
        SessionData sessionData = Device.getInstance().getGameSession();
        if (null != sessionData) {
            userProfile = sessionData.getLobby();
            if (null != userProfile) {
                String url = UrlHelper.appendIpid("1ON1_START_V2");
                if (null != url) {
                    StringBuilder sb = new StringBuilder(url);
                    sb.append("&opponent_uid=").append(PokerUtil.urlEncode(opponentUid));

                    // A negative buy-in leaves the parameter out; zero is still sent.
                    if (buyinAmount >= 0) {
                        sb.append("&buyin_amount=").append(buyinAmount);
                    }
                    HTTPRequestForJSON request = new HTTPRequestForJSON(sb.toString(), null, true);
                    // Stamped right before sending so the measured gap spans the round trip; the
                    // opponent name travels as user data so onSuccess can resolve the opponent's
                    // uid.
                    startTime = new Date();
                    request.setUserData(opponentName);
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

        // The gap is divided by 100, so the tracked value is in tenths of a second: a reply after
        // 2350 ms is reported as 23.
        if(startTime != null){
            Date now = new Date();
            long gapInMilliSeconds = now.getTime() - startTime.getTime();
            Long s = gapInMilliSeconds / 100;
            ZTracker.getInstance().trackEvent("server_performance_tracking", s.toString(), "1on1", "new_game_request", PokerUtil.getNetworkType(), LivePokerApplication.getVersionName(), "time_to_respond", null, "count");
        }
        
        // Loading is ended before parsing, so a live screen leaves its loading state whatever the
        // reply contains.
        ScreenActivity activity = activityRef.get();
        if (null != activity) {
            activity.onLoadingFinished();
        }

        String opponentName = (String) request.getUserData();
        
        try {
            // A reply without the "1ON1_START_V2" object or its err field throws JSONException and
            // ends in the toast of the catch block.
            int err = response.getJSONObject("1ON1_START_V2").getInt("err");
            if (1 == err) {
                JSONObject json = response.getJSONObject("1ON1_START_V2").getJSONObject("res");
                OOOStatus oooStatus = OOOStatus.fromJson(json);
                
                //update the stats cache
                if(json.has("opStats")){
                    JSONObject opStats = json.getJSONObject("opStats");
                    PlayerStats stats = PlayerStats.fromJson(opStats);
                    // The parsed opponent stats are attached to the status as well as cached
                    // below.
                    oooStatus.setListener(stats);
                    
                    UserProfile profile = Device.getInstance().getConnectionInfo();
                    if (profile != null) {
                        // The cache key is the opponent uid that the status resolves from the
                        // name; if that is null, a key built from the game id is used, so the
                        // stats are still stored.
                        String opponentUid = oooStatus.getOpponentUid(opponentName);
                        if(opponentUid == null){
                            opponentUid = UserProfile.gameIdKey(oooStatus.getGameId());
                        }
                        
                        profile.cacheStats(opponentUid, stats);
                    }
                }

                
                if (AppLog.DEBUG_BUILD) {
                    AppLog.logDebug(LOG_TAG, "oooStatus=" + oooStatus);
                }

                // Stats caching above happens even when the screen is gone; only this status
                // callback is skipped.
                if (null != activity) {
                    activity.onStatusUpdated(oooStatus, true, null);
                }
            } else if (ERR_CODE_TWO == err) {
                if (null != activity) {
                    activity.onUpdateRequested();
                }
            } else if (ERR_GAME_LIMIT_REACHED == err) {
                Toast.makeText(LivePokerApplication.getContext(), R.string.OOO_error_game_limit_reached, Toast.LENGTH_LONG).show();

            } else if (ERR_NOT_ENOUGH_CHIPS == err) {
                Toast.makeText(LivePokerApplication.getContext(), R.string.OOO_error_NO_ENOUGH_CHIPS, Toast.LENGTH_LONG).show();

            } else if (ERR_OUT_OF_BUYIN_LIMIT == err) {
                Toast.makeText(LivePokerApplication.getContext(), R.string.OOO_error_OUT_OF_BUYIN_LIMIT, Toast.LENGTH_LONG).show();
            } else if (ERR_CODE_MINUS_SEVENTEEN == err) {
                if (null != activity) {
                    activity.onCancelled();
                }
            } else if (-995 == err) {
                if (null != activity) {
                    activity.onSessionExpired();
                }
            } else {
                Toast.makeText(LivePokerApplication.getContext(), "Failed to start 1-on-1 game. Error: " + err, Toast.LENGTH_LONG).show();

            }
        } catch (JSONException e) {
            AppLog.logError(LOG_TAG, "Exception caught in onSuccess.", e);
            Toast.makeText(LivePokerApplication.getContext(), "Error: " + e, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A transport failure ends loading and hands the error to the screen; nothing is retried, and
     * the log entry is written even when the screen is gone.
     */
    @Override
    public void onError(HTTPRequestForJSON request, RequestError requestError) {

        ScreenActivity activity = activityRef.get();
        if (null != activity) {
            activity.onLoadingFinished();
            activity.onException(requestError);
        }
        AppLog.logError(LOG_TAG, "Exception executing JSON Request", requestError);
    }

}
