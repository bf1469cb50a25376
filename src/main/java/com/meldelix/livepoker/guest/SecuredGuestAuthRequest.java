/*
 * Authenticates a secured guest by email and an optional password, using the SecuredGuestRequest
 * flow with request type "AUTH" and the guest2fb flag. send runs the HTTP request with this object
 * as its listener. onSuccess reads the "SGUEST_AUTH" block; on err "1" it builds a SecuredGuest
 * and records session details on Device. It reports success, an upgrade prompt or a failure to the
 * listener. On success the email and password are stored in Settings before the listener gets the
 * guest.
 */
package com.meldelix.livepoker.guest;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.JsonUtils;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.zlib.DialogInfo;
import com.meldelix.livepokerclassic.R;

import org.json.JSONObject;

/**
 * Auth final SGuest as Facebook-SGuest.
 */
public class SecuredGuestAuthRequest extends SecuredGuestRequest {

    private GetSecuredGuestAuthRequestListener listener = null;
    private SecuredGuest guest = null;
    private String email = null;
    private String password = null;


    /**
     * Constructor
     *
     * @param listener - Listener called async when we are done with requests.
     * @param email user email
     * @param password user password (optional)
     */
    public SecuredGuestAuthRequest(GetSecuredGuestAuthRequestListener listener, String email, String password) {
        this.listener = listener;
        this.email = email;
        this.password = password;
        logTag = "GetGuestAuthRequest";
        requestType = "AUTH";
    }

    @Override
    public void send() {
        HTTPRequestForJSON request = new HTTPRequestForJSON(buildUrl(), null, true /*secured*/);
        request.executeAsync(this);
    }

    @Override
    public void onSuccess(HTTPRequestForJSON request, JSONObject jsonResponse) {

        if (jsonResponse != null) {
            try {
                // The response carries access tokens, so its content is not logged
                AppLog.logDebug(logTag, "Received SecuredGuestAuthRequest response.");
                // With requestType "AUTH" this reads the "SGUEST_AUTH" block.
                JSONObject details = JsonUtils.getJSONObject(jsonResponse, "SGUEST_" + requestType);
                if (details != null) {
                    // err values of -1 or higher go on to normal parsing, and lower values such as
                    // -2 lead to the upgrade check; a missing or non-numeric err throws and ends
                    // as the unknown error.
                    if (Integer.parseInt(JsonUtils.getString(details, "err")) >= -1) {
                        JSONObject result = JsonUtils.getJSONObject(details, "res");
                        String err = JsonUtils.getString(details, "err");
                        // Only "1" counts as success; 0 or -1 pass the res object to parseError
                        // for the message.
                        if ((err != null) && (err.compareTo("1") == 0)) {
                            // Success
                            guest = new SecuredGuest(result);
                            Device.getInstance().setLastSessionType(29);
                            Device.getInstance().parseTrialPay(result);
                            Device.getInstance().parseDailyDrip(result);
                            Device.getInstance().parsePnExpiry(result);
                        } else {
                            errorMessage = parseError(result);
                        }
                    } else {
                        // upgrade required
                        if (details.has("upgrade")) {
                            // Each getString here throws JSONException if its upgrade field is
                            // missing; the catch then sets the unknown error and the listener gets
                            // onFailure.
                            JSONObject upgrade = details.getJSONObject("upgrade");

                            DialogInfo info = new DialogInfo();
                            info.setTitle(upgrade.getString("upgradeTitle"));
                            info.setText(upgrade.getString("upgradeText"));
                            info.setButtonLabel(upgrade.getString("upgradeButton"));
                            info.setButtonUrl(upgrade.getString("upgradeURL"));

                            listener.onUpgradeReceived(info);
                            // Returns early so the listener does not also receive onFailure.
                            return;
                        }

                        errorMessage = LivePokerApplication.getContext().getString(R.string.SGUEST_ERROR_UNKNOWN);
                    }
                } else {
                    errorMessage = LivePokerApplication.getContext().getString(R.string.SGUEST_ERROR_UNKNOWN);
                }
            } catch (Exception e) {
                errorMessage = LivePokerApplication.getContext().getString(R.string.SGUEST_ERROR_UNKNOWN);
            }
        }

        // callback for caller
        if (this.listener != null) {
            if (guest != null) {
                AppLog.logDebug(logTag, "Parsed GetGuestAuthRequest and sending Guest object to listener.");
                onAuthSuccess();
            } else {
                AppLog.logDebug(logTag, "GetGuestAuthRequest failed, Guest object is null.");
                this.listener.onFailure(errorMessage);
            }
        }
    }

    @Override
    protected void onFailure(String message) {
        AppLog.logDebug(logTag, "SecuredGuestAuthRequest failed.");
        // The incoming message is ignored in favour of the generic unknown-error string.
        this.listener.onFailure(LivePokerApplication.getContext().getString(R.string.SGUEST_ERROR_UNKNOWN));
    }

    protected void onAuthSuccess() {
        AppLog.logDebug(logTag, "SecuredGuestAuthRequest finished.");

        // Saved before onSuccess, so the listener finds the credentials already in Settings;
        // password may be null.
        Settings.getInstance(LivePokerApplication.getContext()).setSguestEmail(email);
        Settings.getInstance(LivePokerApplication.getContext()).setSguestPassword(password);
        this.listener.onSuccess(guest);
    }

    /**
     * Builds the URL for the auth request.
     *
     * @return - URL with the email, password and guest2fb parameters appended.
     */
    public String buildUrl() {
        String url = super.buildUrl();
        if (email != null) {
            url = url.concat("&email=").concat(UrlHelper.urlEncode(email));
        }
        
        if (password != null) {
            url = url.concat("&pwd=").concat(UrlHelper.urlEncode(password));
        }
        // guest2fb=1 is always appended last; e.g. email "a@b" with no password gives base +
        // &email=<encoded> + &guest2fb=1.
        url = url.concat("&guest2fb=1");
        return url;
    }
}
