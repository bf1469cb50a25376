/*
 * Routes the outcome of a leaderboard fetch back to the manager, carrying the context, data
 * listener and manual flag fixed when the request was made.
 */
package com.meldelix.livepoker.leaderboard;

import android.content.Context;

import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.RequestError;

import org.json.JSONObject;

final class FetchResponseHandler implements HTTPRequestForJSONListener
{
    final Context context;
    final LeaderboardDataUpdateListener listener;
    final boolean manual;

    FetchResponseHandler(Context context, LeaderboardDataUpdateListener listener, boolean manual)
    {
        this.context = context;
        this.listener = listener;
        this.manual = manual;
    }

    @Override
    public void onSuccess(HTTPRequestForJSON request, JSONObject response)
    {
        LeaderboardManager.handleFetchResponse(context, listener, response, manual);
    }

    @Override
    public void onError(HTTPRequestForJSON request, RequestError error)
    {
        // A failed request must still clear the manager's fetching flag, or every later fetchData
        // call would be refused as already fetching; the listener then gets onDataUpdated, not
        // onUpdateError.
        LeaderboardManager.finishFetch(listener);
    }
}
