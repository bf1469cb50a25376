/*
 * Lets a signed-in secured guest replace their password. setupViews reads the stored email and
 * current password once. onClick checks that the two entries match and that the new one is valid
 * before sending a ChangePasswordSecuredGuestRequest. onResult saves the new password on success
 * and otherwise passes the message to onFailure. Every outcome is shown by showAlert, which passes
 * a close flag (true only after success) to ChangePasswordPopupListener.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.guest.ChangePasswordSecuredGuestRequest;
import com.meldelix.livepoker.guest.ChangePasswordSecuredGuestRequestListener;
import com.meldelix.livepoker.presentation.customviews.GamePopupView;
import com.meldelix.livepoker.presentation.customviews.GamePopupView.GamePopupType;
import com.meldelix.livepoker.presentation.customviews.MessagePopupFactory;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.InputValidator;
import com.meldelix.livepokerclassic.R;

//
// SecuredGuestChangePasswordActivity
//
public class SecuredGuestChangePasswordActivity 
	extends ScreenActivity 
	implements View.OnClickListener, ChangePasswordSecuredGuestRequestListener
{
	private EditText _newPasswordField;
	private EditText _confirmPasswordField;
	private String _guestEmail;
	private String _oldPassword;
	
	/* (non-Javadoc)
	 * @see com.meldelix.livepoker.presentation.ScreenActivity#getLayoutResId()
	 */
	@Override
	protected int getLayoutResId() {
		return R.layout.sguest_change_password_fullscreen;
	}

	/* (non-Javadoc)
	 * @see com.meldelix.livepoker.presentation.ScreenActivity#setupViews()
	 */
	@Override
	protected void setupViews() {
		super.setupViews();
		
		_newPasswordField = (EditText)findViewById(R.id.sguest_changepw_pw);
		_confirmPasswordField = (EditText)findViewById(R.id.sguest_changepw_confirmpw);
		// Email and old password are captured at setup and reused for every request sent from this
		// screen.
		_guestEmail = Settings.getInstance(getApplicationContext()).getSguestEmail();
		_oldPassword = Settings.getInstance(getApplicationContext()).getSguestPassword();
		
		((Button)findViewById(R.id.sguest_changepw_button_change)).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		String newPassword = _newPasswordField.getText().toString();
		String confirmPassword = _confirmPasswordField.getText().toString();
		
		// Validate password
		if (!newPassword.contentEquals(confirmPassword)) {
			showAlert(false, getString(R.string.SGUEST_ERROR_PWD_MISMATCH));
			
		} else if (InputValidator.isValidPassword(newPassword)){
			
			// Change password
			ChangePasswordSecuredGuestRequest request = new ChangePasswordSecuredGuestRequest(this, _guestEmail, newPassword, _oldPassword /*oldPassword*/);
			request.send();
		
		}else{
			// password requirements don't meet rules
       		MessagePopupFactory.createPasswordPopup(this).show();
		}
	}
	
	@Override
	public void onResult(boolean passed, String message) {
		
		if (passed) {
			AppLog.logDebug("ScreenActivity", "Received response from change password request");
			
			// The value saved is read from the field when the response arrives, not kept from when
			// the request was sent.
			String newPassword = _newPasswordField.getText().toString();
			Settings.getInstance(getApplicationContext()).setSguestPassword(newPassword);
			Settings.getInstance(getApplicationContext()).save();
			
			showAlert(true, getString(R.string.SGUEST_PASSWORD_CHANGE_SUCCESS));
			
		} else {
			// Failure
			onFailure(message);
		}
	}
	
	@Override
	public void onFailure(String message) {
		AppLog.logDebug("ScreenActivity", "Failed to change password: " + message);
		
		// Localized prefix, then a newline, then the server message.
		String errorMsg = getString(R.string.SGuest_ChangePassword_Error) + "\n" + message;
		
		showAlert(false, errorMsg);
	}
	
	// Display alert window
	public final void showAlert(boolean closeActivity, Object... msg) {
		// The listener gets both the main view and the popup so it can remove the popup; if the
		// main layout is missing, the popup is created but never shown.
		GamePopupView popupView = GamePopupView.create(getApplicationContext(), null, GamePopupView.GamePopupType.SIMPLE_ALERT, msg);
		FrameLayout mainView = (FrameLayout)findViewById(R.id.sguest_changepw_main);
		popupView.setListener(new ChangePasswordPopupListener(this, mainView, popupView, closeActivity));
		if (mainView != null) {
			mainView.addView(popupView);
			popupView.show();
		}
	}
}
