/*
 * Writes one message line to the controller's socket, off the caller's thread. A null socket skips
 * the write, and an IOException during the write triggers a reconnect.
 */
package com.meldelix.livepoker.onlinefriends;

import java.io.IOException;

class SendMessageTask implements Runnable {
    final OnlineFriendsController controller;
    final String message;

    SendMessageTask(OnlineFriendsController controller, String message) {
        this.controller = controller;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            if (controller.socket != null) {
                controller.socket.writeLine(message);
            }
        } catch (IOException e) {
            e.printStackTrace();
            controller.reconnect();
        }
    }
}
