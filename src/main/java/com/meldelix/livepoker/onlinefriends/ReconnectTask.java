/*
 * Runs the reconnect loop for the friends controller in the background. It first closes the
 * current connection, then keeps opening a new TcpClient and sending session info until an attempt
 * succeeds or canRetry refuses. Each attempt sets lastAttemptTime, and each failure increments the
 * shared static retryAttempts. After five failures canRetry ends the loop, and later calls allow
 * retries again only once more than two minutes have passed since the last attempt.
 */
package com.meldelix.livepoker.onlinefriends;

import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.TcpClient;

class ReconnectTask implements Runnable {
    final OnlineFriendsController controller;

    ReconnectTask(OnlineFriendsController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // If a socket existed, close posts a DisconnectNotifier, so the listener is told of the
        // drop before the new attempts begin.
        controller.close();

        while (controller.canRetry()) {
            OnlineFriendsController.lastAttemptTime = System.currentTimeMillis();
            AppLog.logDebug("OnlineFriendsController", "setting last attempt: " + OnlineFriendsController.lastAttemptTime);
            if (attemptConnect()) {
                break;
            } else {
                OnlineFriendsController.retryAttempts++;
            }
        }
    }

    /**
     * Attempts to connect to the listener service and send the session information.
     */
    private boolean attemptConnect() {
        AppLog.logDebug("OnlineFriendsController", "socketConnect()");
        boolean result = true;
        try {
            if (controller.socket != null) {
                AppLog.logDebug("OnlineFriendsController", "[sockectConnect()] socket set to null");
                controller.socket.close();
                controller.socket = null;
            }

            controller.socket = new TcpClient(controller.host, controller.port, controller);
            controller.sendSessionInfo();
        } catch (Exception e) {
            result = false;
            AppLog.logError("OnlineFriendsController", "There was a problem with reconnecting connection", e);
        }
        return result;
    }
}
