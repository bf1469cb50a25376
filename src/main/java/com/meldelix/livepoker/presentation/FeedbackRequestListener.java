/*
 * Handles the JSON reply to a request for the customer-support path and passes the result to a
 * FeedbackActivity. onSuccess reads GET_CSLITE_PATH, taking an error code from err and the path
 * from res.cslite_path. Without a path it shows the error code in a toast; otherwise it saves the
 * path in Device and opens it, unless it matches the path already stored. onError only logs.
 */
package com.meldelix.livepoker.presentation;

import android.widget.Toast;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.RequestError;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

class FeedbackRequestListener implements HTTPRequestForJSON.HTTPRequestForJSONListener {
    /**
     * Held weakly so a pending request does not keep a finished activity alive; onSuccess returns
     * early once the activity has been collected.
     */
    WeakReference<FeedbackActivity> activityRef;
    public FeedbackRequestListener(FeedbackActivity a) {
        activityRef = new WeakReference<FeedbackActivity>(a);}

    @Override
    public void onSuccess(HTTPRequestForJSON req, JSONObject result) {
        AppLog.logDebug("FeedbackActivity", "In onSuccess, result="+result);
        final FeedbackActivity activity = activityRef.get();
        if (activity == null) return;
        String errCode = null;
        String csApiPathStr = null;
        try {
            if (result.has("GET_CSLITE_PATH")) {
                JSONObject jsonObj = result.getJSONObject("GET_CSLITE_PATH");
                if (jsonObj.has("err")) {
                    errCode = jsonObj.getString("err");
                }
                if (jsonObj.has("res")) {
                    JSONObject subJsonObj = jsonObj.getJSONObject("res");
                    csApiPathStr = subJsonObj.getString("cslite_path");
                }

            }

        } catch(JSONException e) {
            AppLog.logError("FeedbackActivity", "Exception after JSON Response on user profile EP Request", e);
        }
        // The path stays null when the key is absent, when res is missing, or when parsing threw;
        // the toast then shows the err value, or "null" when none was sent.
        if (csApiPathStr == null){
            Toast.makeText(activity.getApplicationContext(), "Error code: "+ errCode, Toast.LENGTH_LONG).show();
        }
        else {
            String csApiPathStored = activity.onBlindsIncreased();
            if (csApiPathStored == null) {
                activity.setFeedbackUrl(csApiPathStr);
                Device.getInstance().setCsApiPath(csApiPathStr);
                activity.openFeedbackUrl(csApiPathStr);
            }
            else if (!csApiPathStr.equals(csApiPathStored)){
                Device.getInstance().setCsApiPath(csApiPathStr);
                activity.openFeedbackUrl(csApiPathStr);
            }
        }
    }
    @Override
    public void onError(HTTPRequestForJSON req, RequestError error) {
        if (error.getCause() != null)
            AppLog.logError("FeedbackActivity", "Exception executing JSON Request on EP Response", error);
        else
            AppLog.logError("FeedbackActivity", "Exception executing JSON Request on EP Response");
    }
}
