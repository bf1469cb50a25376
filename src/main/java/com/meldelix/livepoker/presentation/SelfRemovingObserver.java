/*
 * Observes mobile-web notifications and unregisters itself from the happy-hour status command on
 * its first response or error, taking no other action. Its only constructor is private, so
 * instances can be created only from code inside this class.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.mobileweb.MWNotifications;
import com.meldelix.livepoker.mobileweb.MWNotifications.MWNotificationObserver;
import com.meldelix.livepoker.mobileweb.MobileWebMessage;
import com.meldelix.livepoker.mobileweb.MobileWebRequests;

import org.json.JSONObject;

class SelfRemovingObserver implements MWNotificationObserver {
    private SelfRemovingObserver() {
    }

    @Override
    public void onNotificationReceived(MobileWebMessage message, String command, JSONObject response) {
        MWNotifications.getInstance().removeObserver(MobileWebRequests.happyHourStatusCommand, this);
    }

    @Override
    public void onNotificationError(MobileWebMessage message, String command, Exception e) {
        MWNotifications.getInstance().removeObserver(MobileWebRequests.happyHourStatusCommand, this);
    }
}
