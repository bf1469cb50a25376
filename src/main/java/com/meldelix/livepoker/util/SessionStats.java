package com.meldelix.livepoker.util;

import com.meldelix.livepoker.zlib.StringPair;
import com.meldelix.livepoker.zlib.ZTracker;

/**
 * Track stats about a user's session Singleton
 * Currently the only stat we track with this is session duration
 *
 */
public class SessionStats {

    private static final String TAG = "SessionStats";

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static SessionStats INSTANCE = new SessionStats();

    /**
     * Zero means no session is running. Only nonzero start times count as a started session.
     */
    private volatile long sessionStartTime = 0;

    /**
     * We protect the constructor so singleton enforcement can work
     */
    private SessionStats() {
        // Initialize the current start time to 0, for convenience.  Only
        //  nonzero time values are valid.
        this.sessionStartTime = 0;
    }

    public static SessionStats getInstance() {
        return INSTANCE;
    }

    /**
     * Indicate the beginning of a session
     */
    public void startSession( long time ) {
        // if the session is "running" - nonzero start time
        //  ignore requests until session is stopped again
        synchronized ( this ) {
            if (this.sessionStartTime == 0) {
                this.sessionStartTime = time;
                AppLog.logInfo(TAG, "Session start time tagged " + (time));
            } else {
                AppLog.logInfo(TAG, "Session start time attempted, but session still \"running\" (time was non-zero)");
            }
        }
    }

    /**
     * Indicate the end of a session and track its duration
     */
    public void endSession( long endTime ) {
        // if the session is "stopped" - zero start time
        //  ignore the request until session is started again
        synchronized ( this ) {
            // The duration is in seconds, e.g. start 1000 and end 4500 give 3.5. It is reported
            // once and then the start is reset. An end at or before the start is only logged and
            // keeps the session running.
            if ( this.sessionStartTime > 0 ) {
                // starting time should always be less than the ending time. If not - something went wrong!
                if ( this.sessionStartTime < endTime ) {
                    // Compute the duration of the session
                    float sessionDuration = (float) (endTime - sessionStartTime) / 1000.0f;
                    AppLog.logInfo(TAG, "Session end time tagged: " + endTime + " session duration: " + sessionDuration);

					// Pass the client_device_ts key as a single extra parameter
					StringPair[] parms = new StringPair[1];
					parms[0] = new StringPair();
					parms[0].first = "client_device_ts";
					parms[0].second = ((Long)sessionStartTime).toString();

                    // The duration is sent as the tracked value, and the session start time goes
                    // in the client_device_ts parameter.
                    ZTracker.getInstance().trackCountWithParams("session_stats", ((Float)sessionDuration).toString(), "session_length", null, null, parms);

                    // Reset the session start time
                    this.sessionStartTime = 0;
                } else {
                    // Whoa, the end time is less than the start time?
                    AppLog.logError(TAG, "Session start time is somehow greater than session end time - err!");
                }
            } else {
                AppLog.logInfo(TAG, "Session start time is already 0 - no session being tracked");
            }
        }
    }
    
}
