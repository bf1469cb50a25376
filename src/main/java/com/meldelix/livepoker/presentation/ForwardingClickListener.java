/*
 * Passes every clicked view straight to the owning AvatarSelectionFragment's onAvatarSelected.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class ForwardingClickListener implements View.OnClickListener {
	final AvatarSelectionFragment owner;
	ForwardingClickListener(AvatarSelectionFragment f) {
		owner = f;
	}
	
	@Override
	public void onClick(final View v) {
		owner.onAvatarSelected(v);
	}
}
