/*
 * Callback for one asynchronous send of a MobileWebMessage. A JSON reply goes to the message's
 * notifySuccess and a request error goes to notifyFailure; each of these notifies observers once
 * per chained command.
 */
package com.meldelix.livepoker.mobileweb;

import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.RequestError;

import org.json.JSONObject;

class MessageListener implements HTTPRequestForJSONListener {
    final MobileWebMessage owner;

    MessageListener(MobileWebMessage 	from) {
        this.owner = from;
    }
    
    @Override
    public void onSuccess(HTTPRequestForJSON request, JSONObject response) {
    	AppLog.logDebug("MWMessage", "lobby enter request result "+response.toString());
        owner.notifySuccess(response);
    }

    @Override
    public void onError(HTTPRequestForJSON request, RequestError error) {
        owner.notifyFailure(error);
    }
}
