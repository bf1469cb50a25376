/*
 * Wraps one API call so it can run on another thread. When run, it adds an attribution id for the
 * adNetworkOptimize action, then sends the call through HttpRequestTask, which reports to the
 * given listener.
 */
package com.meldelix.sdk.installtracker;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class ApiCallRunnable implements Runnable {
    
    final InstallTracker tracker;
    final String action;
    final JSONObject params;
    final ResponseListener listener;
    
    ApiCallRunnable(InstallTracker tracker, String action, JSONObject params, ResponseListener listener) {
        this.tracker = tracker;
        this.action = action;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Only this action gets "fbAttrId". The value is put into the caller's params object
        // itself. A null attribution id leaves the key out, because org.json's put with null
        // removes it.
        if(action.equals("installtracker.adNetworkOptimize")) {
            try {
                params.put("fbAttrId", tracker.getAttributionId());
            } catch (JSONException e) {
                // The failure is only logged, and the request is still sent without the field.
                Log.e("InstallTracker", "JSON Exception put values in JSONObject on executing 'adNetworkOptimize': " + e.toString());
            }
        }
        Log.i("InstallTracker", "call params: " + params);
        // Blocks the running thread until the POST completes. The three nulls fill sendRequest's
        // unused varargs.
        new HttpRequestTask(tracker, action, params.toString(), listener).sendRequest(null, null, null);
    }

}
