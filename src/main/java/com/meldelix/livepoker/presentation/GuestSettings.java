/*
 * Drives the settings panel for a logged-in guest. setupView shows the guest controls, fills the
 * username and avatar from the session's lobby profile, and wires the avatar, username and logout
 * listeners. A picked avatar waits in pendingAvatarId until AvatarSaveListener commits it to
 * savedAvatarId. Username edits set usernameChanged through UsernameWatcher, and saveUsername
 * pushes them when onActivityStop runs.
 */
package com.meldelix.livepoker.presentation;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.support.v4.app.FragmentManager;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.guest.GuestSettingsRequest;
import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepoker.util.SaveSettingsRequestListener;
import com.meldelix.livepoker.util.SessionStats;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

public class GuestSettings extends SettingsPanel  implements SaveSettingsRequestListener{
	
	
	/**
	 * Last committed avatar id, seeded from the profile's active server id and updated by
	 * AvatarSaveListener.
	 */
	Integer savedAvatarId;
	/**
	 * Picked but not yet committed avatar id; AvatarSaveListener clears it on commit.
	 */
	Integer pendingAvatarId;
	/**
	 * Set by UsernameWatcher when the field text differs from the profile name.
	 */
	boolean usernameChanged;
	private ImageButton avatarButton;
	private ImageView avatarView;
	private EditText usernameField;
	
	
	public GuestSettings(){
		savedAvatarId = null;
		pendingAvatarId = null;
		usernameChanged = false;
	}
	
	

	public void setupView(View rootView, FragmentManager fragmentManager, ScreenActivity sa){
		// After the base views are bound, visibility 0 (View.VISIBLE) shows the guest group, and 8
		// (View.GONE) hides Facebook logout, change password and the hilo button.
		bindViews(rootView, fragmentManager, sa, sa);
		((View)rootView.findViewById(R.id.Settings_guestGroup)).setVisibility(0); 
		((View)rootView.findViewById(R.id.Settings_facebookLogout)).setVisibility(8);
		((View)rootView.findViewById(R.id.Settings_changePasswordGroup)).setVisibility(8);
		((View)rootView.findViewById(R.id.hilo_enable_btn)).setVisibility(8);
		
        this.contentFrame = (FrameLayout)rootView.findViewById(R.id.settings);
        avatarButton = (ImageButton)rootView.findViewById(R.id.settings_changeAvatar);
        avatarButton.setOnClickListener(new GuestAvatarClickListener(this));
        avatarView = (ImageView)rootView.findViewById(R.id.settings_avatar);
        logoutFacebook();

        
        usernameField = (EditText)rootView.findViewById(R.id.settings_changeUsername);
        rootView.findViewById(R.id.settings_Logout).setOnClickListener(new LogoutButtonListener(this));

        
        SessionData session = Device.getInstance().getGameSession();
        UserProfile user = (session == null) ? null : session.getLobby();
        // setText runs before the filter and watcher are attached, so the stored name is shown
        // unfiltered and does not set usernameChanged.
        if (user != null){
        	usernameField.setText(user.getName());
        	savedAvatarId = user.getActiveServerId();
        }
        
        InputFilter filter = new UsernameFilter(this);
        usernameField.setFilters(new InputFilter[]{filter});
       
        usernameField.addTextChangedListener(new UsernameWatcher(this));
        
        // While the last shootout room id is positive, the username and avatar cannot be edited,
        // and both avatar images get the black_transparency tint.
        if (Device.getInstance().getLastShootoutRoomId() > 0)
        {
        	this.usernameField.setEnabled(false);
        	this.avatarButton.setEnabled(false);
        	avatarView.setColorFilter(LivePokerApplication.getContext().getResources().getColor(R.color.black_transparency), PorterDuff.Mode.SRC_ATOP);

        	ImageView overlay = (ImageView)rootView.findViewById(R.id.avatar_overlay);
        	overlay.setColorFilter(LivePokerApplication.getContext().getResources().getColor(R.color.black_transparency), PorterDuff.Mode.SRC_ATOP);
        }
        
        ScrollView scrollView = (ScrollView)rootView.findViewById(R.id.Settings_scroller);
        scrollView.requestFocus();
        
        
    }

	
	public void setPendingAvatarId(Integer id) {
		pendingAvatarId = id;
	}

	
	@Override
	protected void hideFragment() {
		// When the picker fragment is open, its close listener (the AvatarSaveListener set in
		// toggleHiLo) runs first, so hiding commits the pending avatar; that listener hides
		// through superHideFragment so it does not come back here.
		if (fragment instanceof AvatarSelectionFragment){
			((AvatarSelectionFragment)fragment).closeListener.onClick(null);
		}
		super.hideFragment();
	}

	
	/**
	 * Opens the avatar picker: on tablets as a fragment in this panel with AvatarSaveListener as
	 * its close listener, on phones as AvatarSelectionActivity.
	 */
	public void toggleHiLo(View view) {
		if (TabletHelper.isTabletDevice()){
			AvatarSelectionFragment fragment = new AvatarSelectionFragment();
			fragment.setCloseListener(new AvatarSaveListener(this));
			fragment.setListener(this);
			showFragment(fragment);
		}
		else{
			startActivityOf(AvatarSelectionActivity.class);
		}
		
		
	}

	
	/**
	 * Loads the lobby profile's picture URL into avatarView with the profilepic placeholder, and
	 * refreshes the menu bar player info when the host is a MenuBarActivity; without a bound view,
	 * session or lobby profile it does nothing.
	 */
	public void logoutFacebook() {
		if (Device.getInstance().getGameSession() != null 
				&& avatarView != null
				&& Device.getInstance().getGameSession().getLobby() != null){
			BitmapHelper.displayImageWithPlaceholder(this.avatarView, Device.getInstance().getGameSession().getLobby().getPictureUrl(), R.drawable.profilepic);
			Activity activity = null;
			if (activityRef != null){
				activity = activityRef.get();
			}
			if (activity != null && activity instanceof MenuBarActivity){
				((MenuBarActivity)activity).menuBarView.refreshPlayerInfo();
			}
		}
	}

	
	@Override
	public void onActivityStop() {
		super.onActivityStop();
		saveUsername();	
	}
	
	
	private void saveUsername() {
        if (usernameChanged){
            SessionData session = Device.getInstance().getGameSession();
            UserProfile user = (session == null) ? null : session.getLobby();
        	if (user != null){
        		String username = usernameField.getText().toString(); 
        		// Only non-empty text updates the local name and is tracked, but saveProfile below
        		// receives the field text either way.
        		if (username != null && username.length() > 0){
        			user.setName(username);
        			ZTracker.getInstance().trackEvent("options", "1", "username", "change", null, null, null, null, "count");
        		}
	            
	            Integer serverId = user.getActiveServerId();
	            GuestSettingsRequest.getInstance().saveProfile(serverId, username);
        	}
        }
		
	}

	
	/**
	 * Logs out: ends the SessionStats session at the current time, resets the last session type,
	 * and blanks the stored guest password and token. It then calls onLogoutFinished, which needs
	 * the held activity to be a ScreenActivity.
	 */
	public void stopNotificationService() {
			SessionStats.getInstance().endSession(System.currentTimeMillis());
			Device.getInstance().resetLastSessionType();
			Settings.getInstance(activityRef.get().getApplicationContext()).setSguestPassword("");
			Settings.getInstance(activityRef.get().getApplicationContext()).setSguestToken("");
			((ScreenActivity)activityRef.get()).onLogoutFinished();
	}
	
	public void onCancel(){
		
	}
	
	// Hides the fragment through the base class, without calling the close listener again
	void superHideFragment() {
		super.hideFragment();
	}
    
}
