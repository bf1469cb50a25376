package com.meldelix.livepoker;

import android.app.Activity;
import android.content.SharedPreferences;

import com.meldelix.livepoker.util.AdHocNotificationRequest;
import com.meldelix.livepoker.util.AdHocNotificationRequestListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.SetDeviceTokenRequestListener;

import java.util.TimerTask;

/**
 * Timer task that triggers a notification poll through the service's handler
 */
public class NotificationPollTask extends TimerTask implements SetDeviceTokenRequestListener {
 /**
  * Shared with TokenRefreshTask, which reads and writes the service's pending token through this
  * field.
  */
 final LivePokerNotificationService service;
  public NotificationPollTask(final LivePokerNotificationService service, AdHocNotificationRequestListener listener) {
    this.service = service;
    this.listener = listener;
  }

  /** Listener for the ad hoc notification request. */
  private AdHocNotificationRequestListener listener = null;

  /** Runnable posted to the service's handler which refreshes the Facebook token (if required) */
  private Runnable tokenRefresher = new TokenRefreshTask(this);
  
	/**
	 * Main function of the task. Posts the token refresher to the service's handler.
	 */
	@Override
	public void run() {
		// Only posts the refresher, so the token check and any poll run on the service's handler
		// thread, not on the timer thread.
		this.service.handler.post(tokenRefresher);
	}
  /**
   * Evaluates whether the necessary polling interval has passed since the last poll
   * @return <code>true</code> iff all pre-conditions are met to start a poll
   */
  private boolean shouldPoll() {
    Long later = System.currentTimeMillis();
    Long earlier = getLastPollDate();
    // A stored 0 means no poll date was ever saved, so the interval check is skipped. Example:
    // last poll 1,000,000 ms and now 1,200,000 ms gives 200,000 elapsed, which is under 260,000,
    // so no poll.
    if (earlier.longValue() != 0) {
      long elapsed = later - earlier;
      AppLog.logDebug("LivePokerNotificationService", "current date: " + later.longValue() + " last poll date: " + earlier.longValue() + " elapsed duartion: " + elapsed + " min duration: 260000");
      if (elapsed < 260000L) {
        return false;
      }
    } else {
      // 0 = never been polled before
      AppLog.logDebug("LivePokerNotificationService", "last poll date was 0, allowing the poll");
    }
    return true;
  }

  /**
   * Reads off the last known poll date from the application's preferences.
   * @return <code>long</code> containing the date
   */
  private Long getLastPollDate() {
      final SharedPreferences settings = LivePokerApplication.getContext().getSharedPreferences("LivePokerNotificationService", Activity.MODE_PRIVATE);
      // Falls back to 0 when no date was saved, which shouldPoll treats as never polled.
      Long lastKnownValue = settings.getLong("last_poll", 0);
      AppLog.logDebug("LivePokerNotificationService", "Retrieved last poll date: " + lastKnownValue.longValue());
      return lastKnownValue;
  }

  /**
   * Persists the time of polling into the application's preferences
    * @param now value of the polling time
   * @return <code>true</code> if the access was committed successfully
   */
  private boolean saveLastPollDate(long now) {
      final SharedPreferences settings = LivePokerApplication.getContext().getSharedPreferences("LivePokerNotificationService", Activity.MODE_PRIVATE);
      final SharedPreferences.Editor editor = settings.edit();
      AppLog.logDebug("LivePokerNotificationService", "Setting last poll date: " + now);
      editor.putLong("last_poll", now);
      // commit() writes synchronously and returns whether it succeeded; pollNow ignores this
      // result.
      return editor.commit();
  }

  /**
   * Sends an ad hoc notification request if the minimum poll interval has passed,
   * otherwise resets the service's poll interval.
   */
  final void pollNow() {
    if (shouldPoll()) {
      try {
        AppLog.logError("LivePokerNotificationService", "posting a notification");
        AdHocNotificationRequest notificationRequest = new AdHocNotificationRequest(this.listener, service.getApplicationContext());
        // The date is saved only after send() returns without throwing. A failed send keeps the
        // old date, so a later run may poll again.
        notificationRequest.send();
        // mark down the time, so we have the record next time
        saveLastPollDate(System.currentTimeMillis());
      } catch (Exception e) {
        AppLog.logError("LivePokerNotificationService", e.toString());
        e.printStackTrace();
        // A failure while building or sending the request resets the poll interval to 300 and does
        // not propagate out of the handler.
        service.setPollInterval(300);
      }
    } else {
      AppLog.logDebug("LivePokerNotificationService", "Not polling as we are under the minimum passed time duration.");
      service.setPollInterval(300);
    }
  }

  /**
   * Polls if the device token was set successfully, otherwise resets the poll interval
   *
   * @param success <code>true</code> if it was able to set the device token
   */
  @Override
  public void onSetDeviceTokenComplete(boolean success) {
    // Receives the outcome of setting the device token. Only success leads to a poll.
    if(success) {
      pollNow();
    } else {
      service.setPollInterval(300);
    }
  }
}
