/*
 * Handles MOBILE_LOST_FRIENDS responses. When the response carries a retry delay, it schedules
 * another request on the UI handler; otherwise it marks each listed friend as a mobile user. The
 * retry goes through MobileFriendsRetry, which resends the request with this same listener and
 * increments retryCount, so one instance keeps the count across attempts.
 */
package com.meldelix.livepoker.util;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.zlib.Friend;
import com.meldelix.livepoker.zlib.FriendList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * TimedMobileFriendsRequest handles receiving a list of mobile users
 *  and marking those friends in the friend list as mobile users
 *
 */
public class TimedMobileFriendsRequest implements HTTPRequestForJSON.HTTPRequestForJSONListener {
	static final String LOG_TAG = "TimedMobileFriendsRequest";

	/**
	 * Starts at 0 and is incremented by MobileFriendsRetry after each resend; scheduleRetry stops
	 * once it exceeds 4, which allows five retries.
	 */
	int retryCount = 0;

	@Override
	public void onSuccess(HTTPRequestForJSON jsonRequest, JSONObject json) {
		try {
			if (json.getJSONObject("MOBILE_LOST_FRIENDS").has("res")) {

				JSONObject result = json.getJSONObject("MOBILE_LOST_FRIENDS").getJSONObject("res");
				FriendList friendList = Device.getInstance().getGameSession().getStats();
				// Read before the retry check, so a response with res but no mobile array throws
				// and is logged as a parse error, even when it only asks for a retry.
				JSONArray mobileFriends = result.getJSONArray("mobile");

				if (result.has("retry")) {
					int retryDelay = result.getInt("retry");

					// Protect against a zero retry interval
					if (retryDelay <= 0)
						retryDelay = 30;
					// The delay is in seconds and scheduleRetry converts it to milliseconds, so a
					// returned 0 becomes 30 s, or 30000 ms.
					scheduleRetry(retryDelay);
				} else {
					for (int i = 0; i < mobileFriends.length(); i++) {
						// Names that are not in the friend list are skipped.
						Friend friend = friendList.getFriend(mobileFriends.getString(i));
						if (friend != null) {
							friend.markMobile();
						}
					}
				}
			}
		} catch (JSONException e) {
			AppLog.logError(LOG_TAG, "Exception after JSON Response on Mobile Friends Request (Parse Error)", e);
		}
	}

	@Override
	public void onError(HTTPRequestForJSON json, RequestError requestError) {
		if (requestError.getCause() != null) {
			AppLog.logError(LOG_TAG, "Exception executing JSON Request on Mobile Friends Request", requestError);
		} else {
			AppLog.logError(LOG_TAG, "Exception executing JSON Request on Mobile Friends Request");
		}
	}

	/**
	 * Schedules a retry after the given delay in seconds, unless too many attempts have failed
	 *
	 */
	public void scheduleRetry(int retryDelay) {
		// Counts 0 through 4 each schedule a retry; the fifth resend raises the count to 5, so the
		// next retry response is only logged.
		if (retryCount > 4) {
			AppLog.logError(LOG_TAG, "Failed too many times to get mobile friends. Not retrying.");
		} else {
			MobileFriendsRetry retry = new MobileFriendsRetry(this);
			UiHandler.getInstance().postDelayed(retry, retryDelay * 1000);
		}
	}

}
