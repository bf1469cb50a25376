/*
 * Registers a device token with the server by sending a SET_DEVICE_TOKEN request, and reports the
 * outcome to the listener as a boolean. connectC2dm builds the URL and starts an asynchronous
 * request with this object as the callback. onSuccess reports true only when the response holds a
 * SET_DEVICE_TOKEN object, and onError reports false.
 */
package com.meldelix.livepoker.util;

import android.content.Context;

import org.json.JSONObject;

public class SetDeviceTokenRequest implements HTTPRequestForJSON.HTTPRequestForJSONListener {
	private static final String TAG = "SetDeviceTokenRequest";
	private static final String DEVICE_TOKEN_COMMAND = "SET_DEVICE_TOKEN";
	private SetDeviceTokenRequestListener listener = null;
	
	public SetDeviceTokenRequest( Context context, SetDeviceTokenRequestListener setDeviceTokenRequestListener ) {
		this.listener = setDeviceTokenRequestListener;
	}
	
	public void connectC2dm( String deviceToken ) {
		AppLog.logDebug(TAG, "Attempting C2DM connect");
		String url = buildTokenUrl( deviceToken );
		// async execute
		new HTTPRequestForJSON( url, null, true ).executeAsyncWithErrors( this );
		AppLog.logDebug(TAG, "C2DM connect request: " + url);
	}
	
	@Override
	public void onSuccess(HTTPRequestForJSON jsonRequest, JSONObject jsonObject) {
		try {
			AppLog.logDebug(TAG, jsonObject.toString());
			AppLog.logDebug("C2DM", jsonObject.toString());
			JSONObject rootNode = JsonUtils.getJSONObject(jsonObject, DEVICE_TOKEN_COMMAND);
			// The node's contents are not inspected; its presence alone counts as success.
			if (rootNode != null) {
				// success
				AppLog.logDebug(TAG, "Found the root node");
				AppLog.logDebug("C2DM", "Found the root node: " + rootNode.toString());
				this.listener.onSetDeviceTokenComplete(true);
			} else {
				// failure
				this.listener.onSetDeviceTokenComplete(false);
			}
		} catch (Exception e) {
			// If anything above throws, the exception is printed and the listener is not called.
			e.printStackTrace();
		}

	}

	private String buildTokenUrl( String deviceToken ) {	
		// The URL is the ipid-appended command followed by &token= and the token exactly as
		// passed.
		return UrlHelper.appendIpid( DEVICE_TOKEN_COMMAND ).concat( "&token=" ).concat( deviceToken );
	}
	
	@Override
	public void onError(HTTPRequestForJSON jsonRequest, RequestError requestError) {
		this.listener.onSetDeviceTokenComplete(false);
	}

	
}
