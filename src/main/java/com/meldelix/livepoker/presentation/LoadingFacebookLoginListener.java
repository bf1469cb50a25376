/*
 * Receives the result of a JSON HTTP request made before login. When
 * LoadingActivity.handleServerResponse accepts the response, it continues into startFacebookLogin
 * on the same activity. A failed request is logged and turned into an error dialog instead.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepokerclassic.R;

import org.json.JSONObject;

import unnamed.ClientException;

class LoadingFacebookLoginListener implements HTTPRequestForJSONListener
{
    final LoadingActivity activity;

    LoadingFacebookLoginListener(LoadingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HTTPRequestForJSON request, JSONObject data)
    {
        // handleServerResponse returns a boolean, and only a true result lets the login go on. A
        // false result ends this callback here with nothing further started.
        if(LoadingActivity.handleServerResponse(activity, data))
        {
            activity.startFacebookLogin();
        }
    }

    @Override
    public void onError(HTTPRequestForJSON request, RequestError error)
    {
        AppLog.logError("LoadingActivity", "failed to pullPreLoginInfo In facebookLoginButtonOnClick");
        // The RequestError is wrapped in a ClientException for the dialog, and the final true
        // argument is passed straight through to showErrorWithOptions.
        activity.showErrorWithOptions(R.string.error_meldelix_service_could_not_connect, new ClientException(error), true);
    }
}
