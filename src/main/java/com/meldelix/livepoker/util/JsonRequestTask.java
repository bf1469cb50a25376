package com.meldelix.livepoker.util;

import org.json.JSONObject;

/**
 * Task that will send an http request,
 * parse a json server response, and post a callback to the UI handler with 
 * the response json
 *
 */
class JsonRequestTask implements Runnable {

	final HTTPRequestForJSON request;
	final HTTPRequestForJSON.HTTPRequestForJSONListener listener;
	
	JsonRequestTask(HTTPRequestForJSON request, HTTPRequestForJSON.HTTPRequestForJSONListener listener) {
		this.request = request;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		try {
			JSONObject jsonObj = request.execute();
			UiHandler.getInstance().post(new JsonSuccessDispatcher(this, jsonObj));
		} catch (RequestError error) {
			UiHandler.getInstance().post(new JsonErrorDispatcher(this, error));
		}
	}

}
