/*
 * Callback for a pre-login JSON request. A success is passed to
 * LoadingActivity.handleServerResponse and its boolean result is ignored, so nothing else starts
 * from here. A failure is logged and shown as an error dialog with options.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepokerclassic.R;

import org.json.JSONObject;

import unnamed.ClientException;

class LoadingPreLoginListener implements HTTPRequestForJSONListener
{
    final LoadingActivity activity;

    LoadingPreLoginListener(LoadingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HTTPRequestForJSON request, JSONObject data)
    {
        // Unlike the other loading listeners, no follow-up step is chained on the result.
        LoadingActivity.handleServerResponse(activity, data);
    }

    @Override
    public void onError(HTTPRequestForJSON request, RequestError error)
    {
        AppLog.logError("LoadingActivity", "failed to pullPreLoginInfo In resumeFacebookSession");
        // Shows the same could-not-connect message as the other loading listeners, wrapping the
        // RequestError in a ClientException.
        activity.showErrorWithOptions(R.string.error_meldelix_service_could_not_connect, new ClientException(error), true);
    }
}
