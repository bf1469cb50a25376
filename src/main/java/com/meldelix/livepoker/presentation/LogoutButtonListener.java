/*
 * Routes the guest logout button to GuestSettings.stopNotificationService, which ends the session
 * and finishes logout.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class LogoutButtonListener implements View.OnClickListener {
	final GuestSettings owner;
	LogoutButtonListener(GuestSettings owner) {
		this.owner = owner;
	}
    @Override
    public void onClick(View v) {
    	owner.stopNotificationService();
    }
}
