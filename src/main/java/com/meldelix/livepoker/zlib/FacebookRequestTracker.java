/*
 * Reads the Graph response's data array, counts the entries whose application id equals
 * Device.getUuid(), and sends that count as one tracking event.
 */
package com.meldelix.livepoker.zlib;

import com.facebook.model.GraphObject;
import com.meldelix.livepoker.application.Device;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.FacebookClient;

/**
 * Counts the app requests this app sent to the user (application id equal to Device.getUuid())
 * and tracks the count.
 */
public class FacebookRequestTracker {
    public static void trackSentAppRequests(GraphObject graphObject) {
        // A null object or inner JSON, or a missing data array, returns without tracking anything.
        if (graphObject == null || graphObject.getInnerJSONObject() == null) {
            return;
        }
        JSONArray data = graphObject.getInnerJSONObject().optJSONArray(FacebookClient.DATA_KEY);
        if (data == null) {
            return;
        }
        final String pokerAppId = Device.getUuid();
        int count = 0;
        for (int i = 0; i < data.length(); i++) {
            JSONObject request = data.optJSONObject(i);
            // Entries that are not objects, or have no application object, are skipped rather than
            // counted.
            JSONObject application = (request != null) ? request.optJSONObject(FacebookClient.APPLICATION_KEY) : null;
            if (application != null && application.optString(FacebookClient.ID_KEY).equals(pokerAppId)) {
                count++;
            }
        }
        // The count is sent as the event value, so a response with no matching requests still
        // tracks 0.
        ZTracker.getInstance().trackEvent("game_action", String.valueOf(count), "fb_request", "received", null, null, null, null, "count");
    }
}
