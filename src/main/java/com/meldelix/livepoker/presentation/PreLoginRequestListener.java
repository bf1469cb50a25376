/*
 * HTTP JSON request listener tied to an EpRequestListener owner; both its success and error
 * callbacks do nothing. Its only constructor is private, so instances can be created only from
 * within this class.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.RequestError;

import org.json.JSONObject;

class PreLoginRequestListener implements HTTPRequestForJSONListener
{
    final EpRequestListener owner;

    private PreLoginRequestListener(EpRequestListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onSuccess(HTTPRequestForJSON request, JSONObject data)
    {
    }

    @Override
    public void onError(HTTPRequestForJSON request, RequestError error)
    {
    }
}
