package com.meldelix.livepoker.util;

import org.json.JSONObject;

/**
 * Runnable that is triggered to push a response from a successful
 * http request through the listener.<br/>
 * This Runnable is supposed to be executed on the UI thread.
 * 
 *
 */
class JsonSuccessDispatcher implements Runnable {

	final JsonRequestTask task;
	final JSONObject result;
	
	JsonSuccessDispatcher(JsonRequestTask task, JSONObject result) {
		this.task = task;
		this.result = result;
	}
	
	@Override
	public void run() {
		if (task.listener != null) {
			task.listener.onSuccess(task.request, this.result);
		}
	}

}
