/*
 * Each send makes one asynchronous request. Every reply or error ends in exactly one poll interval
 * call, which is 0 on any failure. A notification is also passed on when the reply carries a
 * non-empty message.
 */
package com.meldelix.livepoker.util;

import android.content.Context;

import org.json.JSONObject;

/**
 * Polls the server (ADHOC_PN) for a notification to show and for the next poll interval. A failed
 * request asks the listener to back off.
 */
public class AdHocNotificationRequest implements HTTPRequestForJSON.HTTPRequestForJSONListener {
	private static final String COMMAND = "ADHOC_PN";
	private final AdHocNotificationRequestListener listener;

	public AdHocNotificationRequest(AdHocNotificationRequestListener listener, Context context) {
		this.listener = listener;
	}

	public void send() {
		new HTTPRequestForJSON(UrlHelper.appendIpid(COMMAND), null, true).executeAsync(this);
	}

	@Override
	public void onSuccess(HTTPRequestForJSON request, JSONObject response) {
		JSONObject cmd = JsonUtils.getJSONObject(response, COMMAND);
		JSONObject res = JsonUtils.getJSONObject(cmd, "res");
		// The reply counts only when the command block has a res object and its err string equals
		// "1".
		if (res == null || !"1".equals(JsonUtils.getString(cmd, "err"))) {
			listener.onPollIntervalRequested(0);
			return;
		}
		String message = JsonUtils.getString(res, "message");
		// A missing or empty message skips the notification, but the poll interval is still
		// reported.
		if (message != null && message.length() > 0) {
			listener.onNotificationRequestFinished(new LivePokerNotification(LivePokerNotification.NotificationType.NONE,
					JsonUtils.getString(res, "title"), message));
		}
		// A res without a poll value also gives 0.
		listener.onPollIntervalRequested(res.optInt("poll", 0));
	}

	@Override
	public void onError(HTTPRequestForJSON request, RequestError error) {
		listener.onPollIntervalRequested(0);
	}
}
