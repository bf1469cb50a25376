/*
 * Forwards each click, with its view, to the owning SettingsPanel's toggleOooNotifications.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final SettingsPanel owner;
	CloseClickListener(SettingsPanel owner) {
		this.owner = owner;
	}
    @Override
    public void onClick(View v) {
        owner.toggleOooNotifications(v);
    }
}
