/*
 * Decides whether to show an app-rating prompt based on counters kept in Settings, and records the
 * user's answer. Each construction adds one to the session count and saves it. maybeShowPrompt
 * checks, in order, that the experiment value is at least 3, that the app is not already rated,
 * that there have been fewer than 3 cancels, and then the session count. Showing the prompt resets
 * the count to 2 and tracks a view event. recordPromptResult either adds one to the cancel count
 * or marks the app as rated and tracks a confirm event.
 */
package com.meldelix.livepoker;

import android.content.Context;

import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.zlib.ZTracker;

public class RatingPrompt {
    private static final String TAG = "Rating";

    private Context context;
    
    public RatingPrompt(Context context) {
        this.context = context;
        int sessionCount = Settings.getInstance(this.context).getSessionCount();
        Settings.getInstance(this.context).setSessionCount(sessionCount + 1);
        Settings.getInstance(this.context).save();
    }

    public boolean maybeShowPrompt() {
        boolean showPrompt = false;
        if (ExperimentManager.getInstance().getIncentivizedRating() < 3) {
            AppLog.logInfo(TAG, "Rating: Not launching rating popup because you aren't in the experiment.");
        } else if (Settings.getInstance(context).isRatingAlreadyRated()) {
            AppLog.logInfo(TAG, "Rating: Not launching the rating prompt because user has already rated the app.");
        } else if (Settings.getInstance(context).getRatingCloseCount() >= 3) {
            AppLog.logInfo(TAG, "Rating: Not launching the rating prompt because user has cancelled too many times.");
        } else {
            int sessionCount = Settings.getInstance(context).getSessionCount();

            // A count of exactly 2, or of 6 or more, shows the prompt; 3 to 5 do not. After
            // showing, the count is reset to 2. The next construction makes it 3, so the prompt
            // can return only when a later construction reaches 6.
            if (sessionCount < 2) {
                AppLog.logInfo(TAG, "Rating: Not launching the rating prompt because user not reach the 2 sessions limit.");
            } else if (sessionCount > 2 && sessionCount < 6) {
                AppLog.logInfo(TAG, "Rating: Not launching the rating prompt because user has less than 4 sessions.");
            } else {
                AppLog.logDebug(TAG, "Rating: Launching the rating prompt.");

                Settings.getInstance(context).setSessionCount(2);
                Settings.getInstance(context).save();

                ZTracker.getInstance().trackEvent("dialog_box", "1", "app_store_rating", "view", null, null, null, null, null);

                showPrompt = true;
            }
        }
        return showPrompt;
    }

    public void recordPromptResult(boolean cancelled) {
        if (cancelled) {
            Settings.getInstance(context).setRatingCloseCount(Settings.getInstance(context).getRatingCloseCount() + 1);
            Settings.getInstance(context).save();
        } else {
            Settings.getInstance(context).setRatingAlreadyRated(true);
            Settings.getInstance(context).save();

            ZTracker.getInstance().trackEvent("dialog_box", "1", "app_store_rating", "confirm", null, null, null, null, null);
        }
    }
}
