/*
 * Posted by JsonRequestTask to the UI handler when execute throws RequestError; it reports the
 * error to the task's listener.
 */
package com.meldelix.livepoker.util;

class JsonErrorDispatcher implements Runnable {

	final JsonRequestTask task;
	final RequestError error;
	
	JsonErrorDispatcher(JsonRequestTask task, RequestError error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public void run() {
		if (task.listener != null) {
			task.listener.onError(task.request, error);
		}
	}
	
}
