/*
 * Opens the change password screen through SecuredGuestSettings.openChangePassword on each click;
 * the clicked view is not used.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class PasswordChangeListener implements View.OnClickListener {
	final SecuredGuestSettings owner;
	PasswordChangeListener(SecuredGuestSettings owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.openChangePassword();
		
	}

}
