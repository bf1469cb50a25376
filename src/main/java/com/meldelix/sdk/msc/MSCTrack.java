package com.meldelix.sdk.msc;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.sdk.util.ConnectionListener;
import com.meldelix.sdk.util.ConnectionManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * This is the main class used for tracking in the SDK.  It has a nice singleton interface.
 */
public class MSCTrack {
    static final String TAG = MSCTrack.class.getSimpleName();

    /**
     * Only the presence of this key is checked. It is written after a successful first-launch
     * response, and its value is never read.
     */
    private static final String KEY_APP_FIRST_FIRE = "app_first_fire";
    private static final String KEY_SHARED_PREFS = "MSCTrack_Prefs";
    
    private static final String DAPI_VERSION = "1.1";
    private static final String DAPI_URL = "https://api.example";

    private static final int ANDROID_DEVICE_ID = 3;
    
    private static final int MELDELIX_SNID = 18;

    /**
     * These statics are set once, in the constructor, so every instance method needs getInstance
     * to have run first.
     */
    private static ConnectionListener sFirstLaunchListener;
    private static ConnectionListener sAdClickListener;
    private static SharedPreferences sPreferences;
    private static Context sContext;
    
    private static MSCTrack singleton = null;
    
    /**
     * Gets the instance of MSCTrack.
     * The first call to this function will construct the engine.
     * 
     * @param theContext The parent application's context.  If this is the first 
     * call to this method, it will construct the library.
     * @return The single instance of MSCTrack.  This will never be null.
     */
    public static MSCTrack getInstance(final Context theContext) {
        // Only the first call's context is used; later contexts are ignored.
        if (singleton == null) {
            singleton = new MSCTrack(theContext);
        }
        return singleton;
    }
    
    /**
     * Registers the first launch of the application. The library makes sure that the first
     * launch is only registered once on the client device.
     * @param gameId The game id of this game
     * @param zid The user's zid if known.
     * @param sourceGameId The click source game identifier for the MSC Cross Promo network for implying what game
     * included the advertisement driving the impression registered by appLaunch
     */
    public void appLaunch(String gameId, String zid, String sourceGameId) {
        // Only register first launch once per device!
        if (!sPreferences.contains(KEY_APP_FIRST_FIRE)) {
            // The guard stops resends only after a success. Failed or still-pending registrations
            // are sent again on every call, so two calls before the response both post.
            firstLaunch(gameId, sourceGameId, MELDELIX_SNID, zid, null);
        }
    }

    /**
     * Registers the first launch of the application. The library makes sure that the first
     * launch is only registered once on the client device.
     * @param gameId The game id of this game
     * @param snId The snId you are tracking.
     * @param snuId The snuId of the social network user.
     * @param sourceGameId The click source game identifier for the MSC Cross Promo network for implying what game
     * included the advertisement driving the impression registered by appLaunch
     */
    public void appLaunch(String gameId, int snId, String snuId, String sourceGameId) {
        // Only register first launch once per device!
        if (!sPreferences.contains(KEY_APP_FIRST_FIRE)) {
            // Passes snuId with a null zid; the zid overload does the reverse, using MELDELIX_SNID.
            firstLaunch(gameId, sourceGameId, snId, null, snuId);
        }
    }

    /**
     * Reports an ad click event.
     * @param gameId The game id of this game
     * @param zid The user id we are tracking
     * @param sourceGameId The click source game identifier for the MSC Cross Promo network for implying what game
     * included the advertisement which was clicked.
     * @param targetGameId The click target game identifier for the MSC Cross Promo network for implying what game the
     * user is going to.
     */
    public void adClicked(String gameId, String zid, String sourceGameId, String targetGameId) {
        reportAdClick(gameId, sourceGameId, targetGameId, MELDELIX_SNID, zid, null);
    }

    /**
     * Reports an ad click event.
     * @param gameId The game id of this game
     * @param snId The snId you are tracking.
     * @param snuId The snuId of the social network user.
     * @param sourceGameId The click source game identifier for the MSC Cross Promo network for implying what game
     * included the advertisement which was clicked.
     * @param targetGameId The click target game identifier for the MSC Cross Promo network for implying what game the
     * user is going to.
     */
    public void adClicked(String gameId, int snId, String snuId, String sourceGameId, String targetGameId) {
        reportAdClick(gameId, sourceGameId, targetGameId, snId, null, snuId);
    }

    
    private MSCTrack(Context theContext) {
        // Application context is required to use the connection manager properly
        sContext = theContext.getApplicationContext();
        // Mode 0 is Context.MODE_PRIVATE.
        sPreferences = sContext.getSharedPreferences(KEY_SHARED_PREFS, 0);
        
        // Create a listener for first launch events
        sFirstLaunchListener = new RegistrationConnectionListener(this);
        // Create a listener for ad launches
        sAdClickListener = new AdClickConnectionListener(this);
    }
    
    /**
     * Helper function to just read an HTTP response
     * This will block and read the entire response body into a string.
     * Errors are squelched but may cause empty strings to be returned.
     * The stream is closed afterwards.
     * @param httpInput The stream to read
     * @return The lines of the response joined together
     */
    final String readResponseFromStream(InputStream httpInput) {
        // InputStreamReader uses the platform default charset. readLine drops line breaks, so
        // "a\nb" comes back as "ab". After an IOException, the text read so far is returned.
        BufferedReader reader = new BufferedReader(new InputStreamReader(httpInput));
        StringBuilder response = new StringBuilder();
        try {
            String inputLine;
            while ((inputLine = reader.readLine()) != null) {
                response.append(inputLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closed even after a read error; the reader itself is not closed separately.
                httpInput.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        return response.toString();
    }
    
    /**
     * A bad gameId, snId or sourceGameId throws into the catch below, while a missing ANDROID_ID
     * returns directly. Either way nothing is posted and the first-launch key stays unset.
     */
    private void firstLaunch(String gameId, String sourceGameId, int snId, String zid, String snuId) {
        // The envelope "id" is the constant 3, unlike the per-second id in HttpRequestTask.
        JSONObject payload = new JSONObject();
        
        // Generate user registration record
        try {
            // ID
            payload.put("id", ANDROID_DEVICE_ID);
            // ai (game ID)
            if (gameId == null || gameId.equals("")) {
                throw new Throwable("DAPI transactions require a valid appId");
            }
            payload.put("ai", gameId);
            // snid
            if (snId < 1) {
                throw new Throwable("DAPI transactions require a valid snid");
            }
            payload.put("sn", snId);
            
            // a
            payload.put("a", "zit.publishUserAction");
            // al
            JSONObject body = new JSONObject();
            // user (this may not always be defined)
            if (zid != null && !zid.equals("")) {
                body.put("zid", zid);
            }
            // snId is repeated in the body only alongside a non-empty snuId; zid is added
            // independently.
            if (snuId != null && !snuId.equals("")) {
                body.put("snId", snId);
                body.put("snuId", snuId);
            }
            // UDID
            String net_id = Settings.Secure.getString(sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (net_id == null || net_id.equals("")) {
                // If we don't have any unique id to register here, we can't give a good first
                // launch event
                Log.e(TAG, "First launch user registration requires a valid ANDROID_ID");
                return;
            }
            body.put("UDID", net_id);
            
            String macId = getMacAddress();
            if (macId != null) {
                body.put("macId", macId);
            }
            
            // userAction
            body.put("userAction", "AppFireFirstTime");
            // affiliate
            body.put("affiliate", "MSC");
            if (sourceGameId == null || sourceGameId.length() < 1) {
                throw new Throwable("First launch user registration requires a valid game ID");
            }
            body.put("sourceGameId", sourceGameId);
            // "al" holds the body as a JSON string, not a nested object.
            payload.put("al", body.toString());
            
        } catch (Throwable t) {
            Log.e(TAG, "Unable to create first launch registration!", t);
            payload = null;
        }
        
        if (payload != null) {
            post(payload, sFirstLaunchListener);
        }
    }
    
    /**
     * Same shape as firstLaunch plus targetGameId and clientId. targetGameId is not checked, and a
     * null one drops the key.
     */
    private void reportAdClick(String gameId, String sourceGameId, String targetGameId, int snId, String zid, String snuId) {
        JSONObject payload = new JSONObject();
        
        try {
            // ID
            payload.put("id", ANDROID_DEVICE_ID);
            // ai (app id)
            if (gameId == null || gameId.equals("")) {
                throw new Throwable("DAPI transactions require a valid appId");
            }
            payload.put("ai", gameId);
            // social network id (aka snid)
            if (snId < 1) {
                throw new Throwable("DAPI transactions require a valid snid");
            }
            payload.put("sn", snId);
            
            // api-method (zit.publishuseraction)
            payload.put("a", "zit.publishUserAction");
            JSONObject body = new JSONObject();
            // user id (aka zid/snuid)
            if (zid != null && !zid.equals("")) {
                body.put("zid", zid);
            }
            if (snuId != null && !snuId.equals("")) {
                body.put("snId", snId);
                body.put("snuId", snuId);
            }
            // UDID
            String deviceId = Settings.Secure.getString(sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Returning here bypasses the catch, so only this message is logged and no request
            // goes out.
            if (deviceId == null || deviceId.equals("")) {
                // If we don't have any unique id to register here, we can't give a good
                // ad click event
                Log.e(TAG, "First launch user registration requires a valid ANDROID_ID");
                return;
            }
            body.put("UDID", deviceId);
            
            String macId = getMacAddress();
            if (macId != null) {
                body.put("macId", macId);
            }
            
            // userAction
            body.put("userAction", "AdClick");
            // affiliate
            body.put("affiliate", "MSC");
            if(sourceGameId == null || sourceGameId.length() < 1) {
                throw new Throwable("Ad click registration requires a valid game ID");
            }
            body.put("sourceGameId", sourceGameId);
            body.put("targetGameId", targetGameId);
            // Client id for android device - 3
            body.put("clientId", ANDROID_DEVICE_ID);
            
            payload.put("al", body.toString());
        } catch (Throwable t) {
            Log.e(TAG, "Unable to create ad click registration!", t);
            payload = null;
        }
        
        if (payload != null) {
            post(payload, sAdClickListener);
        }
    }
    
    /**
     * Gets the MAC address of current WIFI device (must have android.permission.ACCESS_WIFI_STATE to work)
     * @return The MAC address for our device.
     */
    private String getMacAddress() {
        // Any failure, including a missing permission, yields null, and the macId field is then
        // omitted.
        try {
            WifiManager wifi = (WifiManager) sContext.getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                WifiInfo info = wifi.getConnectionInfo();
                if (info != null) {
                    return info.getMacAddress();
                }
            }
        } catch (Throwable t) {
            Log.w(TAG, "Error getting wifi mac address", t);
        }
        
        return null;
    }
    
    /**
     * Nothing is stored, so the next appLaunch call retries the registration.
     */
    final void onRegistrationFailed() {
        // Failures are ignored
    }
    
    final void onRegistrationSuccess() {
        // Mark that we shouldn't resend this event
        try {
            // commit writes synchronously. If it throws, the key stays absent and appLaunch keeps
            // re-registering.
            sPreferences.edit().putBoolean(KEY_APP_FIRST_FIRE, true).commit();
        } catch (Throwable t) {
            Log.e(TAG, "Error saving preference for first launch registration on successful completion! Re-registration will continue to occur!");
        }
    }
    
    final void onAdClickFailed() {
        // Failed attempts to track clicks are ignored
    }
    
    final void onAdClickSuccess() {
        // Nothing to do on success
    }
    
    /**
     * Sends the payload to the API as a GET request
     *
     * @param payload JSON data passed as the "p" query parameter
     * @param listener Listener receiving the response
     */
    private void post(JSONObject payload, ConnectionListener listener) {
        // Despite the name, this issues a GET. The URL takes the form DAPI_URL + "?p=<encoded
        // payload>&v=1.1".
        ConnectionManager man = ConnectionManager.getInstance();
        StringBuilder target = new StringBuilder();
        target.append(DAPI_URL);
    
        // Allow the query string to contain extra arguments
        if (DAPI_URL.contains("?")) {
            // An existing query string is kept by joining with "&" instead of "?".
            target.append("&p=");
        }
        else {
            target.append("?p=");
        }
        Log.i(TAG, "Payload: " + payload.toString());
        target.append(UrlHelper.urlEncode(payload.toString()));

        target.append("&v=");
        target.append(DAPI_VERSION);
        Log.i(TAG, "call DAPI: " + target.toString());

        // No extra headers are sent.
        ArrayList<Header> headers = new ArrayList<Header>();
        man.httpGet(target.toString(), headers, listener);        
    }


}
