/*
 * Passes each click on its view to the owning `GuestSettings` by calling `toggleHiLo` with the
 * clicked view.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

/**
 * Avatar button handler; opens avatar selection.
 */
class GuestAvatarClickListener implements View.OnClickListener {
	final GuestSettings	owner;
	GuestAvatarClickListener(GuestSettings owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.toggleHiLo(v);
		
	}
	
	
}
