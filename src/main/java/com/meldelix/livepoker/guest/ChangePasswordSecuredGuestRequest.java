/*
 * A secured guest request of type CHANGEPWD. The base URL gains the email, the new password and
 * the old password, each URL-encoded, and both reply outcomes and request errors go straight to
 * the listener.
 */
package com.meldelix.livepoker.guest;

import com.meldelix.livepoker.util.UrlHelper;

/**
 * Changes a secured guest's password.
 */
public class ChangePasswordSecuredGuestRequest extends SecuredGuestRequest {
    private final ChangePasswordSecuredGuestRequestListener listener;
    private final String email;
    private final String newPassword;
    private final String oldPassword;

    public ChangePasswordSecuredGuestRequest(ChangePasswordSecuredGuestRequestListener listener, String email, String newPassword, String oldPassword) {
        this.listener = listener;
        this.email = email;
        this.newPassword = newPassword;
        this.oldPassword = oldPassword;
        // Set here because the base class reads requestType when it builds the URL and parses the
        // reply, both after construction.
        logTag = "ChangePasswordSecuredGuestRequest";
        requestType = "CHANGEPWD";
    }

    @Override
    protected String buildUrl() {
        // The new password goes in pwd and the old one in oldpwd.
        return super.buildUrl().concat("&email=").concat(UrlHelper.urlEncode(email))
                .concat("&pwd=").concat(UrlHelper.urlEncode(newPassword))
                .concat("&oldpwd=").concat(UrlHelper.urlEncode(oldPassword));
    }

    @Override
    protected void onFailure(String message) {
        listener.onFailure(message);
    }

    @Override
    protected void onResult(boolean isSuccess, String message) {
        listener.onResult(isSuccess, message);
    }
}
