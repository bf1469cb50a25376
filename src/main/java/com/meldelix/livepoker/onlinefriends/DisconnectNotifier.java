package com.meldelix.livepoker.onlinefriends;

/**
 * Posted by close after a socket closes. It notifies the listener through onBannerTapped, if the
 * listener is still referenced.
 */
class DisconnectNotifier implements Runnable {
    final OnlineFriendsController controller;

    DisconnectNotifier(OnlineFriendsController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.listenerRef != null && controller.listenerRef.get() != null) {
            controller.listenerRef.get().onBannerTapped(controller);
        }
    }
}
