/*
 * Base for the secured guest commands. A subclass sets requestType in its constructor and extends
 * buildUrl, and send runs the secured HTTP request asynchronously with this object as listener. A
 * reply is read from the object named after the command. An err of "1" calls onResult with true
 * and the message, and anything else calls it with false and the text from parseError, which is
 * also kept in errorMessage. Transport errors are logged and go to onFailure.
 */
package com.meldelix.livepoker.guest;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.JsonUtils;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.util.ServerCommands;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepokerclassic.R;

import org.json.JSONObject;

/**
 * A secured guest command (SGUEST_<requestType>). The reply's err "1" is success; otherwise the
 * message of its res is the error.
 */
public abstract class SecuredGuestRequest implements HTTPRequestForJSON.HTTPRequestForJSONListener {
    protected String logTag = "SecuredGuestRequest";
    protected String requestType;
    protected String errorMessage;

    public void send() {
        new HTTPRequestForJSON(buildUrl(), null, true /*secured*/).executeAsync(this);
    }

    protected String buildUrl() {
        return UrlHelper.appendIpid(ServerCommands.sguestCmd + "_" + requestType);
    }

    @Override
    public void onSuccess(HTTPRequestForJSON request, JSONObject jsonResponse) {
        JSONObject details = JsonUtils.getJSONObject(jsonResponse, ServerCommands.sguestCmd + "_" + requestType);
        JSONObject result = JsonUtils.getJSONObject(details, "res");
        // If err comes back null, the equals test is false and the reply is treated as a failure.
        if ("1".equals(JsonUtils.getString(details, "err"))) {
            onResult(true, JsonUtils.getString(result, "message"));
        } else {
            errorMessage = parseError(result);
            onResult(false, errorMessage);
        }
    }

    @Override
    public void onError(HTTPRequestForJSON request, RequestError error) {
        AppLog.logError(logTag, "Request failed", error);
        onFailure(error.getMessage());
    }

    protected abstract void onFailure(String message);

    /**
     * Empty by default, so a subclass that does not override it ignores replies.
     */
    protected void onResult(boolean isSuccess, String message) {
    }

    /**
     * The message of a failed reply, or the generic error text.
     */
    protected String parseError(JSONObject result) {
        String message = JsonUtils.getString(result, "message");
        return message != null ? message : LivePokerApplication.getContext().getString(R.string.SGUEST_ERROR_UNKNOWN);
    }
}
