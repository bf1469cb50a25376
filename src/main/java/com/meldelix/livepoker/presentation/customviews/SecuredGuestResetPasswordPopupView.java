/*
 * Popup for resetting a secured guest's password. initViews prefills the email field, preferring
 * the email saved in Settings and otherwise a Google account on the device, and wires the close
 * and reset buttons. As a RestoreSecuredGuestRequestListener, the view turns a result or a failure
 * into a success or error call on its listener. That listener must be given through the
 * two-argument constructor or setListener before a result arrives.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.guest.RestoreSecuredGuestRequestListener;
import com.meldelix.livepoker.presentation.customviews.listeners.SecuredGuestResetPasswordPopupListener;
import com.meldelix.livepokerclassic.R;

public class SecuredGuestResetPasswordPopupView extends CustomView implements RestoreSecuredGuestRequestListener {
	SecuredGuestResetPasswordPopupListener listener;

	public SecuredGuestResetPasswordPopupView(Context context) {
		super(context);
	}

	public SecuredGuestResetPasswordPopupView(Context context, SecuredGuestResetPasswordPopupListener listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sguest_reset_password_popup_view;
	}

	public void setListener(SecuredGuestResetPasswordPopupListener listener) {
		this.listener = listener;
	}

	@Override
	protected void initViews() {
		super.initViews();

		EditText emailInput = (EditText) findViewById(R.id.email);

		Settings settings = Settings.getInstance(getContext());
		String email = settings.getSguestEmail();
		// A null or empty saved email falls back to the device accounts, where later com.google
		// accounts overwrite earlier ones. With no such account, the saved value, possibly null,
		// is set as it is.
		if(email == null || email.equals(""))
		{
		    Account[] accounts = AccountManager.get(getContext()).getAccounts();
		    for(int i = 0; i < accounts.length; ++i)
		    {
		    	Account curr = accounts[i];
	            if(curr.type.equals("com.google"))
	            {
	            	email = curr.name;
	            }
            }
		}
		emailInput.setText(email);

		ImageButton closeButton = (ImageButton) findViewById(R.id.SGuest_ResetPasswordPopup_closeButton);
		closeButton.setOnClickListener(new ResetPasswordSubmitListener(this));

		Button confirmButton = (Button) findViewById(R.id.SGuest_ResetPasswordPopup_ResetButton);
		confirmButton.setOnClickListener(new ResetPasswordInputListener(this, emailInput));

	}

	@Override
	public void recycle() {
		// Listeners are cleared before releaseViews so the buttons stop holding objects built
		// around this view. The close button is looked up twice, once for the null check and once
		// to clear it.
		if (findViewById(R.id.SGuest_ResetPasswordPopup_closeButton) != null)
			findViewById(R.id.SGuest_ResetPasswordPopup_closeButton).setOnClickListener(null);
		Button resetButton = (Button) findViewById(R.id.SGuest_ResetPasswordPopup_ResetButton);
		if (resetButton != null)
			resetButton.setOnClickListener(null);
		releaseViews(findViewById(R.id.sguest_reset_password_popup));
	}

	@Override
	public void onResult(boolean success, String responseMsg) {
		// A false result and a failure both end in onResetPasswordError: the first with the
		// response text, the second with the error message.
		if (success) {
			listener.onResetPasswordSuccess();
		} else {
			listener.onResetPasswordError(responseMsg);
		}
	}

	@Override
	public void onFailure(String errMsg) {
		listener.onResetPasswordError(errMsg);
	}
}
