/*
 * Forwards each click, with its view, to the owning SettingsPanel's toggleBuddyOnline.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {
	final SettingsPanel	owner;
	LogoutClickListener(SettingsPanel owner) {
		this.owner = owner;
	}
    @Override
    public void onClick(View v) {
        owner.toggleBuddyOnline(v);
    }
}
