/*
 * Marks the secured guest username as changed whenever the field text differs from the lobby
 * profile's name.
 */
package com.meldelix.livepoker.presentation;

import android.text.Editable;
import android.text.TextWatcher;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.zlib.UserProfile;

class SecuredUsernameWatcher implements TextWatcher {
	final SecuredGuestSettings owner;
	SecuredUsernameWatcher(SecuredGuestSettings owner) {
		this.owner = owner;
	}
	@Override
    public void afterTextChanged(Editable s) {
        
    }

	@Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        
        
    }

	@Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String name;
        UserProfile user = Device.getInstance().getGameSession().getLobby();
        if (user != null){
            name = user.getName();
            // The flag is only set here and never cleared, so typing another name and then
            // restoring the original still counts as a change until setupView resets it.
            if (s.toString().compareTo(name) != 0){
            	owner.usernameChanged = true;
            }
        }
    }
}
