/*
 * Shows the settings screen and picks one of three settings panels based on how the user is logged
 * in. The login mode is worked out once in the constructor from the current game session, and
 * every lifecycle method branches on it so that only the matching panel receives setup, stop,
 * cancel and resume calls. All three panels are created with the activity, but only one of them is
 * ever bound to the views.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepokerclassic.R;

/**
 * Displays the Settings Screen
 * 
 */
public class SettingsActivity extends ScreenActivity
{
    /**
     * Panel used for the FACEBOOK mode; it is bound with bindViews, while the two guest panels use
     * setupView.
     */
    SettingsPanel facebookSettings = new SettingsPanel();
    
    GuestSettings guestSettings = new GuestSettings();
    
    SecuredGuestSettings securedGuestSettings = new SecuredGuestSettings();
    
    /**
     * Assigned only in the constructor, so a login change while this screen exists is not picked
     * up until a new activity is created.
     */
    private SettingsActivity.LoginMode loginType;
    
    public SettingsActivity()
    {
        // Stays null when there is no game session, which sends the constructor to the FACEBOOK
        // default below.
        UserProfile lobby = null;
        
        SessionData data = Device.getInstance().getGameSession();
        
        if (data != null)
        {
            lobby = data.getLobby();
        }
        
        // A logged-in lobby with the snid flag gives SECUREDGUEST, and one without the flag gives
        // GUEST; a missing or logged-out lobby gives FACEBOOK.
        if ((lobby != null) && (lobby.isLoggedIn()))
        {
            if (lobby.hasSnidFlag())
            {
                loginType = SettingsActivity.LoginMode.SECUREDGUEST;
            }
            else
            {
                loginType = SettingsActivity.LoginMode.GUEST;
            }
        }
        else
        {
            // Default settings screen is facebook
            loginType = SettingsActivity.LoginMode.FACEBOOK;
        }
    }
    
    @Override
    protected int getLayoutResId()
    {
        // Every mode uses the same settings layout; 0 is returned only when no mode is set.
        int resId = 0;
        
        if (loginType != null)
        {
            resId = R.layout.settings;
        }
        
        return resId;
    }
    
    @Override
    protected void setupViews()
    {
        super.setupViews();
        
        if (loginType != null)
        {
            if (loginType == SettingsActivity.LoginMode.GUEST)
            {
                // The panels are rebuilt when they are null, so setup still has a panel to bind to
                // the settings root view.
                if (guestSettings == null)
                {
                    guestSettings = new GuestSettings();
                }
                
                guestSettings.setupView(this.findViewById(R.id.settings), this.getSupportFragmentManager(), this);
            }
            else if (loginType == SettingsActivity.LoginMode.SECUREDGUEST)
            {
                if (securedGuestSettings == null)
                {
                    securedGuestSettings = new SecuredGuestSettings();
                }
                
                securedGuestSettings.setupView(this.findViewById(R.id.settings), this.getSupportFragmentManager(), this);
            }
            else
            {
                if (facebookSettings == null)
                {
                    facebookSettings = new SettingsPanel();
                }
                
                // The activity is passed twice, once as the context and once as the panel's second
                // callback argument.
                facebookSettings.bindViews(this.findViewById(R.id.settings), this.getSupportFragmentManager(), this, this);
            }
        }
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        
        // Here the panel is stopped only when the activity is finishing; onStop stops it again, so
        // a finishing activity reaches onActivityStop from both methods.
        if ((loginType != null) && isFinishing())
        {
            if (loginType == SettingsActivity.LoginMode.FACEBOOK)
            {
                if (facebookSettings != null)
                {
                    facebookSettings.onActivityStop();
                }
            }
            else if (loginType == SettingsActivity.LoginMode.GUEST)
            {
                if (guestSettings != null)
                {
                    guestSettings.onActivityStop();
                }
            }
            else if (loginType == SettingsActivity.LoginMode.SECUREDGUEST)
            {
                if (securedGuestSettings != null)
                {
                    securedGuestSettings.onActivityStop();
                }
            }
        }
    }
    
    @Override
    protected void onStop()
    {
        super.onStop();
        
        if (loginType != null)
        {
            if (loginType == SettingsActivity.LoginMode.FACEBOOK)
            {
                if (facebookSettings != null)
                {
                    facebookSettings.onActivityStop();
                }
            }
            else if (loginType == SettingsActivity.LoginMode.SECUREDGUEST)
            {
                if (securedGuestSettings != null)
                {
                    securedGuestSettings.onActivityStop();
                }
            }
            else
            {
                // Any mode other than FACEBOOK or SECUREDGUEST falls to this branch, which stops
                // the guest panel.
                if (guestSettings != null)
                {
                    guestSettings.onActivityStop();
                }
            }
            
        }
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        
        // Only the guest panel has a cancel step on destroy; the other two modes do nothing here.
        if ((loginType != null) && (guestSettings != null))
        {
            if (loginType == SettingsActivity.LoginMode.GUEST)
            {
                guestSettings.onCancel();
            }
        }
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        
        if (loginType != null)
        {
            // On each resume a guest is logged out of Facebook, and a secured guest has the avatar
            // reloaded; the FACEBOOK mode does nothing.
            if (loginType == SettingsActivity.LoginMode.GUEST)
            {
                if (guestSettings != null)
                {
                    guestSettings.logoutFacebook();
                }
            }
            else if (loginType == SettingsActivity.LoginMode.SECUREDGUEST)
            {
                if (securedGuestSettings != null)
                {
                    securedGuestSettings.refreshAvatar();
                }
            }
            
        }
    }

/**
 * How the current user is logged in, which decides the settings screen shown
 * 
 */
enum LoginMode
{
    FACEBOOK,
    SECUREDGUEST,
    GUEST
}
}
