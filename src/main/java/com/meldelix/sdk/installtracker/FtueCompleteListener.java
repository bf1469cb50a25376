/*
 * Maps the reply to a first-time-user-experience completion call onto InstallTracker. A "success"
 * reply passes its data array to onFTUECompleteSuccess; non-success results, unreadable data and
 * transport errors all call onFTUECompleteFailed.
 */
package com.meldelix.sdk.installtracker;

import android.util.Log;

class FtueCompleteListener implements ResponseListener {
    
    final InstallTracker tracker;
    
    FtueCompleteListener(InstallTracker tracker) {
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
        Log.i("InstallTracker", "FTUE complete response: " + theData.getJson().toString());
        if (theData.isSuccess()) {
            try {
            // getDataArray throws when "data" is absent or not an array. That exception, or one
            // raised by onFTUECompleteSuccess itself, lands in the catch below.
            tracker.onFTUECompleteSuccess(theData.getDataArray());
            } catch (Throwable t) {
                Log.e("InstallTracker", "Error on successful FTUE Complete could not get data element", t);
                tracker.onFTUECompleteFailed();
            }
        } else {
            tracker.onFTUECompleteFailed();
        }
    }

    
    public void handleError(int theResultCode, String theMessage,
            ApiResponse theData) {
        // The code, message and response body are discarded; only the failure call reaches the
        // tracker.
        Log.w("InstallTracker", "FTUE complete failed");
        tracker.onFTUECompleteFailed();
    }
}
