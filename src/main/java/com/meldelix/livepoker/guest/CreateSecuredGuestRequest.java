/*
 * A secured guest request of type CREATE. The base URL gains the email, the password and its
 * confirmation, each URL-encoded, and outcomes go to the listener.
 */
package com.meldelix.livepoker.guest;

import com.meldelix.livepoker.util.UrlHelper;

/**
 * Turns the current guest into a secured guest with an email and password.
 */
public class CreateSecuredGuestRequest extends SecuredGuestRequest {
    private final CreateSecuredGuestRequestListener listener;
    private final String email;
    private final String password;
    private final String confirmPassword;

    public CreateSecuredGuestRequest(CreateSecuredGuestRequestListener listener, String email, String password, String confirmPassword) {
        this.listener = listener;
        this.email = email;
        this.password = password;
        this.confirmPassword = confirmPassword;
        logTag = "CreateSecuredGuestRequest";
        // Must be set before send, since the base class builds the URL and names the reply object
        // from it.
        requestType = "CREATE";
    }

    @Override
    protected String buildUrl() {
        return super.buildUrl().concat("&email=").concat(UrlHelper.urlEncode(email))
                .concat("&pwd=").concat(UrlHelper.urlEncode(password))
                .concat("&pwd2=").concat(UrlHelper.urlEncode(confirmPassword));
    }

    @Override
    protected void onFailure(String message) {
        // Request errors reach the listener as onCreateFailure, not as a generic onFailure.
        listener.onCreateFailure(message);
    }

    @Override
    protected void onResult(boolean isSuccess, String message) {
        listener.onResult(isSuccess, message);
    }
}
