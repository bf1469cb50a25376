/*
 * Asks the server to restore a secured guest by email, using the SecuredGuestRequest flow with the
 * request type "RESTORE". The constructor sets the log tag and request type fields. The class
 * appends the email to the base URL and forwards the outcome to its listener.
 */
package com.meldelix.livepoker.guest;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepokerclassic.R;

public class RestoreSecuredGuestRequest extends SecuredGuestRequest {

    private RestoreSecuredGuestRequestListener listener = null;
    private String email = null;

    /**
     * Constructor.
     *
     * @param listener method to be called when we get the message
     * @param email the guest's email
     */
    public RestoreSecuredGuestRequest(RestoreSecuredGuestRequestListener listener, String email) {
        this.listener = listener;
        this.email = email;
        logTag = "RestoreSecuredGuestRequest";
        requestType = "RESTORE";
    }

    @Override
    protected void onFailure(String message) {
        AppLog.logDebug(logTag, "RestoreSecuredGuestRequest failed.");
        // The incoming message is ignored; the listener always receives the generic unknown-error
        // string.
        this.listener.onFailure(LivePokerApplication.getContext().getString(R.string.SGUEST_ERROR_UNKNOWN));
    }

    @Override
    protected void onResult(boolean isSuccess, String message) {
        AppLog.logDebug(logTag, "RestoreSecuredGuestRequest finished.");
        listener.onResult(isSuccess, message);
    }

    @Override
    protected String buildUrl() {
        String url = super.buildUrl();
        // A null email leaves the base URL unchanged; otherwise it is URL-encoded before being
        // appended.
        if (email != null) {
            url = url.concat("&email=").concat(UrlHelper.urlEncode(email));
        }
        return url;
    }
}
