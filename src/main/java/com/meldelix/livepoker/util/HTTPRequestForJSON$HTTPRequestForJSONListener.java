package com.meldelix.livepoker.util;

import org.json.JSONObject;

/**
 * Each callback receives the request, so a shared listener can tell calls apart, for example
 * through getUserData.
 */
public interface HTTPRequestForJSON$HTTPRequestForJSONListener {
    public void onSuccess(HTTPRequestForJSON request, JSONObject result);
    public void onError(HTTPRequestForJSON request, RequestError error);
}
