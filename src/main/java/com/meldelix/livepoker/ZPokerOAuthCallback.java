/*
 * Handles the response of the OAuth call made for ZPokerService. On success it picks the auth
 * section that matches the lobby user's state and stores its hash on that user. JSON errors and
 * request errors are only logged.
 */
package com.meldelix.livepoker;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.zlib.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

class ZPokerOAuthCallback implements HTTPRequestForJSON.HTTPRequestForJSONListener
{
    final ZPokerService service;

    ZPokerOAuthCallback(ZPokerService service)
    {
        this.service = service;
    }

    @Override
    public void onSuccess(HTTPRequestForJSON request, JSONObject result)
    {
        UserProfile user = Device.getInstance().getGameSession().getLobby();
        if (user != null)
        {
            try
            {
                JSONObject oauth2;
                // hasSnidFlag is checked first, so a user with that flag reads SGUEST_AUTH.res
                // even when logged in. A logged-in user reads GUEST_AUTH.res, and anyone else
                // reads the top-level OAUTH2 object.
                if (user.hasSnidFlag())
                {
                    oauth2 = result.getJSONObject("SGUEST_AUTH").getJSONObject("res");
                }
                else if (user.isLoggedIn())
                {
                    oauth2 = result.getJSONObject("GUEST_AUTH").getJSONObject("res");
                }
                else
                {
                    oauth2 = result.getJSONObject("OAUTH2");
                }
                // A missing hash key throws after resetCreatedTime has already run, so the created
                // time is reset while the old hash stays in place.
                user.resetCreatedTime();
                user.setHash(oauth2.getString("hash"));
            }
            catch (JSONException e)
            {
                AppLog.logError("ZPokerService", "Exception during OAUTH2 CALL", e);
            }
        }
    }

    @Override
    public void onError(HTTPRequestForJSON request, RequestError error)
    {
        AppLog.logError("ZPokerService", "Exception during OAUTH2 CALL", error);
    }
}
