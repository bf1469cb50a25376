/*
 * Asks the server to delete one friend news feed item by its timestamp and reports the result to a
 * DeleteSocialNewsFeedItemListener. execute() builds the URL and starts an async JSON request with
 * this object as its callback. onSuccess or onError then calls the listener with the stored feed
 * item.
 */
package com.meldelix.livepoker.socialnewsfeed;

import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.JsonUtils;
import com.meldelix.livepoker.util.LivePokerNotificationFriendFeed;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.util.UrlHelper;

import org.json.JSONObject;

public class DeleteSocialNewsFeedItemRequest implements HTTPRequestForJSONListener {
    static final String TAG = "DeleteSocialNewsFeedItemRequest";
    private static final String DELETE_KEY = "DEL_SOCIAL_NEWS";
    private static final String ERROR_KEY = "err";
    private static final String RESULT_KEY = "res";
    private static final String SUCCESS_VALUE = "1";
    private DeleteSocialNewsFeedItemListener mListener = null;
    private String mTimestamp = null;
    private LivePokerNotificationFriendFeed mFeedItem;
    public DeleteSocialNewsFeedItemRequest(DeleteSocialNewsFeedItemListener listener, LivePokerNotificationFriendFeed feedItem) {
        mListener = listener;
        mTimestamp = feedItem.getTimestamp();
        mFeedItem = feedItem;
    }

    /**
     * With this constructor mFeedItem stays null, so the listener receives null on both success
     * and failure.
     */
    public DeleteSocialNewsFeedItemRequest(DeleteSocialNewsFeedItemListener listener, String timestamp) {
        mListener = listener;
        mTimestamp = timestamp;
    }

    public void execute() {
        HTTPRequestForJSON request = new HTTPRequestForJSON(buildUrl(), null, true);
        request.executeAsync(this);
    }

    @Override
    public void onSuccess(HTTPRequestForJSON request, JSONObject obj) {
        if (obj != null) {
            try {
                AppLog.logDebug(TAG, obj.toString());
                JSONObject jsonObj = JsonUtils.getJSONObject(obj, DELETE_KEY);
                if (jsonObj != null) {
                    String errorCode = JsonUtils.getString(jsonObj, ERROR_KEY);
                    // Success needs err equal to "1" and res true. Any other value, a missing
                    // DEL_SOCIAL_NEWS object or a null response falls through to onDeleteFailure.
                    if ( (errorCode != null) && errorCode.compareTo(SUCCESS_VALUE) == 0 && JsonUtils.getBoolean(jsonObj, RESULT_KEY)) {
                        AppLog.logDebug(TAG, "successful response, service deleted news feed with timestamp: " + mTimestamp);
                        mListener.onDeleteSuccess(mFeedItem);
                        return;
                    }
                }

            } catch (Exception ex) {
                // Any exception from parsing lands here, including one thrown by onDeleteSuccess,
                // and the code then goes on to call onDeleteFailure.
                ex.printStackTrace();
            }
        }
        AppLog.logDebug(TAG, "Service failed to delete news feed item with timestamp: " + mTimestamp);
        mListener.onDeleteFailure(mFeedItem);
    }

    @Override
    public void onError(HTTPRequestForJSON request, RequestError error) {
        AppLog.logDebug(TAG, "Service failed to delete news feed item with timestamp: " + mTimestamp);
        mListener.onDeleteFailure(mFeedItem);
    }

    private String buildUrl() {
        String url = UrlHelper.appendIpid(DELETE_KEY);
        // A null timestamp leaves the delnews parameter out of the URL.
        if ( (mTimestamp != null)) {
            // The timestamp is wrapped in brackets before encoding, so 123 becomes [123].
            // mTimestamp itself is replaced, so the later log lines show the encoded form.
            mTimestamp = UrlHelper.urlEncode("[" + mTimestamp + "]");
            url = url.concat("&delnews=").concat(mTimestamp);
        }
        return url;
    }
}
