/*
 * Drives the settings panel for a secured guest. setupView shows the guest controls, loads the
 * avatar and username from the session's lobby profile, and wires the avatar, username, change
 * password and logout listeners. Closing the avatar picker redraws the avatar through
 * SecuredSaveListener. Username edits set usernameChanged through SecuredUsernameWatcher and are
 * sent with saveName when onActivityStop runs. setupView must run before openChangePassword and
 * onClose, which use the context and content view it stores.
 */
package com.meldelix.livepoker.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.meldelix.livepoker.presentation.customviews.GamePopupView;
import com.meldelix.livepoker.presentation.customviews.listeners.GamePopupViewListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepoker.util.SaveSettingsRequestListener;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepokerclassic.R;

public class SecuredGuestSettings extends SettingsPanel implements 
GamePopupViewListener, SaveSettingsRequestListener{
	protected static final String TAG = "SettingsSecuredGuestCallbacks";
	private GamePopupView popup;
	private FrameLayout contentView;
	/**
	 * Set by SecuredUsernameWatcher when the text differs from the profile name, and cleared once
	 * after the initial setText.
	 */
	boolean usernameChanged;
	private ImageView avatarView;
	private EditText usernameField;
	/**
	 * Application context of the host activity, stored in setupView and used to build the change
	 * password intent.
	 */
	private Context context;
	
	
	public SecuredGuestSettings(){
		usernameChanged = false;
		
	}

	public void setupView(final View rootView, FragmentManager fragmentManager, SettingsActivity sa){
		bindViews(rootView, fragmentManager, sa, sa);

		((View)rootView.findViewById(R.id.Settings_guestGroup)).setVisibility(0); 
		((View)rootView.findViewById(R.id.Settings_facebookLogout)).setVisibility(8);
		((View)rootView.findViewById(R.id.hilo_enable_btn)).setVisibility(8);
		
		// Tablets use the fragment's root view as the content frame, phones the settings frame.
		if (TabletHelper.isTabletDevice()){
			contentFrame = (FrameLayout)rootView.findViewById(R.id.SettingsFragment_rootview);
		}
		else{
        contentFrame = (FrameLayout)rootView.findViewById(R.id.settings);
		}
        rootView.findViewById(R.id.settings_Logout).setOnClickListener(new SecuredLogoutListener(this));
        ImageButton avatarButton = (ImageButton)rootView.findViewById(R.id.settings_changeAvatar);
        avatarButton.setOnClickListener(new SecuredAvatarClickListener(this));
        avatarView = (ImageView)rootView.findViewById(R.id.settings_avatar);
        refreshAvatar();
        
        usernameField = (EditText)rootView.findViewById(R.id.settings_changeUsername);
        // The filter and watcher are attached before setText. So the stored name is run through
        // the filter and seen by the watcher. A name like "Ann Lee" is shown as "AnnLee";
        // usernameChanged is cleared again after setText.
        InputFilter filter = new SecuredUsernameFilter(this);
        usernameField.setFilters(new InputFilter[]{filter});
        usernameField.addTextChangedListener(new SecuredUsernameWatcher(this));
        
        ((View)rootView.findViewById(R.id.Settings_changePasswordGroup)).setOnClickListener(new PasswordChangeListener(this));
        // Reads the activity from activityRef, so it must be set by this point.
        this.context = activityRef.get().getApplicationContext();
        // The root view is kept as a FrameLayout so that onClose can remove the popup from it.
        this.contentView = (FrameLayout)rootView;
        
        SessionData session = Device.getInstance().getGameSession();
        UserProfile user = (session == null) ? null : session.getLobby();
        if (user != null){
        	usernameField.setText(user.getName());
        }
        usernameChanged = false;
        
        // While the last shootout room id is positive, username and avatar editing are disabled,
        // and both avatar images get the black_transparency tint.
        if (Device.getInstance().getLastShootoutRoomId() > 0)
        {
        	this.usernameField.setEnabled(false);
        	avatarButton.setEnabled(false);
        	avatarView.setColorFilter(LivePokerApplication.getContext().getResources().getColor(R.color.black_transparency), PorterDuff.Mode.SRC_ATOP);
        	
        	ImageView overlay = (ImageView)rootView.findViewById(R.id.avatar_overlay);
        	overlay.setColorFilter(LivePokerApplication.getContext().getResources().getColor(R.color.black_transparency), PorterDuff.Mode.SRC_ATOP);
        	
        }
        
        ScrollView scrollView = (ScrollView)rootView.findViewById(R.id.Settings_scroller);
        scrollView.requestFocus();
        
        
        
	}
	// Hides the fragment through the base class, without calling the close listener again
	void superHideFragment(){
		super.hideFragment();
	}
	
	/**
	 * Logs out: resets the last session type, blanks the stored guest password and token, and
	 * calls onLogoutFinished, which needs a ScreenActivity; unlike GuestSettings, it does not end
	 * the SessionStats session.
	 */
	public void onLogout(){
		Device.getInstance().resetLastSessionType();
		Settings.getInstance(activityRef.get().getApplicationContext()).setSguestPassword("");
		Settings.getInstance(activityRef.get().getApplicationContext()).setSguestToken("");
		((ScreenActivity)activityRef.get()).onLogoutFinished();

	}
	
	
	@Override
	protected void hideFragment() {
		// An open picker fragment's close listener runs before the base hide; toggleHiLo sets it
		// to a SecuredSaveListener, which hides through superHideFragment so this override is not
		// re-entered.
		if (fragment instanceof SecuredGuestAvatarSelectionFragment){
			((SecuredGuestAvatarSelectionFragment)fragment).closeListener.onClick(null);
		}
		super.hideFragment();
	}
	
	public void toggleHiLo(View view){
		try{
			// Tablets show a SecuredGuestAvatarSelectionFragment in this panel with
			// SecuredSaveListener as its close listener; phones start
			// SecuredGuestAvatarSelectionActivity.
			if (TabletHelper.isTabletDevice()){
				SecuredGuestAvatarSelectionFragment fragment = new SecuredGuestAvatarSelectionFragment();
				fragment.setCloseListener(new SecuredSaveListener(this));
				fragment.setListener(this);
				showFragment(fragment);
			}
			else{
				startActivityOf(SecuredGuestAvatarSelectionActivity.class);
			}
		}
		catch (Exception e){
			// A failure to show the picker is only written to the debug log, so the click then has
			// no visible effect.
			AppLog.logDebug(TAG, "Failed to launch Avatar Selection: " + e);
		}
	}
	
	/**
	 * Loads the lobby profile's picture into avatarView with the profilepic placeholder, and
	 * refreshes the menu bar player info when the host is a MenuBarActivity; without a bound view,
	 * session or lobby profile it does nothing.
	 */
	public void refreshAvatar(){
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
	
	public void openChangePassword(){
		try{
			Intent i = new Intent().setClass(context, SecuredGuestChangePasswordActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP reuses a change password activity already in the task and
			// closes those above it, instead of stacking a new one.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activityRef.get().startActivity(i);
		}
		catch (Exception e){
			AppLog.logDebug(TAG, "Failed to create change password activity: " + e);
		}
	}

	
	/*---[ GamePopupViewListener ]------------------------------------------------------------------------ */
	@Override
	public void onBuyChips() {

	}

	@Override
	public void onReturnToMenu() {

	}

	@Override
	public void onClose() {
		// Removes the popup from the root view stored in setupView.
		this.contentView.removeView(popup);
	}

	@Override
	public void onOptionChanged(boolean hasFocus) {

	}
	
	@Override
	public void onNeutralAction() {

	}

	@Override
	public void onPlayOneOnOne() {

	}
	
	private void saveUsername() {
        if (usernameChanged){
        	String username = usernameField.getText().toString();		
        	SessionData session = Device.getInstance().getGameSession();
        	UserProfile user = (session == null) ? null : session.getLobby();
        	if (user != null){
	            // Unlike GuestSettings, the name is set and sent with saveName even when the field
	            // is empty.
	            user.setName(username);
	            GuestSettingsRequest.getInstance().saveName(username);
        	}
        }
		
	}
	
	@Override
	public void onActivityStop() {
		// Username edits are sent after the base stop handling.
		super.onActivityStop();
		saveUsername();	
	}
	
	public void onCancel(){
		
	}
}
