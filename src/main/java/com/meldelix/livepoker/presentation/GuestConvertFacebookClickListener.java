/*
 * Starts Facebook login from the guest-convert screen. It tracks the click when possible and
 * resets an existing game session. It then opens LoadingActivity with a boolean extra asking for
 * Facebook login and finishes the current activity.
 */
package com.meldelix.livepoker.presentation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.zlib.ZTracker;

class GuestConvertFacebookClickListener implements View.OnClickListener {

    final SecuredGuestCreateActivity activity;

    GuestConvertFacebookClickListener(SecuredGuestCreateActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onClick(View v) {

        // Tracking happens only when the screen was opened with a tracking source.
        if (activity.trackingSource != null) {
            ZTracker.getInstance().trackEvent("dialog", null, "pop_up", "guest_convert", activity.trackingSource, "fb", "convert",
                    null, null);
        }

        Device deviceInstance = Device.getInstance();
        if (deviceInstance.isGameSessionCreated()) {
            deviceInstance.reset();
        }

        // CLEAR_TOP together with SINGLE_TOP reuses an existing LoadingActivity in the task and
        // removes the activities above it, instead of stacking a new one.
        Intent intent = new Intent(activity.getApplicationContext(), LoadingActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        Bundle extras = new Bundle();
        extras.putSerializable("facebook_login_intent_key", new Boolean(true));
        intent.putExtras(extras);

        activity.startActivity(intent);
        activity.finish();

    }

}
