/*
 * Forwards each click, with its view, to the owning SettingsPanel's enableLogoutOnSave.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class PasswordClickListener implements View.OnClickListener {
	final SettingsPanel	owner;
	PasswordClickListener(SettingsPanel owner) {
		this.owner = owner;
	}
    @Override
    public void onClick(View view) {
       owner.enableLogoutOnSave(view);
    }
}
