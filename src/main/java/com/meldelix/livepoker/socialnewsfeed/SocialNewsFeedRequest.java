/*
 * Fetches the friend news feed. fetch() builds the GET_SOCIAL_NEWS URL and starts an async JSON
 * request with this object as its callback. onSuccess then hands the body to the inherited parser,
 * which stores the feed in SocialNewsFeedManager.
 */
package com.meldelix.livepoker.socialnewsfeed;

import com.meldelix.livepoker.SocialNewsFeedManager;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.util.UrlHelper;

import org.json.JSONObject;

public class SocialNewsFeedRequest extends SocialNewsFeedParser implements HTTPRequestForJSONListener {
    private static final String TAG = "SocialNewsFeedRequest";

    @Override
    public void onSuccess(HTTPRequestForJSON request, JSONObject obj) {
        parseResponse(obj);
    }

    @Override
    public void onError(HTTPRequestForJSON request, RequestError error) {
        // A failed request is only logged, and the manager's feeds are left as they were.
        AppLog.logError(TAG, "Social news feed request failed.");
    }

    public void fetch() {
        AppLog.logDebug(TAG, "URL " + buildUrl());
        // buildUrl runs twice here, once for the log and once for the request, so both calls must
        // return the same URL.
        HTTPRequestForJSON request = new HTTPRequestForJSON(buildUrl(), null, true);
        request.executeAsyncWithErrors(this);
    }

    private String buildUrl() {
        String url = UrlHelper.appendIpid(GET_KEY);
        if (SocialNewsFeedManager.getInstance().isNotRestricted()) {
        }
        return url;
    }
}
