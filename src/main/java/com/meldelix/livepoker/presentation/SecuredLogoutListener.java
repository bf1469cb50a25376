/*
 * Routes the secured guest logout button to SecuredGuestSettings.onLogout on each click.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class SecuredLogoutListener implements View.OnClickListener {
	final SecuredGuestSettings	owner;
	SecuredLogoutListener(SecuredGuestSettings owner) {
		this.owner = owner;
	}
    @Override
    public void onClick(View v) {
        owner.onLogout();
    }
}
