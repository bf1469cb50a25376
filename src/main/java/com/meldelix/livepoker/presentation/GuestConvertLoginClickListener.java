/*
 * Opens the secured-guest login screen from the guest-convert screen and finishes the current one.
 * It also tracks the click when a tracking source is set.
 */
package com.meldelix.livepoker.presentation;

import android.content.Intent;
import android.view.View;

import com.meldelix.livepoker.zlib.ZTracker;

class GuestConvertLoginClickListener implements View.OnClickListener {

    final SecuredGuestCreateActivity activity;

    GuestConvertLoginClickListener(SecuredGuestCreateActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onClick(View v) {

        Intent loginActivity = new Intent().setClass(activity.getApplicationContext(), SecuredGuestLoginActivity.class);

        activity.startActivity(loginActivity);
        activity.finish();

        // trackingSource can still be read after finish, because finish only schedules the
        // activity's teardown.
        if (activity.trackingSource != null) {
            ZTracker.getInstance().trackEvent("dialog", null, "pop_up", "guest_convert", activity.trackingSource, "owner", "click",
                    null, null);

        }

    }

}
