/*
 * Turns the generic response callbacks of an ad click request into calls on the InstallTracker. A
 * reply whose result is "success" hands its data array to onAdClickSuccess; every other outcome
 * ends in onAdClickFailed.
 */
package com.meldelix.sdk.installtracker;

import android.util.Log;

class AdClickListener implements ResponseListener {
    
    final InstallTracker tracker;
    
    AdClickListener(InstallTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onError(int theResultCode, String theMessage,
            Object theData) {
        // The cast expects an ApiResponse, and HttpRequestTask always sends one, an empty one on
        // network errors, so theData is never null from that sender.
        handleError(theResultCode, theMessage, (ApiResponse) theData);
    }

    @Override
    public void onSuccess(int theResultCode, Object theData) { 
        handleSuccess(theResultCode, (ApiResponse) theData);
    }
 

    public void handleSuccess(int theResultCode, ApiResponse theData) {
        Log.i("InstallTracker", "ad click response: " + theData.getJson().toString());
        if (theData.isSuccess()) {
            try {
                tracker.onAdClickSuccess(theData.getDataArray());
            } catch (Throwable t) {
                Log.e("InstallTracker", "Error on successful registration could not get data element", t);
                tracker.onAdClickFailed();
            }
            
        }
        else {
            tracker.onAdClickFailed();
        }
    }

    public void handleError(int theResultCode, String theMessage,
            ApiResponse theData) {
        Log.w("InstallTracker", "ad click failure");
        // The result code, message and body are ignored, so HTTP and transport failures are
        // treated the same.
        tracker.onAdClickFailed();
    }

}
