/*
 * Buys an avatar item for a secured guest. send builds an ITEM_PURCHASE URL with the secured-guest
 * token, device ids, item id "3" and an optional sub-item id, strips whitespace and runs it
 * asynchronously with this object as the listener. In onSuccess, a missing ITEM_PURCHASE block or
 * an err of -1 or lower reports onPurchaseFailure with the server's res text. Otherwise it reports
 * onPurchaseResult(true, …) with a localized success message. Network errors and parse exceptions
 * report a localized error, and message keeps the last text for getMessage.
 */
package com.meldelix.livepoker.guest;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.JsonUtils;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.zlib.util.UuidManager;
import com.meldelix.livepokerclassic.R;

import org.json.JSONObject;

/**
 * Purchases an avatar for a secured guest.
 */
public class SecuredGuestAvatarPurchaseRequest implements HTTPRequestForJSONListener {

    public SecuredGuestAvatarPurchaseRequest(SecuredGuestAvatarPurchaseRequestListener listener, String subItemId) {
        this.listener = listener;
        this.subItemId = subItemId;
    }

    public void send() {
        // replaceAll removes every whitespace character in the whole URL, including any inside
        // parameter values such as the sub-item id.
        HTTPRequestForJSON request = new HTTPRequestForJSON(buildUrl().replaceAll("\\s", ""), null, true /*secured*/);
        request.executeAsync(this);
    }

    public String getMessage() {
        return message;
    }

    @Override
    public void onSuccess(HTTPRequestForJSON request, JSONObject jsonResponse) {

        boolean isSuccess = false;

        if (jsonResponse != null) {
            try {
                AppLog.logDebug(TAG, jsonResponse.toString());
                JSONObject details = JsonUtils.getJSONObject(jsonResponse, ACTION_PURCHASE);
                // err "0" or higher is success and "-1" or lower is failure; a non-numeric err
                // throws and is handled by the catch below.
                if (details == null || Integer.parseInt(JsonUtils.getString(details, KEY_ERR)) <= -1) {
                    // error
                    message = JsonUtils.getString(details, KEY_RES);
                    listener.onPurchaseFailure(message);
                    return;
                }
                // success
                isSuccess = true;
                this.message = LivePokerApplication.getContext().getString(R.string.SGUEST_AVATAR_PURCHASE_SUCCESS);
            } catch (Exception e) {
                this.message = LivePokerApplication.getContext().getString(R.string.SGUEST_AVATAR_PURCHASE_ERROR);
                listener.onPurchaseFailure(message);
                return;
            }
        }

        // callback for caller
        listener.onPurchaseResult(isSuccess, message, subItemId);
    }

    @Override
    public void onError(HTTPRequestForJSON request, RequestError error) {
        message = LivePokerApplication.getContext().getString(R.string.SGUEST_AVATAR_PURCHASE_ERROR);
        listener.onPurchaseFailure(message);
    }

// ----------------------------------------------------------------------------------------------

    protected String buildUrl() {
        String deviceId = Device.getInstance().getIpid();
        // The UUID is appended as oldudid only when it is non-null.
        String oldUdid = UuidManager.getUuid(LivePokerApplication.getContext()); // get device's UUID

        String url = UrlHelper.getScriptUrl(ACTION_PURCHASE);

        String encodedToken = UrlHelper.urlEncode(Settings.getInstance(LivePokerApplication.getContext()).getSguestToken());
        // The token parameter is skipped only when UrlHelper.urlEncode returns null.
        if (encodedToken != null) {
            url = url.concat("&sg_access_token=").concat(encodedToken);
        }

        // ipid is appended as is, without URL encoding.
        url = url.concat("&ipid=").concat(deviceId);

        if (oldUdid != null) {
            url = url.concat("&oldudid=").concat(oldUdid);
        }

        url = url.concat("&item_id=").concat(AVATAR_ITEM_ID);

        if (subItemId != null) {
            url = url.concat("&item_subid=").concat(subItemId);
        }

        return url;
    }

    // class
    static final String TAG = "SecuredGuestAvatarPurchaseRequest";

    // constants
    static final String ACTION_PURCHASE = "ITEM_PURCHASE";
    static final String AVATAR_ITEM_ID = "3";

    // keys used for parsing response
    static final String KEY_ERR = "err";
    static final String KEY_RES = "res";

    private String message = null;
    private SecuredGuestAvatarPurchaseRequestListener listener = null;
    private String subItemId;
}
