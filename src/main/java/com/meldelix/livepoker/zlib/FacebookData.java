package com.meldelix.livepoker.zlib;

import android.net.Uri;

import unnamed.FacebookClient;

/**
 * The Facebook launch payload (target url) passed on by the loading screen. A launch from an app
 * request carries "request_ids"; those requests are then loaded and tracked.
 */
public class FacebookData {
    private static final String REQUEST_IDS_KEY = "request_ids";

    public void parse(String data) {
        if (data == null || data.length() == 0) {
            return;
        }
        String requestIds = Uri.parse(data).getQueryParameter(REQUEST_IDS_KEY);
        if (requestIds != null && requestIds.length() > 0) {
            FacebookClient.loadAppRequests(requestIds);
        }
    }
}
