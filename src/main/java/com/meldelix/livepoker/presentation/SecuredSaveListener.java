/*
 * Closes the secured avatar picker through the base hide, which skips the close listener call in
 * hideFragment, then redraws the avatar from the profile.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class SecuredSaveListener implements View.OnClickListener {
	final SecuredGuestSettings owner;
	SecuredSaveListener(SecuredGuestSettings owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.superHideFragment();
		owner.refreshAvatar();
	}
	

}
