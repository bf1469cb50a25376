/*
 * Handles the reply to the OAuth HTTP request and moves on to the SmartFox login or a timeout. On
 * success it reads the hash from a reply section chosen by the session state, stores it and sends
 * the login. A parse failure or request error triggers the service's timeout when retry is set,
 * and otherwise sends the login anyway.
 */
package com.meldelix.livepoker;

import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.RequestError;

import org.json.JSONException;
import org.json.JSONObject;

class OAuthResponseListener implements HTTPRequestForJSON.HTTPRequestForJSONListener {

  final private LivePokerService service;
  final boolean retry;
  OAuthResponseListener(final LivePokerService service, final boolean retry) {
    this.service = service;
    this.retry = retry;
  }

  @Override
  public void onSuccess(HTTPRequestForJSON requester, JSONObject response) {
    // With no user session the reply is ignored and no login is sent.
    if (service.userSession != null) {
      JSONObject oauthToken  = null;
      try {
        // Snid-flagged sessions read SGUEST_AUTH.res, logged-in ones GUEST_AUTH.res, and others
        // the top-level OAUTH2 object; a missing key or hash throws JSONException into the catch.
        if (service.userSession.hasSnidFlag()) {
          oauthToken = response.getJSONObject("SGUEST_AUTH").getJSONObject("res");
        } else {
          if (service.userSession.isLoggedIn()) {
            oauthToken = response.getJSONObject("GUEST_AUTH").getJSONObject("res");
          } else {
            oauthToken = response.getJSONObject("OAUTH2");
          }
        }
        service.userSession.resetCreatedTime();
          // Set the hash value from the response
        service.userSession.setHash(oauthToken.getString("hash"));
          // Connected with OAUTH HTTP Server
          // its time to connect to the Smartfox server
        service.sendLogin();
      } catch (JSONException e) {
        AppLog.logError("LivePokerService", "Exception during OAUTH2 CALL", e);
        if (retry) {
          // HACK: Just trigger the timeout
          service.onTimeout();
        } else {
          service.sendLogin();
        }
      }
    }
  }
  @Override
  public void onError(HTTPRequestForJSON requester, RequestError error) {
    AppLog.logError("LivePokerService", "Exception during OAUTH2 CALL", error);
    if (retry) {
        // HACK: Just trigger the timeout
      service.onTimeout();
    } else {
      service.sendLogin();
    }
  }
}
