/*
 * Forwards each click, with its view, to the owning SettingsPanel's toggleGameAlerts.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class HelpClickListener implements View.OnClickListener {
	final SettingsPanel owner;
	HelpClickListener(SettingsPanel owner) {
		this.owner = owner;
	}
    @Override
    public void onClick(View v) {
        owner.toggleGameAlerts(v);
    }
}
