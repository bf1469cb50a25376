package com.meldelix.livepoker;

import com.meldelix.livepoker.util.AppLog;

import unnamed.FacebookClient;

/**
 * Posted by {@link NotificationPollTask}; stores a changed Facebook token or, if it is
 * unchanged, polls.
 * @see NotificationPollTask encloses this task
 */
class TokenRefreshTask implements Runnable {
  final private NotificationPollTask pollTask;
  TokenRefreshTask(final NotificationPollTask pollTask) {
    this.pollTask = pollTask;
  }
    
	/**
	 * Stores the current Facebook access token if it differs from the one known to the
	 * service, otherwise polls.
	 */
	@Override
	public void run() {
    String encodedToken = null;
      try {
        // Guest users may cause this to throw. The token then stays null and the task goes on to
        // poll.
        encodedToken = FacebookClient.getEncodedAccessToken();
      } catch (IllegalArgumentException iae) {
        AppLog.logDebug("LivePokerNotificationService", "Exception initializing facebook client, maybe we are a Guest user.");
      }
			// A new or changed token is only stored on this run. Polling waits for a later run
			// that finds the token unchanged.
			if (encodedToken != null && !encodedToken.equals(this.pollTask.service.pendingBuddyName)) {
        AppLog.logDebug("LivePokerNotificationService", "token is either not set or is out of date, resetting.");
				this.pollTask.service.pendingBuddyName = encodedToken;
      } else {
		this.pollTask.pollNow();
      }
	}
}
