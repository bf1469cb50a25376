package com.meldelix.livepoker.util;

/**
 * This class wraps the retry behavior for the mobile friends request
 * 
 */
class MobileFriendsRetry implements Runnable {
	final TimedMobileFriendsRequest request;

	MobileFriendsRetry( TimedMobileFriendsRequest friendsRequest) {
		request = friendsRequest;
	}
	
	@Override
	public void run() {
		StringBuffer sb = new StringBuffer(UrlHelper.appendIpid("MOBILE_LOST_FRIENDS"));
		new HTTPRequestForJSON(sb.toString(), null, true).executeAsync(request);
		// The attempt is counted even if this request later fails.
		request.retryCount++;
	}
	
}
