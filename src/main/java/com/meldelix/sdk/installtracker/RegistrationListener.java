/*
 * Routes the reply to a first launch registration into InstallTracker. A "success" result forwards
 * its data array to onRegistrationSuccess. A failed result, a missing or non-array "data" field,
 * or a transport error calls onRegistrationFailed instead.
 */
package com.meldelix.sdk.installtracker;

import android.util.Log;

class RegistrationListener implements ResponseListener {
    
    final InstallTracker tracker;
    
    RegistrationListener(InstallTracker tracker) {
        this.tracker = tracker;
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
        Log.i("InstallTracker", "first launch response: " + theData.getJson().toString());
        if (theData.isSuccess()) {
            try {
            // The catch below also traps exceptions raised by onRegistrationSuccess, which then
            // triggers onRegistrationFailed after a partial success.
            tracker.onRegistrationSuccess(theData.getDataArray());
            } catch (Throwable t) {
                Log.e("InstallTracker", "Error on successful registration could not get data element", t);
                tracker.onRegistrationFailed();
            }
        }
        else {
            tracker.onRegistrationFailed();
        }
    }

    
    public void handleError(int theResultCode, String theMessage,
            ApiResponse theData) {
        // Every error path reaches the tracker the same way, whatever code or message
        // HttpRequestTask supplied.
        Log.w("InstallTracker", "first launch failure");
        tracker.onRegistrationFailed();
    }
}
