/*
 * Handles an app-request result: on success it collects recipient IDs from the result bundle,
 * credits their count to the owning FBRequestsView, and records one tracking event per recipient.
 * On tablets the count is added to totalProgress, saved and pushed to user properties at once;
 * other devices hand it to scheduleDelayedUpdate. Cancellation does nothing.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.os.Bundle;

import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepoker.zlib.ZTracker;

import java.util.ArrayList;

import unnamed.ResultListener;

class FBRequestsCallback extends ResultListener {
    final FBRequestsView view;

    FBRequestsCallback(FBRequestsView view) {
        this.view = view;
    }

    @Override
    public void onCancel(Bundle data) {}


    @Override
    public void onSuccess(Bundle data)
    {
        StringBuilder message = new StringBuilder();
        message.append("App request sent to: ");

        ArrayList<Long> fbIds = new ArrayList<Long>();
        int fbRequestsSent = 0;
        for (final String key : data.keySet()) 
        {
            // Any key containing "to" counts as a recipient; each value must parse as a long,
            // otherwise parseLong throws before anything is credited or tracked.
            if (key.contains("to")) 
            {
                if (fbRequestsSent > 0)
                    message.append(",");
                fbRequestsSent++;
                String fbIdStr = data.getString(key);
                message.append(fbIdStr);
                fbIds.add(Long.parseLong(fbIdStr));
            }
        }
        if (TabletHelper.isTabletDevice())
        {
            view.totalProgress += fbRequestsSent;

            view.settings.setFbRequestsSentCount(view.totalProgress);
            view.settings.save();

            view.saveUserProperties();
        }
        else
            view.scheduleDelayedUpdate(fbRequestsSent);
        
        for (long friendId : fbIds)
            ZTracker.getInstance().trackMessageFromTo(null, String.valueOf(friendId), "request", "invite_user", null, null, "fb_buddy", null);
    }
}
