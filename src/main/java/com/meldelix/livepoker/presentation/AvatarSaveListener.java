/*
 * Commits a guest's avatar choice when the avatar picker closes. The pending id in GuestSettings
 * moves into the profile and into savedAvatarId, and Settings records that the guest changed the
 * avatar. The picker is then hidden, the avatar redrawn and the profile sent to the server.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.guest.GuestSettingsRequest;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.ZTracker;

class AvatarSaveListener implements View.OnClickListener {
	final GuestSettings owner;
	AvatarSaveListener(GuestSettings owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		SessionData session = Device.getInstance().getGameSession();
	    UserProfile user = (session == null) ? null : session.getLobby();
			
	    if (owner.pendingAvatarId != null){
	    	// Only a pending id that differs from the saved one is committed: saved 3 with pending
	    	// 5 commits 5, while saved 3 with pending 3 changes nothing and leaves pending at 3.
	    	if (owner.savedAvatarId == null || !owner.pendingAvatarId.equals(owner.savedAvatarId)){
	    		// avatar changed.  Remember this
	    		if (user != null){
	    			user.setServerId(owner.pendingAvatarId);
	    		}
	    		Settings s = Settings.getInstance(LivePokerApplication.getContext());
	    		s.setGuestChangedAvatar(true);
	    		s.save();
	    		owner.savedAvatarId = owner.pendingAvatarId;
	    		owner.pendingAvatarId = null;
	    	}
	    }
	    // Uses the base hide because GuestSettings.hideFragment calls this listener, and calling
	    // it again would re-enter this method.
	    owner.superHideFragment();
	    owner.logoutFacebook();
	    if (user != null){
	        Integer serverId = user.getActiveServerId();
	        String username = user.getName();
	        ZTracker.getInstance().trackEvent("options", "1", "avatar", "change", null, null, (serverId == null) ? null : serverId.toString(), null, "count");
	        // Without a lobby profile, nothing is tracked or sent.
	        GuestSettingsRequest.getInstance().saveProfile(serverId, username);
	    }
    
	}

}
