/*
 * Hosts the settings panel as a popover. When the fragment is constructed, it picks one of three
 * panel objects by the session's login state, and onCreateView and onStop both dispatch to that
 * same panel.
 */
package com.meldelix.livepoker.presentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.presentation.customviews.FragmentPopoverFrameLayout;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepokerclassic.R;

public class SettingsFragment extends Fragment{
	public SettingsPanel defaultCallbacks = new SettingsPanel();
	public GuestSettings guestCallbacks = new GuestSettings();
	public SecuredGuestSettings securedCallbacks = new SecuredGuestSettings();
    protected View pendingView;
    
    private boolean guest;
    private boolean securedGuest;
    
    public SettingsFragment() {
		super();
		UserProfile user = Device.getInstance().getGameSession() != null
				? Device.getInstance().getGameSession().getLobby() : null;
		// A logged-in profile with the snid flag gets the secured guest panel and other logged-in
		// profiles the guest panel; no session or a logged-out profile leaves the default
		// SettingsPanel.
		if (user != null && user.isLoggedIn()){
			if (user.hasSnidFlag()){
				securedGuest = true;
			} else {
			guest = true;
		}
		} else {
			guest = false;
		}
	}
    
    

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
        // Inflate the layout for this fragment
		
		FragmentPopoverFrameLayout layout = new FragmentPopoverFrameLayout(getActivity(), R.layout.settings_fragment);
		// The anchor view is used once and then cleared, so a later view recreation has no anchor
		// unless setPendingView is called again.
		if (pendingView != null) {
			layout.setAnchorView(pendingView);
			pendingView = null;
		}
		
		// Each branch passes null as the activity argument.
		if (securedGuest){
			securedCallbacks.setupView(layout, getFragmentManager(), null);
		}
		else if (guest){
			guestCallbacks.setupView(layout, getFragmentManager(), null);
		}
		else
			defaultCallbacks.bindViews(layout, getFragmentManager(), null, null);
		return layout;
	}
    
    
    public void setPendingView(View view) {
		this.pendingView = view;
	}
    
    @Override
    public void onStop(){
    	// Lets the chosen panel push pending edits, such as a changed username, after the
    	// fragment's own stop.
    	super.onStop();
    	
    	if (this.securedGuest){
    		securedCallbacks.onActivityStop();
    	}
    	else if (this.guest){
    		guestCallbacks.onActivityStop();
    	}
    	else
    		defaultCallbacks.onActivityStop();
    }
	

}
