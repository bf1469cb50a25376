/*
 * Turns a GET_SOCIAL_NEWS JSON response into a list of friend feed items and passes it to the
 * SocialNewsFeedManager singleton. parseResponse walks the news array, reads each item's sender,
 * messages, timestamp and type code, and maps the code with parseFeedType. Nothing is returned;
 * setFeeds on the manager is the only place the result goes.
 */
package com.meldelix.livepoker.socialnewsfeed;

import com.meldelix.livepoker.SocialNewsFeedManager;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.JsonUtils;
import com.meldelix.livepoker.util.LivePokerNotificationFriendFeed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SocialNewsFeedParser {
    protected static final String GET_KEY = "GET_SOCIAL_NEWS";
    protected static final String NEWS_KEY = "news";
    protected static final String SENDER_SNID_KEY = "sendersnid";
    protected static final String SENDER_UID_KEY = "senderuid";
    protected static final String MESSAGE_KEY = "message";
    protected static final String LOBBY_MSG_KEY = "lobbymsg";
    protected static final String TIMESTAMP_KEY = "timestamp";
    protected static final String TYPE_KEY = "type";
    protected static final String ERROR_KEY = "err";
    protected static final String SUCCESS_VALUE = "1";
    private static final String TAG = "SocialNewsFeedRequestParser";


    /**
     * Feeds are stored only when the response has GET_SOCIAL_NEWS with err equal to "1" and a news
     * array. Otherwise the manager is left untouched.
     */
    protected void parseResponse(JSONObject obj) {
        try {
            if (obj != null && obj.has(GET_KEY)) {
                JSONObject smObj = JsonUtils.getJSONObject(obj, GET_KEY);
                if (smObj.has(ERROR_KEY)) {
                    String errorCode = JsonUtils.getString(smObj, ERROR_KEY);
                    if ( (errorCode != null) && errorCode.compareTo(SUCCESS_VALUE) == 0) {
                        JSONArray news = JsonUtils.getJSONArray(smObj, NEWS_KEY);
                        ArrayList<LivePokerNotificationFriendFeed> feeds = null;
                        // An empty news array still produces an empty list, and that list is still
                        // passed to setFeeds.
                        if (news != null) {
                            feeds = new ArrayList<LivePokerNotificationFriendFeed>();
                            for (int i = 0; i < news.length(); i++) {
                                JSONObject newsItem = JsonUtils.getJSONObject(news, i);
                                // Entries for which getJSONObject returns null are skipped, and
                                // the loop goes on.
                                if (newsItem != null) {
                                    String snid = JsonUtils.getString(newsItem, SENDER_SNID_KEY);
                                    String uid = JsonUtils.getString(newsItem, SENDER_UID_KEY);
                                    String message = JsonUtils.getString(newsItem, MESSAGE_KEY);
                                    String lobbyMsg = JsonUtils.getString(newsItem, LOBBY_MSG_KEY);
                                    String timestamp = JsonUtils.getString(newsItem, TIMESTAMP_KEY);
                                    LivePokerNotificationFriendFeed.FeedType type = parseFeedType(JsonUtils.getString(newsItem, TYPE_KEY));
                                    // The sender is keyed as snid and uid joined by a colon, so 1
                                    // and 42 give "1:42". A null part shows up as the text null.
                                    LivePokerNotificationFriendFeed feed = new LivePokerNotificationFriendFeed(type, snid + ":" + uid, message, lobbyMsg, timestamp);
                                    AppLog.logDebug(TAG, "adding poker friend feed notification  uid: " + uid + " msg: " + message);
                                    feeds.add(feed);
                                }
                            }
                            SocialNewsFeedManager.getInstance().setFeeds(feeds);
                        }
                    }
                }
            }
        }catch(Exception e)
        {
            // Any exception drops the whole batch, so setFeeds is not called for this response.
            // One example is a non-numeric type code from parseFeedType.
            e.printStackTrace();
        }
    }

    /**
     * Maps type codes 1 to 8 onto a FeedType, so "4" gives BIG_HAND_WIN. Any other integer, such
     * as 0 or 9, gives NONE. A null or non-numeric string makes Integer.parseInt throw
     * NumberFormatException.
     */
    protected LivePokerNotificationFriendFeed.FeedType parseFeedType(final String feedtype)
    {
        final LivePokerNotificationFriendFeed.FeedType type;
        switch(Integer.parseInt(feedtype))
        {
            case 1:
                type = LivePokerNotificationFriendFeed.FeedType.REACTIVATED;
                break;
            case 2:
                type = LivePokerNotificationFriendFeed.FeedType.NEW_BUDDY;
                break;
            case 3:
                type = LivePokerNotificationFriendFeed.FeedType.LEVEL_CHANGE;
                break;
            case 4:
                type = LivePokerNotificationFriendFeed.FeedType.BIG_HAND_WIN;
                break;
            case 5:
                type = LivePokerNotificationFriendFeed.FeedType.BIG_POT_WIN;
                break;
            case 6:
                type = LivePokerNotificationFriendFeed.FeedType.ALL_IN;
                break;
            case 7:
                type = LivePokerNotificationFriendFeed.FeedType.BIG_HAND_LOSS;
                break;
            case 8:
                type = LivePokerNotificationFriendFeed.FeedType.GIFT;
                break;
            default:
                type = LivePokerNotificationFriendFeed.FeedType.NONE;
                break;
        }

        return type;
    }
}
