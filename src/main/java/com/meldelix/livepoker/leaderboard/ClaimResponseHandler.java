/*
 * Hands the result of an asynchronous claim request back to the leaderboard manager. A JSON reply
 * goes on for parsing with the context and claim listener captured at construction, and a
 * transport error goes straight to the listener's failure callback.
 */
package com.meldelix.livepoker.leaderboard;

import android.content.Context;

import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.RequestError;

import org.json.JSONObject;

final class ClaimResponseHandler implements HTTPRequestForJSONListener
{
    final Context context;
    final LeaderboardClaimRewardListener listener;

    ClaimResponseHandler(Context context, LeaderboardClaimRewardListener listener)
    {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onSuccess(HTTPRequestForJSON request, JSONObject response)
    {
        // Parsing, the chip and XP updates and the reward callback all happen in the manager; this
        // handler only forwards.
        LeaderboardManager.handleClaimResponse(context, listener, response);
    }

    /**
     * Transport errors are reported to the claim listener as a failed claim.
     */
    @Override
    public void onError(HTTPRequestForJSON request, RequestError error)
    {
        LeaderboardManager.notifyClaimError(error.getMessage(), listener);
    }
}
