/*
 * A delayed check that closes the online-friends connection and ends the session stats, but only
 * when the application is not visible.
 */
package com.meldelix.livepoker.onlinefriends;

import com.meldelix.livepoker.util.AppLog;

final class ConnectionCheckTask implements Runnable {
    @Override
    public void run() {
        checkConnectionState();
    }

    private void checkConnectionState() {
        AppLog.logDebug("OnlineFriendsController", "checkConnectionState");
        OnlineFriendsController.closeIfBackgrounded();
    }

}
