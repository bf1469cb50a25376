/*
 * Keeps leaderboard state in static methods: it decides when the leaderboard may be shown, fetches
 * and claims through asynchronous JSON requests, and stores results in Settings. A fetch passes
 * fetchData's guards, sets the shared fetching flag, and returns through FetchResponseHandler to
 * handleFetchResponse or finishFetch, both of which clear that flag; a claim clears the stored win
 * state first and returns through ClaimResponseHandler to handleClaimResponse. After a successful
 * fetch it records rank changes, sends pushes for stored buddies found in the list, saves the data
 * and may schedule a Sunday local notification; other methods set AlarmManager alarms for
 * come-back and time-remaining notices.
 */
package com.meldelix.livepoker.leaderboard;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.LivePokerNotificationService;
import com.meldelix.livepoker.LivePokerService;
import com.meldelix.livepoker.LoginInfo;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.mobileweb.MobileWebMessage;
import com.meldelix.livepoker.mobileweb.MobileWebRequests;
import com.meldelix.livepoker.presentation.LobbyActivity;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.UrlHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderboardManager
{
    public static final String TAG = "LeaderboardManager";

    private static final long ONE_DAY_MS = DateUtils.DAY_IN_MILLIS;
  
	/**
	 * Hours of day on the 24-hour clock for the Sunday local notification and the come-back change
	 * alarm.
	 */
	private static final int LOCAL_NOTIF_HOUR   = 8;
	private static final int COMEBACK_HOUR = 18;

    /**
     * Keys and type code of the social push payload built in sendBuddyPushNotification.
     */
    private static String KEY_TYPE = "type";
    private static String KEY_ZIDS = "zids";
    private static String KEY_INFO = "info";
    private static int BUDDY_PN_TYPE = 25;

	/**
	 * Returns false while the device reports connected or active. Otherwise it needs a poker
	 * service with game info whose table index is at least 4, plus a leaderboard experiment value
	 * of 3 or more; a missing service or game info also gives false.
	 */
	public static boolean isLeaderboardAvailable()
	{
        if (Device.getInstance().isConnected() || Device.getInstance().isActiveFlag()) {
        	return false;
        }

		LoginInfo li = null;
        if (Device.getInstance().getPokerService() != null) {
            li = Device.getInstance().getPokerService().getGameInfo();
        }
        return li != null && li.getTableIndex() >= 4
                && ExperimentManager.getInstance().getLeaderboards() >= 3;
	}
    
    // use this logic to show leaderboard especially in lobby
    public static boolean shouldShowInLobby(Context context)
    {
        // True only in the lobby, and only until markSeen stores the FTUE as completed.
        return (context instanceof LobbyActivity) && (!Settings.getInstance(context).isLeaderboardFtueCompleted());
    }

    public static boolean isBuddiesExperiment()
    {
    	// Experiment value 4 selects the buddies variant, while isLeaderboardAvailable accepts any
    	// value of 3 or more.
    	return ExperimentManager.getInstance().getLeaderboards() == 4;
    }
    
    public static void markSeen(Context context)
    {
        Settings.getInstance(context).setLeaderboardFtueCompleted(true).save();
    }

    /**
     * Set just before a fetch request is sent and cleared by finishFetch or handleFetchResponse;
     * while it is true, fetchData refuses new fetches. It is a plain static field with no locking.
     */
    private static boolean fetching = false;

    // fetch data from backend
    public static boolean fetchData(final Context context, boolean manual,
            LeaderboardDataUpdateListener listener)
    {
		// Each refusal below reports its reason through onUpdateError, returns false and leaves
		// the flag untouched.
		if (fetching) {
			notifyFetchError("ALREADY FETCHING DATA", listener);
			return false;
		}

		Settings settings = Settings.getInstance(context);
		int refreshTime = settings.getLeaderboardData().getRefreshTime();
		// refreshTime is in seconds; once it reaches 900 (15 minutes) a manual refresh is refused
		// whatever the last update time.
		if (manual && refreshTime >= 900) {
			String reason = "MANUAL REFRESH NOT ALLOWED WITH REFRESH TIME " + refreshTime;
			notifyFetchError(reason, listener);
			return false;
		}

		// refresh throttled by client
		long lastUpdate = settings.getLeaderboardLastUpdateTime();
		// lastUpdate and refreshTime are in seconds, so the clock is divided by 1000. Example:
		// last update 1000, refreshTime 300, now 1200 gives eta 100, refused with ETA 01:40; at
		// now 1300 eta is 0 and the fetch goes ahead.
		long eta = lastUpdate + refreshTime - System.currentTimeMillis() / 1000;
		if (eta > 0) {
			String reason = "REFRESH THROTTLED BY CLIENT - ETA " + DateUtils.formatElapsedTime(eta);
			notifyFetchError(reason, listener);
			return false;
		}

        String url = UrlHelper.appendIpid("LEADERBOARD_GET");
        // A null URL ends the call quietly: the listener is not told and fetching stays false.
        if (url == null) {
			return false;
		}

		HTTPRequestForJSON request = new HTTPRequestForJSON(url, null, true);
        // The flag is set only after every check has passed, just before the request goes out; the
        // response handler is what clears it.
        fetching = true;
		request.executeAsync(new FetchResponseHandler(context, listener, manual));
        return true; // called request successfully
    }

    static void finishFetch(LeaderboardDataUpdateListener listener)
    {
        // Runs on a failed request: it clears the flag and calls onDataUpdated without any
        // onUpdateError.
        fetching = false;
        if (listener != null) {
            listener.onDataUpdated();
        }
    }

	static void handleFetchResponse(Context context, LeaderboardDataUpdateListener listener,
			JSONObject result, boolean manual)
	{
        // Cleared first so that a parse failure below cannot leave fetching stuck at true.
        fetching = false; // response received
        
		Settings settings = Settings.getInstance(context);
		
        logInfo(result.toString());
        LeaderboardData data = LeaderboardData.fromBackEndJson(result);
        // Null means fromBackEndJson rejected the reply; the listener gets getLastError and then
        // onDataUpdated, and the stored data and update time stay as they were.
        if (data == null) {
			if (listener != null) {
				listener.onUpdateError(LeaderboardData.getLastError());
        		listener.onDataUpdated();
			}
			return; // done
        }
        
        // check to see if rank has changed(if so we need to store the old rank)
        int prevRank = settings.getLeaderboardData().getMyFriendListRank();
        int rank = data.getMyFriendListRank();
        // The previous rank is written only when it changed, so a refetch with the same rank keeps
        // the earlier stored value; the save further down persists it.
        if (rank != prevRank) {
            settings.setLeaderboardPrevRank(prevRank);
        }

        // check if should send pn to anyone based on rank(buddy has passed you)
        ArrayList<LeaderboardEntry> buddies = data.getList(LeaderboardData.ListType.BUDDIES);
        // Uses the new buddy list and the new rank, before the data is saved.
        sendBuddyPushes(buddies, settings, rank);

		// save the fetched data
		settings.markLeaderboardUpdated().setLeaderboardData(data).save();
        
        // schedule local notification(if game alerts are on)
        if (settings.isGameAlerts()) {
            scheduleLocalNotification(context);
        }
        
        // tell listeners that the data has changed
        if (listener != null) {
            // Reached only on success; manual is passed through so the listener can tell a user
            // refresh from an automatic one.
            listener.onUpdateResult(manual);
        }
	}

    private static void sendBuddyPushes(ArrayList<LeaderboardEntry> buddies, Settings settings, int myFriendListRank)
    {
        try {
        	// see if there's any zids of interest stored
            boolean sendPN = false;
            // A stored JSON object whose keys are zids; a null string means there is nothing to
            // check.
            String json = settings.getLeaderboardsPlayersPassedAtTable();
            if (json != null) {
            	JSONObject stored = new JSONObject(json);
            	
            	// see if you managed to pass any of the people you were interested in
                int rank = myFriendListRank;
				int count = buddies.size();
				// Walks the buddy list from index myFriendListRank to the end and sends a push for
				// each zid that is a key of the stored object. Example: rank 2 in a list of 5
				// checks indices 2, 3 and 4.
				while (rank < count) {
					String zid = buddies.get(rank).getZid();
					if (stored.has(zid)) {
    	                sendBuddyPushNotification(zid);
    	                sendPN = true;
					}
					rank++;
				}
                // The stored set is cleared only when at least one push went out; otherwise it is
                // kept for later fetches.
                if (sendPN) {
                    // clear the stored json
                    settings.clearLeaderboardsPlayersPassedAtTable();
                }
            }
        }
        catch (JSONException e) {
            // Bad stored JSON or a failure while building a payload ends the scan; pushes already
            // sent stay sent and the stored set is not cleared.
            AppLog.logError(TAG, "Problem sending users passed at leaderboards a PN");
        }
    }

    /**
     * Builds {type: 25, info: {zids: [zid]}} and sends it as a social push request through a
     * mobile web message, one request per zid.
     */
    private static void sendBuddyPushNotification(String zid) throws JSONException
    {
        JSONObject changeJSON = new JSONObject();
        changeJSON.put(KEY_TYPE, BUDDY_PN_TYPE);
        JSONObject value = new JSONObject();
        JSONArray includes = new JSONArray();
        includes.put(zid);
        value.put(KEY_ZIDS, includes);

        changeJSON.put(KEY_INFO, value);

        Map<String, String> parameters = MobileWebRequests.sendSocialPnRequest(changeJSON);
        MobileWebMessage mobileWebMessage = new MobileWebMessage(parameters);
        mobileWebMessage.send();
        AppLog.logDebug(TAG, "Buddy passed you PN sent to " + zid);
    }

    //return the user's current leaderboard data.
    public static LeaderboardData getLeaderboardData(Context context)
    {
        // Null only when Settings.getInstance returns null; callers such as claimReward still
        // null-check the data they get.
        return Settings.getInstance(context) != null
        		? Settings.getInstance(context).getLeaderboardData()
        		: null;
    }

    public static void claimReward(final Context context,
                                   final LeaderboardClaimRewardListener listener)
    {
        // clear the win state of the stored data
        if (Settings.getInstance(context) != null) {
            LeaderboardData data = Settings.getInstance(context).getLeaderboardData();
            if (data != null) {
                data.clearWinState();
                Settings.getInstance(context).setLeaderboardData(data).save();
            }
        }

        String  lbClaimUrl = UrlHelper.appendIpid("LEADERBOARD_CLAIM");
        // With no claim URL nothing is sent and the listener is never called.
        if (lbClaimUrl != null) {
            HTTPRequestForJSON request = new HTTPRequestForJSON(lbClaimUrl, null, true);
            request.executeAsync(new ClaimResponseHandler(context, listener));
        }
    }

    /**
     * An error reply tells the listener the claim failed; every other early return below only
     * logs, and the listener is not told.
     */
    static void handleClaimResponse(Context context, LeaderboardClaimRewardListener listener, JSONObject result)
	{
        // The claim reply sits under the LEADERBOARD_CLAIM key of the response object.
        JSONObject body = result.optJSONObject("LEADERBOARD_CLAIM");
        if (body == null) {
        	logInfo("RESULT MISSING LEADERBOARD_CLAIM");
        	return; // error
        }
        logInfo(body.toString());

        // A missing err field reads as 0 and counts as an error here; only values of 1 or more go
        // on.
        int error = body.optInt(ResponseKeys.ERROR);
        if (error < 1) {
        	logInfo("RESULT LEADERBOARD_CLAIM ERROR " + error);
        	notifyClaimError("RESULT LEADERBOARD_CLAIM ERROR " + error, listener);
        	return; // error
        }

        JSONObject res = body.optJSONObject(ResponseKeys.RESULT);
        if (res == null) {
        	logInfo("RESULT LEADERBOARD_CLAIM RESULT NULL");
        	return; // error
        }
        if (res.has("xpGranted")) { // if the user gained some xp, update it!
            LivePokerService lpService = Device.getInstance().getPokerService();
            if (lpService != null) {
                lpService.sendIncrXp();
            }
        }

        LoginInfo li = null;
        if (Device.getInstance().getPokerService() != null) {
            li = Device.getInstance().getPokerService().getGameInfo();
        }

        // A missing total_chip reads as 0; only a positive total is passed to setPoints.
        long total = res.optLong("total_chip");
        logInfo("RESULT LEADERBOARD_CLAIM TOTAL_CHIP " + total);
        if (li != null && total > 0) {
            li.setPoints(total);
        }

        long granted = res.optLong("granted");
        logInfo("RESULT LEADERBOARD_CLAIM GRANTED " + granted);
        // A zero or missing grant ends here without any listener call.
        if (granted > 0) {
			listener.onRewardClaimed(granted);
		}
	}
    
    /**
     * Writes the same stored previous rank that handleFetchResponse sets; clearStoredRank uses 0
     * as the cleared value.
     */
    public static void setStoredRank(final Context context, final int rank)
    {
    	Settings.getInstance(context).setLeaderboardPrevRank(rank).save();
    }
    
    public static void clearStoredRank(final Context context)
    {
    	setStoredRank(context, 0);
    }
    
    public static int getStoredRank(final Context context)
    {
    	return Settings.getInstance(context).getLeaderboardPrevRank();
    }
    
	public static void scheduleComeBackChangeAlarm(Context context)
	{
		Calendar nextSunday = Calendar.getInstance();
		// Moves to the Sunday of the current calendar week at 18:00:00, which depends on the
		// locale's first day of week and may already be past; adding six days then gives a
		// Saturday at 18:00.
		nextSunday.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		nextSunday.set(Calendar.HOUR_OF_DAY, COMEBACK_HOUR);
		nextSunday.set(Calendar.MINUTE, 0);
		nextSunday.set(Calendar.SECOND, 0);
		
		// next week
		long timeMillis = nextSunday.getTimeInMillis() + 6 * ONE_DAY_MS;

		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Request codes 0, 1 and 2 keep the three alarms' PendingIntents apart, so scheduling one
		// again with FLAG_UPDATE_CURRENT replaces only its own earlier alarm.
		PendingIntent intent = PendingIntent.getService(context, 0, buildTimeRemainingIntent(), PendingIntent.FLAG_UPDATE_CURRENT);
		am.set(AlarmManager.RTC_WAKEUP, timeMillis, intent);
	}

	public static void scheduleComeBackNotification(Context context, long comeBackTimeMillis)
	{
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		PendingIntent intent = PendingIntent.getService(context, 1, buildComeBackIntent(), PendingIntent.FLAG_UPDATE_CURRENT);
		am.set(AlarmManager.RTC_WAKEUP, comeBackTimeMillis, intent);
	}

	private static Intent buildComeBackIntent()
	{
		// Each notification intent targets the notification service and differs only in its
		// boolean extra.
		Intent intent = new Intent(LivePokerApplication.getContext(), LivePokerNotificationService.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    intent.putExtra("leaderboardComeBackNotif", true);
	    return intent;
	}

	private static Intent buildTimeRemainingIntent()
	{
		Intent intent = new Intent(LivePokerApplication.getContext(), LivePokerNotificationService.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    intent.putExtra("leaderboardTimeRemainingNotif", true);
	    return intent;
	}

	private static void scheduleLocalNotification(Context context)
	{
		LeaderboardData data = getLeaderboardData(context);
		// getExpireTime is in seconds, so it is scaled by 1000 in long arithmetic; the alarm is
		// set only while the leaderboard has not expired.
		if (data.getExpireTime() * 1000L >= System.currentTimeMillis()) {
	        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	        Calendar calendar = GregorianCalendar.getInstance();
	        // The target is the Sunday of the current week at 8:00; if that time is already past,
	        // AlarmManager fires the alarm right away.
	        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
	        calendar.set(Calendar.HOUR_OF_DAY, LeaderboardManager.LOCAL_NOTIF_HOUR);
	        calendar.set(Calendar.MINUTE, 0);
	        calendar.set(Calendar.SECOND, 0);
	        PendingIntent intent = PendingIntent.getService(context, 2, buildLocalIntent(), PendingIntent.FLAG_UPDATE_CURRENT);
            am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), intent);
		}
	}

	private static Intent buildLocalIntent()
	{
        Intent intent = new Intent(LivePokerApplication.getContext(), LivePokerNotificationService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("leaderboardLocalNotif", true);
        return intent;
    }

	public static void setListType(Context context, LeaderboardData.ListType type)
	{
		// Persists the tab as its index; getListType maps the stored index back through fromIndex.
		Settings.getInstance(context).setLeaderboardLastSelectedTab(type.getIndex()).save();
	}

	public static LeaderboardData.ListType getListType(Context context)
	{
		return LeaderboardData.ListType.fromIndex(Settings.getInstance(context).getLeaderboardLastSelectedTab());
	}

	private static void logInfo(String msg)
	{
		AppLog.logDebug(TAG, msg);
	}

	private static void notifyFetchError(String msg, LeaderboardDataUpdateListener listener)
	{
		// The listener may be null; this variant also logs, while notifyClaimError does not.
		if (listener != null) {
			listener.onUpdateError(msg);
		}
		logInfo(msg);
	}

	static void notifyClaimError(String msg, LeaderboardClaimRewardListener listener)
	{
		if (listener != null) {
        	listener.onClaimFailed(msg);
		}
	}
}
