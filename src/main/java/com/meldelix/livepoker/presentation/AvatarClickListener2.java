package com.meldelix.livepoker.presentation;

import android.view.View;

/**
 * Avatar button handler; opens avatar selection.
 */
class AvatarClickListener2 implements View.OnClickListener {
	final GuestSettings	owner;
	AvatarClickListener2(GuestSettings owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.toggleHiLo(v);
		
	}
	
	
}
