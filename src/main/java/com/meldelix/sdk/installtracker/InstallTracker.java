/*
 * Sends install-tracking API calls, each as a JSON object of string parameters run on a new thread
 * through ApiCallRunnable with a response listener. appLaunch, ftueComplete and networkMap first
 * check a preference flag and skip the call once it is set; onRegistrationSuccess and
 * onFTUECompleteSuccess set the first two, and until they do, every request sends again. appOpen,
 * appClose and paymentReceived go out on every call. getInstance must run before anything else,
 * because its constructor is what loads the shared preferences.
 */
package com.meldelix.sdk.installtracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports installs, launches, the end of the first-time experience, payments and the ad network
 * of the install to the install tracking service. Each call runs on its own thread; one-time
 * reports are remembered in preferences.
 */
public class InstallTracker {
    private static final String TAG = "InstallTracker";
    private static final String URL = "https://api.example/installtracker/";
    private static final String PREF_REGISTERED = "registered";
    private static final String PREF_FTUE_COMPLETE = "ftueComplete";
    private static final String PREF_NETWORK_MAPPED = "networkMapped";
    private static final Uri ATTRIBUTION_ID_URI = Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider");

    /**
     * Static and package-visible, assigned in the constructor, so it stays null until getInstance
     * has run once.
     */
    static SharedPreferences sPreferences;
    private static InstallTracker instance;
    private final Context context;

    private InstallTracker(Context context) {
        // Only the application context is kept, so the singleton does not hold an activity; a
        // later getInstance with another context returns the first instance unchanged.
        this.context = context.getApplicationContext();
        sPreferences = this.context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
    }

    public static synchronized InstallTracker getInstance(Context context) {
        if (instance == null) {
            instance = new InstallTracker(context);
        }
        return instance;
    }

    String getUrl() {
        return URL;
    }

    /**
     * The Facebook attribution id of this device, or null without the Facebook app.
     */
    String getAttributionId() {
        Cursor c = null;
        try {
            c = context.getContentResolver().query(ATTRIBUTION_ID_URI, new String[] {"aid"}, null, null, null);
            // moveToFirst is false for a cursor with no rows, which gives null; the finally block
            // closes the cursor on every path, including the exception path.
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    private void call(String action, ResponseListener listener, String... keysAndValues) {
        JSONObject params = new JSONObject();
        try {
            // Arguments are read as key, value pairs; the i + 1 bound drops a trailing key with no
            // value instead of reading past the end, so ("appId", "x", "sn") puts only appId.
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                params.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            Log.e(TAG, "Bad params for " + action, e);
        }
        // Parameters put before a failing put are still sent, and the action name is prefixed with
        // installtracker.
        new Thread(new ApiCallRunnable(this, "installtracker." + action, params, listener)).start();
    }

    public void appLaunch(String appId) {
        if (!sPreferences.getBoolean(PREF_REGISTERED, false)) {
            call("appLaunch", new RegistrationListener(this), "appId", appId);
        }
    }

    public void appOpen(String appId) {
        call("appOpen", new AdNetworkOptimizeListener(this, null), "appId", appId);
    }

    public void appClose(String appId) {
        call("appClose", new AdNetworkOptimizeListener(this, null), "appId", appId);
    }

    public void ftueComplete(String appId, String networkId, String userId) {
        if (!sPreferences.getBoolean(PREF_FTUE_COMPLETE, false)) {
            call("ftueComplete", new FtueCompleteListener(this), "appId", appId, "sn", networkId, "uid", userId);
        }
    }

    public void networkMap(String appId, String networkId, String userId) {
        if (!sPreferences.getBoolean(PREF_NETWORK_MAPPED, false)) {
            call("adNetworkOptimize", new AdNetworkOptimizeListener(this, PREF_NETWORK_MAPPED), "appId", appId, "sn", networkId, "uid", userId);
        }
    }

    public void paymentReceived(String appId, double amount) {
        call("payment", new AdNetworkOptimizeListener(this, null), "appId", appId, "amount", String.valueOf(amount));
    }

    void onRegistrationSuccess(JSONArray data) {
        // commit writes synchronously, so the flag is stored before the call returns and the next
        // appLaunch check sees it.
        sPreferences.edit().putBoolean(PREF_REGISTERED, true).commit();
    }

    void onRegistrationFailed() {
        Log.w(TAG, "install registration failed, retried on next launch");
    }

    void onFTUECompleteSuccess(JSONArray data) {
        sPreferences.edit().putBoolean(PREF_FTUE_COMPLETE, true).commit();
    }

    void onFTUECompleteFailed() {
        Log.w(TAG, "FTUE complete report failed");
    }

    void onAdClickSuccess(JSONArray data) {
        Log.i(TAG, "ad click recorded: " + data);
    }

    void onAdClickFailed() {
        Log.w(TAG, "ad click report failed");
    }
}
