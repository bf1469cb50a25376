/*
 * Validates the login form and starts a secured-guest authentication request. The trimmed email
 * and the raw password are stored on the activity. Invalid input shows a popup. Valid input sends
 * a tracking event, shows the activity's spinner and sends a request built from the activity and
 * the stored credentials.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;
import android.widget.EditText;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.guest.SecuredGuestAuthRequest;
import com.meldelix.livepoker.presentation.customviews.MessagePopupFactory;
import com.meldelix.livepoker.util.InputValidator;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Family;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

import unnamed.CounterEventBuilder;

class LoginClickListener implements View.OnClickListener {
    /**
     * Activity that holds the pending credentials, the spinner and the login-enabled state that
     * onClick reads.
     */
    final SecuredGuestLoginActivity activity;

    final EditText emailField;

    final EditText passwordField;

    LoginClickListener(SecuredGuestLoginActivity parent, EditText emailField, EditText passwordField) {
        this.activity = parent;
        this.emailField = emailField;
        this.passwordField = passwordField;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing unless isLoginEnabled() returns true.
        if (activity.isLoginEnabled()) {

            // The values are stored on the activity even when validation then fails. Only the
            // email is trimmed, so spaces in a password are kept as typed.
            activity.pendingEmail = emailField.getText().toString().trim();
            activity.pendingPassword = passwordField.getText().toString();

            // The email is checked first, so when both fields are invalid only the email popup
            // appears.
            if (InputValidator.isValidEmail(activity.pendingEmail) == false) {
                MessagePopupFactory.createEmailPopup(activity).show();
            } else if (InputValidator.isValidPassword(activity.pendingPassword) == false) {
                MessagePopupFactory.createPasswordPopup(activity).show();
            } else {

                // The flow event records the app version as its family and is sent before the
                // authentication request.
                new CounterEventBuilder(ZTrackEnums.Counter.FLOW, ZTrackEnums.Kingdom.LOGIN, ZTrackEnums.Phylum.GUEST_SECURE)
                        .withZClass(ZTrackEnums.ZClass.PASSWORD)
                        .withFamily(ZTrackEnums.Family.ofCustom(LivePokerApplication.getAppVersion()))
                        .withGenus(ZTrackEnums.Genus.CLICK).send();

                // The spinner is shown before the request is sent, so it is already visible while
                // the request is pending.
                activity.spinner.show();
                new SecuredGuestAuthRequest(activity, activity.pendingEmail, activity.pendingPassword).send();
            }
        }
    }
}
