package com.meldelix.livepoker.util;

import org.json.JSONObject;

/**
 * Runnable that sends an HTTP request and passes
 * the response to the listener on the same thread.
 *
 */
class SyncJsonRequestTask implements Runnable {

	final HTTPRequestForJSON request;
	final HTTPRequestForJSON.HTTPRequestForJSONListener listener;
	
	SyncJsonRequestTask(HTTPRequestForJSON request, HTTPRequestForJSON.HTTPRequestForJSONListener listener) {
		this.request = request;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		try {
			JSONObject jsonObj = request.execute();
			listener.onSuccess(request, jsonObj);
		} catch (RequestError error) {
			listener.onError(request, error);
		}
	}

}
