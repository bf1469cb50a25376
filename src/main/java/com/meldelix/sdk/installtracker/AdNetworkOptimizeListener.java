/*
 * Handles the reply to an adNetworkOptimize request. A "success" reply stores a true flag under
 * the given preference key in InstallTracker's shared preferences. Bad replies and transport
 * errors are only logged and never reach the tracker.
 */
package com.meldelix.sdk.installtracker;

import android.util.Log;

class AdNetworkOptimizeListener implements ResponseListener {
    
    final String prefKey;
    final InstallTracker tracker;
    
    AdNetworkOptimizeListener(InstallTracker tracker, String prefKey) {
        this.tracker = tracker;
        this.prefKey = prefKey;
    }
    
    @Override
    public void onError(int theResultCode, String theMessage,
            Object theData) {
        handleError(theResultCode, theMessage, (ApiResponse) theData);
        
    }

    @Override
    public void onSuccess(int theResultCode, Object theData) {
    	handleSuccess(theResultCode, (ApiResponse) theData);
    }
    
    public void handleSuccess(int theResultCode, ApiResponse theData) {
        if (theData.isSuccess()) {
            if (prefKey != null) {
                // commit writes synchronously on the calling thread. A null prefKey means the
                // success is logged but nothing is stored.
                InstallTracker.sPreferences.edit().putBoolean(prefKey, true).commit();
            }
            Log.i("InstallTracker", "adNetworkOptimize response: " + theData.getJson().toString());
        }
        else {
            // The whole response JSON is logged here, since a failed reply may carry details
            // beyond the result field.
            Log.e("InstallTracker", "adNetworkOptimize received bad response: " + theData.toString());
        }
    }

    
    public void handleError(int theResultCode, String theMessage,
            ApiResponse theData) {
        // No flag is written on error, and theData is not read.
        Log.e("InstallTracker", "adNetworkOptimize error: " + theMessage);
    }


}
