/*
 * Callback for the JSON request made before resuming a session. When handleServerResponse accepts
 * the response, the activity's openFacebookSession is called. A failure is logged and reported
 * through showErrorWithOptions.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepokerclassic.R;

import org.json.JSONObject;

import unnamed.ClientException;

class LoadingResumeSessionListener implements HTTPRequestForJSONListener
{
    final LoadingActivity activity;

    LoadingResumeSessionListener(LoadingActivity loadingActivity)
    {
        this.activity = loadingActivity;
    }

    @Override
    public void onSuccess(HTTPRequestForJSON request, JSONObject data)
    {
        // A false result from handleServerResponse stops here without opening the session.
        if(LoadingActivity.handleServerResponse(activity, data))
        {
            activity.openFacebookSession();
        }
    }

    @Override
    public void onError(HTTPRequestForJSON request, RequestError error)
    {
        AppLog.logError("LoadingActivity", "failed to pullPreLoginInfo In resumeFacebookSession");
        // Logs the same text as LoadingPreLoginListener's failure path and shows the same
        // could-not-connect dialog.
        activity.showErrorWithOptions(R.string.error_meldelix_service_could_not_connect, new ClientException(error), true);
    }
}
