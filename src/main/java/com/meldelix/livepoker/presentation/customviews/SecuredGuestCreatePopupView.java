/*
 * Popup that turns a guest player into a secured guest account. The email field is prefilled from
 * the device's Google accounts. onCreateButtonClick sends a CreateSecuredGuestRequest with the
 * email, password and confirmation. The view is that request's callback: on a success result it
 * reads the same fields again and sends a SecuredGuestAuthRequest, whose success or failure it
 * passes on to the CreateSecGuestPopupListener. Clicks and conversions are also tracked through
 * ZTracker under the source given to setZtrackerSource. The listener must be set before any click
 * handler or request callback runs, because each one calls it without a null check.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.guest.CreateSecuredGuestRequest;
import com.meldelix.livepoker.guest.CreateSecuredGuestRequestListener;
import com.meldelix.livepoker.guest.GetSecuredGuestAuthRequestListener;
import com.meldelix.livepoker.guest.SecuredGuest;
import com.meldelix.livepoker.guest.SecuredGuestAuthRequest;
import com.meldelix.livepoker.presentation.customviews.listeners.CreateSecGuestPopupListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.zlib.DialogInfo;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

public class SecuredGuestCreatePopupView extends CustomView implements CreateSecuredGuestRequestListener, GetSecuredGuestAuthRequestListener {
    private static final String TAG = SecuredGuestCreatePopupView.class.getSimpleName();
    private Context context;
    private CreateSecGuestPopupListener listener;
    private EditText emailInput;
    private EditText passwordInput;
    private EditText confirmPasswordInput;
    /**
     * Source label sent with every ZTracker event from this popup; it stays null until
     * setZtrackerSource is called.
     */
    private String ztrackerSource;

    public SecuredGuestCreatePopupView(Context context) {
        super(context);
        this.context = context;

        // These lookups run straight after super(context), so they find the views only if the
        // CustomView constructor has already added the layout.
        this.emailInput = (EditText) findViewById(R.id.guestcreate_email);
        this.passwordInput = (EditText) findViewById(R.id.guestcreate_pw);
        this.confirmPasswordInput = (EditText) findViewById(R.id.guestcreate_pw2);

        // Each com.google account overwrites the field in turn, so with several Google accounts
        // the last one in the returned array is shown; with none, the field keeps its inflated
        // text.
        Account[] accounts = AccountManager.get(this.context).getAccounts();
        for(int i = 0; i < accounts.length; ++i)
        {
            Account curr = accounts[i];
            if(curr.type.equals("com.google"))
            {
                emailInput.setText(curr.name);
            }
        }

        // The Facebook button is hidden here, although initViews still gives it a click listener.
        View fbButton = findViewById(R.id.guestcreate_button_fb);
        fbButton.setVisibility(GONE);

        // The cancel button is optional in the layout and is made visible and wired only when the
        // layout contains it.
        View cancelButton = (View) findViewById(R.id.account_upsell_cancel);
        if (cancelButton != null) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(new SecuredGuestCreateSubmitClickListener(this));
        }
    }

    public void setZtrackerSource(String ztrackerSource) {
        this.ztrackerSource = ztrackerSource;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.guest_create_popup;
    }

    public void setListener(CreateSecGuestPopupListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Each button gets its own listener object, built with this view.
        View button = findViewById(R.id.guestcreate_button_confirm);
        button.setOnClickListener(new SecuredGuestCreateCancelClickListener(this));

        button = findViewById(R.id.guestcreate_button_fb);
        button.setOnClickListener(new SecuredGuestCreateLinkClickListener(this));

        button = findViewById(R.id.guestcreate_button_login);
        button.setOnClickListener(new SecuredGuestCreateHelpClickListener(this));

        ImageButton closeButton = (ImageButton) findViewById(R.id.create_guest_popup_closeButton);
        closeButton.setOnClickListener(new SecuredGuestCreateRetryClickListener(this));
    }

    public void onCreateButtonClick() {
        // Only the email is trimmed; both passwords are sent exactly as typed, and nothing here
        // checks that they match.
        String email = this.emailInput.getText().toString().trim();
        String password = this.passwordInput.getText().toString();
        String confirmPassword = this.confirmPasswordInput.getText().toString();

        CreateSecuredGuestRequest createSecuredGuestRequest = new CreateSecuredGuestRequest(
                this, email, password, confirmPassword);
        createSecuredGuestRequest.send();

        // The debug log line is built only on debug builds, while the tracking event is sent on
        // every click.
        if (AppLog.DEBUG_BUILD) {
            AppLog.logDebug(TAG, "In createButtonOnClick, mZtrackerSource=" + ztrackerSource);
        }
        ZTracker.getInstance().trackEvent("dialog", null, "pop_up", "guest_convert", ztrackerSource, "create", "click", null, null);
    }

    public void onFbButtonClick() {
        ZTracker.getInstance().trackEvent("dialog", null, "pop_up", "guest_convert", ztrackerSource, "fb", "convert", null, null);
        listener.onFacebookLoginSelected();
    }

    public void onOwnerButtonClick() {
        listener.onSecuredGuestLoginSelected();
        ZTracker.getInstance().trackEvent("dialog", null, "pop_up", "guest_convert", ztrackerSource, "owner", "click", null, null);
    }

    public void onOptOutClick() {
        listener.onSecuredGuestPopupClosed();
        ZTracker.getInstance().trackEvent("dialog", null, "pop_up", "guest_convert", ztrackerSource, null, "opt_out", null, null);
    }

    // CreateSecuredGuest callbacks
    @Override
    public void onResult(boolean success, String responseMsg) {
        AppLog.logDebug(TAG, "Successfully received response from create secured guest.");
        listener.onErrorMessage(responseMsg);

        if (success) {
            // The fields are read again rather than kept from onCreateButtonClick, so an edit made
            // while the create request was pending changes the credentials used for auth.
            String email = this.emailInput.getText().toString().trim();
            String password = this.passwordInput.getText().toString();

            // now that we've created a secured guest, request auth for that guest.
            SecuredGuestAuthRequest securedGuestAuthRequest = new SecuredGuestAuthRequest(this, email, password);
            securedGuestAuthRequest.send();

            if (AppLog.DEBUG_BUILD) {
                AppLog.logDebug(TAG, "In notifyCreateSecuredGuestRequestFinished, mZtrackerSource=" + ztrackerSource);
            }
            ZTracker.getInstance().trackEvent("dialog", null, "pop_up", "guest_convert", ztrackerSource, null, "convert", null, null);
        }
    }

    @Override
    public void onCreateFailure(String errMsg) {
        AppLog.logDebug(TAG, "Failed to create secured guest: " + errMsg);
        // The localized prefix comes from the application context, and errMsg is appended directly
        // after it with no separator.
        listener.onErrorMessage(LivePokerApplication.getContext().getString(
                R.string.SGuest_CreateAccount_Error) + errMsg);

    }
    // end CreateSecuredGuest callbacks

    @Override
    public void onUpgradeReceived(DialogInfo dialogInfo) {
        listener.onNewsReceived(dialogInfo);
    }

    // SG Auth Callbacks
    @Override
    public void onSuccess(SecuredGuest securedGuest) {
        // Auth callbacks for the request sent from onResult: success tells the listener that the
        // secured guest exists, and onFailure forwards the message unchanged.
        listener.onSecuredGuestCreated();
    }

    @Override
    public void onFailure(String errMsg) {
        listener.onErrorMessage(errMsg);
    }
}
