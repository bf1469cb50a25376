package com.meldelix.livepoker;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.meldelix.livepoker.presentation.LoadingActivity;
import com.meldelix.livepoker.util.AdHocNotificationRequestListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.LivePokerNotification;
import com.meldelix.livepoker.util.LivePokerNotification.NotificationType;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Family;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Milestone;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepokerclassic.R;

import java.util.Calendar;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.json.JSONObject;

import unnamed.CounterEventBuilder;

/**
 * Service for generating status bar notifications for leaderboard and ad-hoc events.
 */
public class LivePokerNotificationService extends Service implements AdHocNotificationRequestListener, HTTPRequestForJSON.HTTPRequestForJSONListener {
	/** Single ID used to identify generic notifications. */
	public static final int NOTIFICATION_ID_DEFAULT 		= 1;

	/** Leaderboard weekly reset local notification */
	public static final int NOTIFICATION_ID_WEEKLY 		= 1;

	/** Ad-Hoc comeback local notification */
	public static final int NOTIFICATION_ID_COME_BACK_DEFAULT = 1;

	/** Ad-Hoc only - Buddy that is online */
	public static final int NOTIFICATION_ID_BUDDY 			= 2;

	/** Ad-Hoc only - time remaining in week */
	public static final int NOTIFICATION_ID_TIME_REMAINING 	= 3;

	/** Ad-Hoc only - Come back now notification */
	public static final int NOTIFICATION_ID_COME_BACK 		= 4;

	/** Red LED color. */
	public static final int LED_COLOR = 0xFFFF0000;

	/** Length of time LED is on in ms. */
	public static final int LED_ON_MS = 1000;

	/** Length of time LED is off in ms. */
	public static final int LED_OFF_MS = 500;

	private static final int UNUSED_CODE_260 = 260;

	/**
	 * The game launched has an extra with this name, holding the buddy's first name.
	 */
	public static final String BUDDY_NAME_EXTRA = "buddyName";

	/**
	 * The extra added to the Weekly Leaderboard local notification Intent
	 */
	public static final String LOCAL_NOTIF_EXTRA = "leaderboardLocalNotif";

	/**
	 * The extra added to the Come Back local notification Intent
	 */
	public static final String COME_BACK_NOTIF_EXTRA = "leaderboardComeBackNotif";

	/**
	 * The extra added to the Time Remaining local notification Intent
	 */
	public static final String TIME_REMAINING_NOTIF_EXTRA = "leaderboardTimeRemainingNotif";

	/** Used for logging */
	private static final String LOG_TAG = "LivePokerNotificationService";

	/** Name of the notification service timer */
	private static final String POLL_TIMER_NAME = "notificationUpdateTimer";

	/** Preference key of the last poll. */
	private static final String LAST_POLL_KEY = "last_poll";

	/** Default poll interval in seconds (5 mins = 300 seconds) */
	public static final int DEFAULT_POLL_INTERVAL_SECONDS = 5 * 60;

	private static final String LOG_TAG_ALT = "LivePokerNotificationService";

	/** Indicates if the service is actually polling for notifications. */
	private boolean pollingEnabled = true;

	/** Interval of the polling interval in ms. */
	private int pollIntervalMs = -1;

	/** Polling timer. */
	private Timer pollTimer;

	/** Android notification manager for Status Bar Notifications */
	private NotificationManager notificationManager;

	Handler handler = new Handler();

	/** Task that polls for notifications. */	
	private NotificationPollTask pollTask = null;

	private ConcurrentMap<String, String> requestParams = new ConcurrentHashMap<String, String>();

	String pendingBuddyName = null;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IBinder onBind(Intent intent) {
		// inter-process communication isn't needed
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCreate() {
		// Created here so the stop and restart paths always find a timer. A cancelled
		// java.util.Timer rejects new tasks with IllegalStateException, so each restart builds a
		// fresh one.
		pollTimer = new Timer(POLL_TIMER_NAME);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		AppLog.logDebug(LOG_TAG, "starting service");

		// Looked up on every start, before handleIntent, because postNotification calls it without
		// a null check.
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		restartPolling();

		// With game alerts off, the intent is ignored entirely: nothing is posted and no tracking
		// event is sent.
		if(Settings.getInstance(this.getApplicationContext()).isGameAlerts()) {
			handleIntent(intent);
		}
	}

	/**
	 * Handles at most one notification per start. The extras are checked in order and the first
	 * one present wins. A null intent does nothing.
	 */
	private void handleIntent(Intent intent) {
		CounterEventBuilder zt = null;
		if (intent != null) {
			if (intent.hasExtra(LOCAL_NOTIF_EXTRA)) {
				postWeeklyLeaderboardResetNotification();
				zt = new CounterEventBuilder(ZTrackEnums.Counter.NOTIFICATION, ZTrackEnums.Kingdom.RESET, ZTrackEnums.Phylum.ofCustom(""))
					.withZClass(ZTrackEnums.ZClass.LOCAL).withFamily(ZTrackEnums.Family.LEADERBOARD)
					.withGenus(ZTrackEnums.Genus.SET).withMilestone(ZTrackEnums.Milestone.CUSTOM);
			} else if(intent.hasExtra(COME_BACK_NOTIF_EXTRA)) {
				// Skipped if the leaderboard was used since the start of this week. In that case
				// zt stays null and no event is sent.
				if(!wasNotifiedThisWeek()) {
					postLeaderboardNotification(LivePokerNotification.NotificationType.COME_BACK, getResources().getString(R.string.Leaderboard_come_back_title), getResources().getString(R.string.Leaderboard_come_back_text));
					zt = new CounterEventBuilder(ZTrackEnums.Counter.NOTIFICATION, ZTrackEnums.Kingdom.COME_BACK, ZTrackEnums.Phylum.ofCustom(""))
						.withZClass(ZTrackEnums.ZClass.LOCAL).withFamily(ZTrackEnums.Family.LEADERBOARD)
						.withGenus(ZTrackEnums.Genus.SET).withMilestone(ZTrackEnums.Milestone.NONE);
				}
			} else if(intent.hasExtra(TIME_REMAINING_NOTIF_EXTRA)){
				postLeaderboardNotification(LivePokerNotification.NotificationType.TIME_REMAINING, getResources().getString(R.string.Leaderboard_time_remaining_title), getResources().getString(R.string.Leaderboard_time_remaining_text));
				zt = new CounterEventBuilder(ZTrackEnums.Counter.NOTIFICATION, ZTrackEnums.Kingdom.TIME_REMAINING, ZTrackEnums.Phylum.ofCustom(""))
					.withZClass(ZTrackEnums.ZClass.LOCAL).withFamily(ZTrackEnums.Family.LEADERBOARD)
					.withGenus(ZTrackEnums.Genus.SET).withMilestone(ZTrackEnums.Milestone.NONE);
			}
			// The event is sent even when the notification was suppressed because the app was
			// visible, since that check happens inside the post methods.
			if (zt != null) {
				zt.send();
			}
		}
	}

	/**
	 * The time of day is cleared, so the cutoff is a Sunday at midnight. On Wednesday at 15:00 in
	 * a Sunday-first locale, the cutoff is Sunday 00:00. The default locale's first day of week
	 * decides which Sunday is picked.
	 */
	private boolean wasNotifiedThisWeek() {
		Calendar start = Calendar.getInstance();
		start.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY); // set start of week
		start.set(Calendar.HOUR_OF_DAY, 0);
		start.set(Calendar.MINUTE, 0);
		start.set(Calendar.SECOND, 0);
		start.set(Calendar.MILLISECOND, 0);
		return Long.valueOf(Settings.getInstance(getApplicationContext()).getTimeInteractedWithLeaderboard()) >= start.getTimeInMillis();
	}

	/**
	 * Nothing is posted while the app is visible. Otherwise it goes through
	 * onNotificationRequestFinished, so the id and launch intent are chosen the same way as for
	 * ad-hoc notifications.
	 */
	private void postLeaderboardNotification(LivePokerNotification.NotificationType notificationType, String title, String message) {
		if(LivePokerApplication.isVisible()) {
			AppLog.logDebug(LOG_TAG, "Leaderboard local notif not posted - app visible");
		} else {
			LivePokerNotification notification = null;
			notification = new LivePokerNotification(notificationType, title, message);
			onNotificationRequestFinished(notification);
			AppLog.logDebug(LOG_TAG, "Leaderboard local notif " + notificationType + " posted");
		}
	}

	/** After the leaderboard reset, this will be displayed to the person playing */
	public void postWeeklyLeaderboardResetNotification() {
		// Same visibility rule as postLeaderboardNotification. The weekly type falls to the
		// default id 1.
		if(LivePokerApplication.isVisible()) {
			AppLog.logDebug(LOG_TAG, "Leaderboard local notif not posted - app visible");
		} else {
			String title = getResources().getString(R.string.NotificationService_WeeklyLeaderboard_Title_Short);
			String message = getResources().getString(R.string.NotificationService_WeeklyLeaderboard_Text_Short);
			LivePokerNotification notification = new LivePokerNotification(LivePokerNotification.NotificationType.WEEKLY_LEADERBOARD, title, message);
			onNotificationRequestFinished(notification);
			AppLog.logDebug(LOG_TAG, "Weekly leaderboard reset local notif posted");
		}
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onDestroy() {
		AppLog.logDebug(LOG_TAG, "Stopping service");
		// Clears pollingEnabled before stopping, so a later restartPolling will not schedule
		// again.
		hardStopPolling();
	}

	/**
	 * Restarts the polling sequence.
	 */
	private void restartPolling() {
		// Both the old timer and the old task are cancelled. A TimerTask that has been scheduled
		// once cannot be scheduled again, so a new one is built below.
		pollTimer.cancel();
		pollTimer.purge();

		if (pollTask != null) {
			pollTask.cancel();
		}

		// Create poll task to run
		pollTask = new NotificationPollTask(this, this);

		// Only start the polling if it infact should be enabled.
		if(pollingEnabled) {
			AppLog.logError(LOG_TAG, "Starting notification polling.");

			// Start polling
			pollTimer = new Timer("notificationUpdateTimer");
			// A single immediate run that does not repeat, unlike the fixed-rate schedule in
			// setPollInterval.
			pollTimer.schedule(pollTask, 0);
		}
	}

	/**
	 * Completely stops the polling sequence.
	 */
	private void hardStopPolling() {
		AppLog.logDebug(LOG_TAG, "Hard stopping polling.");

		pollingEnabled = false;
		stopPolling();
	}

	/**
	 * Stops polling sequence and cancels the timer so it can be restarted by a polling request.
	 */
	private void stopPolling() {
		AppLog.logDebug(LOG_TAG, "Stop polling.");

		if (pollTask != null) {
			pollTask.cancel();
		}
		if (pollTimer != null) {
			pollTimer.cancel();
			pollTimer.purge();
		}
	}

	/**
	 * Restarts polling sequence with new interval.
	 * @param pollIntervalSeconds interval of the polling in seconds.
	 */
    final void setPollInterval(int pollIntervalSeconds) {
        // Any negative value stops polling for good. Positive values are seconds; above 2147483
        // the conversion to milliseconds overflows int.
        if (pollIntervalSeconds <= -1) {
            // A negative interval means hard stop, there will be no further polling
            hardStopPolling();
        } else {
            // An interval of zero means exponential backoff
            if (pollIntervalSeconds == 0) {
                AppLog.logDebug(LOG_TAG, "Exponential timer increase");
                // pollIntervalMs starts at -1, so the first backoff begins from the default: 300 s
                // gives 300000 ms, doubled to 600000. Each further zero doubles it again. After 12
                // doublings it reaches 1228800000 ms, and further zeros keep it there.
                if (pollIntervalMs < 1) {
                    pollIntervalMs = DEFAULT_POLL_INTERVAL_SECONDS * 1000;
                }
                if (pollIntervalMs <= Integer.MAX_VALUE / 2) {
                    pollIntervalMs = 2 * pollIntervalMs;
                }
            } else {
                // Interval is positive, upgrade to milleseconds.
                pollIntervalMs = pollIntervalSeconds * 1000;
            }

            // Stop polling in preparation for restart.
            stopPolling();

            // Recreate timers to prevent illegal state exception.
            pollTimer = new Timer("notificationUpdateTimer");
            // Both the timer and the task were cancelled by stopPolling, and cancelled ones are
            // rejected with IllegalStateException, so both are rebuilt.
            pollTask = new NotificationPollTask(this, this);

            AppLog.logDebug(LOG_TAG, "Adjusting poll interval to " + pollIntervalMs);
            try {
                // Runs at a fixed rate, and the first run waits one full interval instead of
                // firing at once. On IllegalStateException it recurses with the default interval.
                pollTimer.scheduleAtFixedRate(pollTask, pollIntervalMs, pollIntervalMs);
            } catch (IllegalStateException ise) {
                AppLog.logError(LOG_TAG, "Timer task exception, timer already scheduled? Poll interval = " + pollIntervalMs);
	
			ZTracker.getInstance().trackEvent("al_to_remove", null, "android_client", null, null, null, null, null, "count");
			
                // Fall back to the default polling interval.
                setPollInterval(DEFAULT_POLL_INTERVAL_SECONDS);
            }
        }
    }

	/**
	 * Posts a notification to the status bar and notification tray.
	 * @param smallIcon unique resource value of the icon to show in the status bar.
	 * @param largeIcon unique resource value of large icon to show.
	 * @param contentIntent intent launched when the notification is selected.
	 * @param notificationId id of the notification to be posted to the status bar/tray.
	 * @param notification the notification to appear in the status bar drop down.
	 */
	private void postNotification(int smallIcon, int largeIcon, Intent contentIntent, int notificationId, LivePokerNotification notification) {
		NotificationCompat.Builder bub = new NotificationCompat.Builder(this);
		bub.setSmallIcon(smallIcon);
		bub.setContentTitle((CharSequence)notification.getTitle());
		bub.setContentText((CharSequence)notification.getMessage());
		
		bub.setLights(LED_COLOR, 1000, 500);
		bub.setAutoCancel(true);

		// set intent for notification's execution when user selects in the notification drop-down
		contentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

		// Only buddy-online notifications carry the name extra, taken as the first space-separated
		// word of the title. A null title gives "Buddy". An empty title, or one with a leading
		// space, gives an empty string.
		if (notification.getType().equals(LivePokerNotification.NotificationType.BUDDY_ONLINE)) {
			// If not null, the split should return the buddy's first name;
			String buddyFirstName = notification.getTitle() != null ? notification.getTitle().split(" ")[0] : "Buddy";
			contentIntent.putExtra(BUDDY_NAME_EXTRA, buddyFirstName);
		}

		// The request code is the notification id, so notifications sharing an id also share one
		// PendingIntent. Android matches PendingIntents on request code and intent, not on extras.
		bub.setContentIntent(PendingIntent.getActivity(this, notificationId, contentIntent, 0x8000000));		

		Bitmap img = BitmapFactory.decodeResource(getApplicationContext().getResources(), largeIcon);
		bub.setLargeIcon(img);

		// Records the time this notification happened and its type.
		Settings.getInstance(getApplicationContext()).setLastLocalNotifTime(System.currentTimeMillis());
		Settings.getInstance(getApplicationContext()).setLastLocalNotif(notification.getType().getValue());

		// Finally, post the notification
		notificationManager.notify(notificationId, bub.getNotification());
	}

	/*========================== AD-HOC METHODS ==========================*/
	@Override
	public void onNotificationRequestFinished(LivePokerNotification notification) {
		AppLog.logDebug(LOG_TAG, "#notifyAdHocNotificationRequestFinished, Message: " + notification.getMessage());
		// Only TIME_REMAINING, COME_BACK and BUDDY_ONLINE get their own ids. Every other type,
		// weekly leaderboard included, posts under id 1. NotificationManager replaces a
		// shown notification that has the same id.
		int notificationId = 1;

		// Set the appropriate Notification ID
		switch (notification.getType()) {
		case TIME_REMAINING: 
			notificationId = NOTIFICATION_ID_TIME_REMAINING;
			break;
		case COME_BACK:
			notificationId = NOTIFICATION_ID_COME_BACK;
			break;
		case BUDDY_ONLINE:
			notificationId = NOTIFICATION_ID_BUDDY;
			break;
		default:
			break;
		}

		// Set the intent of the notification
		Intent contentIntent = new Intent(Intent.ACTION_MAIN);
		contentIntent.setClass(this.getApplicationContext(), LoadingActivity.class);
		contentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        contentIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        Bundle bundle = new Bundle();
        // The type enum is stored as a Serializable under "notificationType", and LoadingActivity
        // must read it with that key.
        bundle.putSerializable("notificationType", notification.getType());
        contentIntent.putExtras(bundle);

		postNotification(R.drawable.meldelix_poker_appicon, R.drawable.meldelix_poker_appicon, contentIntent, notificationId, notification);
	}

	@Override
	public void onPollIntervalRequested(int intervalSeconds) {
		// A negative interval stops polling, zero doubles the current interval, and a positive
		// value sets a new interval in seconds.
		setPollInterval(intervalSeconds);
	}

	/*========================== END OF AD-HOC METHODS ==========================*/


	/*========================== HTTP LISTENER METHODS ==========================*/
	/**
	 * Called when the notification opt in/out command is successful
	 */
	@Override
	public void onSuccess(HTTPRequestForJSON request, JSONObject response) {
		AppLog.logDebug(LOG_TAG, "Notification Opt in set response: " + response.toString());
	}

	@Override
	public void onError(HTTPRequestForJSON connection, RequestError error) {
		// Nothing to do.
	}
}
