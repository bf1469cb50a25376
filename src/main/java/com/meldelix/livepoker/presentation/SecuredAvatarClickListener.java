/*
 * Opens the avatar picker through SecuredGuestSettings.toggleHiLo when the change avatar button is
 * clicked.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class SecuredAvatarClickListener implements View.OnClickListener {
	final SecuredGuestSettings owner;
	SecuredAvatarClickListener(SecuredGuestSettings owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.toggleHiLo(v);
	}
	
}
