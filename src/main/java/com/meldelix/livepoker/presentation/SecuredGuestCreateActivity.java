/*
 * Converts a guest into a secured guest. setupViews builds the form, spinner and popupContainer,
 * switches to the upsell layout when is_secured_upsell is set, and fills the email from the
 * device's Google account. Confirm validates the email, then the password, and sends a
 * CreateSecuredGuestRequest. The result is shown in a popup, and closing that popup after a
 * successful create sends a SecuredGuestAuthRequest with the same credentials and this activity as
 * listener. In upsell mode, leaving by the cancel button, the back key or the back button logs an
 * opt_out event when a tracking source was given.
 */
package com.meldelix.livepoker.presentation;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.guest.CreateSecuredGuestRequestListener;
import com.meldelix.livepoker.guest.SecuredGuestAuthRequest;
import com.meldelix.livepoker.guest.CreateSecuredGuestRequest;
import com.meldelix.livepoker.presentation.customviews.MessagePopupFactory;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.InputValidator;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

/**
 * The activity that allows a guest user to convert to a secured guest.
 * 
 */
public class SecuredGuestCreateActivity 
	extends SecuredGuestBaseConnectionActivity
	implements View.OnClickListener, CreateSecuredGuestRequestListener
{
	private static final String LOG_TAG = "CreateSecuredGuestActivity";
	public static final String EXTRA_SOURCE_KEY = "EXTRA_SOURCE";
	private EditText emailField;
	private EditText passwordField;
	private EditText confirmPasswordField;
	private TextView createTitleText;
	private TextView createDescText;
	private View loginButton;
	private View cancelUpsellButton;
	private boolean isUpsell;
    /**
     * Taken from EXTRA_SOURCE; when it is null this screen sends no ZTracker events.
     */
    String trackingSource; // this is used for tracking.
	/**
	 * Set from the create result; onClose reads it to decide whether to log in.
	 */
	private boolean accountCreated = false;

	/* (non-Javadoc)
	 * @see com.meldelix.livepoker.presentation.ScreenActivity#getLayoutResId()
	 */
	@Override
	protected int getLayoutResId() {
		return R.layout.guest_create_fullscreen;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        trackingSource = intent.getStringExtra(EXTRA_SOURCE_KEY);
	}


    @Override
	protected void setupViews() {
		super.setupViews();
		
		emailField = (EditText) findViewById(R.id.guestcreate_email);
		passwordField = (EditText)findViewById(R.id.guestcreate_pw);
		confirmPasswordField = (EditText)findViewById(R.id.guestcreate_pw2);
		// Assigning popupContainer and spinner here meets the base class's precondition before any
		// request is sent.
		popupContainer = (FrameLayout)findViewById(R.id.guest_create_fs);
    	
        spinner = new ProgressDialog(this);
        spinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinner.setMessage(LivePokerApplication.getContext().getString(R.string.SecureGuestCreate_SpinnerText));

        createTitleText = (TextView)findViewById(R.id.create_guest_text);
        createDescText = (TextView) findViewById(R.id.create_guest_desc);
        loginButton = findViewById(R.id.guestcreate_button_login);
        cancelUpsellButton = findViewById(R.id.account_upsell_cancel);

		isUpsell = getIntent().getBooleanExtra("is_secured_upsell", false);
		// Upsell mode hides the login and Facebook buttons and shows the cancel button; the
		// description and cancel views are null-checked, so a layout may leave them out.
		if(isUpsell) {
			createTitleText.setText(R.string.Account_upsell_create_account);
			if (createDescText != null)
				createDescText.setVisibility(View.VISIBLE);
			loginButton.setVisibility(View.GONE);
			findViewById(R.id.guestcreate_button_fb).setVisibility(View.GONE);
            if(cancelUpsellButton != null){
                cancelUpsellButton.setVisibility(View.VISIBLE);
                cancelUpsellButton.setOnClickListener(this);
            }
		}
		
		// Prepopulate email fields with account from Android device (if it exists)
		Account[] accounts = AccountManager.get(getApplicationContext()).getAccounts();
		// Each Google-type account overwrites the field, so the last one in the array wins; with
		// no match the field is left as it is.
		for (int i=0; i<accounts.length; i++){
			if (accounts[i].type.equals("com.google")){
				emailField.setText(accounts[i].name);
			}
		}
		
		// Set up click handlers
		findViewById(R.id.guestcreate_button_confirm).setOnClickListener(this);
		findViewById(R.id.guestcreate_button_fb).setOnClickListener(new GuestConvertFacebookClickListener(this));
		findViewById(R.id.guestcreate_button_login).setOnClickListener(new GuestConvertLoginClickListener(this));
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.guestcreate_button_confirm:
			// Ignores taps while a popup is open or the spinner is showing, which blocks duplicate
			// create requests; onClose clears popupView to lift the block.
			if (popupView != null || spinner.isShowing()) {
				return;
			}

			
			// The email is trimmed but the password is taken exactly as typed.
			pendingEmail = emailField.getText().toString().trim();
			pendingPassword = passwordField.getText().toString();

			if(!InputValidator.isValidEmail(pendingEmail)){
				// email requirements aren't met
				MessagePopupFactory.createEmailPopup(this).show();
			}else if(!InputValidator.isValidPassword(pendingPassword)){
				// password requirements aren't met
				MessagePopupFactory.createPasswordPopup(this).show();
            } else {
				// convert guest
				spinner.show();
				// The confirmation text is not compared with the password here; it goes into the
				// request unchanged.
				CreateSecuredGuestRequest request = new CreateSecuredGuestRequest(this, pendingEmail, pendingPassword, confirmPasswordField.getText().toString());
				request.send();
			}

            // The click is tracked on every confirm press that passes the guard, including presses
            // that fail validation.
            if (trackingSource != null) {
               ZTracker.getInstance().trackEvent("dialog",null,"pop_up","guest_convert", trackingSource,
                                  "create","click",null,null);
            }

			break;
        // Cancel logs the opt-out and finishes without opening another screen.
        case R.id.account_upsell_cancel:
            onLobbyLeft();
            finish();
            break;
		}
	}

    private void onLobbyLeft() {
        if (AppLog.DEBUG_BUILD) {
            AppLog.logDebug(LOG_TAG, "In cancelUpsell, mZtrackerSource=" + trackingSource);
        }
        if (trackingSource != null) {
            ZTracker.getInstance().trackEvent("dialog", null, "pop_up", "guest_convert", trackingSource, null,
                    "opt_out", null, null);
        }
    }

    @Override
    public void onResult(boolean isSuccess, String resultMessage) {
		spinner.dismiss();
        AppLog.logDebug(LOG_TAG, "Successfully received response from create secured guest.");

        accountCreated = isSuccess;
        // The localized success text is chosen only when the server message contains
        // "successfully"; otherwise the server text is shown as is. isSuccess only decides the
        // later login.
        String verdict = resultMessage.contains("successfully")? getResources().getString(R.string.SGUEST_ACCOUNT_CREATE_SUCCESS):resultMessage;
		showErrorPopup(verdict);
		// The convert event is sent for every result, whether or not the create succeeded.
		if (trackingSource != null) {
            ZTracker.getInstance().trackEvent("dialog",null,"pop_up","guest_convert", trackingSource,
                    null,"convert",null,null);
        }
    }

    @Override
    public void onCreateFailure(String message) {
		spinner.dismiss();
		AppLog.logDebug(LOG_TAG, "Failed to create secured guest: " + message);
		accountCreated = false;
		// The localized prefix and the message are joined with no separator.
		showErrorPopup((LivePokerApplication.getContext().getString(R.string.SGuest_CreateAccount_Error) + message));
	}

	@Override
	public void onClose() {
	    popupContainer.removeView(popupView);
	    // Clearing the reference re-enables the confirm guard in onClick.
	    popupView = null;

		// Login starts only after the result popup is closed and only if the create succeeded; the
		// spinner's text is blanked for this phase.
		if (accountCreated) {
			// Log in to server
			spinner.setMessage("");
			spinner.show();
			SecuredGuestAuthRequest request = new SecuredGuestAuthRequest(this, pendingEmail, pendingPassword);
			request.send();			
		}
	}
	
	@Override
	public void onPlayOneOnOne() {
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent e) {
		
		switch (keycode) {
	   		case KeyEvent.KEYCODE_BACK: 
	   			// In upsell mode the back key logs the opt-out and then falls through to the
	   			// default key handling.
	   			if (isUpsell) {
                    onLobbyLeft();
	   			}
		}
		return super.onKeyDown(keycode, e);
	}

    @Override
    public void backButtonOnClick(View view) {
        if (isUpsell) {
            onLobbyLeft();
        }
        super.backButtonOnClick(view);
    }

}
