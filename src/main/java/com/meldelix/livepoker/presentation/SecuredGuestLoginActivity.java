/*
 * Sign-in screen for an existing secured guest. setupViews fills in the email, builds the spinner
 * and popupContainer, and gives the fields to LoginClickListener and the forgot-password button to
 * ResetPasswordPopupClickListener. The auth outcome is handled by the base class. Reset-password
 * callbacks detach resetPasswordPopup, and a successful reset replaces this screen with
 * SecuredGuestResetPasswordActivity.
 */
package com.meldelix.livepoker.presentation;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.presentation.customviews.SecuredGuestResetPasswordPopupView;
import com.meldelix.livepoker.presentation.customviews.MessagePopupFactory;
import com.meldelix.livepoker.presentation.customviews.listeners.SecuredGuestResetPasswordPopupListener;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Milestone;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepokerclassic.R;

import unnamed.CounterEventBuilder;

/**
 * The activity that allows a secured guest user to log in.
 */
public class SecuredGuestLoginActivity 
	extends SecuredGuestBaseConnectionActivity
    implements SecuredGuestResetPasswordPopupListener
{

	/**
	 * Reset-password popup currently shown; it is package-private and assigned outside this class,
	 * and set to null once removed.
	 */
	SecuredGuestResetPasswordPopupView resetPasswordPopup;



	/* (non-Javadoc)
	 * @see com.meldelix.livepoker.presentation.ScreenActivity#getLayoutResId()
	 */
	@Override
	protected int getLayoutResId() {
		return R.layout.guest_login_fullscreen;
	}


	/* (non-Javadoc)
	 * @see com.meldelix.livepoker.presentation.ScreenActivity#needsRestart()
	 */
	@Override
	protected boolean needsRestart() {
		return false;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
        // Sends the PROMPT_AUTH milestone on every onStart, so coming back to this screen counts
        // again.
        new CounterEventBuilder(ZTrackEnums.Counter.FLOW, ZTrackEnums.Kingdom.LOGIN, ZTrackEnums.Phylum.GUEST_SECURE).
                 withMilestone(ZTrackEnums.Milestone.PROMPT_AUTH).send();
	}
	
	@Override
    protected void setupViews() {
		super.setupViews();
		
        EditText emailField = (EditText) findViewById(R.id.guestlogin_email);
        EditText passwordField = (EditText)findViewById(R.id.guestlogin_pw);
		
		// Prepopulate the email field from a device account only if no email is saved
		String value ="";
		String logEmail = Settings.getInstance(getApplicationContext()).getSguestEmail();
		if(logEmail != null)
			value = logEmail;
		
		if("".equals(value))
		{
			Account[] accounts = AccountManager.get(getApplicationContext()).getAccounts();
			for (int i=0; i<accounts.length; i++){
				if (accounts[i].type.equals("com.google")){
					value = accounts[i].name;
				}
			}		
		}
		emailField.setText(value);
		
        spinner = new ProgressDialog(this);
        spinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinner.setMessage(LivePokerApplication.getContext().getString(R.string.SecureGuestLogin_SpinnerText));


        View confirmButton = findViewById(R.id.guestlogin_button_confirm);

        View forgotPasswordButton = findViewById(R.id.guestlogin_forgotpw);

		confirmButton.setOnClickListener(new LoginClickListener(this, emailField, passwordField));
		forgotPasswordButton.setOnClickListener(new ResetPasswordPopupClickListener(this));
		// Set last in setupViews, but still before any popup can be shown from these handlers.
		popupContainer = (FrameLayout)findViewById(R.id.guest_login_fs);
	}

    /**
     * Always true: login is never disabled by this class.
     */
    final boolean isLoginEnabled() {
        return true;
    }

    @Override
    public void onResetPasswordSuccess() {
        // The null check makes a repeated or late callback harmless after the popup is already
        // gone.
        if (resetPasswordPopup != null){
            popupContainer.removeView(resetPasswordPopup);
            resetPasswordPopup = null;
        }
        // Starts the confirmation screen with a plain startActivity, not
        // startIntentWithTransition, and finishes the login screen.
        Intent intent = new Intent().setClass(getApplicationContext(), SecuredGuestResetPasswordActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onResetPasswordError(String message) {
        // Reset errors reuse the base class's error popup.
        showError(message);
    }

    @Override
    public void onResetPasswordClosed() {
        if (resetPasswordPopup != null){
            popupContainer.removeView(resetPasswordPopup);
            resetPasswordPopup = null;
        }
    }

    private void showError(String message) {
		showErrorPopup(message);
	}

    @Override
    public void onResetPasswordInvalidInput() {
        // Invalid reset input is reported with the same email-rule popup used on the create
        // screen.
        MessagePopupFactory.createEmailPopup(this).show();
    }

    @Override
    public void onPlayOneOnOne() {
		
	}
}
