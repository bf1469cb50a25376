/*
 * Builds request-count and badge-count calls for one game. Each method gathers its query values in
 * a JSONObject. It then passes the serialized JSON, an action name, a millisecond timestamp, the
 * game id and a network id to DAPIEncoder.encode, and posts to the returned string through the
 * shared ConnectionManager instance. Replies go to a connection listener built from this object
 * and the caller's listener, and all three methods return void, so results reach the caller only
 * through that callback.
 */
package com.meldelix.sdk.msc;

import com.meldelix.sdk.util.ConnectionManager;
import com.meldelix.sdk.util.DAPIEncoder;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests a user's inbox request counts and badge counts for a game.
 */
public class MSCCounter {
    static final String TAG = MSCCounter.class.getSimpleName();
    
    private static final String ANDROID_CLIENT_ID = "3";
    private static final String SGS_BADGE_COUNT_VER = "2.0";
    private static final String SNID_FB     = "1";
    private static final String SNID_MELDELIX  = "18";
    
    /**
     * SNID_FB variant: sends snuid as snuId and SNID_FB as both snId and displaySnid. It adds
     * OAuth-style auth params and an snuser string to the encoder, unlike the other overload. The
     * cookie and snuid2 arguments are not read.
     */
    public void getInboxCount(final String gameId, final String snuid, final String userToken,
            final String snuid2, final String cookie,
            final String zid, String datestamp, final XPromoCountListener listener) throws
            UnsupportedEncodingException, JSONException {

        String targetUrl = null;
        String response = null;
        ArrayList<Header> headers = new ArrayList<Header>();
        // Milliseconds since the epoch as a decimal string, handed to the encoder with each call.
        String timestamp = Long.toString(System.currentTimeMillis());

        //Build requestCount url
        JSONObject params = new JSONObject();
        params.put("snId", SNID_FB);
        params.put("snuId", snuid);
        params.put("displaySnid", SNID_FB);
        params.put("clientId", ANDROID_CLIENT_ID);
        params.put("caller_gameId", gameId);
        // The explicit null check keeps masterZid out when no zid is given; the zid overload
        // relies on put's removal instead.
        if (zid != null) {
            params.put("masterZid", zid);
        }

        JSONArray gameIds = new JSONArray();
        // Builds a one-element array holding only the calling game's id.
        gameIds.put(0, gameId);
        params.put("gameIDs", gameIds);

        // Add filter string
        JSONObject filters = new JSONObject();
        // A null or empty datestamp still sends "filters" as an empty object {}; only a non-empty
        // one adds startTime.
        if (datestamp != null && datestamp.length() > 0) {
            filters.put("startTime", datestamp);
        }
        params.put("filters", filters);

        JSONObject authparams = new JSONObject();
        authparams.put("access_token", userToken);
        authparams.put("oauth", true);
        authparams.put("user_id", snuid);
        // Joins network id and user id with a colon; for example, snuid "42" gives "1:42".
        String snUser = SNID_FB + ":" + snuid;
        response = DAPIEncoder.encode("sgs.getRequestCount", params.toString(),
                timestamp, gameId, SNID_FB, authparams.toString(), snUser, null);

        targetUrl = response;
        // The url carries the access token, so it is not logged
        Log.d(TAG, "getRequestCount url built");
        // The header list is empty and the third argument null; the request carries only what the
        // encoded URL holds.
        ConnectionManager.getInstance().httpPost(targetUrl,
                headers, null, new CountConnectionListener(this, listener));
    }

    /**
     * Zid-based variant: no auth params, and snId and displaySnid use SNID_MELDELIX. A null zid
     * leaves masterZid out, because put with a null value removes the key.
     */
    public void getInboxCount(final String gameId, final String snuid, final String zid,
            String datestamp, final XPromoCountListener listener) throws
            UnsupportedEncodingException, JSONException {

        String targetUrl = null;
        String response = null;
        ArrayList<Header> headers = new ArrayList<Header>();
        String timestamp = Long.toString(System.currentTimeMillis());

        //Build requestCount url
        JSONObject params = new JSONObject();
        params.put("snId", SNID_MELDELIX);
        params.put("displaySnid", SNID_MELDELIX);
        params.put("clientId", ANDROID_CLIENT_ID);
        params.put("caller_gameId", gameId);
        params.put("masterZid", zid);

        JSONArray gameIds = new JSONArray();
        gameIds.put(0, gameId);
        params.put("gameIDs", gameIds);

        // Add filter strings
        JSONObject filters = new JSONObject();
        if (datestamp != null && datestamp.length() > 0) {
            filters.put("startTime", datestamp);
        }
        params.put("filters", filters);

        // No auth params or snuser are passed here, so the request relies on masterZid and the
        // SNID_MELDELIX network id alone.
        response = DAPIEncoder.encode("sgs.getRequestCount", params.toString(),
                timestamp, gameId, SNID_MELDELIX, null, null, null);

        targetUrl = response;
        // Logs the URL-decoded form for readability. URLDecoder.decode is what makes this method
        // declare UnsupportedEncodingException.
        Log.d(TAG, "getRequestCount url=" + URLDecoder.decode(targetUrl, "UTF-8"));
        ConnectionManager.getInstance().httpPost(targetUrl,
                headers, null, new CountConnectionListener(this, listener));
    }

    
    /**
     * Badge counts are requested with only client, caller game, version and locale params.
     * userToken and datestamp are not sent; they are handed to BadgeCountConnectionListener for
     * use when the reply arrives.
     */
    public void getBadgeCount(final String gameId, String userToken, String datestamp,
            final XPromoBadgeCountListener listener) 
                    throws UnsupportedEncodingException, JSONException {

        String response = null;
        ArrayList<Header> headers = new ArrayList<Header>();
        String timestamp = Long.toString(System.currentTimeMillis());

        //Build badgeCount url.
        JSONObject params = new JSONObject();
        params.put("clientId", ANDROID_CLIENT_ID);
        params.put("caller_gameId", gameId);
        params.put("ver", SGS_BADGE_COUNT_VER);
        // Locale.toString gives the language_COUNTRY form of the device default, such as "en_US".
        params.put("locale", Locale.getDefault().toString());
        
        response = DAPIEncoder.encode("sgs.getBadgeCounter", params.toString(),
                timestamp, gameId, SNID_MELDELIX, null, null, null);

        String targetUrl = response;
        Log.d(TAG, "getBadgeCounter url=" + URLDecoder.decode(targetUrl, "UTF-8"));
        ConnectionManager.getInstance().httpPost(targetUrl,
                headers, null, new BadgeCountConnectionListener(this, listener, userToken, datestamp));
    }

}
