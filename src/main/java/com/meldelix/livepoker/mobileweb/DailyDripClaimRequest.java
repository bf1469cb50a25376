/*
 * Claims the daily drip reward over HTTP and reports the outcome to a listener supplied by the
 * caller. claim builds a URL that carries the device time zone and the purchased flag, then starts
 * an async request with this object as its callback. onSuccess or onError then calls onClaimResult
 * on the listener, if the listener is still reachable. A successful claim also stores its result
 * on the Device singleton as a DailyDripInfo.
 */
package com.meldelix.livepoker.mobileweb;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.listeners.DailyDripClaimListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.JsonUtils;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.zlib.DailyDripInfo;

import java.lang.ref.WeakReference;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Wrapper for Daily Drip claiming
 */
public class DailyDripClaimRequest implements HTTPRequestForJSONListener {

	public static final String LOG_TAG = "DailyDripClaimRequest";
	
	private static final String RES_KEY = "res";
	private static final String ERR_KEY = "err";
	private static final String TOTAL_CHIPS_KEY = "total_chips";
	
	/**
	 * Held weakly so a pending request does not keep the listener alive. Each claim call replaces
	 * it, so only the listener of the latest claim is notified.
	 */
	private WeakReference<DailyDripClaimListener> listenerRef;
	
	@Override
	public void onSuccess(HTTPRequestForJSON request, JSONObject response) {

		// A null body notifies no listener at all.
		if (response != null) {
			if (AppLog.DEBUG_BUILD) {
				AppLog.logDebug(LOG_TAG, response.toString());
			}
			JSONObject jClaimInfo = JsonUtils.getJSONObject(response, "DAILYDRIP_CLAIM");

			// An err value of 1 means success here; any other value goes to the failure branch.
			if (JsonUtils.getInt(jClaimInfo, ERR_KEY) == 1) {

				JSONObject jResult = JsonUtils.getJSONObject(jClaimInfo, RES_KEY);
				if (jResult != null) {

					// Stays 0 when total_chips is absent, so the listener still gets success, but
					// with a zero balance.
					long balance = 0;
					if (jResult.has(TOTAL_CHIPS_KEY)) {
						balance = jResult.optLong(TOTAL_CHIPS_KEY);
					}

					DailyDripInfo result = new DailyDripInfo(jResult);
					Device.getInstance().setDailyDrip(result);
					if (listenerRef != null && listenerRef.get() != null) {
						listenerRef.get().onClaimResult(true, balance);
					}

				} else {
					// No results
					if (listenerRef != null && listenerRef.get() != null) {
						listenerRef.get().onClaimResult(false, 0);
					}
				}

			} else {
				// Error response
				if (listenerRef != null && listenerRef.get() != null) {
					listenerRef.get().onClaimResult(false, 0);
				}
			}
		}

	}

	@Override
	public void onError(HTTPRequestForJSON request, RequestError error) {
		AppLog.logError(LOG_TAG, error != null ? error.toString() : "");

		if (listenerRef != null && listenerRef.get() != null) {
			listenerRef.get().onClaimResult(false, 0);
		}
	}

	public void claim(DailyDripClaimListener listener, boolean purchased) {
		listenerRef = new WeakReference<DailyDripClaimListener>(listener);
		HTTPRequestForJSON request = new HTTPRequestForJSON(buildClaimUrl(purchased),
				null, true);
		request.executeAsync(this);
	}
	
	private String buildClaimUrl(boolean purchased) {
		StringBuffer url = new StringBuffer(
				UrlHelper.appendIpid("DAILYDRIP_CLAIM"));
		// The time zone ID, for example America/New_York, is URL-encoded because it can contain a
		// slash.
		url.append("&timeZone=").append(
				PokerUtil.urlEncode(TimeZone.getDefault().getID()));
		url.append("&purchased=").append(
				PokerUtil.urlEncode(Boolean.toString(purchased)));
		return url.toString();
	}

}
